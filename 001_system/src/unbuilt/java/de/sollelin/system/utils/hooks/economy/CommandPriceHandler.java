package de.sollelin.system.utils.hooks.economy;

public class CommandPriceHandler {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    /**
     * Static, so each constructor call overwrites the one value shared by all instances; the last
     * one built wins.
     */
    static double defaultPrice;

    public static double getDefaultPrice() {
        return defaultPrice;
    }
    /**
     * Returns the value just stored.
     */
    public static double setDefaultPrice(double defaultPrice) {
        CommandPriceHandler.defaultPrice = defaultPrice;
        return defaultPrice;
    }

    

    CommandPriceHandler(String file, String pathInFile, double defaultPrice)
    {
        this.file = file;
        this.pathInFile = pathInFile;
        CommandPriceHandler.defaultPrice = defaultPrice;
    }

    String file;
    String pathInFile;

    public String getPathInFile() {
        return pathInFile;
    }
    public String getFile() {
        return file;
    }


}

/*
 * Holds a default price together with a file name and a path inside that file, all set through the
 * package-private constructor. File and path have getters only.
 */
package de.sollelin.system.utils.hooks.economy;

public class CommandPriceHandler {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    /**
     * Held per instance, so each handler keeps the default price it was built with.
     */
    double defaultPrice;

    public double getDefaultPrice() {
        return defaultPrice;
    }
    /**
     * Returns the value just stored, so a caller can set and use the price in one expression.
     */
    public double setDefaultPrice(double defaultPrice) {
        this.defaultPrice = defaultPrice;
        return defaultPrice;
    }

    

    CommandPriceHandler(String file, String pathInFile, double defaultPrice)
    {
        this.file = file;
        this.pathInFile = pathInFile;
        this.defaultPrice = defaultPrice;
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

// Stand-in for the Bukkit API (org.bukkit.command.Command), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.command;

/** A command with its name, usage, description and permission. */
public abstract class Command {
    private final String name;
    private String description = "";
    private String usage;
    private String permission;
    private String permissionMessage;

    protected Command(String name) {
        this.name = name;
        this.usage = "/" + name;
    }

    public String getName() {
        return name;
    }

    /** The command's name, as written in plugin.yml. */
    public String getLabel() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage == null ? "" : usage;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getPermissionMessage() {
        return permissionMessage;
    }

    public void setPermissionMessage(String permissionMessage) {
        this.permissionMessage = permissionMessage;
    }
}

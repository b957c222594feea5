/*
 * Shared helper that commands use for permission checks, paid-command billing and config-backed
 * chat and rank settings, and that holds lists of players in build mode, private messages, AFK and
 * blacklist bypass. Billing runs in two steps: checkBalance runs before a command acts, to refuse
 * a player who can't afford the configured price, and pay runs after it, to withdraw that price.
 * Prices come from the commandPrices config under "price." plus a key the caller builds, such as
 * the command name. The config-backed fields are read once, when the object is built, so later
 * config edits don't reach them.
 */
package de.sollelin.system.api;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class SystemAPI {
    private final System system = System.getPlugin(System.class);
    /**
     * Prints at most one decimal, so a price of 12.0 shows as "12" and 12.5 as "12.5".
     */
    DecimalFormat format = new DecimalFormat("0.#");

    @Deprecated
    public String getSplitter = this.system.getConfigHandler().connection.get().getString("chat.layout.splitter");
    @Deprecated
    public String[] ranks = {"1", "2", "3", "4", "5", "6", "7", "8", "extra.1", "extra.2", "extra.3", "extra.4", "extra.5", "9"};


    public List<String> getBlacklistedNames = this.system.getConfigHandler().blacklisted.get().getStringList("blacklisted.names");
    public List<String> getBlacklistedWords = this.system.getConfigHandler().blacklisted.get().getStringList("blacklisted.words");

    /**
     * Mutable lists shared by every caller of this object; commands such as the AFK command add
     * and remove players here directly.
     */
    public ArrayList<Player> getBuildMode = new ArrayList<>();
    public ArrayList<Player> getPrivateMessages = new ArrayList<>();
    public ArrayList<Player> getAFKPlayers = new ArrayList<>();
    public ArrayList<Player> getBlacklistBypass = new ArrayList<>();

    /* Permission Handler. */
    public boolean checkPermission(Player player, String permission) {
        boolean hasPermission = false;
        // The admin permission passes every check, whatever permission is asked for.
        if(player.hasPermission(permission) || player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)) hasPermission = true;
        return hasPermission;
    }

    @Deprecated
    public String getChatLayout(String rankNumber) {
        String chat = this.system.getConfigHandler().connection.get().getString("chat.rank." + rankNumber + ".prefix");
        return ChatColor.translateAlternateColorCodes('&', chat);
    }
    @Deprecated
    public String getJoinLayout(String rankNumber) {
        String chat = this.system.getConfigHandler().connection.get().getString("chat.rank." + rankNumber + ".join");
        return ChatColor.translateAlternateColorCodes('&', chat);
    }
    @Deprecated
    public String getQuitLayout(String rankNumber) {
        String chat = this.system.getConfigHandler().connection.get().getString("chat.rank." + rankNumber + ".quit");
        return ChatColor.translateAlternateColorCodes('&', chat);
    }
    @Deprecated
    public String getRankPermission(String rankNumber) {
        return this.system.getConfigHandler().connection.get().getString("chat.rank." + rankNumber + ".permission");
    }
    @Deprecated
    public String getChatColor(String rankNumber) {
        String color = this.system.getConfigHandler().connection.get().getString("chat.rank." + rankNumber + ".chat_color");
        return ChatColor.translateAlternateColorCodes('&', color);
    }
    @Deprecated
    public String setAFKPrefix() {
        String afkPrefix = this.system.getConfigHandler().connection.get().getString("chat.layout.afk.prefix");
        return ChatColor.translateAlternateColorCodes('&', afkPrefix);
    }

    /**
     * Returns the isStaff flag of the given rank as soon as the player holds the permission of any
     * rank in ranks, and null when they hold none of them.
     */
    public Boolean isStaff(Player player, String rankNumber) {
        for(int i = 0; i < this.system.getAPI().ranks.length; i++) {
            if(player.hasPermission(system.getAPI().getRankPermission(this.system.getAPI().ranks[i]))) {
                return this.system.getConfigHandler().connection.get().getBoolean("chat.rank." + rankNumber + ".isStaff");
            }
        }
        return null;
    }

    /**
     * Writes the count into the player data held by getSystemPlayer and saves it at once.
     */
    public void setSwearCount(Player player, Integer count){
        this.system.getSystemPlayer().playerData.get().set("purge.swears", count);
        this.system.getSystemPlayer().playerData.save();
    }

    public int getSwearCount(Player p) {
        // An unset value reads as 0 rather than as the config default.
        if (!this.system.getSystemPlayer().playerData.get().isSet("purge.swears")) return 0;
        return this.system.getSystemPlayer().playerData.get().getInt("purge.swears");
    }

    /**
     * Withdraws only if an economy is present, the economy switch is on and the player can afford
     * the price; otherwise it returns without charging or messaging.
     */
    public void pay(Player player, String command) {
        Double amount = this.system.getConfigHandler().commandPrices.get().getDouble("price." + command);
        String formatted = format.format(amount);
        if (this.system.getEconomyManager().hasEconomy()) {
            // A missing "system.economy.enabled" key counts as enabled.
            if (this.system.getConfigHandler().config.get().getBoolean("system.economy.enabled", true)) {
                if (!(this.system.getEconomyManager().has(player, this.system.getConfigHandler().commandPrices.get().getDouble("price." + command)))) return;
                this.system.getEconomyManager().withdraw(player, this.system.getConfigHandler().commandPrices.get().getDouble("price." + command));
                new PlaceholderHandler().outputEconomy("economy.withdraw.message.command").replace("%price%", formatted).replacePrefix().send(player);
            }
        }
    }

    /**
     * Returns true, after telling the player the price, only when they lack the money; callers
     * stop the command on true. With no economy or economy switched off, it returns false, so
     * commands run free.
     */
    public Boolean checkBalance(Player player, String command) {
        Double amount = this.system.getConfigHandler().commandPrices.get().getDouble("price." + command);
        String formatted = format.format(amount);
        if (this.system.getEconomyManager().hasEconomy()) {
            if (this.system.getConfigHandler().config.get().getBoolean("system.economy.enabled", true)) {
                if(!(this.system.getEconomyManager().has(player, this.system.getConfigHandler().commandPrices.get().getDouble("price." + command)))) {
                    new PlaceholderHandler().outputEconomy("economy.error.not-enough-money").replace("%amount%", formatted).replacePrefix().send(player);
                    return true;
                }
            }
        }
        return false;
    }

}

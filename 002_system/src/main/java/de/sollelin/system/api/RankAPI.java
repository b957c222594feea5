package de.sollelin.system.api;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Class to check / set a players rank and all the things related to it
 */

public class RankAPI {

    /**
     * Field initializers run in textual order, so system must stay above splitter and separator,
     * which read the config through it when RankAPI is created.
     */
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    /**
     * Default Ranks
     */

    public enum Rank {
        /**
         * Priority runs from 13 for RANK_1 down to 0 for EXTRA_5. When a player holds several rank
         * permissions, the larger number is kept, and the search starts from DEFAULT at 5.
         */
        RANK_1("rank.1", "system.rank.1", 13),
        RANK_2("rank.2", "system.rank.2", 12),
        RANK_3("rank.3", "system.rank.3", 11),
        RANK_4("rank.4", "system.rank.4", 10),
        RANK_5("rank.5", "system.rank.5", 9),
        RANK_6("rank.6", "system.rank.6", 8),
        RANK_7("rank.7", "system.rank.7", 7),
        RANK_8("rank.8", "system.rank.8", 6),
        DEFAULT("rank.9", "system.rank.9", 5),

        EXTRA_1("rank.extra.1", "system.rank.extra.1", 4),
        EXTRA_2("rank.extra.2", "system.rank.extra.2", 3),
        EXTRA_3("rank.extra.3", "system.rank.extra.3", 2),
        EXTRA_4("rank.extra.4", "system.rank.extra.4", 1),
        EXTRA_5("rank.extra.5", "system.rank.extra.5", 0);

        /**
         * This is the config key segment, such as "rank.extra.1", not the enum constant name.
         * getRanks returns constant names like "EXTRA_1" instead.
         */
        private final String name;
        private final String permission;
        private final int priority;

        Rank(String name, String permission, int priority) {
            this.name = name;
            this.permission = permission;
            this.priority = priority;
        }

        public String getPermission() {
            return permission;
        }

        public String getName() {
            return name;
        }

        public int getPriority() {
            return priority;
        }

    }

    /**
     * Both maps are filled once in the constructor with one entry per Rank. A key missing from the
     * config is stored as a null value.
     */
    private final Map<Rank, String> rankChatPrefixes = new HashMap<>(); //Map of all rank chat prefixes
    private final Map<Rank, String> rankChatColors = new HashMap<>(); //Map of all chat colors
    /**
     * Read once at construction, so later config changes are not seen here. It is null when the
     * key is absent.
     */
    private final String splitter = system.getConfigHandler().connection.get().getString("chat.layout.splitter"); //Splitter between name and message
    private final String separator = system.getConfigHandler().connection.get().getString("chat.layout.separator");

    /**
     * Default Ranks ^
     */

    public RankAPI() {

        /**
         * Save all ranks and all it's information for chat
         */

        for (Rank rank : Rank.values()) {
            // Builds keys like "chat.rank.1.prefix" for RANK_1 or "chat.rank.extra.5.prefix" for
            // EXTRA_5.
            rankChatPrefixes.put(rank, system.getConfigHandler().connection.get().getString("chat." + rank.getName() + ".prefix"));
        }
        for (Rank rank : Rank.values()) {
            // Same key pattern ending in ".chatcolor", e.g. "chat.rank.9.chatcolor" for DEFAULT.
            rankChatColors.put(rank, system.getConfigHandler().connection.get().getString("chat." + rank.getName() + ".chatcolor"));
        }
    }

  /**
   * Methods to check, edit or getting something on a rank
   */

    /**
     * Get names of all ranks
     */

    public Set<String> getRanks() {

        /**
         * Returns the names of all ranks
         */

        return rankChatPrefixes.keySet().stream().map(Enum::name).collect(Collectors.toSet());
    }

    /**
     * Get prefix from rank (ex: [OWNER])
     */

    public String getRankChatPrefix(Rank rank) {

        /**
         * Return the prefix of the given rank
         */

        return rankChatPrefixes.getOrDefault(rank, system.getConfigHandler().connection.get().getString("chat." + rank.getName() + ".prefix"));
    }

    /**
     * Get chat color of rank (ex: &4)
     */

    public String getRankChatColor(Rank rank) {
        /**
         * Get chat color from a rank
         */

        String chatColor = rankChatColors.get(rank);

        /**
         * Check if rank returned something
         */

        if(chatColor != null) return chatColor;

        /**
         * If rank did not return anything get it from the config
         */

        String configChatColor = system.getConfigHandler().connection.get().getString("chat." + rank.getName() + ".chatcolor");

        /**
         * Check if config returned something
         */

        if(configChatColor != null) return configChatColor;

        /**
         * Send message to console if it didn't work
         */

        System.out.println("Chat color not found for rank: " + rank.name());

        /**
         * Return an empty color if none of the two worked
         */

        return "";
    }

    /**
     * Get rank of player
     */

    public Rank getPlayerRank(Player player) {
        /**
         * Default rank
         */

        Rank highestRank = Rank.DEFAULT;

        /**
         * Loop for every rank
         */

        for(Rank rank : Rank.values()) {

            /**
             * Skip ranks the player doesn't have the permission for
             */

            if(!player.hasPermission(rank.getPermission())) continue;

            /**
             * Keep the rank with the highest priority
             */

            if(rank.getPriority() > highestRank.getPriority()) highestRank = rank;
        }

        /**
         * Return the highest rank of playe
         */
        return highestRank;
    }

    /**
     * Set prefix for afk player in chat
     */

    public String setAFKPrefix() {
        /**
         * Get the prefix from config
         */

        String afkMessage = system.getConfigHandler().connection.get().getString("chat.layout.afk.prefix");

        /**
         * And translate color codes
         */
        return ChatColor.translateAlternateColorCodes('&',afkMessage);
    }

    /**
     * Methods to check, edit or getting something on a rank ^
     */

    /**
     * Check if player is staff by his rank (isStaff in config)
     */

    public boolean isStaff(Rank rank) {
        /**
         * Checks in the config if the rank is defined as staffe
         */

        return system.getConfigHandler().connection.get().getBoolean("chat." + rank.getName() + ".isStaff");
    }

    /**
     * Get homelimit for a rank from config
     */

    public int getHomeLimit(Rank rank) {

        /**
         * Get Limit from config
         */

        return system.getConfigHandler().homeSettings.get().getInt("homes.create.limit." + rank.getName());
    }

    /**
     * Check if player has rank
     */

    public boolean hasRank(Player player, Rank rank) {
        /**
         * Player has permission to this rank
         */

        return player.hasPermission(rank.getPermission());
    }

    /**
     * Get the separator between rank and name
     */

    public String getSeparator() {
        // This is the value as read when this RankAPI was built, placed between rank and player
        // name.
        return separator;
    }

    /**
     * Get the splitter between name and message
     */

    public String getSplitter() {
        return splitter;
    }
}

// Stand-in server (standin.StandInOfflinePlayer): a player record of the in-process server for the System plug-in's tests and runs; not part of the Bukkit API.
package standin;

import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/** A player by UUID, whether or not online or ever seen. */
final class StandInOfflinePlayer implements OfflinePlayer {
    private final StandInServer server;
    private final UUID uniqueId;
    private final String name;

    StandInOfflinePlayer(StandInServer server, UUID uniqueId, String name) {
        this.server = server;
        this.uniqueId = uniqueId;
        this.name = name;
    }

    @Override
    public String getName() {
        StandInPlayer known = server.known(uniqueId);
        return known != null ? known.getName() : name;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public boolean isOnline() {
        return getPlayer() != null;
    }

    @Override
    public Player getPlayer() {
        return server.getPlayer(uniqueId);
    }

    @Override
    public boolean hasPlayedBefore() {
        StandInPlayer known = server.known(uniqueId);
        return known != null && known.hasPlayedBefore();
    }

    @Override
    public long getFirstPlayed() {
        StandInPlayer known = server.known(uniqueId);
        return known == null ? 0 : known.getFirstPlayed();
    }

    @Override
    public long getLastPlayed() {
        StandInPlayer known = server.known(uniqueId);
        return known == null ? 0 : known.getLastPlayed();
    }

    @Override
    public boolean equals(Object o) {
        // An offline record never equals a Player here, unlike Bukkit, where an offline player and
        // an online player with the same UUID compare equal.
        return o instanceof OfflinePlayer other && !(o instanceof Player) && other.getUniqueId().equals(uniqueId);
    }

    @Override
    public int hashCode() {
        return uniqueId.hashCode();
    }

    @Override
    public String toString() {
        return "OfflinePlayer{" + getName() + "}";
    }
}

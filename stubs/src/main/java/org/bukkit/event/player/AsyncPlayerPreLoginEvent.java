// Stand-in for the Bukkit API (org.bukkit.event.player.AsyncPlayerPreLoginEvent), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.event.player;

import java.util.UUID;

import org.bukkit.event.Event;

/** Fired before a player is created; a result other than ALLOWED refuses the login. */
public class AsyncPlayerPreLoginEvent extends Event {
    public enum Result { ALLOWED, KICK_FULL, KICK_BANNED, KICK_WHITELIST, KICK_OTHER }

    private final UUID uniqueId;
    private Result result = Result.ALLOWED;
    private String kickMessage = "";

    public AsyncPlayerPreLoginEvent(String name, UUID uniqueId) {
        this.uniqueId = uniqueId;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Result getLoginResult() {
        return result;
    }

    public String getKickMessage() {
        return kickMessage;
    }

    public void disallow(Result result, String message) {
        this.result = result;
        this.kickMessage = message;
    }
}

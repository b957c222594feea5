// Stand-in for the Bukkit API (org.bukkit.event.player.AsyncPlayerChatEvent), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/**
 * A chat line. The line shown is String.format(format, displayName, message), sent to every
 * recipient and the console unless cancelled.
 */
public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
    private boolean cancelled;
    private String message;
    private String format = "<%1$s> %2$s";
    private final Set<Player> recipients;

    public AsyncPlayerChatEvent(boolean async, Player who, String message, Set<Player> recipients) {
        super(who);
        this.message = message;
        this.recipients = recipients;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public Set<Player> getRecipients() {
        return recipients;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}

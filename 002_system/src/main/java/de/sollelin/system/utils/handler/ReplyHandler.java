/*
 * Keeps a two-way reply map keyed by Player; getReplyTarget gives null before any exchange.
 */
package de.sollelin.system.utils.handler;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

/**
 * Remembers each player's last private-message partner, in both directions.
 */
public class ReplyHandler {

    private final Map<Player, Player> replyTargets = new HashMap<>();

    /**
     * Writes both keys, so after A messages B and then C messages A, A answers C while B still
     * answers A.
     */
    public void setReplyTarget(Player messager, Player receiver) {
        replyTargets.put(messager, receiver);
        replyTargets.put(receiver, messager);
    }

    public Player getReplyTarget(Player player) {
        return replyTargets.get(player);
    }
}

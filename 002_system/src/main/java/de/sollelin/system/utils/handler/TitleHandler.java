package de.sollelin.system.utils.handler;

import org.bukkit.entity.Player;

public class TitleHandler {

    /**
     * Fade-in, stay and fade-out are in ticks.
     */
    public void send(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        player.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
    }
}

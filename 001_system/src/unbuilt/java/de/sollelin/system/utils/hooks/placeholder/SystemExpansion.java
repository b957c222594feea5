/*
 * Gives PlaceholderAPI the fixed identifier, author and version strings that describe this
 * plugin's placeholder expansion.
 */
package de.sollelin.system.utils.hooks.placeholder;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.jetbrains.annotations.NotNull;

public class SystemExpansion extends PlaceholderExpansion {

    public @NotNull String getIdentifier() {
        return "System";
    }

    public @NotNull String getAuthor() {
        return "exampledev";
    }

    public @NotNull String getVersion() {
        return "0.4.7-dev";
    }

}

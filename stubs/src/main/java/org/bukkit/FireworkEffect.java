// Stand-in for the Bukkit API (org.bukkit.FireworkEffect), written for the System plug-in's tests and runs; not the real API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

/** One firework explosion: shape, colours, fade colours, flicker and trail. */
public final class FireworkEffect {
    public enum Type { BALL, BALL_LARGE, STAR, BURST, CREEPER }

    private final Type type;
    private final List<Color> colors;
    private final List<Color> fadeColors;
    private final boolean flicker;
    private final boolean trail;

    private FireworkEffect(Builder b) {
        type = b.type;
        colors = List.copyOf(b.colors);
        fadeColors = List.copyOf(b.fadeColors);
        flicker = b.flicker;
        trail = b.trail;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return type + " colors=" + colors + " fade=" + fadeColors + " flicker=" + flicker + " trail=" + trail;
    }

    public static final class Builder {
        private Type type = Type.BALL;
        private final List<Color> colors = new ArrayList<>();
        private final List<Color> fadeColors = new ArrayList<>();
        private boolean flicker;
        private boolean trail;

        public Builder with(Type newType) {
            type = newType;
            return this;
        }

        public Builder withColor(Color color) {
            // A null colour is added here, and in withFade, with no check in this stub, unlike
            // Bukkit, which rejects it with an IllegalArgumentException.
            colors.add(color);
            return this;
        }

        public Builder withFade(Color color) {
            fadeColors.add(color);
            return this;
        }

        public Builder flicker(boolean value) {
            flicker = value;
            return this;
        }

        public Builder trail(boolean value) {
            trail = value;
            return this;
        }

        public FireworkEffect build() {
            if (colors.isEmpty()) {
                throw new IllegalStateException("a firework effect needs at least one colour");
            }
            return new FireworkEffect(this);
        }
    }
}

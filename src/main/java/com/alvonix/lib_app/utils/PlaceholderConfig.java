/*
 * Keeps one process-wide placeholder string in a mutable static field. The static accessors and
 * the methods on the shared Companion instance read and write that same field, so a change made
 * through either path is seen by the other.
 */
package com.alvonix.lib_app.utils;

import org.jetbrains.annotations.NotNull;

public final class PlaceholderConfig {
    @NotNull
    public static final PlaceholderConfig.Companion Companion = new PlaceholderConfig.Companion();
    @NotNull
    public static String placeholder = "#@replace@#";

    public static final String getPlaceholder() {
        return placeholder;
    }

    public static final void setPlaceholder(String var0) {
        placeholder = var0;
    }

    /**
     * Holds no state of its own; each method forwards to the static accessor.
     */
    public static final class Companion {
        @NotNull
        public final String getPlaceholder() {
            return PlaceholderConfig.getPlaceholder();
        }

        public final void setPlaceholder(@NotNull String value) {
            PlaceholderConfig.setPlaceholder(value);
        }

        public Companion() {
        }
    }
}

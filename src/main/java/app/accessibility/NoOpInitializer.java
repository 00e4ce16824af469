/*
 * Provides a static init method whose empty body has no effect.
 */
package app.accessibility;

public final class NoOpInitializer {
    public static void init() {
    }
}

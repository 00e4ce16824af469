/*
 * Holds three mutable string values, version, url and debug, which the constructor sets together
 * and plain getters and setters expose. The annotations mark each value as non-null, but nothing
 * here checks that.
 */
package ui.bridge;

import org.jetbrains.annotations.NotNull;

public final class AppInfo {
    /**
     * 版本号
     */
    @NotNull
    public String version;
    @NotNull
    public String url;
    @NotNull
    public String debug;

    @NotNull
    public final String getDebug() {
        return this.debug;
    }

    @NotNull
    public final String getUrl() {
        return this.url;
    }

    @NotNull
    public final String getVersion() {
        return this.version;
    }

    public final void setDebug(@NotNull String debug) {
         this.debug = debug;
    }

    public final void setUrl(@NotNull String url) {
        this.url = url;
    }

    public final void setVersion(@NotNull String version) {
         this.version = version;
    }

    /**
     * Arguments are stored as given, with no validation.
     */
    public AppInfo(@NotNull String version, @NotNull String url, @NotNull String debug) {
        this.version = version;
        this.url = url;
        this.debug = debug;
    }
}

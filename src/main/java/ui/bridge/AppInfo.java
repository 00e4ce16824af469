package ui.bridge;

import iw.k_2;

/**
 * Mutable holder for version, url and debug. The setters store values as given, and debug is kept
 * as text, not a boolean.
 */
public final class AppInfo {
    /**
     * 版本号
     */
    @k_2
    public String version;
    @k_2
    public String url;
    @k_2
    public String debug;

    @k_2
    public final String getDebug() {
        return this.debug;
    }

    @k_2
    public final String getUrl() {
        return this.url;
    }

    @k_2
    public final String getVersion() {
        return this.version;
    }

    public final void setDebug(@k_2 String debug) {
         this.debug = debug;
    }

    public final void setUrl(@k_2 String url) {
        this.url = url;
    }

    public final void setVersion(@k_2 String version) {
         this.version = version;
    }

    public AppInfo(@k_2 String version, @k_2 String url, @k_2 String debug) {
        this.version = version;
        this.url = url;
        this.debug = debug;
    }
}

/*
 * Configuration holder with an app key and optional IM server, push server and debug key values.
 * The shorter constructors chain to the four-argument one, passing null for the values they omit.
 * appKey is final and has no setter, so it is fixed once the object is built, while the other
 * three can be replaced later.
 */
package com.privibex.model;

public final class YIMOption {
    private final String appKey;
    private String debugKey;
    private String server_im;
    private String server_push;

    public YIMOption(String appKey) {
        this(appKey, null, null, null);
    }

    public YIMOption(String appKey, String server_im) {
        this(appKey, server_im, null, null);
    }

    public YIMOption(String appKey, String server_im, String server_push) {
        this(appKey, server_im, server_push, null);
    }

    /**
     * No argument is checked or defaulted, so a null passed in, including for appKey, is kept as
     * given.
     */
    public YIMOption(String appKey, String server_im, String server_push, String debugKey) {
        this.appKey = appKey;
        this.server_im = server_im;
        this.server_push = server_push;
        this.debugKey = debugKey;
    }

    public final String getAppKey() {
        return this.appKey;
    }

    public final String getDebugKey() {
        return this.debugKey;
    }

    public final String getServer_im() {
        return this.server_im;
    }

    public final String getServer_push() {
        return this.server_push;
    }

    public final void setDebugKey(String debugKey) {
        this.debugKey = debugKey;
    }

    public final void setServer_im(String server_im) {
        this.server_im = server_im;
    }

    public final void setServer_push(String server_push) {
        this.server_push = server_push;
    }
}

/*
 * Exposes a fixed RUM application key and configuration URL as public static constants, plus
 * getters on a shared instance that return the same values.
 */
package app.core;

import org.jetbrains.annotations.NotNull;

public final class RumConfig {
    @NotNull
    public static final RumConfig instance = new RumConfig();

    @NotNull
    public static final String appKey = "your-rum-pid@your-rum-app-key";

    @NotNull
    public static final String configUrl = "https://your-rum-pid-default-cn.rum.aliyuncs.com/RUM/config";

    @NotNull
    public final String getAppKey() {
        return appKey;
    }

    @NotNull
    public final String getConfigUrl() {
        return configUrl;
    }
}

package app.core;

import iw.k_2;

/**
 * Holds the RUM app key and config endpoint as constants; the getters return the same static
 * values.
 */
public final class RumConfig {
    @k_2
    public static final RumConfig instance = new RumConfig();

    @k_2
    public static final String appKey = "your-rum-pid@your-rum-app-key";

    @k_2
    public static final String configUrl = "https://your-rum-pid-default-cn.rum.aliyuncs.com/RUM/config";

    @k_2
    public final String getAppKey() {
        return appKey;
    }

    @k_2
    public final String getConfigUrl() {
        return configUrl;
    }
}

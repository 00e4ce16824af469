// Stand-in for the DCloud uniMP SDK (not served): the SDK's start-up options.
package io.dcloud.feature.sdk;

/**
 * Builder setters change one shared config, every switch true by default; build returns it.
 */
public class DCSDKInitConfig {
    public boolean capsule = true;
    public boolean enableBackground = true;
    public boolean uniMPFromRecents = true;

    public static class Builder {
        private final DCSDKInitConfig config = new DCSDKInitConfig();

        public Builder setCapsule(boolean capsule) {
            config.capsule = capsule;
            return this;
        }

        public Builder setEnableBackground(boolean enableBackground) {
            config.enableBackground = enableBackground;
            return this;
        }

        public Builder setUniMPFromRecents(boolean fromRecents) {
            config.uniMPFromRecents = fromRecents;
            return this;
        }

        public DCSDKInitConfig build() {
            return config;
        }
    }
}

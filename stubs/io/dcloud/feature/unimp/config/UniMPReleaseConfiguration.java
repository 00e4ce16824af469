// Stand-in for the DCloud uniMP SDK (not served): where the downloaded wgt package lies.
package io.dcloud.feature.unimp.config;

public class UniMPReleaseConfiguration {
    public String wgtPath;
    public String password;
}

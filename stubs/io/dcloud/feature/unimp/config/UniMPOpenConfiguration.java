// Stand-in for the DCloud uniMP SDK (not served): how a mini-program is opened (page path, data, splash view).
package io.dcloud.feature.unimp.config;

import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView;

import org.json.JSONObject;

public class UniMPOpenConfiguration {
    public String path;
    public JSONObject extraData = new JSONObject();
    public Class<? extends IDCUniMPAppSplashView> splashClass;
}

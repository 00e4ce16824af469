// Stand-in for the DCloud uniMP SDK (not served): the host's splash view of a mini-program.
package io.dcloud.feature.sdk.Interface;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface IDCUniMPAppSplashView {
    View getSplashView(Context context, String versionName, String mpnToNativeMp, String appid);

    void onCloseSplash(ViewGroup contentView);
}

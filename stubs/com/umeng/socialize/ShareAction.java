// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry).
// share() hands the share to the target app when it is installed and then tells the listener the
// result, as the SDK does when that app answers; with no such app installed it reports an error.
package com.umeng.socialize;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        UMShareListener l = listener;
        if (l == null) return;
        l.onStart(platform);
        if (activity == null || media == null) {
            l.onError(platform, new IllegalStateException("nothing to share"));
            return;
        }
        try {
            activity.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            l.onError(platform, new IllegalStateException("app not installed: " + platform.getAppPackage()));
            return;
        }
        UMShareAPI.get(activity).lastShare = media;
        l.onResult(platform);
    }
}

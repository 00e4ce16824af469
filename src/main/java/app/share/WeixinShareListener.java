/*
 * Receives callbacks for ShareHelper's WeChat share. It logs every stage at error level under a
 * fixed tag, appending the platform name or null, and takes no other action on the outcome.
 */
package app.share;

import android.util.Log;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public final class WeixinShareListener implements UMShareListener {
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        Log.e("xxxxxxx", "onStartonStartonStartonStart====" + (share_media != null ? share_media.getName() : null));
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Log.e("xxxxxxx", "onResultonResultonResultonResult====" + (share_media != null ? share_media.getName() : null));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // Only the platform name is logged on error; the throwable is not included.
        Log.e("xxxxxxx", "onErroronErroronErroronError====" + (share_media != null ? share_media.getName() : null));
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Log.e("xxxxxxx", "onCancelonCancelonCancelonCancel====" + (share_media != null ? share_media.getName() : null));
    }
}

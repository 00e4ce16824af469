// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry).
// Keeps the last share handed to another app.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.media.UMWeb;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public UMWeb lastShare;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** The other app's answer comes back here in the SDK; the stand-in answers at share(). */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

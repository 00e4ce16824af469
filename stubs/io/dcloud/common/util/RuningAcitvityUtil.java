// Stand-in for the DCloud uniMP SDK (io.dcloud.*, not served by any registry): the name of the
// running process, which the host checks to skip SDK start-up inside the mini-program's own process.
package io.dcloud.common.util;

import android.app.Application;
import android.content.Context;

public class RuningAcitvityUtil {
    public static String getAppName(Context context) {
        String name = Application.getProcessName();
        return name != null ? name : context.getPackageName();
    }
}

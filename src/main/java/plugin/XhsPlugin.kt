/*
 * Handles two channel calls by name: init_xhs passes the activity and app key to XhsSdk.init, and
 * share_url_xhs shares a titled link through XhsSdk.shareUrl. It returns true when it handled the
 * call and false otherwise, and never answers result.
 */
package plugin

import app.xhs.XhsSdk
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

fun AppPlugin.handleXhsCall(activity: FlutterFragmentActivity, flutterEngine: FlutterEngine,
                            method: String,
                            arguments: Map<*, *>, result: MethodChannel.Result): Boolean {
    if (method == "init_xhs") {
        // Every argument in both branches is a required string; a missing one makes its cast
        // throw.
        val appKey = arguments["appKey"] as String
        XhsSdk.init(activity,appKey)
        return true
    }else if(method=="share_url_xhs"){
        val title = arguments["title"] as String
        val des = arguments["des"] as String
        val url = arguments["url"] as String
        XhsSdk.shareUrl(title,des,url);
        return true
    }

    return false
}

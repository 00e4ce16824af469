/*
 * Supplies headers for the video cache proxy. addHeaders logs the size of the single static map
 * and returns that map for every URL, so anything written to headers applies to all later proxy
 * requests.
 */
package app.media.cache;

import java.util.HashMap;
import java.util.Map;

import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.danikula.videocache.headers.HeaderInjector;

/**
 * Supplies the shared headers map to the caching proxy.
 */
public  class ProxyHeaderSource implements HeaderInjector {
    public static final Map<String, String> headers = new HashMap<String, String>();
    @Override
    public Map<String, String> addHeaders(String url) {
        Debuger.printfLog("****** proxy addHeaders ****** " + headers.size());
        return headers;
    }
}

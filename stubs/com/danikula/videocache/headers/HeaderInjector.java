// Stands in for AndroidVideoCache's com.danikula.videocache.headers.HeaderInjector (videocache, not served).
package com.danikula.videocache.headers;

import java.util.Map;

/** Gives the caching proxy the headers to send with a request for the url. */
public interface HeaderInjector {
    Map<String, String> addHeaders(String url);
}

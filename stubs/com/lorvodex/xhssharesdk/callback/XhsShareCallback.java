// Stand-in for the Xiaohongshu share SDK (renamed com.lorvodex.xhssharesdk here; vendor AAR, not served).
package com.lorvodex.xhssharesdk.callback;

public interface XhsShareCallback {
    void onSuccess(String sessionId);

    void onError(String sessionId, int errorCode, String errorMessage, Throwable throwable);
}

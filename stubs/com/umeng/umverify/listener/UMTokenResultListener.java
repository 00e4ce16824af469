// Stand-in for Umeng one-key login, U-Verify (com.umeng.umverify, not served by any registry).
// Each answer is the JSON text of a token result {code, msg, token, requestId, ...}.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}

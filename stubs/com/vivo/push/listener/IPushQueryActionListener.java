// Stand-in for vivo Push SDK (com.vivo.push.listener).
package com.vivo.push.listener;

public interface IPushQueryActionListener {
    void onSuccess(String result);

    void onFail(Integer errorCode);
}

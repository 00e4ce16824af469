// Stand-in for vivo Push SDK (com.vivo.push).
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}

// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker, JitPack only, not served here).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnLinkageSelectedListener {
    void onLinkageSelected(Object first, Object second, Object third);
}

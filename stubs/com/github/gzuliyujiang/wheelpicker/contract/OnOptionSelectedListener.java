// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker, JitPack only, not served here).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionSelectedListener {
    void onOptionSelected(int position, Object item);
}

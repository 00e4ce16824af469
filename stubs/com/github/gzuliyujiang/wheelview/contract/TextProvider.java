// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker, JitPack only, not served here).
package com.github.gzuliyujiang.wheelview.contract;

public interface TextProvider {
    String provideText();
}

// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker, JitPack only, not served here): 男 / 女.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.entity.SexEntity;

import java.util.Arrays;

public class SexPicker extends OptionPicker {
    public SexPicker(Activity activity) {
        super(activity);
        setData(Arrays.asList(new SexEntity("1", "男"), new SexEntity("2", "女")));
    }
}

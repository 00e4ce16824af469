/*
 * Holds one nullable string, sign, on top of NetData, with a plain getter and setter and no checks
 * on the value.
 */
package com.alvonix.lib_app.mbti.bean;

import com.example.lib_common.net.NetData;

import org.jetbrains.annotations.Nullable;

public final class SignBean extends NetData {

    @Nullable
    private String sign;

    @Nullable
    public final String getSign( ) {
        return this.sign;
    }

    public final void setSign( @Nullable String sign ) {
        this.sign = sign;
    }
}

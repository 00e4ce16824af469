/*
 * Holds a relative API path string as a constant; the private constructor leaves INSTANCE as the
 * only object.
 */
package com.example.lib_common.net;

import androidx.annotation.Keep;

import androidx.annotation.NonNull;

@Keep
public final class ConstantUrl {
    @NonNull
    public static final ConstantUrl INSTANCE = new ConstantUrl();

    @NonNull
    public static final String REFRESHTOKEN = "auth/token/refreshAccessToken";

    private ConstantUrl() {}
}

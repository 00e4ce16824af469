/*
 * Pairs an optional android settings object with an optional ios one. Either or both may stay
 * null, and nothing here links them to each other or to a parent option.
 */
package com.privibex.model;

import org.jetbrains.annotations.Nullable;

public final class YIMPushOption_Config {
    @Nullable
    private YIMPushOption_Config_Android android;

    @Nullable
    private YIMPushOption_Config_Ios ios;
    
    @Nullable
    public final YIMPushOption_Config_Android getAndroid() {
        return this.android;
    }
    
    @Nullable
    public final YIMPushOption_Config_Ios getIos() {
        return this.ios;
    }
    
    public final void setAndroid(@Nullable YIMPushOption_Config_Android value) {
        this.android = value;
    }
    
    public final void setIos(@Nullable YIMPushOption_Config_Ios value) {
        this.ios = value;
    }
}

/*
 * Stores a boxed Boolean, so the flag can be null as well as true or false; it is read with
 * isSandbox and written with setSandbox.
 */
package com.privibex.model;

import org.jetbrains.annotations.Nullable;

public final class YIMPushOption_Config_Ios {
    @Nullable
    private Boolean isSandbox;
    
    @Nullable
    public final Boolean isSandbox() {
        return this.isSandbox;
    }
    
    public final void setSandbox(@Nullable Boolean value) {
        this.isSandbox = value;
    }
}

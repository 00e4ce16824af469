/*
 * Holds one nullable string; the field keeps its underscore, so the accessors are getIntent_uri
 * and setIntent_uri.
 */
package com.privibex.model;

import org.jetbrains.annotations.Nullable;

public final class YIMPushOption_Config_Android {
    @Nullable
    private String intent_uri;
    
    @Nullable
    public final String getIntent_uri() {
        return this.intent_uri;
    }
    
    public final void setIntent_uri(@Nullable String value) {
        this.intent_uri = value;
    }
}

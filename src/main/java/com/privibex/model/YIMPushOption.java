/*
 * Mutable holder for a title, a content string, an untyped extras map and a nested
 * YIMPushOption_Config. Every field starts null, and each getter returns whatever its setter last
 * stored.
 */
package com.privibex.model;

import org.jetbrains.annotations.Nullable;

import java.util.Map;

public final class YIMPushOption {
    @Nullable
    private YIMPushOption_Config configs;

    @Nullable
    private String content;

    /**
     * The wildcard key and value types mean nothing about the entries is checked here. The setter
     * keeps the caller's map reference, so later changes to that map show through.
     */
    @Nullable
    private Map<?, ?> extras;

    @Nullable
    private String title;
    
    @Nullable
    public final YIMPushOption_Config getConfigs() {
        return this.configs;
    }
    
    @Nullable
    public final String getContent() {
        return this.content;
    }
    
    @Nullable
    public final Map<?, ?> getExtras() {
        return this.extras;
    }
    
    @Nullable
    public final String getTitle() {
        return this.title;
    }
    
    public final void setConfigs(@Nullable YIMPushOption_Config value) {
        this.configs = value;
    }

    public final void setContent(@Nullable String value) {
        this.content = value;
    }
    
    public final void setExtras(@Nullable Map<?, ?> value) {
        this.extras = value;
    }
    
    public final void setTitle(@Nullable String value) {
        this.title = value;
    }
}

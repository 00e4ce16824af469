/*
 * Immutable pair of a generic code and a message; the constructor's status argument becomes the
 * code, and neither field changes after construction.
 */
package com.privibex.model;

import org.jetbrains.annotations.NotNull;

public final class YIMResult<T> {
    private final T code;
    
    @NotNull
    private final String msg;
    
    public YIMResult(T status, @NotNull String msg) {
        this.code = status;
        this.msg = msg;
    }
    
    public final T getCode() {
        return this.code;
    }
    
    @NotNull
    public final String getMsg() {
        return this.msg;
    }
}

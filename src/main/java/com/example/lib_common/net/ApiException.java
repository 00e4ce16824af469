/*
 * Unchecked exception that carries an integer code and an optional message, both changeable
 * through setters. The message is kept only in its own field and is not passed to
 * RuntimeException, so the inherited getMessage() stays null and callers read getMsg() instead.
 */
package com.example.lib_common.net;

import androidx.annotation.Nullable;

public final class ApiException extends RuntimeException {
    private int code;
    @Nullable
    private String msg;

    public ApiException(int code, @Nullable String msg) {
        this.code = code;
        this.msg = msg;
    }

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    @Nullable
    public final String getMsg() {
        return this.msg;
    }

    public final void setMsg(@Nullable String msg) {
        this.msg = msg;
    }
}

/*
 * Extends NetData with two string values, h5LastestURL and h5LastestVersion, each behind a getter
 * and a setter. The getters throw Kotlin's uninitialized-property exception while a field is null,
 * and the setters reject null.
 */
package com.utils;

import com.example.lib_common.net.NetData;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class MiniAppBean extends NetData {
    /**
     * These fields are public, so direct assignment bypasses the setter's null check; the getters
     * are where a null is caught.
     */
    public String h5LastestURL;
    public String h5LastestVersion;

    @NotNull
    public final String getH5LastestURL() {
        String h5LastestURL = this.h5LastestURL;
        if (h5LastestURL != null) {
            return h5LastestURL;
        } else {
            // This call always throws, so the return after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("h5LastestURL");
            return null;
        }
    }

    public final void setH5LastestURL(@NotNull String h5LastestURL) {
        Intrinsics.checkNotNullParameter(h5LastestURL, "<set-?>");
        this.h5LastestURL = h5LastestURL;
    }

    @NotNull
    public final String getH5LastestVersion() {
        String h5LastestVersion = this.h5LastestVersion;
        if (h5LastestVersion != null) {
            return h5LastestVersion;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("h5LastestVersion");
            return null;
        }
    }

    public final void setH5LastestVersion(@NotNull String h5LastestVersion) {
        Intrinsics.checkNotNullParameter(h5LastestVersion, "<set-?>");
        this.h5LastestVersion = h5LastestVersion;
    }
}

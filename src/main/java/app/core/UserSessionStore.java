/*
 * Keeps the current user as a JSON string under the USERINFO key in MmkvStore. saveUser writes it
 * with Gson, getUser reads it back, and clear removes it.
 */
package app.core;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.alvonix.lib_app.common.bean.XLYZUser;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import app.util.MmkvStore;

public final class UserSessionStore {

    @NotNull
    public static final UserSessionStore instance = new UserSessionStore();

    public final void clear() {
        MmkvStore.instance.remove("USERINFO");
    }

    @Nullable
    public final XLYZUser getUser() {
        String string = MmkvStore.instance.getString("USERINFO");
        // An empty or missing entry yields null, and so does JSON that Gson fails to parse,
        // because the catch swallows the exception.
        if (!TextUtils.isEmpty(string)) {
            try {
                return new Gson().fromJson(string, XLYZUser.class);
            } catch (Exception unused) {
            }
        }
        return null;
    }

    public final void saveUser(@NotNull XLYZUser user) {
        Intrinsics.checkNotNullParameter(user, "user");
        MmkvStore.instance.put("USERINFO", new Gson().toJson(user));
    }
}

package com.privibex.model;

import android.annotation.SuppressLint;
import android.content.Context;

import storage.YIMStorage;

import com.privibex.utils.YIMSingleService;
import com.privibex.utils._YIMCompress;
import com.privibex.utils._YIMOSS;
import com.privibex.utils._YIMPush;
import com.privibex.utils._YIMServer;
import com.privibex.utils._YIMUtils;

import config.YIMConfig;

import annotations.NotNull;
import annotations.Nullable;

import java.util.List;
import java.util.Objects;

/**
 * One shared instance whose state lives in static fields. The lint is suppressed because a Context
 * is held statically.
 */
@SuppressLint("StaticFieldLeak")
public final class _YIMSDK {
    public static final _YIMSDK INSTANCE;
    
    /**
     * The compression helpers dereference this without checking, so it must be set before any of
     * them run.
     */
    @Nullable
    private static Context context;
    
    @Nullable
    private static String currentUser;
    
    @Nullable
    private static YIMUser currentUserInfo;
    
    /**
     * Null until set. The list is returned exactly as stored, with no copy made, so changes
     * through the getter affect the shared state.
     */
    @Nullable
    private static List<String> disturbs_p2p;
    
    @Nullable
    private static List<String> disturbs_team;
    
    @Nullable
    private static List<String> conversationTops;

    @Nullable
    private static YIMOption option;
    
    /**
     * Filled in by YIMSingleService from its lifecycle callbacks. setService and set_service both
     * write this field.
     */
    @Nullable
    private static YIMSingleService _service;
    
    /**
     * These helpers are created in the static block when the class loads. They stay non-null
     * unless a setter replaces them.
     */
    @NotNull
    private static _YIMOSS oss;
    
    @NotNull
    private static _YIMPush push;
    
    @NotNull
    private static _YIMCompress compress;
    
    @NotNull
    private static YIMStorage db;
    
    @NotNull
    private static _YIMServer server;
    
    @NotNull
    private static _YIMUtils utils;
    
    @NotNull
    private static YIMConfig config;
    
    @NotNull
    public final _YIMCompress getCompress() {
        return compress;
    }
    
    @NotNull
    public final YIMConfig getConfig() {
        return config;
    }
    
    @Nullable
    public final Context getContext() {
        return context;
    }
    
    @Nullable
    public final List<String> getConversationTops() {
        return conversationTops;
    }

    @Nullable
    public final String getCurrentUser() {
        return currentUser;
    }
    
    @Nullable
    public final YIMUser getCurrentUserInfo() {
        return currentUserInfo;
    }
    
    @NotNull
    public final YIMStorage getDb() {
        return db;
    }
    
    @Nullable
    public final List<String> getDisturbs_p2p() {
        return disturbs_p2p;
    }
    
    @Nullable
    public final List<String> getDisturbs_team() {
        return disturbs_team;
    }
    
    @Nullable
    public final YIMOption getOption() {
        return option;
    }
    
    @NotNull
    public final _YIMOSS getOss() {
        return oss;
    }
    
    @NotNull
    public final _YIMPush getPush() {
        return push;
    }
    
    @NotNull
    public final _YIMServer getServer() {
        return server;
    }
    	
    // Gives the service a short moment to bind before requiring it.
    @NotNull
    public final YIMSingleService getService() {
        try {
            if (_service == null) {
                Thread.sleep(500);
            }
        } catch (InterruptedException e) {
            // sleep clears the interrupt flag when it throws, and the exception escapes unchecked.
            throw sneakyThrow(e);
        }
        return Objects.requireNonNull(_service);
    }
    
    @NotNull
    public final _YIMUtils getUtils() {
        return utils;
    }
    
    @Nullable
    public final YIMSingleService get_service() {
        return _service;
    }
    
    public final void setCompress(@NotNull _YIMCompress value) {
        compress = value;
    }
    
    public final void setConfig(@NotNull YIMConfig value) {
        config = value;
    }
    
    public final void setContext(@Nullable Context value) {
        context = value;
    }
    
    public final void setConversationTops(@Nullable List<String> value) {
        conversationTops = value;
    }

    public final void setCurrentUser(@Nullable String value) {
        currentUser = value;
    }
    
    public final void setCurrentUserInfo(@Nullable YIMUser value) {
        currentUserInfo = value;
    }
    
    public final void setDb(@NotNull YIMStorage value) {
        db = value;
    }
    
    public final void setDisturbs_p2p(@Nullable List<String> value) {
        disturbs_p2p = value;
    }
    
    public final void setDisturbs_team(@Nullable List<String> value) {
        disturbs_team = value;
    }
    
    public final void setOption(@Nullable YIMOption value) {
        option = value;
    }
    
    public final void setOss(@NotNull _YIMOSS value) {
        oss = value;
    }
    
    public final void setPush(@NotNull _YIMPush value) {
        push = value;
    }
    
    public final void setServer(@NotNull _YIMServer value) {
        server = value;
    }
    
    public final void setService(@NotNull YIMSingleService value) {
        _service = value;
    }
    
    public final void setUtils(@NotNull _YIMUtils value) {
        utils = value;
    }
    
    private _YIMSDK() {}
    
    public final void set_service(@Nullable YIMSingleService value) {
        _service = value;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // INSTANCE is assigned before the helpers are built. This order matters only if a
        // constructor reads back through _YIMSDK.
        _YIMSDK instance = new _YIMSDK();
        INSTANCE = instance;
        oss = new _YIMOSS();
        push = new _YIMPush();
        compress = new _YIMCompress();
        db = new YIMStorage();
        server = new _YIMServer();
        utils = new _YIMUtils();
        config = new YIMConfig();
    }
}

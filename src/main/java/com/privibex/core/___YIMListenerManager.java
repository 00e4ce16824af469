package com.privibex.core;

import com.privibex.model.YIMBroadcastMessage;
import com.privibex.model.YIMConversation;
import com.privibex.model.YIMEnum_OnlineState;
import com.privibex.model.YIMMessage;
import com.privibex.model.YIMNotificationMessage;
import com.privibex.model.YIMResult;
import com.privibex.model.YIMRevokeMessage;

import nullness.MaybeNull;
import nullness.NeverNull;

import java.util.List;

import functions.Callback0;
import functions.Callback1;

import results.VoidResult;

/**
 * Each event has a single callback slot. Setting a slot replaces whatever was there, and null
 * means no callback for that event. Nothing here calls the stored callbacks; the getters hand them
 * to whoever dispatches the events.
 */
public abstract class ___YIMListenerManager {
    /**
     * Fields accept any callback whose parameter is a supertype of the event type. Such a callback
     * can still be handed the exact event type.
     */
    @MaybeNull
    private Callback1<? super YIMBroadcastMessage, VoidResult> callback_broadcast;
    @MaybeNull
    private Callback1<? super List<YIMMessage>, VoidResult> callback_message;
    @MaybeNull
    private Callback1<? super List<YIMMessage>, VoidResult> callback_message_sync;
    @MaybeNull
    private Callback1<? super YIMNotificationMessage, VoidResult> callback_notification;
    @MaybeNull
    private Callback0<VoidResult> callback_recentConversation;
    @MaybeNull
    private Callback1<? super List<YIMConversation>, VoidResult> callback_recentConversation_delete;
    @MaybeNull
    private Callback1<? super List<YIMConversation>, VoidResult> callback_recentConversation_insert;
    @MaybeNull
    private Callback1<? super List<YIMConversation>, VoidResult> callback_recentConversation_update;
    @MaybeNull
    private Callback1<? super YIMRevokeMessage, VoidResult> callback_revoke;
    @MaybeNull
    private Callback1<? super String, VoidResult> callback_room_close;
    @MaybeNull
    private Callback1<? super String, VoidResult> callback_room_kick;
    @MaybeNull
    private Callback1<? super String, VoidResult> callback_status_msg_receipt;
    @MaybeNull
    private Callback1<? super YIMResult<YIMEnum_OnlineState>, VoidResult> callback_status_online;

    /**
     * Registration requires a non-null callback. Clearing is done through the matching unRegister
     * method.
     */
    public abstract void register_broadcast(@NeverNull Callback1<? super YIMBroadcastMessage, VoidResult> callback);

    public abstract void register_message(@NeverNull Callback1<? super List<YIMMessage>, VoidResult> callback);

    public abstract void register_message_sync(@NeverNull Callback1<? super List<YIMMessage>, VoidResult> callback);

    public abstract void register_notification(@NeverNull Callback1<? super YIMNotificationMessage, VoidResult> callback);

    public abstract void register_recentConversation(@NeverNull Callback0<VoidResult> callback);

    public abstract void register_recentConversation_delete(@NeverNull Callback1<? super List<YIMConversation>, VoidResult> callback);

    public abstract void register_recentConversation_insert(@NeverNull Callback1<? super List<YIMConversation>, VoidResult> callback);

    public abstract void register_recentConversation_update(@NeverNull Callback1<? super List<YIMConversation>, VoidResult> callback);

    public abstract void register_revoke(@NeverNull Callback1<? super YIMRevokeMessage, VoidResult> callback);

    public abstract void register_room_close(@NeverNull Callback1<? super String, VoidResult> callback);

    public abstract void register_room_kick(@NeverNull Callback1<? super String, VoidResult> callback);

    public abstract void register_status_msg_receipt(@NeverNull Callback1<? super String, VoidResult> callback);

    public abstract void register_status_online(@NeverNull Callback1<? super YIMResult<YIMEnum_OnlineState>, VoidResult> callback);

    /**
     * unRegister methods take no argument, so they cannot pick one listener out of several. This
     * matches the one field kept per event.
     */
    public abstract void unRegister_broadcast();

    public abstract void unRegister_message();

    public abstract void unRegister_message_sync();

    public abstract void unRegister_notification();

    public abstract void unRegister_recentConversation();

    public abstract void unRegister_recentConversation_delete();

    public abstract void unRegister_recentConversation_insert();

    public abstract void unRegister_recentConversation_update();

    public abstract void unRegister_revoke();

    public abstract void unRegister_room_close();

    public abstract void unRegister_room_kick();

    public abstract void unRegister_status_msg_receipt();

    public abstract void unRegister_status_online();

    /**
     * The cast to the exact parameter type is unchecked but holds at call time. A callback
     * declared for a supertype of YIMBroadcastMessage accepts a YIMBroadcastMessage. Returns null
     * when nothing is set.
     */
    @MaybeNull
    public final Callback1<YIMBroadcastMessage, VoidResult> getCallback_broadcast$YIM_release() {
        return (Callback1<YIMBroadcastMessage, VoidResult>) this.callback_broadcast;
    }

    @MaybeNull
    public final Callback1<List<YIMMessage>, VoidResult> getCallback_message$YIM_release() {
        // Going through raw Callback1 lets this cast compile for a List type argument. Passing a
        // List<YIMMessage> to a callback for a supertype of it still holds.
        return (Callback1<List<YIMMessage>, VoidResult>) (Callback1) this.callback_message;
    }

    @MaybeNull
    public final Callback1<List<YIMMessage>, VoidResult> getCallback_message_sync$YIM_release() {
        return (Callback1<List<YIMMessage>, VoidResult>) (Callback1) this.callback_message_sync;
    }

    @MaybeNull
    public final Callback1<YIMNotificationMessage, VoidResult> getCallback_notification$YIM_release() {
        return (Callback1<YIMNotificationMessage, VoidResult>) this.callback_notification;
    }

    /**
     * Callback0 has no event argument, so no cast is needed here.
     */
    @MaybeNull
    public final Callback0<VoidResult> getCallback_recentConversation$YIM_release() {
        return this.callback_recentConversation;
    }

    @MaybeNull
    public final Callback1<List<YIMConversation>, VoidResult> getCallback_recentConversation_delete$YIM_release() {
        return (Callback1<List<YIMConversation>, VoidResult>) (Callback1) this.callback_recentConversation_delete;
    }

    @MaybeNull
    public final Callback1<List<YIMConversation>, VoidResult> getCallback_recentConversation_insert$YIM_release() {
        return (Callback1<List<YIMConversation>, VoidResult>) (Callback1) this.callback_recentConversation_insert;
    }

    @MaybeNull
    public final Callback1<List<YIMConversation>, VoidResult> getCallback_recentConversation_update$YIM_release() {
        return (Callback1<List<YIMConversation>, VoidResult>) (Callback1) this.callback_recentConversation_update;
    }

    @MaybeNull
    public final Callback1<YIMRevokeMessage, VoidResult> getCallback_revoke$YIM_release() {
        return (Callback1<YIMRevokeMessage, VoidResult>) this.callback_revoke;
    }

    @MaybeNull
    public final Callback1<String, VoidResult> getCallback_room_close$YIM_release() {
        return (Callback1<String, VoidResult>) this.callback_room_close;
    }

    @MaybeNull
    public final Callback1<String, VoidResult> getCallback_room_kick$YIM_release() {
        return (Callback1<String, VoidResult>) this.callback_room_kick;
    }

    @MaybeNull
    public final Callback1<String, VoidResult> getCallback_status_msg_receipt$YIM_release() {
        return (Callback1<String, VoidResult>) this.callback_status_msg_receipt;
    }

    @MaybeNull
    public final Callback1<YIMResult<YIMEnum_OnlineState>, VoidResult> getCallback_status_online$YIM_release() {
        // Same raw-type cast as the List getters, here for the nested YIMResult type argument.
        return (Callback1<YIMResult<YIMEnum_OnlineState>, VoidResult>) (Callback1) this.callback_status_online;
    }

    /**
     * Passing null clears the slot; the matching getter then returns null. There is no check or
     * synchronisation, so the last write wins.
     */
    public final void setCallback_broadcast$YIM_release(@MaybeNull Callback1<? super YIMBroadcastMessage, VoidResult> callback_broadcast) {
        this.callback_broadcast = callback_broadcast;
    }

    public final void setCallback_message$YIM_release(@MaybeNull Callback1<? super List<YIMMessage>, VoidResult> callback_message) {
        this.callback_message = callback_message;
    }

    public final void setCallback_message_sync$YIM_release(@MaybeNull Callback1<? super List<YIMMessage>, VoidResult> callback_message_sync) {
        this.callback_message_sync = callback_message_sync;
    }

    public final void setCallback_notification$YIM_release(@MaybeNull Callback1<? super YIMNotificationMessage, VoidResult> callback_notification) {
        this.callback_notification = callback_notification;
    }

    /**
     * Stores a no-argument callback, unlike the other slots, which take an event value.
     */
    public final void setCallback_recentConversation$YIM_release(@MaybeNull Callback0<VoidResult> callback_recentConversation) {
        this.callback_recentConversation = callback_recentConversation;
    }

    public final void setCallback_recentConversation_delete$YIM_release(@MaybeNull Callback1<? super List<YIMConversation>, VoidResult> callback_recentConversation_delete) {
        this.callback_recentConversation_delete = callback_recentConversation_delete;
    }

    public final void setCallback_recentConversation_insert$YIM_release(@MaybeNull Callback1<? super List<YIMConversation>, VoidResult> callback_recentConversation_insert) {
        this.callback_recentConversation_insert = callback_recentConversation_insert;
    }

    public final void setCallback_recentConversation_update$YIM_release(@MaybeNull Callback1<? super List<YIMConversation>, VoidResult> callback_recentConversation_update) {
        this.callback_recentConversation_update = callback_recentConversation_update;
    }

    public final void setCallback_revoke$YIM_release(@MaybeNull Callback1<? super YIMRevokeMessage, VoidResult> callback_revoke) {
        this.callback_revoke = callback_revoke;
    }

    public final void setCallback_room_close$YIM_release(@MaybeNull Callback1<? super String, VoidResult> callback_room_close) {
        this.callback_room_close = callback_room_close;
    }

    public final void setCallback_room_kick$YIM_release(@MaybeNull Callback1<? super String, VoidResult> callback_room_kick) {
        this.callback_room_kick = callback_room_kick;
    }

    public final void setCallback_status_msg_receipt$YIM_release(@MaybeNull Callback1<? super String, VoidResult> callback_status_msg_receipt) {
        this.callback_status_msg_receipt = callback_status_msg_receipt;
    }

    public final void setCallback_status_online$YIM_release(@MaybeNull Callback1<? super YIMResult<YIMEnum_OnlineState>, VoidResult> callback_status_online) {
        this.callback_status_online = callback_status_online;
    }
}

/*
 * Gives app code one entry point for subscribing to and unsubscribing from instant-messaging
 * events, and passes each call straight to _YIMCore.listenerManager. The class keeps no state of
 * its own. Each register_ method hands a typed callback for one event kind to the core, and the
 * matching unRegister_ method names only that kind. Because there are no fields, any instance
 * reaches the same core listener manager as the shared one.
 */
package com.privibex

import com.privibex.core._YIMCore
import com.privibex.model.YIMBroadcastMessage
import com.privibex.model.YIMConversation
import com.privibex.model.YIMEnum_OnlineState
import com.privibex.model.YIMMessage
import com.privibex.model.YIMNotificationMessage
import com.privibex.model.YIMResult
import com.privibex.model.YIMRevokeMessage

class _YIMListenerManager {

    companion object {
        /**
         * Created once, on the first read of instance, under a lock, so concurrent first reads on
         * several threads still build a single object.
         */
        val instance: _YIMListenerManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            _YIMListenerManager()
        }
    }

    /**
     * Broadcast callbacks get one message per call, while the message and message-sync callbacks
     * below get a List, so one call may carry several messages.
     */
    fun register_broadcast(callback: (broadcast: YIMBroadcastMessage) -> Unit) {
        return _YIMCore.listenerManager.register_broadcast(callback)
    }

    fun register_message(callback: (messages: List<YIMMessage>) -> Unit) {
        return _YIMCore.listenerManager.register_message(callback)
    }

    fun register_message_sync(callback: (messages: List<YIMMessage>) -> Unit) {
        return _YIMCore.listenerManager.register_message_sync(callback)
    }

    fun register_notification(callback: (notice: YIMNotificationMessage) -> Unit) {
        return _YIMCore.listenerManager.register_notification(callback)
    }

    /**
     * This callback takes no arguments, so it carries no data about which conversation changed;
     * the insert, delete and update variants below pass the affected YIMConversation list.
     */
    fun register_recentConversation(callback: () -> Unit) {
        return _YIMCore.listenerManager.register_recentConversation(callback)
    }

    fun register_recentConversation_delete(callback: (deletes: List<YIMConversation>) -> Unit) {
        return _YIMCore.listenerManager.register_recentConversation_delete(callback)
    }

    fun register_recentConversation_insert(callback: (inserts: List<YIMConversation>) -> Unit) {
        return _YIMCore.listenerManager.register_recentConversation_insert(callback)
    }

    fun register_recentConversation_update(callback: (updates: List<YIMConversation>) -> Unit) {
        return _YIMCore.listenerManager.register_recentConversation_update(callback)
    }

    fun register_revoke(callback: (notice: YIMRevokeMessage) -> Unit) {
        return _YIMCore.listenerManager.register_revoke(callback)
    }

    /**
     * Room close and kick callbacks receive only the room ID string, not a YIMRoom object.
     */
    fun register_room_close(callback: (roomID: String) -> Unit) {
        return _YIMCore.listenerManager.register_room_close(callback)
    }

    fun register_room_kick(callback: (roomID: String) -> Unit) {
        return _YIMCore.listenerManager.register_room_kick(callback)
    }

    fun register_status_msg_receipt(callback: (id: String) -> Unit) {
        return _YIMCore.listenerManager.register_status_msg_receipt(callback)
    }

    /**
     * The online-state callback gets a YIMResult wrapping YIMEnum_OnlineState rather than the bare
     * enum.
     */
    fun register_status_online(callback: (result: YIMResult<YIMEnum_OnlineState>) -> Unit) {
        return _YIMCore.listenerManager.register_status_online(callback)
    }

    /**
     * Each unRegister_ method takes no callback, so a listener is removed by event kind alone, not
     * by reference to the function that was registered.
     */
    fun unRegister_broadcast() {
        return _YIMCore.listenerManager.unRegister_broadcast()
    }

    fun unRegister_message() {
        return _YIMCore.listenerManager.unRegister_message()
    }

    fun unRegister_message_sync() {
        return _YIMCore.listenerManager.unRegister_message_sync()
    }

    fun unRegister_notification() {
        return _YIMCore.listenerManager.unRegister_notification()
    }

    fun unRegister_recentConversation() {
        return _YIMCore.listenerManager.unRegister_recentConversation()
    }

    fun unRegister_recentConversation_delete() {
        return _YIMCore.listenerManager.unRegister_recentConversation_delete()
    }

    fun unRegister_recentConversation_insert() {
        return _YIMCore.listenerManager.unRegister_recentConversation_insert()
    }

    fun unRegister_recentConversation_update() {
        return _YIMCore.listenerManager.unRegister_recentConversation_update()
    }

    fun unRegister_revoke() {
        return _YIMCore.listenerManager.unRegister_revoke()
    }

    fun unRegister_room_close() {
        return _YIMCore.listenerManager.unRegister_room_close()
    }

    fun unRegister_room_kick() {
        return _YIMCore.listenerManager.unRegister_room_kick()
    }

    fun unRegister_status_msg_receipt() {
        return _YIMCore.listenerManager.unRegister_status_msg_receipt()
    }

    fun unRegister_status_online() {
        return _YIMCore.listenerManager.unRegister_status_online()
    }

}

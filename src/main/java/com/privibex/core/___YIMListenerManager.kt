package com.privibex.core

import com.privibex.model.YIMBroadcastMessage
import com.privibex.model.YIMConversation
import com.privibex.model.YIMEnum_OnlineState
import com.privibex.model.YIMMessage
import com.privibex.model.YIMNotificationMessage
import com.privibex.model.YIMResult
import com.privibex.model.YIMRevokeMessage

/**
 * Each event has a single callback slot. Setting a slot replaces whatever was there, and null
 * means no callback for that event. Nothing here calls the stored callbacks; whoever dispatches
 * the events reads them.
 */
abstract class ___YIMListenerManager {
    internal var callback_broadcast: ((YIMBroadcastMessage) -> Unit)? = null
    internal var callback_message: ((List<YIMMessage>) -> Unit)? = null
    internal var callback_message_sync: ((List<YIMMessage>) -> Unit)? = null
    internal var callback_notification: ((YIMNotificationMessage) -> Unit)? = null
    internal var callback_recentConversation: (() -> Unit)? = null
    internal var callback_recentConversation_delete: ((List<YIMConversation>) -> Unit)? = null
    internal var callback_recentConversation_insert: ((List<YIMConversation>) -> Unit)? = null
    internal var callback_recentConversation_update: ((List<YIMConversation>) -> Unit)? = null
    internal var callback_revoke: ((YIMRevokeMessage) -> Unit)? = null
    internal var callback_room_close: ((String) -> Unit)? = null
    internal var callback_room_kick: ((String) -> Unit)? = null
    internal var callback_status_msg_receipt: ((String) -> Unit)? = null
    internal var callback_status_online: ((YIMResult<YIMEnum_OnlineState>) -> Unit)? = null
    internal var callback_conversation_markRead: (() -> Unit)? = null

    /**
     * Registration requires a non-null callback. Clearing is done through the matching unRegister
     * method.
     */
    abstract fun register_broadcast(callback: (YIMBroadcastMessage) -> Unit)
    abstract fun register_message(callback: (List<YIMMessage>) -> Unit)
    abstract fun register_message_sync(callback: (List<YIMMessage>) -> Unit)
    abstract fun register_notification(callback: (YIMNotificationMessage) -> Unit)
    abstract fun register_recentConversation(callback: () -> Unit)
    abstract fun register_recentConversation_delete(callback: (List<YIMConversation>) -> Unit)
    abstract fun register_recentConversation_insert(callback: (List<YIMConversation>) -> Unit)
    abstract fun register_recentConversation_update(callback: (List<YIMConversation>) -> Unit)
    abstract fun register_revoke(callback: (YIMRevokeMessage) -> Unit)
    abstract fun register_room_close(callback: (String) -> Unit)
    abstract fun register_room_kick(callback: (String) -> Unit)
    abstract fun register_status_msg_receipt(callback: (String) -> Unit)
    abstract fun register_status_online(callback: (YIMResult<YIMEnum_OnlineState>) -> Unit)

    /**
     * unRegister methods take no argument, so they cannot pick one listener out of several. This
     * matches the one field kept per event.
     */
    abstract fun unRegister_broadcast()
    abstract fun unRegister_message()
    abstract fun unRegister_message_sync()
    abstract fun unRegister_notification()
    abstract fun unRegister_recentConversation()
    abstract fun unRegister_recentConversation_delete()
    abstract fun unRegister_recentConversation_insert()
    abstract fun unRegister_recentConversation_update()
    abstract fun unRegister_revoke()
    abstract fun unRegister_room_close()
    abstract fun unRegister_room_kick()
    abstract fun unRegister_status_msg_receipt()
    abstract fun unRegister_status_online()
}

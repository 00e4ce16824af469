/*
 * Keeps one optional callback per event kind in a single process-wide instance, reached through
 * instance. Each register_ method stores its lambda in a slot inherited from
 * ___YIMListenerManager, and the matching unRegister_ method sets that slot back to null. The code
 * that reads these slots and invokes them is outside this class. The slots are the only state, and
 * because there is one instance, every caller reads and overwrites the same set.
 */
package com.privibex.manager

import com.privibex.core.___YIMListenerManager
import com.privibex.model.YIMBroadcastMessage
import com.privibex.model.YIMConversation
import com.privibex.model.YIMEnum_OnlineState
import com.privibex.model.YIMMessage
import com.privibex.model.YIMNotificationMessage
import com.privibex.model.YIMResult
import com.privibex.model.YIMRevokeMessage
import com.privibex.model._YIMSDK

/**
 * The private constructor means the instance can only be created through the companion's lazy
 * initializer.
 */
internal class __YIMListenerManager private constructor() : ___YIMListenerManager() {
    /**
     * Plain assignment replaces whatever callback was stored before. Each slot holds one lambda,
     * not a list, so a second registration for the same event drops the first without notice.
     */
    override fun register_message(callback:(List<YIMMessage>)->Unit){
        this.callback_message =  callback
    }

    override fun register_message_sync(callback:(List<YIMMessage>)->Unit){
        this.callback_message_sync =  callback
    }

    override fun register_status_online(callback:(YIMResult<YIMEnum_OnlineState>)->Unit){
        this.callback_status_online =  callback
    }

    override fun register_notification(callback:(YIMNotificationMessage)->Unit){
        this.callback_notification =  callback
    }

    override fun register_revoke(callback:(YIMRevokeMessage)->Unit){
        this.callback_revoke =  callback
    }

    override fun register_broadcast(callback:(YIMBroadcastMessage)->Unit){
        this.callback_broadcast =  callback
    }

    override fun register_recentConversation(callback:()->Unit){
        this.callback_recentConversation =  callback
    }

    override fun register_status_msg_receipt(callback:(String)->Unit){
        this.callback_status_msg_receipt =  callback
    }

    override fun register_room_kick(callback:(String)->Unit){
        this.callback_room_kick =  callback
    }

    override fun register_room_close(callback:(String)->Unit){
        this.callback_room_close =  callback
    }

    override fun register_recentConversation_insert(callback:(List<YIMConversation>)->Unit){
        this.callback_recentConversation_insert =  callback
    }

    override fun register_recentConversation_delete(callback:(List<YIMConversation>)->Unit){
        this.callback_recentConversation_delete =  callback
    }

    override fun register_recentConversation_update(callback:(List<YIMConversation>)->Unit){
        this.callback_recentConversation_update =  callback
    }

    /**
     * Setting the slot to null drops whichever callback is current, even one that a different
     * caller registered. Calling it when nothing is registered just leaves the slot null.
     */
    override fun unRegister_message(){
        this.callback_message =  null
    }

    override fun unRegister_message_sync(){
        this.callback_message_sync =  null
    }

    override fun unRegister_status_online(){
        this.callback_status_online =  null
    }

    override fun unRegister_notification(){
        this.callback_notification =  null
    }

    override fun unRegister_revoke(){
        this.callback_revoke =  null
    }

    override fun unRegister_broadcast(){
        this.callback_broadcast =  null
    }

    override fun unRegister_recentConversation(){
        this.callback_recentConversation =  null
    }

    override fun unRegister_status_msg_receipt(){
        this.callback_status_msg_receipt =  null
    }

    override fun unRegister_room_kick(){
        this.callback_room_kick =  null
    }

    override fun unRegister_room_close(){
        this.callback_room_close =  null
    }

    override fun unRegister_recentConversation_insert(){
        this.callback_recentConversation_insert =  null
    }

    override fun unRegister_recentConversation_delete(){
        this.callback_recentConversation_delete =  null
    }

    override fun unRegister_recentConversation_update(){
        this.callback_recentConversation_update =  null
    }

    init {
        // Warn when the SDK has not been initialised before the manager is created
        val sdk = _YIMSDK
        // The check only logs and does not throw, so the instance is still built when option or
        // context is null. Because the constructor runs once, the warning can appear at most once,
        // at first access; initialising the SDK later never re-runs this check.
        if (sdk.option == null || sdk.context==null) {
            sdk.utils.log(__YIMListenerManager::class.java.simpleName +":"+ "Please init First!")
        }
    }
    companion object {
        internal val instance: __YIMListenerManager
            get() {
                // The first read runs the initializer, and every later read returns that same
                // object.
                return  instanceLazy.value
            }

        /**
         * With SYNCHRONIZED, concurrent first reads wait on one lock, so the constructor and its
         * init check run only once.
         */
        private val instanceLazy: Lazy<__YIMListenerManager> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { __YIMListenerManager() }
    }
}

/*
 * Reports false to the optional callback, or does nothing when it is null.
 */
package com.privibex.manager

class SendMessageRevoke21(private val callback: ((Boolean) -> Unit)?) : Function0<Unit> {

    override fun invoke() {
        callback?.invoke(false)
    }

}

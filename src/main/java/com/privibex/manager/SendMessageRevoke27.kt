/*
 * Reports success to an optional callback; a null callback makes this a no-op.
 */
package com.privibex.manager

class SendMessageRevoke27(private val callback: ((Boolean) -> Unit)?) : Function0<Unit> {

    override fun invoke() {
        callback?.invoke(true)
    }

}

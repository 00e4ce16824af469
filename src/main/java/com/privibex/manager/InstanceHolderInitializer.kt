/*
 * Factory lambda returning a new __YIMMessageManager on each call.
 */
package com.privibex.manager

internal object InstanceHolderInitializer : () -> __YIMMessageManager {
    override fun invoke(): __YIMMessageManager = __YIMMessageManager()
}

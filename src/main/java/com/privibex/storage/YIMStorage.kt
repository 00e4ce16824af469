package com.privibex.storage

import io.objectbox.Box

/**
 * The open boxes of the signed-in user, keyed by table name (each table has its own store).
 */
class YIMStorage {
    val boxes: MutableMap<String, Box<*>> = mutableMapOf()

    /**
     * Closes the stores and forgets the boxes, so the next user opens their own. The socket's event
     * dispatch holds the same lock, so no query runs on a store while it closes.
     */
    fun close() = synchronized(this) {
        boxes.values.forEach { it.store.close() }
        boxes.clear()
    }
}

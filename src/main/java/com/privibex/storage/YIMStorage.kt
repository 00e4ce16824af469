package com.privibex.storage

import io.objectbox.Box

/**
 * The open boxes of the signed-in user, keyed by table name (each table has its own store).
 */
class YIMStorage {
    val boxes: MutableMap<String, Box<*>> = mutableMapOf()

    /**
     * Closes the stores and forgets the boxes, so the next user opens their own.
     */
    fun close() {
        boxes.values.forEach { it.store.close() }
        boxes.clear()
    }
}

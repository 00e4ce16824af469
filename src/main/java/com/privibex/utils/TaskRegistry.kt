package com.privibex.utils

/**
 * What YIMMutiService and YIMTimer run: an Intent or a WorkManager input can carry only an id, so
 * the task itself waits here under that id.
 */
object TaskRegistry {
    private val services = java.util.concurrent.ConcurrentHashMap<String, Any>()
    private val works = java.util.concurrent.ConcurrentHashMap<String, () -> Unit>()

    fun serviceTasks(): MutableMap<String, Any> = services

    fun workTasks(): MutableMap<String, () -> Unit> = works
}

package com.alvonix.lib_app.eventbus

/**
 * Posted on the EventBus when AddArchiveActivity has added an archive, so archive lists reload.
 */
class ArchiveAddedEvent

package com.alvonix.lib_app.eventbus

import com.alvonix.lib_app.person.bean.ArchiveBeanDetail

/**
 * Posted on the EventBus when ChangeArchiveActivity has saved an archive: the list position it was opened
 * for (the "Postion" extra) and the archive as the server returned it.
 */
data class ArchiveSavedEvent(val position: String, val archive: ArchiveBeanDetail)

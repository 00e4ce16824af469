package com.privibex.core

import com.privibex.model.YIMTeam

abstract class ___YIMTeamManager {
    /**
     * The callback may be null here and in unDisturb. getDisturbs and queryInfo require one.
     */
    abstract fun disturb(teamId: String, callback: ((Boolean) -> Unit)?)

    abstract fun getDisturbs(callback: (List<String>) -> Unit)

    abstract fun queryInfo(teamId: String, callback: (Boolean, YIMTeam?) -> Unit)

    abstract fun unDisturb(teamId: String, callback: ((Boolean) -> Unit)?)
}

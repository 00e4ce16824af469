package com.privibex

import com.privibex.core._YIMCore
import com.privibex.model.YIMTeam

class _YIMTeamManager {

    companion object {
        private val instance: _YIMTeamManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            _YIMTeamManager()
        }

        fun getInstance(): _YIMTeamManager {
            return instance
        }
    }

    /**
     * The callback is nullable but has no default, so callers pass null explicitly to skip the
     * result. unDisturb follows the same rule.
     */
    fun disturb(teamID: String, callback: ((result: Boolean) -> Unit)?) {
        return _YIMCore.getTeamManager().disturb(teamID, callback)
    }

    fun getDisturbs(callback: (users: MutableList<String>) -> Unit) {
        return _YIMCore.getTeamManager().getDisturbs(callback)
    }

    fun queryInfo(teamID: String, callback: (result: Boolean, team: YIMTeam) -> Unit) {
        return _YIMCore.getTeamManager().queryInfo(teamID, callback)
    }

    fun unDisturb(teamID: String, callback: ((result: Boolean) -> Unit)?) {
        return _YIMCore.getTeamManager().unDisturb(teamID, callback)
    }

}

/*
 * Forwards team disturb settings and info queries to _YIMCore.teamManager. disturb and unDisturb
 * accept a null callback, so callers may ignore the outcome. getDisturbs reports a list of ID
 * strings, and queryInfo reports a success flag with a nullable YIMTeam.
 */
package com.privibex

import com.privibex.core._YIMCore
import com.privibex.model.YIMTeam

class _YIMTeamManager {

    companion object {
        val instance: _YIMTeamManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            _YIMTeamManager()
        }
    }

    fun disturb(teamID: String, callback: ((result: Boolean) -> Unit)?) {
        return _YIMCore.teamManager.disturb(teamID, callback)
    }

    fun getDisturbs(callback: (users: List<String>) -> Unit) {
        return _YIMCore.teamManager.getDisturbs(callback)
    }

    fun queryInfo(teamID: String, callback: (result: Boolean, team: YIMTeam?) -> Unit) {
        return _YIMCore.teamManager.queryInfo(teamID, callback)
    }

    fun unDisturb(teamID: String, callback: ((result: Boolean) -> Unit)?) {
        return _YIMCore.teamManager.unDisturb(teamID, callback)
    }

}

/*
 * Team operations that talk to the server through _YIMSDK.server.emit and return results through
 * _YIMSDK.utils.post. disturb and unDisturb send the team ID with the Team conversation type and
 * report only whether the call succeeded. getDisturbs reads the list cached in
 * _YIMSDK.disturbs_team. queryInfo requires a logged-in user and turns the server's team entry
 * into a YIMTeam.
 */
package com.privibex.manager

import com.google.gson.Gson
import com.privibex.core.___YIMTeamManager
import com.privibex.core._YIMCore
import com.privibex.model.YIMEnum_ConversationType
import com.privibex.model._YIMSDK
import com.privibex.model.YIMTeam

internal class __YIMTeamManager private constructor():___YIMTeamManager() {
    companion object{
        /**
         * The instance is built on first access, and SYNCHRONIZED mode means concurrent first
         * accesses still create one object.
         */
        private val instanceLazy = lazy(mode=LazyThreadSafetyMode.SYNCHRONIZED) { __YIMTeamManager() }
        internal val instance by instanceLazy
    }
    init {
        // Missing setup is only logged, and construction still completes.
        if(_YIMSDK.option == null || _YIMSDK.context == null){
            _YIMSDK.utils.log("${__YIMTeamManager::class.java.simpleName}:Please init First!")
        }
    }
    override fun disturb(teamID: String, callback: ((Boolean) -> Unit)?) {
        _YIMSDK.server.emit(
            "disturb",
            mapOf("conversationID" to teamID,"conversationType" to YIMEnum_ConversationType.Team.rawValue)
        ){
            success,results,statusCode,errMsg ->
            if(success){
                _YIMSDK.utils.post {
                    callback?.invoke(true)
                }
            }else{
                _YIMSDK.utils.post {
                    callback?.invoke(false)
                }
            }
        }
    }

    override fun getDisturbs(callback: (List<String>) -> Unit) {
        _YIMSDK.utils.post {
            // A null cache is reported as an empty list.
            callback(_YIMSDK.disturbs_team ?: emptyList())
        }
    }

    override fun queryInfo(teamID: String, callback: (Boolean, YIMTeam?) -> Unit) {
        // Without a login no request is sent, and the callback gets false and null.
        if (_YIMCore.userManager.isLogin() == false){
            _YIMSDK.utils.post {
                callback(false,null)
            }
            return
        }
        _YIMSDK.server.emit("queryTeamInfo", mapOf("teamID" to teamID)) {
                success, results, statusCode, errMsg ->
            if (success) {
                _YIMSDK.utils.post {
                    // The team entry is serialized back to JSON and parsed by Gson into YIMTeam,
                    // and a missing results map or team key throws here.
                    callback(success,Gson().fromJson(_YIMSDK.utils.toJson(results!!["team"]!!),YIMTeam::class.java))
                }
            } else {
                _YIMSDK.utils.post {
                    callback(success,null)
                }
            }
        }
    }

    override fun unDisturb(teamID: String, callback: ((Boolean) -> Unit)?) {
        _YIMSDK.server.emit(
            "unDisturb",
            mapOf("conversationID" to teamID,"conversationType" to YIMEnum_ConversationType.Team.rawValue)
        ){
                // statusCode and errMsg are ignored, so a failure reaches the callback only as
                // false.
                success,results,statusCode,errMsg ->
            if(success){
                _YIMSDK.utils.post {
                    callback?.invoke(true)
                }
            }else{
                _YIMSDK.utils.post {
                    callback?.invoke(false)
                }
            }
        }
    }
}

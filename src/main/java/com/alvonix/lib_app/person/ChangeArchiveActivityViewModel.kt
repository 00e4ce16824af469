/*
 * Backs the archive edit screen with the same pattern as the add screen: getRelationList loads
 * relations with the same key, and updateInfo sends the edited fields through AllRepository. Each
 * goes through _doRequest with a progress indicator and its own LiveData.
 */
package com.alvonix.lib_app.person

import androidx.lifecycle.MutableLiveData

import com.example.lib_common.base.BaseViewModel
import com.alvonix.lib_app.net.AllRepository
import com.alvonix.lib_app.person.bean.ArchiveBeanDetail
import com.alvonix.lib_app.person.bean.RelationBean

class ChangeArchiveActivityViewModel : BaseViewModel() {
    /**
     * Created lazily, so no repository exists until the first request is made.
     */
    private val repository: AllRepository by lazy { AllRepository() }
    //关系列表
    var relationLiveData = MutableLiveData<RelationBean>()
    /**
     * Target of updateInfo, which passes no onSuccess, so there is no callback and callers must
     * rely on this LiveData.
     */
    var archiveBeanLiveData = MutableLiveData<ArchiveBeanDetail>()

    //获取档案关系列表
    fun getRelationList() {
        _doRequest(
                onWork = {
                    repository.getRelation("user_archive_relation")
                },
                data = relationLiveData,
                showProgress = true
        )
    }

    //更新档案
    fun updateInfo(data: ArchiveBeanDetail?, avatar: String?, relationValue: String, nickName: String,
                   brithAreaCode: String, currentAreaCode: String) {
        // data may be null and is passed on as is, together with the new avatar, relation,
        // nickname and area codes.
        _doRequest(
                onWork = {
                    repository.updateInfo(data, avatar, relationValue, nickName, brithAreaCode, currentAreaCode)
                },
                data = archiveBeanLiveData,
                showProgress = true
        )
    }
}

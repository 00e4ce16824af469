/*
 * Loads one archive by id, loads relation options and saves edits. Each method hands a repository
 * call and its own LiveData to the base class's _doRequest, so observers watch the field that
 * matches their request.
 */
package com.alvonix.lib_app.person

import androidx.lifecycle.MutableLiveData
import com.example.lib_common.base.BaseViewModel
import com.alvonix.lib_app.net.AllRepository
import com.alvonix.lib_app.person.bean.ArchiveBeanDetail
import com.alvonix.lib_app.person.bean.RelationBean

class EditByH5ArchiveViewModel : BaseViewModel() {
    /**
     * Built lazily, on the first request.
     */
    private val repository by lazy { AllRepository() }

    var relationLiveData = MutableLiveData<RelationBean>()
    var archiveBeanLiveData = MutableLiveData<ArchiveBeanDetail>()


    var infoByIdLiveData = MutableLiveData<ArchiveBeanDetail>()
    
    fun getInfoById(
        id: String?
    ) {
        _doRequest(
            data = infoByIdLiveData,
            onWork = { repository.getInfoById(id) }
        )
    }


    fun getRelationList() {
        _doRequest(
            data = relationLiveData,
            onWork = { repository.getRelation("user_archive_relation") }
        )
    }


    /**
     * 更新
     */
    fun updateInfo(
        detail: ArchiveBeanDetail?,
        avatar: String?,
        relationValue: String,
        nickName: String,
        brithAreaCode: String,
        currentAreaCode: String
    ) {
        // The result goes to archiveBeanLiveData, not infoByIdLiveData, so an update's result is
        // observed apart from the initial load.
        _doRequest(
            data = archiveBeanLiveData,
            onWork = { repository.updateInfo(detail, avatar, relationValue, nickName, brithAreaCode, currentAreaCode) },
        )
    }
}

/*
 * Backs the add-archive screen: each public method wraps one AllRepository call in BaseViewModel's
 * _doRequest, passing the LiveData the result is tied to and asking for a progress indicator. The
 * relation list and the newly added archive are kept in separate LiveData fields, so observers of
 * one are not affected by requests for the other.
 */
package com.alvonix.lib_app.person

import androidx.lifecycle.MutableLiveData

import com.example.lib_common.base.BaseViewModel
import com.alvonix.lib_app.net.AllRepository
import com.alvonix.lib_app.person.bean.ArchiveBeanDetail
import com.alvonix.lib_app.person.bean.RelationBean

class AddArchiveActivityViewModel : BaseViewModel() {
    /**
     * Created lazily, so no repository exists until the first request is made.
     */
    private val repository: AllRepository by lazy { AllRepository() }
    //关系列表
    var relationLiveData = MutableLiveData<RelationBean>()
    /**
     * Passed to _doRequest as data when an archive is added.
     */
    var addArchiveLiveData = MutableLiveData<ArchiveBeanDetail>()

    //添加档案
    fun addArchive(headUrl: String?, gender: String, birthday: String, nickname: String, relationship: String,
                   birthPlaceName: String, currentPlaceName: String, brithAreaCode: String, currentAreaCode: String,
                   syncToUserSettings: Boolean, callback: () -> Unit) {
        // The callback is invoked from onSuccess and from no other path in this method.
        _doRequest(
                onWork = {
                    repository.addArchive(headUrl, gender, birthday, nickname, relationship, birthPlaceName, currentPlaceName, brithAreaCode, currentAreaCode, syncToUserSettings)
                },
                onSuccess = {
                    callback.invoke()
                },
                data = addArchiveLiveData,
                showProgress = true
        )
    }

    //获取档案关系列表
    fun getRelationList() {
        // The key "user_archive_relation" selects which relation list the repository fetches;
        // ChangeArchiveActivityViewModel uses the same key.
        _doRequest(
                onWork = {
                    repository.getRelation("user_archive_relation")
                },
                data = relationLiveData,
                showProgress = true
        )
    }
}

/*
 * Loads chat-screen data through a lazily created repository and publishes each result to a
 * LiveData field the UI can observe. Most loaders hand the target LiveData and a suspend work
 * block to the base class's _doRequest. The remark lookup instead runs its own coroutine that
 * retries until it succeeds. Only one remark loop is kept: starting a new lookup or calling
 * cancelRemarkRetry cancels the previous job.
 */
package com.alvonix.lib_app.talk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.showToast
import com.example.lib_common.base.BaseViewModel
import com.alvonix.lib_app.net.AllRepository
import com.alvonix.lib_app.person.bean.ArchiveBean
import com.alvonix.lib_app.talk.bean.GiftDataBean
import com.alvonix.lib_app.talk.bean.MessageRemark
import com.alvonix.lib_app.user.bean.UserCenterBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TalkViewModel : BaseViewModel() {

    private val repository:AllRepository by lazy {
        AllRepository()
    }
    //关系档案
    var userArchiveInfoLiveData = MutableLiveData<ArchiveBean?>()
    val userData = MutableLiveData<UserCenterBean?>()
    //发送礼物
    var sendGiftIMBeanLiveData = MutableLiveData<GiftDataBean?>()
    //获取备注
    var getMessageRemarkBeanLiveData = MutableLiveData<MessageRemark?>()

    /**
     * Receives the result of sendIMGift.
     */
    var sendGiftIMSuccessLiveData = MutableLiveData<Boolean?>()

    /** 备注接口失败时持续重试，先取消旧重试，新对象开始重试 */
    private var remarkRetryJob: Job? = null
    /**
     * Wait between remark attempts, so a failing lookup is retried about every two seconds.
     */
    private val REMARK_RETRY_INTERVAL_MS = 2000L

    fun cancelRemarkRetry() {
        remarkRetryJob?.cancel()
        remarkRetryJob = null
    }

    /**
     * 获取礼物
     */
    fun getImGiftData(){

        _doRequest(
            data = sendGiftIMBeanLiveData,
            onWork = { repository.getImGiftData() },
        )
    }

    /**
     * 获取备注；失败时持续重试，取消/重试继续时先取消旧重试再启动。
     */
    fun getMessageRemark(toUserAccid:String){
        // Cancelling first keeps a loop for an earlier user from posting its remark after the new
        // user's one.
        remarkRetryJob?.cancel()
        remarkRetryJob = viewModelScope.launch {
            // Exits only by returning after a successful post or by cancellation of the job; there
            // is no attempt limit.
            while (true) {
                try {
                    val data = repository.getRemarkDetail(toUserAccid)
                    getMessageRemarkBeanLiveData.postValue(data)
                    return@launch
                } catch (e: Exception) {
                    delay(REMARK_RETRY_INTERVAL_MS)
                }
            }
        }
    }

    /**
     * 获取关系档案【用户】
     */
    fun getUserArchiveInfo(pageNum:String,pageSize:String){
        _doRequest(
            data = userArchiveInfoLiveData,
            onWork = { repository.getUserArchiveInfo(pageNum, pageSize) },
        )
    }

    /**
     * 根据昵称查询用户
     */
    fun getUserArchiveInfoByNickName(nickName:String,pageNum:String,pageSize:String){
        // Writes to the same LiveData as getUserArchiveInfo, so observers see whichever of the two
        // requests posts last.
        _doRequest(
            userArchiveInfoLiveData,
            { repository.getUserArchiveInfoByNickName(nickName, pageNum, pageSize) },
            null,
            null,
            true,
            true,
        )
    }

    fun loadUser(userId: String?) {
        _doRequest(
            data = userData,
            onWork = { repository.getUserCenterData(userId) },
        )
    }

    //发消息
    fun sendIMGift(toUserAccid:String, giftID:String ,count:String, callBack: () -> Unit){
        // The third argument gets a code and message: code 2001 runs callBack, and any other code
        // shows the message as a toast.
        _doRequest(
            sendGiftIMSuccessLiveData,
            { repository.sendImGiftData(toUserAccid, giftID, count) },
            { code, msg -> if (code == 2001) callBack() else msg.showToast() },
            null,
            false,
        )
    }
}

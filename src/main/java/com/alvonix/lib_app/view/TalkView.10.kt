package com.alvonix.lib_app.view

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.core.UserSessionStore
import app.util.AppLogger
import app.util.MmkvStore
import com.google.gson.Gson
import com.alvonix.lib_app.talk.TalkViewModel
import com.alvonix.lib_app.talk.bean.FromTalkBean
import com.alvonix.lib_app.talk.bean.GiftDataBean
import com.alvonix.lib_app.talk.bean.TalkIMEnums
import com.alvonix.lib_app.talk.bean.TalkMessageBean
import com.alvonix.lib_app.talk.bean.ToTalkBean
import com.alvonix.lib_app.talk.bean.UniPathIMBean
import com.privibex.YIM
import com.privibex.model.YIMEnum_ConversationType

/**
 * Chat view for one P2P conversation. Set targetAccid and targetId before calling initViewModel,
 * which reads them right away.
 */
class TalkView @JvmOverloads constructor(context: Context) : RelativeLayout(context) {

    var accid: String = ""
    var targetId: String = ""
    var fromAccid: String = ""
    var targetAccid: String = ""
    private lateinit var mViewModel: TalkViewModel

    private lateinit var binding: com.alvonix.lib_app.databinding.ActivityTalkBinding
    var targetAvatar: String = ""
    var resendImage = false
    var resendAudio = false
    private var isAutoScroll: Boolean = false
    private var giftObserver: Observer<GiftDataBean?>? = null
    private var giftSuccessObserver: Observer<Boolean>? = null
    private var active = false


    @SuppressLint("SuspiciousIndentation")
    fun initViewModel() {
        val hostActivity = findActivity(context)
        // Falls back from the host activity to the context. If neither owns a ViewModelStore, a
        // new TalkViewModel is created that no owner retains or shares.
        val owner = hostActivity as? ViewModelStoreOwner ?: (context as? ViewModelStoreOwner)
        mViewModel = owner?.let { ViewModelProvider(it).get(TalkViewModel::class.java) } ?: TalkViewModel()
        val lifecycleOwner = hostActivity as? LifecycleOwner ?: (context as? LifecycleOwner)
        // Without a LifecycleOwner, user info and remark results are never observed.
        lifecycleOwner?.let { currentOwner ->
            mViewModel.getUserData().observe(currentOwner) { it?.let(::onUserInfoLoaded) }
            mViewModel.getMessageRemarkBeanLiveData.observe(currentOwner) { it?.let(::onRemarkLoaded) }
        }
        YIM.messageManager.queryLocalMessages(
            YIMEnum_ConversationType.P2P,
            targetAccid,
            null
        ) {
            it?.let { onGiftListLoaded(it) }
        }
        // Opening the conversation marks it as read for targetAccid.
        YIM.conversationManager.clearUnreadCount(
            YIMEnum_ConversationType.P2P,
            targetAccid,
            true
        )
        YIM.listenerManager.register_message_sync {
            if (it != null)
                onMessagesReceived(it)
        }
        giftObserver = Observer { giftData -> giftData?.let { showGiftData(it) } }
        giftSuccessObserver = Observer { success -> success?.let { onGiftDataRequired(it) } }
        // Lifecycle-bound observers detach on their own. The observeForever branch keeps the same
        // instances in fields, because LiveData can only remove them by reference. active records
        // that they stay attached.
        if (lifecycleOwner != null) {
            giftObserver?.let { mViewModel.sendGiftIMBeanLiveData.observe(lifecycleOwner, it) }
            giftSuccessObserver?.let { mViewModel.sendGiftIMSuccessLiveData.observe(lifecycleOwner, it) }
        } else {
            giftObserver?.let { mViewModel.sendGiftIMBeanLiveData.observeForever(it) }
            giftSuccessObserver?.let { mViewModel.sendGiftIMSuccessLiveData.observeForever(it) }
            active = true
        }
        mViewModel.getMessageRemark(targetId)
        mViewModel.getImGiftData()
        mViewModel.loadUser(targetId)
    }

    /**
     * 发送unipath消息
     */
    fun sendUniPathMessage(uniPath: String, uniName: String) {
        // The UniPath data is JSON inside the bean, and the whole bean is serialized again as the
        // text body, so receivers must decode twice. If the user or stored ACCID is null,
        // toString() sends the literal "null".
        val bean = TalkMessageBean(
            Gson().toJson(
                UniPathIMBean(uniPath, uniName)
            ),
            TalkIMEnums.Question,
            FromTalkBean(
                MmkvStore.getString("ACCID").toString(),
                UserSessionStore.getUser()?.id.toString(),
                UserSessionStore.getUser()?.avatar.toString(),
                UserSessionStore.getUser()?.nickname.toString()
            ),
            ToTalkBean(
                targetAccid.toString(),
                targetId.toString(),
                accid.toString(),
                targetAvatar.toString(),
            )
        )
        AppLogger.debug("发送的是啥" + Gson().toJson(bean))
        YIM.messageManager.sendTextMessage(
            YIMEnum_ConversationType.P2P,
            targetAccid,
            Gson().toJson(bean),
            buildPushOption(bean),
            { _ -> },
            { isSuccess, yimMessage, code, error ->
                onImMessageReceived(
                    isSuccess,
                    yimMessage,
                    code,
                    error
                )
            }
        )


    }

    data class CardSnapshot(
        val card: CardView,
        val img: ImageView?
    )

    companion object
}

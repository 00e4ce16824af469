package com.alvonix.lib_app.view

import app.talk.adapter.TalkMessageAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import audio.LoadingDialog
import com.google.gson.Gson
import com.alvonix.lib_app.R
import com.alvonix.lib_app.databinding.ActivityTalkBinding
import com.alvonix.lib_app.talk.TalkViewModel
import com.alvonix.lib_app.talk.bean.AudioIMBean
import com.alvonix.lib_app.talk.bean.FromTalkBean
import com.alvonix.lib_app.talk.bean.GiftDataBean
import com.alvonix.lib_app.talk.bean.ImageIMBean
import com.alvonix.lib_app.talk.bean.TalkIMEnums
import com.alvonix.lib_app.talk.bean.TalkMessageBean
import com.alvonix.lib_app.talk.bean.ToTalkBean
import com.alvonix.lib_app.utils.OssClientUtils
import com.alvonix.lib_app.utils.OssNameEnum
import com.privibex.YIM
import com.privibex.model.YIMEnum_ConversationType
import com.privibex.model.YIMMessage
import app.core.ImageCompressor
import app.core.UserSessionStore
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.util.AppLogger
import app.util.MmkvStore
import util.showToast
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref

class TalkView @JvmOverloads constructor(
    context: Context
) : RelativeLayout(context) {

    private lateinit var talkAdapter: TalkMessageAdapter
    private lateinit var recyclerView: RecyclerView
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var giftObserver: Observer<GiftDataBean>? = null
    private var giftSuccessObserver: Observer<Boolean>? = null
    private var subScribeIMStatus = false
    private lateinit var mViewModel: TalkViewModel
    /**
     * Inflated with attachToParent set to true, so the layout becomes a child of this view.
     */
    private val binding: ActivityTalkBinding = ActivityTalkBinding.inflate(LayoutInflater.from(context), this, true)
    val giftPages = ArrayList<View>()
    private lateinit var commonToolsView: View
    private var targetAccid = ""
    var toUserName = ""
    var toUserHead = ""
    var toUserId = ""
    var toRemark = ""
    var onAvatarClickListener: ((String) -> Unit)? = null
    private var openSensitiv = false
    var oldSoundSendPosition = -1
    var oldSoundReceivePosition = -1
    var sendGif: AnimationDrawable? = null
    var receiveGif: AnimationDrawable? = null
    var audioPLayer: LoadingDialog? = null
    private val handler = Handler(Looper.getMainLooper())
    var resendImage = false
    var resendAudio = false
    var onOpenUniListener: ((String) -> Unit)? = null
    companion object {
    }


    /**
     * 将 Xingtou 布局保存为图片并上传
     */
    fun saveXingtouLayoutAsImage(view: View, callback: (Boolean, String?) -> Unit) {
        // 获取圆角图片
        val bitmap = captureRoundedBitmap(view, 50)
        // The bitmap is taken on the calling thread before launch. Only the file write and the
        // upload start run in the coroutine, which uses the default dispatcher, not the main
        // thread.
        GlobalScope.launch {
            try {
                val directory = File(context.getExternalFilesDir("image"), "MyTaluoImages")
                if (!directory.exists()) {
                    directory.mkdirs()
                }

                // The file name is fixed, so each call overwrites the image saved by the previous
                // call.
                val file = File(directory, "xingtou_image.png")
                val outputStream = FileOutputStream(file)

                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream) // 保存为 PNG
                outputStream.flush()
                outputStream.close()

                OssClientUtils.instance.upload(
                    OssNameEnum.IMAGEVIEW,
                    file.absolutePath,
                    callback = { isSuccess, url ->
                        if (isSuccess) {
                            // 将回调结果返回
                            callback(true, url)
                            AppLogger.logDebugWithTag("xxxxxx","上传星头的结果是啥。。。。"+url)
                        } else {
                            // When the upload fails, both layouts are hidden and the callback gets
                            // false with a null URL.
                            showToast("图片上传失败")
                            binding.disabuseTaluoLayout.isVisible = false
                            binding.disabuseXingtouLayout.isVisible = false
                            callback(false, null)
                        }
                    }

                )

            } catch (e: IOException) {
                e.printStackTrace()
                showToast("Failed to save image.")
            }
        }
    }

    fun insertLocalAudioMessage(audioPath: String, second: Int, position: Int?) {
        // A null position means a new message: it is sent at once with the local file path, and
        // the upload runs after. A non-null position is a resend of the item at that list index,
        // so no new IM message is sent and only the upload is repeated.
        if (position==null){
            AppLogger.logDebugWithTag("aaaaaaaa", "插入本地数据" + "sendAudioInput=" + audioPath+",,second=="+second)
            // One holder is shared by the send callback and the upload callback, so both work on
            // the same message slot. It starts out holding null.
            val ref = Ref.ObjectRef<YIMMessage?>()


            // 准备头部和本体
            val header = TalkMessageBean(
                content = Gson().toJson(AudioIMBean(audioPath,second)),
                type = TalkIMEnums.Audio,
                fromUser = FromTalkBean(
                    accid = MmkvStore.getString("ACCID").toString(),
                    userId = UserSessionStore.getUser()?.id.toString(),
                    userAvatar = UserSessionStore.getUser()?.avatar.toString(),
                    userName = UserSessionStore.getUser()?.nickname.toString()
                ),
                toUser = ToTalkBean(
                    targetAccid.toString(),
                    toUserId.toString(),
                    toUserHead.toString(),
                    toUserName.toString()
                )
            )

            // The content holds the local audio path and duration, not a remote URL. The message
            // is sent before the upload starts, so the item shows in the list right away.
            YIM.getMessageManager().sendCustomMessage(
                YIMEnum_ConversationType.P2P,
                this.targetAccid,
                Gson().toJson(header),
                null,
                true,
                { message: YIMMessage -> appendMessage(ref, this, message) },
                { success, imMessage, bizCode, msg -> ignoreSendResult(success, imMessage, bizCode, msg) }
            )

            // Started without waiting for the send callback above, so the holder may still be null
            // when this result arrives.
            OssClientUtils.instance.upload(
                OssNameEnum.AUDIO,
                audioPath,
                callback = { isSuccess, url ->
                  sendAudioMessage(ref,second,this,isSuccess,url)
                }
            )
        }else{
            OssClientUtils.instance.upload(
                OssNameEnum.AUDIO,
                audioPath,
                callback = { isSuccess, url ->
                  resendAudioMessage(this,position,second,isSuccess,url)
                }
            )
        }
    }

    fun insertLocalImageMessage(imagePath: String,position: Int?) {
        if (position==null){
            AppLogger.logDebugWithTag("aaaaaaaa", "插入本地数据")

            // One holder is shared by the send callback and the upload callback. It starts out
            // holding null.
            val ref = Ref.ObjectRef<YIMMessage?>()


            // 准备头部和本体
            val header = TalkMessageBean(
                content = Gson().toJson(ImageIMBean(imagePath)),
                type = TalkIMEnums.Image,
                fromUser = FromTalkBean(
                    accid = MmkvStore.getString("ACCID").toString(),
                    userId = UserSessionStore.getUser()?.id.toString(),
                    userAvatar = UserSessionStore.getUser()?.avatar.toString(),
                    userName = UserSessionStore.getUser()?.nickname.toString()
                ),
                toUser = ToTalkBean(
                    targetAccid.toString(),
                    toUserId.toString(),
                    toUserHead.toString(),
                    toUserName.toString()
                )
            )

            // The content holds the local image path. The message is sent before compression and
            // upload start.
            YIM.getMessageManager().sendCustomMessage(
                YIMEnum_ConversationType.P2P,
                this.targetAccid,
                Gson().toJson(header),
                null,
                true,
                { message: YIMMessage -> addMessageAndScroll(ref, this, message) },
                { success, imMessage, bizCode, msg -> ignoreSendResult2(success, imMessage, bizCode, msg) }
            )
            // The original path and the compressed path are both passed on, so the step after
            // compression can use either one.
            ImageCompressor.Companion.compress(context, imagePath) { compressedPath ->
                uploadImage(imagePath,this,ref,compressedPath)
            }
        }else{
            ImageCompressor.Companion.compress(context, imagePath) { compressedPath ->
                uploadAudio(imagePath,this,position,compressedPath)
            }
        }
    }
    /**
     * Built on first access and then cached in sendGif. It loops frames send3, send2, send1 at 200
     * ms each, so one cycle takes 600 ms, until stop() is called.
     */
    val IMSendGif: AnimationDrawable?
        /**
         * 发送音频的播放动画
         */
        get() {
            if (sendGif == null) {
                sendGif = AnimationDrawable()
                sendGif?.addFrame(
                    resources.getDrawable(
                        R.drawable.im_sound_send3
                    ), 200
                )
                sendGif?.addFrame(
                    resources.getDrawable(
                        R.drawable.im_sound_send2
                    ), 200
                )
                sendGif?.addFrame(
                    resources.getDrawable(
                        R.drawable.im_sound_send1
                    ), 200
                )
                sendGif?.isOneShot = false
            }
            return sendGif
        }
    /**
     * Built on first access and then cached in receiveGif. It has the same three-frame loop, 600
     * ms per cycle, for received audio.
     */
    val IMReceiveGif: AnimationDrawable?
        /**
         * 接收音频的播放动画
         */
        get() {
            if (receiveGif == null) {
                receiveGif = AnimationDrawable()
                receiveGif?.addFrame(
                    resources.getDrawable(
                        R.drawable.im_sound_recevie3
                    ), 200
                )
                receiveGif?.addFrame(
                    resources.getDrawable(
                        R.drawable.im_sound_recevie2
                    ), 200
                )
                receiveGif?.addFrame(
                    resources.getDrawable(
                        R.drawable.im_sound_recevie1
                    ), 200
                )
                receiveGif?.isOneShot = false
            }
            return receiveGif
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A view can be attached more than once, so the check keeps it from being registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears every pending runnable, so no delayed work touches the view after it is detached.
        handler.removeCallbacksAndMessages(null)
        scrollListener?.let { it ->
            binding.talkRecycler.removeOnScrollListener(it)
        }
        scrollListener=null
       audioPLayer?.stopPlaying()
       sendGif?.stop()
       receiveGif?.stop()
        resetAudioIcons()
        // -1 means no item is playing. Resetting it means the next play does not try to restore an
        // icon on a stale position.
        oldSoundSendPosition = -1
        oldSoundReceivePosition = -1
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // 取消监听
        YIM.getListenerManager().unRegister_message_sync()
        // 收拾观察者
        if (subScribeIMStatus) {
            giftObserver?.let { mViewModel.sendGiftIMBeanLiveData.removeObserver(it) }
            giftSuccessObserver?.let { mViewModel.sendGiftIMSuccessLiveData.removeObserver(it) }
            giftObserver = null
            giftSuccessObserver = null
            subScribeIMStatus = false
        }

        mViewModel.cancelRemarkRetry()
    }

    fun setOpenSensitiv(e: Boolean){
        openSensitiv =e;
    }

}

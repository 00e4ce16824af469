package com.alvonix.lib_app.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.talk.adapter.TalkMessageAdapter
import app.util.AppLogger
import app.util.KeyboardUtils
import app.util.PermissionUtils
import app.util.setOnFastClickListener
import app.util.showToast
import audio.AudioPlayer
import audio.AudioRecorder
import audio.RecordingListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.lib_common.dialog.CommonDialog
import com.flyjingfish.openimagelib.enums.MediaType
import com.flyjingfish.openimagelib.i_2
import com.google.gson.Gson
import com.alvonix.lib_app.R
import com.alvonix.lib_app.databinding.ActivityTalkBinding
import com.alvonix.lib_app.talk.TalkViewModel
import com.alvonix.lib_app.talk.bean.AudioIMBean
import com.alvonix.lib_app.talk.bean.GiftDataBean
import com.alvonix.lib_app.talk.bean.ImageIMBean
import com.alvonix.lib_app.talk.bean.TalkMessageBean
import com.alvonix.lib_app.talk.bean.UniPathIMBean
import com.privibex.YIM
import com.privibex.model.YIMEnum_ConversationType
import com.privibex.model.YIMMessage
import com.privibex.model.YIMPushOption
import popup.Popup
import qc.e_2

class TalkView(context: Context) : RelativeLayout(context) {
    private val binding: ActivityTalkBinding
    private lateinit var viewModel: TalkViewModel
    private var accid: String
    private var fromAccid: String
    private var isFirstLoad: Boolean
    private var targetAccid: String
    private var targetAvatar: String
    var audioPLayer: AudioPlayer? = null
    var sendGif: AnimationDrawable? = null
    var receiveGif: AnimationDrawable? = null
    /**
     * Adapter positions of the send-side and receive-side clips now playing; -1 marks none after a
     * stop toggle, and at most one side holds a real position.
     */
    var oldSoundSendPosition = 0
    var oldSoundReceivePosition = 0
    /**
     * True while a resend started from a failed image or audio row is pending, to stop repeated
     * taps from sending it twice.
     */
    var resendImage: Boolean
    var resendAudio: Boolean

    private lateinit var commonToolsView: View
    private lateinit var commonGiftsView: View
    private lateinit var talkAdapter: TalkMessageAdapter
    private lateinit var giftRecyclerView: RecyclerView
    private lateinit var giftViewPager: ViewPager2
    private lateinit var relativeLayoutCount: RelativeLayout
    private val giftPageViews: ArrayList<View>
    private lateinit var giftCountText: TextView
    private var giftObserver: Observer<GiftDataBean>? = null
    private var isGiftLoaded: Boolean
    /**
     * Posts the delayed scrolls to the end of the conversation.
     */
    private val mainHandler: Handler


    private fun setupListeners() {

        binding.emptyLayout.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                onItemClick(commonToolsView)
                onItemClick(commonGiftsView)
                KeyboardUtils.hideKeyboard(binding.tvInput)
                // The 200 ms delay lets the keyboard and panels close before scrolling; the parent
                // check skips the scroll if the view was detached in the meantime.
                mainHandler.postDelayed({
                    if (binding.root.parent != null) {
                        // The scroll runs only when Y() holds more than one entry, and targets its
                        // last index. For example, with 5 entries it scrolls to index 4.
                        if (talkAdapter.Y().size > 1) {
                            binding.talkRecycler.smoothScrollToPosition(talkAdapter.Y().size - 1)
                        }
                    }
                }, 200)
                // Returning false leaves the touch unconsumed, so normal touch handling still runs
                // on the empty area.
                return false
            }
        })

        binding.talkRecycler.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                KeyboardUtils.hideKeyboard(binding.tvInput)
                // The delayed scroll and the onItemClick calls happen only when either panel's tag
                // is true; otherwise a touch only hides the keyboard.
                if (commonToolsView.tag == true || commonGiftsView.tag == true) {

                    mainHandler.postDelayed({
                        if (talkAdapter.Y().size > 1) {
                            binding.talkRecycler.smoothScrollToPosition(talkAdapter.Y().size - 1)
                        }
                    }, 200)


                    onItemClick(commonToolsView)
                    onItemClick(commonGiftsView)
                }
                // Returning false keeps the RecyclerView's own scrolling and fling working.
                return false
            }
        })


        // 列表上的处理赠送礼物事件
        commonGiftsView.findViewById<View>(R.id.tvCommit)
            .setOnFastClickListener { handleGiftSelect(giftUrl, clickPosition) }

        // 弹出赠送礼物面板
        binding.ivInputGift.setOnFastClickListener {
            binding.linearInput.visibility = VISIBLE
            // linearInput shows one panel at a time. Removing views first also detaches the panel
            // if it is already there, since addView throws IllegalStateException for a view that
            // still has a parent.
            binding.linearInput.removeAllViews()
            binding.linearInput.addView(commonGiftsView)
        }

        commonGiftsView.findViewById<View>(R.id.tvRecharge).setOnFastClickListener {
            val notifyValue = 300
            onValueSelected(notifyValue)
        }

        // Tapping the count overlay hides it, empties tvNum and resets the floatCount label.
        relativeLayoutCount.setOnFastClickListener {
            relativeLayoutCount.visibility = GONE
            (commonGiftsView.findViewById<View>(R.id.tvNum) as TextView).setText("")
            (commonGiftsView.findViewById<View>(R.id.floatCount) as TextView).setText("玩法")
        }

        commonGiftsView.findViewById<View>(R.id.linearCount).setOnFastClickListener {
            relativeLayoutCount.visibility = VISIBLE
        }


        talkAdapter.x(
            R.id.cvLefrHead,
            R.id.ivImageReceive,
            R.id.cvRightHead,
            R.id.ivImageSend,
            R.id.llSendAudio,
            R.id.llReceiveAudio,
            R.id.ivSinglePanReceive,
            R.id.ivSinglePanSend,
            R.id.ivImageUniSend,
            R.id.ivUniImageReceive,
            R.id.ivSendTextFail,
            R.id.ivSendImageFail,
            R.id.ivSendAudioFail,
            R.id.ivSendUniPathFail
        )
        talkAdapter.n(object : e_2 {
            override fun a(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val gson = Gson()
                // Every message's content is parsed as TalkMessageBean JSON; items in Y() are cast
                // to YIMMessage, so any other item type would throw here.
                val talkMessageBean = gson.fromJson((talkAdapter.Y()[position] as YIMMessage).getContent(), TalkMessageBean::class.java)
                when (view.id) {
                    R.id.cvRightHead -> {
                        val userId = talkMessageBean.fromInfo?.userId
                        if (!userId.isNullOrEmpty()) {
                            // 通过回调方式传递用户ID
                            onAvatarClickListener?.invoke(userId) ?: run {
                                // 记录未处理的情况
                                AppLogger.instance.logDebugWithTag("ARouter error", "没有实现onAvatarClickListener回调")
                            }
                        }
                    }
                    R.id.cvLefrHead -> {
                        val gson = Gson()
                        val talkMessageBean = gson.fromJson((talkAdapter.Y()[position] as YIMMessage).getContent(), TalkMessageBean::class.java)
                        val userId = talkMessageBean.fromInfo?.userId
                        if (!userId.isNullOrEmpty()) {
                            // 通过回调方式传递用户ID
                            onAvatarClickListener?.invoke(userId) ?: run {
                                // 记录未处理的情况
                                AppLogger.instance.logDebugWithTag("ARouter error", "没有实现onAvatarClickListener回调")
                            }
                        }
                    }
                    // 点击发送的图片 采取放大 查看
                    R.id.ivImageSend -> {
                        val image = Gson().fromJson(talkMessageBean.content, ImageIMBean::class.java)
                        // When no Activity is found from the context, the image viewer cannot
                        // open, so a toast is shown instead.
                        val activity = getActivity(context)
                        if (activity != null) {
                            i_2
                                .L0(activity)
                                .O(view.findViewById<ImageView>(R.id.ivImageSend))
                                .C0(ImageView.ScaleType.CENTER_CROP, true)
                                .g0(image.url, MediaType.IMAGE)
                                .J0()
                        } else {
                            showToast("无法打开图片")
                        }
                    }
                    // 点击接收的图片 采取放大 查看
                    R.id.ivImageReceive -> {
                        val image = Gson().fromJson(talkMessageBean.content, ImageIMBean::class.java)
                        val activity = getActivity(context)
                        if (activity != null) {
                            i_2
                                .L0(activity)
                                .O(view.findViewById<ImageView>(R.id.ivImageReceive))
                                .C0(ImageView.ScaleType.CENTER_CROP, true)
                                .g0(image.url, MediaType.IMAGE)
                                .J0()
                        } else {
                            showToast("无法打开图片")
                        }
                    }
                    R.id.llSendAudio -> {
                        // Playback and both animations are stopped before the position check, so
                        // at most one clip plays and animates at a time, whichever item was
                        // tapped.
                        audioPLayer?.stop()
                        sendGif?.stop()
                        receiveGif?.stop()
                        refreshList()
                        refreshTalkList()


                        // A second tap on the send-side clip that is already playing only stops
                        // it: both positions reset to -1 and the return leaves the click callback
                        // without starting playback again.
                        if (oldSoundSendPosition.equals(position)) {
                            oldSoundSendPosition = -1
                            oldSoundReceivePosition = -1
                            return
                        } else {
                            // 解析AudioIMBean时添加null检查
                            val audioIMBean = Gson().fromJson(talkMessageBean.content, AudioIMBean::class.java)
                            // A null bean or an empty url never changes the playing positions;
                            // only a toast and a log entry result.
                            if (audioIMBean != null && !audioIMBean.url.isNullOrEmpty()) {
                                oldSoundSendPosition = position
                                // The receive-side position is cleared so a receive item with the
                                // same index is not taken as the clip already playing.
                                oldSoundReceivePosition = -1

                                audioPLayer?.play(audioIMBean.url)
                                val o = talkAdapter.C0(position, R.id.ivSoundSend)
                                if (o is ImageView) {
                                    o.setImageDrawable(sendGif)
                                }

                                sendGif?.start()

                                audioPLayer?.setPlayListener(
                                    SendAudioPlayListener(this@TalkView, position)
                                )
                            } else {
                                // 处理无效的音频数据
                                AppLogger.instance.logDebug("Invalid AudioIMBean or url is null/empty at position $position")
                                showToast("音频数据无效")
                            }
                        }
                    }

                    R.id.llReceiveAudio -> {
                        audioPLayer?.stop()
                        sendGif?.stop()
                        receiveGif?.stop()
                        refreshList()
                        refreshTalkList()

                        // Same toggle as the send side: tapping the receive clip that is playing
                        // stops it and returns without replaying.
                        if (oldSoundReceivePosition.equals(position)) {
                            oldSoundSendPosition = -1
                            oldSoundReceivePosition = -1
                            return
                        }

                        // 解析AudioIMBean时添加null检查
                        val audioIMBean = Gson().fromJson(talkMessageBean.content, AudioIMBean::class.java)
                        if (audioIMBean != null && !audioIMBean.url.isNullOrEmpty()) {
                            oldSoundReceivePosition = position
                            oldSoundSendPosition = -1
                            audioPLayer?.play(audioIMBean.url)
                            val o = talkAdapter.C0(position, R.id.ivSoudReceive)

                            if (o is ImageView) {
                                o.setImageDrawable(receiveGif)
                            }

                            receiveGif?.start()
                            audioPLayer?.setPlayListener(
                                ReceiveAudioPlayListener(this@TalkView, position)
                            )

                            // 读取消息 后更新为已读状态
                            (talkAdapter.Y()[position] as YIMMessage).setLocalExt(mapOf("readSound" to true))
                            // 去掉红点
                            val redPoint = talkAdapter.C0(position, R.id.ivRedPoint)
                            if (redPoint is ImageView) {
                                redPoint.visibility = GONE
                            }
                            YIM.getMessageManager().updateMessage(
                                talkAdapter.Y()[position] as YIMMessage
                            )

                        } else {
                            // 处理无效的音频数据
                            AppLogger.instance.logDebug("Invalid AudioIMBean or url is null/empty at position $position")
                            showToast("音频数据无效")
                        }
                    }

                    // A null bean, a null uniPath, or no onOpenUniListener all end in a log entry
                    // only; nothing is opened.
                    R.id.ivSinglePanSend, R.id.ivSinglePanReceive -> {
                        val uniPathBean = Gson().fromJson(talkMessageBean.content, UniPathIMBean::class.java)

                        // 添加null检查，防止空指针异常
                        if (uniPathBean != null) {
                            val uniPath = uniPathBean.uniPath
                            if (uniPath != null) {
                                // 调用回调来打开UniPath
                                onOpenUniListener?.invoke(uniPath) ?: run {
                                    AppLogger.instance.logDebug("uniPath is null for message at position $position")
                                }
                            } else {
                                AppLogger.instance.logDebug("uniPath is null for message at position $position")
                            }
                        } else {
                            AppLogger.instance.logDebug("uniPath is null for message at position $position")
                        }
                    }

                    // Uni images open with FIT_XY, while plain chat images use CENTER_CROP.
                    R.id.ivImageUniSend -> {
                        val image = Gson().fromJson(talkMessageBean.content, UniPathIMBean::class.java)
                        val activity = getActivity(context)
                        if (activity != null) {
                            i_2
                                .L0(activity)
                                .O(view.findViewById<ImageView>(R.id.ivImageUniSend))
                                .C0(ImageView.ScaleType.FIT_XY, true)
                                .g0(image.image, MediaType.IMAGE)
                                .J0()
                        } else {
                            showToast("无法打开图片")
                        }

                    }

                    R.id.ivUniImageReceive -> {
                        val image = Gson().fromJson(talkMessageBean.content, UniPathIMBean::class.java)
                        val activity = getActivity(context)
                        if (activity != null) {
                            i_2
                                .L0(activity)
                                .O(view.findViewById<ImageView>(R.id.ivUniImageReceive))
                                .C0(ImageView.ScaleType.FIT_XY, true)
                                .g0(image.image, MediaType.IMAGE)
                                .J0()
                        } else {
                            showToast("无法打开图片")
                        }
                    }

                    // 点击失败的文本消息  直接发送
                    R.id.ivSendTextFail -> {
                        // A failed text is resent by serializing the parsed bean again, so the
                        // resent content is the bean's JSON, not the original message object.
                        YIM.getMessageManager().sendTextMessage(YIMEnum_ConversationType.P2P, targetAccid, Gson().toJson(talkMessageBean),
                            buildPushOption(talkMessageBean),
                            { message ->
                            },
                            { code, message, msgId, msg ->
                                AppLogger.instance.logDebugWithTag("xxxxxx", "发送成功么" + code + "......" + msg)

                                if (code) {
                                    // On success the failed local copy at the tapped position is
                                    // deleted by its id before the row is replaced, so the
                                    // conversation keeps one copy of the message.
                                    YIM.getMessageManager()
                                        .deleteLocalMessage(YIMEnum_ConversationType.P2P, targetAccid, (talkAdapter.Y()[position] as YIMMessage).getId())
                                    talkAdapter.U0(position)
                                    talkAdapter.B(message)
                                    if (talkAdapter.Y().size > 1) {
                                        binding.talkRecycler.smoothScrollToPosition(talkAdapter.Y().size - 1)
                                    }
                                } else {
                                    // On failure the message just created by this attempt is
                                    // deleted, leaving the original failed entry as the only copy.
                                    YIM.getMessageManager().deleteLocalMessage(YIMEnum_ConversationType.P2P, targetAccid, message.getId())
                                }
                            })
                    }

                    // 点击失败的图片消息   重试发送
                    R.id.ivSendImageFail -> {

                        val image = Gson().fromJson(talkMessageBean.content, ImageIMBean::class.java)

                        // Guards against double taps: while one image resend is pending, further
                        // taps return at once; the flag is cleared only inside the send callback.
                        if (resendImage) return

                        resendImage = true

                        // Only a url starting with "http" is resent as a text message with the
                        // bean serialized again; any other url goes to handleGiftSelect with this
                        // position.
                        if (image.url.startsWith("http")) {
                            YIM.getMessageManager().sendTextMessage(YIMEnum_ConversationType.P2P, targetAccid, Gson().toJson(talkMessageBean),
                                buildPushOption(talkMessageBean),
                                { message ->
                                },
                                { code, message, msgId, msg ->
                                    AppLogger.instance.logDebugWithTag("aaaaaaaa", "发送成功么" + code + "......" + msg)
                                    if (code) {
                                        YIM.getMessageManager()
                                            .deleteLocalMessage(YIMEnum_ConversationType.P2P, targetAccid, (talkAdapter.Y()[position] as YIMMessage).getId())
                                        AppLogger.instance.logDebugWithTag("aaaaaaaa", "deleteLocalMessage" + code + "......" + position)
                                        talkAdapter.U0(position)
                                        talkAdapter.B(message)

                                        if (talkAdapter.Y().size > 1) {
                                            binding.talkRecycler.smoothScrollToPosition(talkAdapter.Y().size - 1)
                                        }


                                    } else {
                                        YIM.getMessageManager()
                                            .deleteLocalMessage(YIMEnum_ConversationType.P2P, targetAccid, message.getId())
                                    }
                                    resendImage = false

                                })

                        } else {
                            handleGiftSelect(image.url, position)
                        }

                    }

                    R.id.ivSendAudioFail -> {

                        val audio = Gson().fromJson(talkMessageBean.content, AudioIMBean::class.java)

                        // Same double-tap guard as images, using resendAudio, which is cleared in
                        // the send callback.
                        if (resendAudio) return

                        resendAudio = true

                        // Only an "http" url is resent here; any other url goes to
                        // handleGiftCountSelect with the clip's url and second.
                        if (audio.url.startsWith("http")) {
                            YIM.getMessageManager().sendTextMessage(YIMEnum_ConversationType.P2P, targetAccid, Gson().toJson(talkMessageBean),
                                buildPushOption(talkMessageBean),
                                { message ->
                                },
                                { code, message, msgId, msg ->
                                    AppLogger.instance.logDebugWithTag("aaaaaaaa", "发送成功么" + code + "......" + msg)

                                    if (code) {
                                        YIM.getMessageManager()
                                            .deleteLocalMessage(YIMEnum_ConversationType.P2P, targetAccid, (talkAdapter.Y()[position] as YIMMessage).getId())
                                        AppLogger.instance.logDebugWithTag("aaaaaaaa", "deleteLocalMessage" + code + "......" + position)
                                        talkAdapter.U0(position)
                                        talkAdapter.B(message)
                                        if (talkAdapter.Y().size > 1) {
                                            binding.talkRecycler.smoothScrollToPosition(talkAdapter.Y().size - 1)
                                        }

                                    } else {
                                        YIM.getMessageManager()
                                            .deleteLocalMessage(YIMEnum_ConversationType.P2P, targetAccid, message.getId())
                                    }
                                    resendAudio = false
                                })

                        } else {
                            handleGiftCountSelect(audio.url, audio.second, position)
                        }

                    }


                    R.id.ivSendUniPathFail -> {
                        YIM.getMessageManager().sendTextMessage(YIMEnum_ConversationType.P2P, targetAccid, Gson().toJson(talkMessageBean),
                            buildPushOption(talkMessageBean),
                            { message ->
                            },
                            { code, message, msgId, msg ->
                                AppLogger.instance.logDebugWithTag("xxxxxx", "发送成功么" + code + "......" + msg)

                                if (code) {
                                    YIM.getMessageManager()
                                        .deleteLocalMessage(YIMEnum_ConversationType.P2P, targetAccid, (talkAdapter.Y()[position] as YIMMessage).getId())
                                    talkAdapter.U0(position)
                                    talkAdapter.B(message)
                                    if (talkAdapter.Y().size > 1) {
                                        binding.talkRecycler.smoothScrollToPosition(talkAdapter.Y().size - 1)
                                    }
                                } else {
                                    YIM.getMessageManager().deleteLocalMessage(YIMEnum_ConversationType.P2P, targetAccid, message.getId())
                                }
                            })
                    }
                }
            }
        })


        // 按下录制
        val context = getContext()
        val activity = getActivity(context)
        // The recorder is built with the Activity when one is found, and with the plain context
        // otherwise.
        val audioRecorder = if (activity != null) {
            AudioRecorder(activity)
        } else {
            AudioRecorder(getContext())
        }
        audioRecorder.setRecordingListener(object : RecordingListener {
            override fun onStart() {
                binding.inputSoundText.text = "按住 说话"
            }

            override fun onStop() {
                binding.inputSoundText.text = "松手发送 向上取消"
                binding.inputSoundText.setBackgroundResource(R.drawable.shape_r99dp_sc_f8f8f8)
                AppLogger.instance.logDebugWithTag("xxxxxx", "onRecordStart")
            }

            override fun onPause() {
                // 没有录音权限时弹窗申请
                AppLogger.instance.logDebugWithTag("xxxxxx", "noPermission")
                Popup.DialogBuilder(getContext())
                    .withDialog(
                        CommonDialog(getContext(),
                            "权限申请",
                            "发送语音需要使用到麦克风权限，是否打开？",
                            "打开",
                            null,
                            {
                                val permissionActivity = getActivity(getContext())
                                if (permissionActivity == null) {
                                    showToast("当前页面不支持录音权限申请")
                                } else {
                                    PermissionUtils.requestPermission(permissionActivity, "android.permission.RECORD_AUDIO") { list, granted ->
                                        if (!granted) {
                                            PermissionUtils.handleDenied(permissionActivity, list)
                                        }
                                    }
                                }
                            })
                    ).show()

            }

            override fun onResume() {
                binding.inputSoundText.text = "松手取消 向下发送"

            }

            // The recorded file is sent from this callback, with its duration in seconds.
            override fun onError(filePath: String, duration: Int, recent: ArrayList<String>) {
                binding.inputSoundText.text = "按住 说话"
                // 录音时长为0时按1秒发送
                if (duration == 0) {
                    showMessageDefaults(filePath, 1)
                } else {
                    showMessageDefaults(filePath, duration)
                }


            }

            override fun onFinish() {
                binding.inputSoundText.text = "松手发送 向上取消"

            }

        })

        binding.ivInputSound.setTag("inputSound")
        binding.ivInputSound.setOnFastClickListener {
            toggleInputMode()
        }
        // The recorder is the touch listener, so pressing, moving and releasing on this text drive
        // the recording states shown by the listener above.
        binding.inputSoundText.setOnTouchListener(audioRecorder)

        binding.refreshLayout.F {
            loadMoreMessages(talkAdapter)
        }


        binding.tvInput.onFocusChangeListener = object : OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    onItemClick(commonToolsView)
                    onItemClick(commonGiftsView)
                }
            }
        }



        // 点击键盘上的发送
        binding.tvInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME send action with non-empty text sends; whitespace-only text passes
                // this check.
                if (actionId == EditorInfo.IME_ACTION_SEND && !TextUtils.isEmpty(binding.tvInput.text.toString())) {
                    handleUserUpdate(binding.tvInput.text.toString())
                    // The text is cleared after handleUserUpdate has already received its own
                    // String copy.
                    binding.tvInput.text.clear()
                }
                // Returning false leaves the editor action unconsumed, so the IME still handles it
                // in its default way.
                return false
            }
        })

        // 展开工具面板
        binding.ivInputAdd.setOnFastClickListener {
            binding.linearInput.visibility = View.VISIBLE
            // Same swap as the gift panel: clear first so commonToolsView is never added while it
            // still has a parent.
            binding.linearInput.removeAllViews()
            binding.linearInput.addView(commonToolsView)
        }


        commonToolsView.findViewById<View>(R.id.tvInputCamera).setOnFastClickListener {
            takePhotoWithPermission()
        }

        commonToolsView.findViewById<View>(R.id.tvInputPhone).setOnFastClickListener {
            onStoragePermissionClick()
        }

        commonToolsView.findViewById<View>(R.id.tvInputXingPan).setOnFastClickListener {

            showArchiveDialog()
        }

        commonToolsView.findViewById<View>(R.id.tvInputHePan).setOnFastClickListener {
            showBothArchiveDialog()
        }

        commonToolsView.findViewById<View>(R.id.tvInputTaro).setOnFastClickListener {
            onPrimaryActionClick()
        }

        commonToolsView.findViewById<View>(R.id.tvInputXingTou).setOnFastClickListener {
            onSecondaryActionClick()
        }

        commonToolsView.findViewById<View>(R.id.tvInputZiWei).setOnFastClickListener {
            onCallbackClick()
        }
    }

    /**
     * The push description is the raw content; the payload carries only cardByItemId, which may be
     * null.
     */
    private fun buildPushOption(bean: TalkMessageBean): YIMPushOption {
        var pushOption = YIMPushOption()
        pushOption.setPushDescription(bean.content)
        pushOption.setPushPayload(
            mapOf(
                "cardByItemId" to bean.cardByItemId
            )
        )
        // With nick "Ann" and content "hi" the push text is "Ann : hi"; when fromInfo is null,
        // string concatenation gives "null : hi".
        pushOption.setPushContent(bean.fromInfo?.nick + " : " + bean.content)
        return pushOption
    }

    /**
     * Set by the host to handle avatar taps with the sender's userId; when it is null, taps are
     * only logged.
     */
    var onAvatarClickListener: ((String) -> Unit)? = null

    /**
     * Set by the host to open a uni path taken from a message; when it is null, taps are only
     * logged.
     */
    var onOpenUniListener: ((String) -> Unit)? = null

    companion object

}

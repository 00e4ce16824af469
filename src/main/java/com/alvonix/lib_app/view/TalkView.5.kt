package com.alvonix.lib_app.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.provider.MediaStore
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.google.gson.Gson
import com.alvonix.lib_app.R
import com.alvonix.lib_app.databinding.ActivityTalkBinding
import com.alvonix.lib_app.talk.TalkViewModel
import com.alvonix.lib_app.talk.bean.TalkMessageBean
import com.alvonix.lib_app.utils.OssClientUtils
import com.privibex.model.YIMEnum_ConversationType
import com.privibex.model.YIMPushOption
import com.privibex.model.YIMPushOption_Config
import com.privibex.model.YIMPushOption_Config_Android
import com.privibex.model.YIMPushOption_Config_Ios
import app.util.MmkvStore
import util.showToast
import app.core.TalkMessageFormatter
import app.core.UserSessionStore
import app.talk.adapter.TalkMessageAdapter
import audio.LoadingDialog
import java.util.Random
import org.greenrobot.eventbus.EventBus

class TalkView @JvmOverloads constructor(ctx: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(ctx, attr, defStyleAttr) {

    val binding: ActivityTalkBinding

    lateinit var commonToolsView: View
    lateinit var commonGiftsView: View
    lateinit var talkAdapter: TalkMessageAdapter

    lateinit var mViewModel: TalkViewModel
    var hasPendingInput = false
    var isAutoScroll = false
    var active = false

    var sendAnimation: AnimationDrawable? = null
    var oldSoundSendPosition = 0
    var oldSoundReceivePosition = 0
    var resendAudio = false
    var audioPlayer: LoadingDialog? = null
    var accid: String = ""
    var targetId: String = ""
    var targetAvatar: String = ""
    var targetNickname: String = ""
    var fromAccid: String = ""

    /**
     * This walks the ContextWrapper chain and returns null when no Activity wraps this context.
     */
    fun Context.findActivity(): Activity? {
        var context = this
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    fun buildPushOption(bean: TalkMessageBean): YIMPushOption {
        // A missing user or field becomes the literal text "null" here, because toString() is
        // called on a nullable value.
        val extras = mapOf(
                ("conversationType" to YIMEnum_ConversationType.P2P.rawValue),
                ("conversationID" to MmkvStore.getString("ACCID").toString()),
                ("userId" to (UserSessionStore.user?.id).toString()),
                ("conversationName" to (UserSessionStore.user?.nickname).toString()),
                ("conversationAvatar" to (UserSessionStore.user?.avatar).toString())
        )
        return YIMPushOption().apply {
            // When fromAccid is empty, the current user's nickname is the title, and that nickname
            // may be null.
            title = fromAccid.ifEmpty { UserSessionStore.user?.nickname }
            content = TalkMessageFormatter.describeMessage(bean)
            this.extras = extras
            configs = buildPushConfig(extras)
        }
    }

    fun buildPushConfig(extras: Map<String, String>): YIMPushOption_Config {
        return YIMPushOption_Config().apply {
            android = YIMPushOption_Config_Android().apply {
                // hasPendingInput picks which app's MainActivity the push opens. The extras JSON
                // is percent-encoded twice, so the receiver must decode JALNODEX_EXTRAS twice to get
                // the JSON back.
                val uriValue =
                        if (hasPendingInput) {
                            "intent:#Intent;action=android.intent.action.MAIN;component=com.alvonix.xldrexpert/com.alvonix.xldrexpert.activity.MainActivity;" +
                                    "S.JALNODEX_EXTRAS=${Uri.encode(Uri.encode(Gson().toJson(extras)))};end"
                        } else {
                            "intent:#Intent;action=android.intent.action.MAIN;component=com.alvonix.wlheartspace/com.alvonix.wlheartspace.activity.MainActivity;" +
                                    "S.JALNODEX_EXTRAS=${Uri.encode(Uri.encode(Gson().toJson(extras)))};end"
                        }
                intent_uri = uriValue

            }
            ios = YIMPushOption_Config_Ios().apply {
                sandbox = false
            }
        }
    }

    fun captureRoundedBitmap(view: View, radius: Int): Bitmap {
        // measure(0, 0) passes UNSPECIFIED for both sides, so the view takes its content size. If
        // that size is zero, createBitmap throws.
        view.measure(0, 0)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)

        val roundedBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val roundedCanvas = Canvas(roundedBitmap)
        val rectF = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        val paint = Paint().apply { isAntiAlias = true }

        // The canvas starts fully transparent so that the corners outside the rounded rect stay
        // clear.
        roundedCanvas.drawARGB(0, 0, 0, 0)
        roundedCanvas.drawRoundRect(rectF, radius.toFloat(), radius.toFloat(), paint)

        // SRC_IN keeps the view's pixels only where the round-rect mask was drawn. The radius is
        // in pixels.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        roundedCanvas.drawBitmap(bitmap, 0f, 0f, paint)
        return roundedBitmap
    }


    fun onPhotoResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 处理系统相机结果
        when (requestCode) {
            // Only request code 1001 with RESULT_OK and non-null data is handled. Everything else
            // is ignored silently.
            1001 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    try {
                        // 获取图片Uri
                        val imageUri: Uri? = when {
                            data.data != null -> {
                                // 来自系统相机或选择的图片
                                data.data
                            }

                            // A thumbnail-only result is first inserted into MediaStore to get a
                            // Uri. Any failure there falls through to the catch and shows a toast.
                            data.extras != null -> {
                                // 来自某些相机应用的缩略图
                                val bitmap = data.extras?.get("data") as? Bitmap
                                bitmap?.let {
                                    Uri.parse(MediaStore.Images.Media.insertImage(context.contentResolver, it, null, null))
                                }
                            }

                            else -> null
                        }

                        imageUri?.let { uri ->
                            // 获取图片路径
                            val realPath = OssClientUtils.getInstance().getPathFromUri(context, uri)
                            // A null or empty path from the Uri shows a toast and sends nothing.
                            if (!realPath.isNullOrEmpty()) {
                                sendImageTalkMessage(realPath)
                            } else {
                                showToast("获取图片路径失败")
                            }
                        } ?: run {
                            showToast("拍照失败，请重试")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showToast("处理拍照结果时出错：${e.message}")
                    }
                }
            }
        }
    }

    fun showRandomConstellation() {
        binding.disabuseXingtouLayout.visibility = View.VISIBLE
        val random = Random()

        // Each index is drawn independently in 0..11, so the three lists below must each hold
        // exactly 12 ids.
        val randomTopIndex = random.nextInt(12)
        val randomEndIndex = random.nextInt(12)
        val randomMiddleIndex = random.nextInt(12)

        val starTopIds = listOf(
                R.mipmap.zodiac1,
                R.mipmap.zodiac2,
                R.mipmap.zodiac3,
                R.mipmap.zodiac4,
                R.mipmap.zodiac5,
                R.mipmap.zodiac6,
                R.mipmap.zodiac7,
                R.mipmap.zodiac8,
                R.mipmap.zodiac9,
                R.mipmap.zodiac10,
                R.mipmap.zodiac11,
                R.mipmap.zodiac12
        )
        val starEndIds = listOf(
                R.mipmap.const1,
                R.mipmap.const2,
                R.mipmap.const3,
                R.mipmap.const4,
                R.mipmap.const5,
                R.mipmap.const6,
                R.mipmap.const7,
                R.mipmap.const8,
                R.mipmap.const9,
                R.mipmap.const10,
                R.mipmap.const11,
                R.mipmap.const12
        )
        val starMiddleIds = listOf(
                R.mipmap.disnum1,
                R.mipmap.disnum2,
                R.mipmap.disnum3,
                R.mipmap.disnum4,
                R.mipmap.disnum5,
                R.mipmap.disnum6,
                R.mipmap.disnum7,
                R.mipmap.disnum8,
                R.mipmap.disnum9,
                R.mipmap.disnum10,
                R.mipmap.disnum11,
                R.mipmap.disnum12
        )

        binding.xingTouCopyIcon1.setImageResource(starTopIds[randomTopIndex])
        binding.xingTouCopyIcon2.setImageResource(starEndIds[randomEndIndex])
        binding.xingTouCopyIcon3.setImageResource(starMiddleIds[randomMiddleIndex])

        // The capture runs after all three icons are set, so the saved image shows the new draw.
        saveXingtouLayoutAsImage(binding.llXingTouCopy) { success, filePath ->
            onRoomStatusChanged(success, filePath)
        }
    }

    fun createGiftView(): View {
        var view: View = View.inflate(context, R.layout.view_im_gift, null)
        view.setBackgroundColor(Color.WHITE)
        return view
    }

    fun createCommonToolsView(): View {
        var view: View = View.inflate(context, R.layout.view_im_common_tools, null)
        view.setBackgroundColor(Color.WHITE)
        return view
    }

    /**
     * This always mirrors isAutoScroll.
     */
    val isShowTaro: Boolean
        /**
         * 是否展示要塔罗的按钮
         */
        get() = isAutoScroll

    /**
     * commonToolsView must be initialised before this call, or the lateinit access below throws.
     */
    fun bindTalkInfo(accid: String, userId: String, avatar: String, nickname: String, message: String?, isAutoScroll: Boolean) {
        this.accid = accid
        this.targetId = userId
        this.targetAvatar = avatar
        this.targetNickname = nickname
        this.isAutoScroll = isAutoScroll
        binding.titleLayout.setTitle(nickname)
        binding.titleLayout.visibility = GONE
        if (!message.isNullOrEmpty()) {
            sendTalkMessage(message)
        }
        if (isAutoScroll) {
            commonToolsView.findViewById<View>(R.id.tvInputTaro).visibility = VISIBLE
        } else {
            commonToolsView.findViewById<View>(R.id.tvInputTaro).visibility = GONE
        }
        // weightSum follows the taro button's visibility: 5 when it is shown and 4 when it is
        // gone.
        if (isAutoScroll) {
            commonToolsView.findViewById<LinearLayout>(R.id.llInputTwo).weightSum = 5f
        } else {
            commonToolsView.findViewById<LinearLayout>(R.id.llInputTwo).weightSum = 4f
        }
        audioPlayer = LoadingDialog()
        initViewModel()

        // EventBus throws if the same subscriber registers twice, so repeated bind calls are
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }

    // 关闭底部弹框
    fun closeOpenPanel(): Boolean {
        // A panel's tag is true while it is open. The tools panel is checked first, and only one
        // panel is closed per call. The result is true if a panel was closed.
        if (commonToolsView.tag == true) {
            binding.inputAddIcon.isSelected = false
            removeFromParent(commonToolsView)
            return true
        }
        if (commonGiftsView.tag == true) {
            removeFromParent(commonGiftsView)
            return true
        }
        return false
    }


    fun loadImGiftData() {
        mViewModel.getImGiftData()
    }

}

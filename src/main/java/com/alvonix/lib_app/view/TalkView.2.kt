package com.alvonix.lib_app.view

import app.talk.adapter.TalkMessageAdapter
import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.example.lib_common.dialog.CommonDialog
import com.google.gson.Gson
import com.alvonix.lib_app.R
import com.alvonix.lib_app.databinding.ActivityTalkBinding
import com.alvonix.lib_app.talk.TalkViewModel
import com.alvonix.lib_app.talk.bean.AudioIMBean
import com.alvonix.lib_app.talk.bean.FromTalkBean
import com.alvonix.lib_app.talk.bean.TalkIMEnums
import com.alvonix.lib_app.talk.bean.TalkMessageBean
import com.alvonix.lib_app.talk.bean.ToTalkBean
import com.privibex.YIM
import com.privibex.model.YIMEnum_ConversationType
import com.privibex.model.YIMEnum_MessageState
import com.privibex.model.YIMMessage
import gm.j_2
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlin.math.max
import app.core.UserSessionStore
import uk.b_2
import app.util.AppLogger
import app.util.KeyboardUtils
import app.util.LoadingDialogManager
import app.util.MmkvStore
import app.util.PermissionUtils
import util.showToast

class TalkView : RelativeLayout {
    private val  binding:ActivityTalkBinding = ActivityTalkBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var  talkAdapter: TalkMessageAdapter
    private var callback : ((String)->Unit)? =null
    private var  accid:String = ""
    private var  targetId:String = ""
    private var  targetAvatar:String = ""
    private var  targetAccid:String = ""
    private lateinit var viewModel : TalkViewModel
    private var  rechargeUrl:String = ""
    private var hasPendingInput = false
    private var resendAudio = false
    private lateinit var commonToolsView: View
    private lateinit var  commonGiftsView: View
    private lateinit var viewPager: ViewPager2
    private val giftPages = ArrayList<View>()
    private lateinit var relativeLayoutCount: RelativeLayout
    private lateinit var moneyText: TextView
    private val handler = Handler(Looper.getMainLooper())

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    companion object{

        fun createRoundedDrawableBitmap(
            drawable: Drawable,
            width: Int,
            height: Int,
            radiusPx: Float,
            backgroundColor: Int = Color.WHITE
        ): Bitmap {
            // createBitmap throws for a width or height of zero or less, so callers must pass
            // positive sizes.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)

            // 1. 定义裁剪边界
            val left = 0f
            val top = 0f
            val right = width.toFloat()
            val bottom = height.toFloat()
            val rect = RectF(left, top, right, bottom)

            // 2. 构建圆角路径并裁剪画布
            val path = Path().apply {
                addRoundRect(rect, radiusPx, radiusPx, Path.Direction.CW)
            }
            // Saving before the clip lets restore() remove the rounded clip once drawing is done.
            canvas.save()
            canvas.clipPath(path) // 后续绘制内容都被圆角路径限制

            // 3. 填充背景色
            paint.color = backgroundColor
            canvas.drawRect(rect, paint)

            // 4. 计算 Drawable 的 centerCrop 绘制区域
            val intrinsicWidth = drawable.intrinsicWidth.takeIf { it > 0 } ?: width
            val intrinsicHeight = drawable.intrinsicHeight.takeIf { it > 0 } ?: height

            // The larger ratio makes the image cover both sides, like centerCrop. For a 200x100
            // target and a 100x100 drawable, scale is max(2, 1) = 2, the drawn size is 200x200, dx
            // is 0 and dy is -50.
            val scale = max(
                width / intrinsicWidth.toFloat(),
                height / intrinsicHeight.toFloat()
            )
            val drawWidth = intrinsicWidth * scale
            val drawHeight = intrinsicHeight * scale
            // dx and dy go negative when the scaled image is larger than the target, so the
            // overflow is split evenly on both sides and cut off by the clip. toInt() drops the
            // fraction.
            val dx = ((width - drawWidth) / 2).toInt()  // 水平居中
            val dy = ((height - drawHeight) / 2).toInt() // 垂直居中

            // 设置 Drawable 绘制边界并绘制
            drawable.setBounds(
                dx,
                dy,
                drawWidth.toInt() + dx,
                drawHeight.toInt() + dy
            )
            drawable.draw(canvas)

            canvas.restore() // 恢复画布，取消裁剪
            return bitmap
        }

        // 显示工具面板
        private fun showToolsPanel(view: TalkView, root: View) {
            // The gifts panel is removed first so that only one panel is ever attached.
            view.removeFromParent(view.commonGiftsView)
            view.toggleSelectedView(view.commonToolsView)

            KeyboardUtils.hideKeyboard(view.binding.tvInput)

            // The 200 ms delay gives the keyboard time to hide and the panel time to lay out
            // before scrolling to the newest message.
            view.handler.postDelayed({
                if (view.talkAdapter.Y().size > 1) {
                    view.binding.talkRecycler.smoothScrollToPosition(view.talkAdapter.Y().size - 1)
                }
            }, 200)
        }

        // 切换输入模式（文本/语音）
        private fun toggleInputMode(view: TalkView, root: View) {
            view.removeFromParent(view.commonToolsView)
            view.removeFromParent(view.commonGiftsView)

            // The tag records the current mode. "inputSound" means text input is showing. Any
            // other tag, including none, switches back to text.
            if (view.binding.inputSoundIcon.tag == "inputSound") {
                view.binding.tvInput.visibility = View.GONE
                view.binding.inputSoundText.visibility = View.VISIBLE
                view.binding.inputSoundIcon.setImageResource(R.mipmap.icon_input_text)
                view.binding.inputSoundIcon.tag = "inputText"

                KeyboardUtils.hideKeyboard(view.binding.tvInput)

                view.handler.postDelayed({
                    // The scroll is skipped if the view was detached during the delay.
                    if (view.binding.root.parent != null) {
                        if (view.talkAdapter.Y().size > 1) {
                            view.binding.talkRecycler.smoothScrollToPosition(view.talkAdapter.Y().size - 1)
                        }
                    }
                }, 200)
            } else {
                view.binding.tvInput.visibility = View.VISIBLE
                view.binding.inputSoundText.visibility = View.GONE
                view.binding.inputSoundIcon.setImageResource(R.mipmap.icon_input_sound)
                view.binding.inputSoundIcon.tag = "inputSound"

                view.binding.tvInput.requestFocus()
                // The keyboard is shown in a post so the focus request takes effect first.
                view.binding.tvInput.post {
                    KeyboardUtils.showKeyboard(view.binding.tvInput)
                }
            }
        }

        // 拍照权限申请
        private fun takePhotoWithPermission(view: TalkView, root: View) {
            if (PermissionUtils.hasPermission(root.context, Manifest.permission.CAMERA)) {
                val activity = view.findActivity(root.context)
                if (activity == null) {
                    showToast("当前页面不支持拍照")
                } else {
                    // The photo result comes back to this activity's onActivityResult with request
                    // code 1001.
                    activity.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1001)
                }
            } else {
                // Without the camera permission, a dialog is shown first, and openCamera runs only
                // on confirm.
                b_2.b_3(root.context).r(CommonDialog(
                    root.context,
                    "权限申请",
                    "为了保存推广海报等图片文件，请允许存储权限，您可随时在系统设置用关闭，是否打开？",
                    "打开",
                    onConfirm = { openCamera(view, root) }
                )).L()

            }
        }

        // 显示礼物面板
        private fun showGiftsPanel(view: TalkView, root: View) {
            view.removeFromParent(view.commonToolsView)
            view.toggleSelectedView(view.commonGiftsView)

            KeyboardUtils.hideKeyboard(view.binding.tvInput)

            view.handler.postDelayed({
                if (view.talkAdapter.Y().size > 1) {
                    view.binding.talkRecycler.smoothScrollToPosition(view.talkAdapter.Y().size - 1)
                }
            }, 200)
        }

        // 通知值选中
        private fun notifyValueSelected(view: TalkView, root: View) {
            view.callback?.invoke(view.rechargeUrl)
        }

        private fun hideRelativeLayoutCount(view: TalkView, root: View) {
            view.relativeLayoutCount.visibility = View.GONE
        }

        private fun showRelativeLayoutCount(view: TalkView, root: View) {
            view.relativeLayoutCount.visibility = View.VISIBLE
        }

        // 添加消息到适配器
        private fun appendMessage(messageData: Ref.ObjectRef<YIMMessage?>, view: TalkView, message: YIMMessage) {
            // The local message is kept in messageData so sendAudioMessage can later mark it
            // failed or delete it.
            messageData.element = message
            view.talkAdapter.B(message)
            // Here a single message is enough to scroll, while the panel handlers need more than
            // one.
            if (view.talkAdapter.Y().size > 0) {
                view.binding.talkRecycler.smoothScrollToPosition(view.talkAdapter.Y().size - 1)
            }
        }

        // 加载更多消息
        private fun loadMoreMessages(view: TalkView, refreshLayout: j_2) {
            if (view.talkAdapter.Y().isEmpty()) {
                view.binding.refreshLayout.p()
            } else if (view.talkAdapter.Y().isNotEmpty()) {
                // Index 0 holds the oldest loaded message. Older messages are queried before its
                // time and inserted at the front. The cast throws if that item is not a
                // YIMMessage.
                val time = (view.talkAdapter.Y()[0] as YIMMessage).time
                YIM.messageManager.queryLocalMessages(YIMEnum_ConversationType.P2P, view.targetAccid, Date(time)) { list ->
                    if (list != null) {
                        view.talkAdapter.A(0, list)
                        view.binding.talkRecycler.smoothScrollToPosition(0)
                    }
                }
                // The refresh indicator is finished right after the query starts, without waiting
                // for its callback.
                view.binding.refreshLayout.p()
            } else {
                view.binding.refreshLayout.p()
            }
        }

        // 音频上传完成后发送语音消息，上传失败时把本地消息标记为发送失败
        private fun sendAudioMessage(
            messageData: Ref.ObjectRef<YIMMessage?>,
            duration: Int,
            view: TalkView,
            isSuccessful: Boolean,
            url: String
        ) {
            // The loading dialog is dismissed first, on both the failure and the success path.
            LoadingDialogManager.instance.dismiss()
            if (!isSuccessful) {
                showToast("音频发送失败")
                // If no local message was recorded, there is nothing to mark and the method only
                // shows the toast.
                val message = messageData.element
                if (message != null) {
                    message.messageState = YIMEnum_MessageState.Fail
                    YIM.messageManager.updateMessage(message)
                    view.talkAdapter.notifyDataSetChanged()
                }
                return
            }
            // The audio URL and duration are JSON nested inside the bean. The bean is then
            // serialized again as the body of a text message. A missing user turns into the
            // literal "null" in these templates.
            val bean = TalkMessageBean(
                Gson().toJson(AudioIMBean(url, duration)),
                TalkIMEnums.Audio,
                FromTalkBean(
                    "${MmkvStore.instance.getString("ACCID")}",
                    "${UserSessionStore.instance.getUser()?.id}",
                    "${UserSessionStore.instance.getUser()?.avatar}",
                    "${UserSessionStore.instance.getUser()?.nickname}"
                ),
                ToTalkBean(view.targetAccid, view.targetId, view.accid, view.targetAvatar)
            )
            AppLogger.instance.logDebugWithTag("aaaaaaaa","发送消息发送消息发送消息发送消息")
            YIM.messageManager.sendTextMessage(
                YIMEnum_ConversationType.P2P,
                view.targetAccid,
                Gson().toJson(bean),
                view.buildPushOption(bean),
                { _ -> },
                { isSent, message, code, msg ->
                    if(isSent){
                        // After a successful send, the local placeholder is removed from the store
                        // only. The adapter is not updated here.
                        val localMessage = messageData.element
                        if (localMessage != null) {
                            YIM.messageManager.deleteLocalMessage(YIMEnum_ConversationType.P2P, view.targetAccid, localMessage.id)
                        }
                    }
                    AppLogger.instance.logDebugWithTag("aaaaaaaaa","发送成功么${isSent}......${msg}")
                }
            )
        }

        // 发送结果无需处理
        private fun ignoreSendResult(isSuccessful: Boolean, message: YIMMessage, code: Int, msg: String){

        }

    }
}

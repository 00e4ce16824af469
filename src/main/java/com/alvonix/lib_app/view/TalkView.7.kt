package com.alvonix.lib_app.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import app.talk.adapter.TalkMessageAdapter
import audio.LoadingDialog

import com.alvonix.lib_app.R
import com.alvonix.lib_app.databinding.ActivityTalkBinding
import com.alvonix.lib_app.utils.OssClientUtils
import com.alvonix.lib_app.utils.OssNameEnum

import app.util.AppLogger
import common.showToast

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class TalkView(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    private lateinit var talkAdapter: TalkMessageAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var commonGiftsView: View
    private lateinit var commonToolsView: View
    private var isAutoScroll = false
    private var oldSoundSendPosition = 0
    private var audioPlayer: LoadingDialog? = null
    private var oldSoundReceivePosition = 0
    private var resendImage = false
    private var resendAudio = false
    private var isActive = false
    private var sendAnimation: AnimationDrawable? = null
    private var receiveAnimation: AnimationDrawable? = null
    var callback: ((String) -> Unit)? = null
    private var fromAccid: String = ""
    private val binding: ActivityTalkBinding = ActivityTalkBinding.inflate(LayoutInflater.from(context), this, true)
    private var accid: String = ""
    private var targetAvatar: String = ""

    companion object


    fun removeFromParent(view: View) {
        view.parent?.let {
            if (it is ViewGroup) {
                it.removeView(view)
            }
        }
        // The tag is set to false even when the view had no parent.
        view.tag = false // 重置标记
    }

    fun resetAudioIcons() {

        // -1 marks "no tracked row"; only rows with a real position get their static icon back.
        if (oldSoundSendPosition != -1) {
            talkAdapter.getViewByPosition(oldSoundSendPosition, R.id.ivSoundSend)?.let { view ->
                if (view is ImageView) {
                    view.setImageResource(R.mipmap.icon_im_audio_send)
                }
            }
        }

        if (oldSoundReceivePosition != -1) {
            talkAdapter.getViewByPosition(oldSoundReceivePosition, R.id.ivSoudReceive)?.let { view ->
                if (view is ImageView) {
                    view.setImageResource(R.mipmap.icon_im_audio_receive)
                }
            }
        }
    }

    fun updateAudioAnimation() {
        resetVisibleAudioIcons()
        // While audio plays, each call swaps the row icon to the shared animation only if it is
        // not already set, and starts it only if it is not running, so repeated calls don't
        // restart the frames.
        if (audioPlayer?.isPlaying() == true) {
            // 1. 更新oldSoundSendPosition的动画（仅当播放该语音时）
            if (oldSoundSendPosition != -1) {
                talkAdapter.getViewByPosition(oldSoundSendPosition, R.id.ivSoundSend)?.let { view ->
                    if (view is ImageView) {
                        if (view.drawable != sendAnimation) {
                            view.setImageDrawable(sendAnimation)
                        }
                        if (!(sendAnimation?.isRunning ?: false)) {
                            sendAnimation?.start()
                        }
                    }
                }
            }

            // 2. 更新oldSoundReceivePosition的动画（仅当播放该语音时）
            if (oldSoundReceivePosition != -1) {
                talkAdapter.getViewByPosition(oldSoundReceivePosition, R.id.ivSoudReceive)?.let { view ->
                    if (view is ImageView) {
                        if (view.drawable != receiveAnimation) {
                            view.setImageDrawable(receiveAnimation)
                        }
                        if (!(receiveAnimation?.isRunning ?: false)) {
                            receiveAnimation?.start()
                        }
                    }
                }
            }
        } else {
            // 停止播放时仅清除当前位置的状态
            if (oldSoundSendPosition != -1) {
                oldSoundSendPosition = -1
            }
            if (oldSoundReceivePosition != -1) {
                oldSoundReceivePosition = -1
            }
        }
    }

    fun createCardsBitmap(
        parent: ViewGroup,
        groupCornerRadius: Float,
        backgroundColor: Int,
        cardSpacing: Int,
        placeholderColor: Int = Color.LTGRAY
    ): Bitmap {
        // 第一步：收集所有需要组合的卡片 (CardView, ImageView)
        var listCard = mutableListOf<CardSnapshot>()
        // Only direct CardView children count; other children are skipped, and each card uses its
        // first ImageView child, if any.
        for (i in 0 until parent.childCount) {
            val cardView = parent.getChildAt(i) as? CardView ?: continue
            val imageView = cardView.children.firstOrNull { it is ImageView } as? ImageView
            listCard.add(CardSnapshot(cardView, imageView))
        }

        if (listCard.isEmpty()) {
            // 没有卡片，返回 1x1 的空位图 (避免后续错误)
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }

        val firstCard = listCard.first()
        // 优先使用已布局的宽高，否则测量一次
        val cardW = firstCard.cardView.width.takeIf { it > 0 } ?: run {
            firstCard.cardView.measure(0, 0)
            firstCard.cardView.measuredWidth
        }
        val cardH = firstCard.cardView.height.takeIf { it > 0 } ?: run {
            firstCard.cardView.measure(0, 0)
            firstCard.cardView.measuredHeight
        }

        // 3. 获取公共属性
        val cornerRadius = firstCard.cardView.radius
        // The card colour is read only from a plain ColorDrawable background, otherwise white.
        val cardBgColorDrawable = firstCard.cardView.background as? ColorDrawable
        val cardBgColor = cardBgColorDrawable?.color ?: Color.WHITE

        // 4. 计算组合宽高（每张卡片保持原始尺寸）
        val cardCount = listCard.size
        val spacing = if (cardCount > 1) cardSpacing else 0
        // Negative padding is treated as 0.
        val parentPaddingLeft = if (parent.paddingLeft > 0) parent.paddingLeft else 0
        val parentPaddingRight = if (parent.paddingRight > 0) parent.paddingRight else 0
        val parentPaddingTop = if (parent.paddingTop > 0) parent.paddingTop else 0
        val parentPaddingBottom = if (parent.paddingBottom > 0) parent.paddingBottom else 0
        // E.g. 3 cards of 100px, spacing 42, padding 10 each side: 10 + 10 + 300 + 84 = 404px
        // wide; height is card height plus top and bottom padding.
        val combinedWidth = parentPaddingLeft + parentPaddingRight + cardCount * cardW + spacing * (cardCount - 1)
        val combinedHeight = cardH + parentPaddingTop + parentPaddingBottom

        // 第二步：为每张卡片单独生成圆角位图（直接从 Drawable 生成）
        val tempBitmaps = listCard.map { snap ->
            val drawable = if (snap.imageView?.drawable != null) {
                // 复用 ImageView 当前的 Drawable
                snap.imageView.drawable
            } else {
                // 兜底：创建一个纯色 Drawable（避免空引用）
                ColorDrawable(placeholderColor)
            }
            // A card that fails to render becomes a transparent bitmap of the same size, so the
            // positions of the other cards do not shift.
            try {
                createRoundedDrawableBitmap(
                    drawable,
                    targetWidth = cardW,
                    targetHeight = cardH,
                    cornerRadius = cornerRadius,
                    bgColor = cardBgColor
                )
            } catch (e: Exception) {
                // 失败降级返回空白位图（防崩溃）
                Bitmap.createBitmap(cardW, cardH, Bitmap.Config.ARGB_8888)
            }
        }

        // 第三步：拼接多张卡片，并给整个组包裹大圆角（patchBitmapCorner 保持）
        val groupBitmapWithoutCorner = Bitmap.createBitmap(
            combinedWidth,
            combinedHeight,
            Bitmap.Config.ARGB_8888
        )
        val groupCanvas = Canvas(groupBitmapWithoutCorner)

        // ========== 第一步：填充组合位图的纯色背景（仅组合位图区域） ==========
        val combinedRect = RectF(0f, 0f, combinedWidth.toFloat(), combinedHeight.toFloat())
        val paint = Paint().apply {
            isAntiAlias = true
            color = backgroundColor
        }
        groupCanvas.drawRect(combinedRect, paint)

        // 拼接每张圆角卡片（从 padding 起始横向排列）
        var currentX = parentPaddingLeft
        tempBitmaps.forEach { bmp ->
            groupCanvas.drawBitmap(bmp, currentX.toFloat(), parentPaddingTop.toFloat(), null)
            currentX += cardW + spacing
        }

        // The group corners are cut in a second bitmap: the clip path masks the finished strip,
        // background included.
        val patchBitmapCorner = Bitmap.createBitmap(combinedWidth, combinedHeight, Bitmap.Config.ARGB_8888)
        val finalCanvas = Canvas(patchBitmapCorner)
        val finalPath = Path().apply {
            addRoundRect(combinedRect, groupCornerRadius, groupCornerRadius, Path.Direction.CW)
        }
        // save/restore keeps the clip from applying to anything drawn after it.
        finalCanvas.save()
        finalCanvas.clipPath(finalPath)
        // groupBitmapWithoutCorner 的背景已填充纯色，这里直接绘制即可
        finalCanvas.drawBitmap(groupBitmapWithoutCorner, 0f, 0f, null)
        finalCanvas.restore()

        return patchBitmapCorner
    }


    /**
     * The bitmap is built here, on the calling thread, because it reads view sizes and drawables;
     * only file writing and upload run in the coroutine.
     */
    fun saveTaluoLayoutAsImage(
        view: View,
        onResult: (Boolean, String?) -> Unit
    ) {
        val outerRadius = resources.getDimension(R.dimen.my_result_outer_radius)
        // 14dp to pixels, e.g. 14 * 3.0 density = 42px between cards.
        val spacing = (14 * resources.displayMetrics.density).toInt()

        val bitmap = createCardsBitmap(
             binding.llTaluoCopy,
            outerRadius,
            Color.WHITE,
            spacing
        )

        GlobalScope.launch {
            // 4. 保存到本地
            try {
                val directory = File(context.getExternalFilesDir("image"), "MyTaluoImages")
                if (!directory.exists()) {
                    directory.mkdirs() // 确保目录存在
                }
                // A fixed file name, so each save overwrites the previous image.
                val file = File(directory, "taluo_image.png")
                val fos = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
                fos.close()

                OssClientUtils.getInstance().upload(OssNameEnum.IMAGEVIEW,file.absolutePath)
                { isSuccess, ossPath ->
                    if (isSuccess&& !ossPath.isNullOrEmpty()) {
                        // 上传成功，获取到了OSS Key路径
                        onResult(true,ossPath)
                        AppLogger.logDebugWithTag("xxxxxx","上传卡牌的结果是啥。。。。"+ossPath)
                    } else {
                        // 上传失败
                        showToast("图片上传失败")
                        binding.disabuseTaluoLayout.visibility = View.GONE
                        binding.disabuseXingtouLayout.visibility = View.GONE
                        onResult(false,null)
                    }
                }

            } catch (e: IOException) {
                e.printStackTrace()
                showToast("Failed to save image.")
            }
        }
    }

}

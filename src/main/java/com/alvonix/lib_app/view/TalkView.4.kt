package com.alvonix.lib_app.view

import app.talk.adapter.TalkMessageAdapter
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import audio.LoadingDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.alvonix.lib_app.R
import com.alvonix.lib_app.databinding.ActivityTalkBinding
import com.alvonix.lib_app.talk.TalkViewModel
import com.alvonix.lib_app.talk.bean.FromTalkBean
import com.alvonix.lib_app.talk.bean.GiftBean
import com.alvonix.lib_app.talk.bean.GiftDataBean
import com.alvonix.lib_app.talk.bean.GiftIndicatorBean
import com.alvonix.lib_app.talk.bean.ImageIMBean
import com.alvonix.lib_app.talk.bean.TalkIMEnums
import com.alvonix.lib_app.talk.bean.TalkMessageBean
import com.alvonix.lib_app.talk.bean.ToTalkBean
import com.privibex.YIM
import com.privibex.model.YIMEnum_ConversationType
import com.privibex.model.YIMMessage
import app.core.UserSessionStore
import app.util.AppLogger
import app.util.LoadingDialogManager
import app.util.MmkvStore
import util.formatPrice
import util.showToast

class TalkView(context: Context) : RelativeLayout(context) {
    var accid: String = ""
    private var targetAccid: String = ""
    var targetId: String = ""
    var targetAvatar: String = ""
    private val binding: ActivityTalkBinding
    private lateinit var talkAdapter: TalkMessageAdapter
    lateinit var viewModel: TalkViewModel
    var audioPlayer: LoadingDialog? = null
    private var sendAnimation: AnimationDrawable? = null
    private var receiveAnimation: AnimationDrawable? = null

    // 记录上一次播放的音频索引
    private var oldSoundSendPosition = 0
    private var oldSoundReceivePosition = 0

    private var resendImage: Boolean = false

    private var resendAudio: Boolean = false
    private val handler = Handler()

    var callback: ((String) -> Unit)? = null

    /**
     * 重置可见项中不在当前播放位置、却仍显示播放动画的音频图标
     */
    private fun resetAudioIcons() {
        val layoutManager = binding.talkRecycler.layoutManager as? LinearLayoutManager ?: return
        var firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        // NO_POSITION comes back when the list is empty or not laid out yet, so there is nothing
        // to reset.
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION ||
            lastVisibleItemPosition == RecyclerView.NO_POSITION ||
            firstVisibleItemPosition > lastVisibleItemPosition
        ) return

        while (firstVisibleItemPosition <= lastVisibleItemPosition) {
            // 重置发送音频图标
            if (firstVisibleItemPosition >= 0 && firstVisibleItemPosition < talkAdapter.data.size) {
                // The row that is currently playing is skipped so its animation keeps running.
                // Only other rows are reset.
                if (firstVisibleItemPosition != oldSoundSendPosition) {
                    (talkAdapter.getViewByPosition(firstVisibleItemPosition, R.id.ivSoundSend) as? ImageView)?.let { view ->
                        if (view.drawable == sendAnimation) {
                            view.setImageResource(R.mipmap.icon_im_audio_send)
                        }
                    }
                }
                // 重置接收音频图标
                if (firstVisibleItemPosition != oldSoundReceivePosition) {
                    (talkAdapter.getViewByPosition(firstVisibleItemPosition, R.id.ivSoudReceive) as? ImageView)?.let { view ->
                        if (view.drawable == receiveAnimation) {
                            view.setImageResource(R.mipmap.icon_im_audio_receive)
                        }
                    }
                }
            }

            // The loop stops once the last visible row has been handled.
            if (firstVisibleItemPosition == lastVisibleItemPosition) break
            firstVisibleItemPosition++
        }
    }


    private fun toggleSelectedView(view: View): Boolean {
        // A tag of true marks the view as attached. The return value is the new attached state.
        return if (view.tag == true) {
            removeFromParent(view)
            false
        } else {
            attachView(view)
            true
        }
    }

    private fun attachView(view: View) {
        // The view is detached from any previous parent first, because addView throws if the view
        // already has one.
        view.parent?.let { parent ->
            (parent as? ViewGroup)?.removeView(view)
        }
        view.tag = true
        view.visibility = View.VISIBLE
        binding.commonToolsLayout.addView(view)
    }


    private lateinit var commonToolsView: View
    private lateinit var commonGiftsView: View
    private lateinit var rvIndicator: RecyclerView
    private lateinit var vp: ViewPager2
    private lateinit var tvMoney: TextView


    private val giftPages = ArrayList<View>()

    private fun clearGiftSelection() {
        for (page in giftPages) {
            val recyclerView = page.findViewById<RecyclerView>(R.id.recyclerView)
            (recyclerView.adapter as? BaseQuickAdapter<*, *>)?.apply {
                data.forEach { item ->
                    (item as? GiftBean)?.isSelect = false
                }
                // Every page is redrawn so that no gift keeps its selected look.
                notifyDataSetChanged()
            }
        }
    }

    fun showGiftData(giftData: GiftDataBean) {
        AppLogger.logDebugWithTag("xxxxxxx", "收到礼物数据，coinAmount=${giftData.coinAmount.formatPrice()}, giftList.size=${giftData.giftList.size}")
        if (::tvMoney.isInitialized) {
            tvMoney.text = giftData.coinAmount.formatPrice()
        }

        // Pages are built only on the first call. Later calls just refresh the coin amount and
        // clear any selected gift, so the page callback below is registered only once.
        if (giftPages.isNotEmpty()) {
            clearGiftSelection()
            return
        }

        // Pages hold 8 gifts each, rounded up: 17 gifts give 17 / 8 = 2 plus 1 for the remainder,
        // so 3 pages, while 16 gifts give exactly 2. An empty list gives 0 pages and builds
        // nothing.
        val page = if (giftData.giftList.size % 8 == 0) {
            giftData.giftList.size / 8
        } else {
            giftData.giftList.size / 8 + 1
        }

        val newGifts = ArrayList<GiftIndicatorBean>()

        for (i in 1..page) {
            val giftBean = GiftIndicatorBean()
            giftBean.isSelect = (i == 1)
            with(giftBean.gifts) {
                giftData.giftList.let { it1 ->
                    addAll(it1.subList((i - 1) * 8,
                        if (i * 8 > it1.size) it1.size else i * 8
                    ))
                }
            }
            newGifts.add(giftBean)
        }

        val indicatorAdapter =
            IndicatorAdapter(this@TalkView, R.layout.item_gift_indicator)
        rvIndicator.adapter = indicatorAdapter

        indicatorAdapter.setNewData(newGifts.map { it.isSelect }
            .toMutableList())

        giftPages.clear()
        for (i in newGifts.indices) {
            val giftView = LayoutInflater.from(context).inflate(R.layout.fragment_gifts, null)
            val giftRecycler = giftView.findViewById<RecyclerView>(R.id.recyclerView)
            val layoutResId = R.layout.item_im_gift_container
            val adapter = GiftAdapter(layoutResId)
            giftRecycler.adapter = adapter
            adapter.setNewData(newGifts[i].gifts.toMutableList())
            adapter.setOnItemClickListener { rv, view, position ->
                selectGiftItem(
                    this,
                    newGifts,
                    i,
                    adapter,
                    rv,
                    view,
                    position
                )
            }
            giftPages.add(giftView)
        }
        vp.adapter = GiftPageAdapter(this)
        vp.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The indicator list is rebuilt with exactly one true entry, at the selected
                    // page.
                    indicatorAdapter.setNewData(
                        (0 until page).map { it == position }.toMutableList()
                    )
                }
            }
        )


        val giftNumLayoutResId = R.layout.item_gift_select_count
        val giftNumberAdapter = CountAdapter(giftNumLayoutResId)
        commonGiftsView.findViewById<RecyclerView>(R.id.recyclerViewCount).adapter = giftNumberAdapter
        giftNumberAdapter.setNewData(giftData.giftNumberList.toMutableList())
        giftNumberAdapter.setOnItemClickListener { adapter, view, position ->
            onCountItemClick(
                giftNumberAdapter,
                this,
                adapter,
                view,
                position
            )
        }
    }

    // 图片上传结果回调：成功则替换本地消息并发送图片消息
    private fun sendImageMessage(integer: Int, success: Boolean, url: String) {
        // The loading dialog is dismissed on both success and failure before anything else runs.
        LoadingDialogManager.dismiss()
        if (success) {
            // 先删除本地的旧消息
            YIM.messageManager.deleteLocalMessage(
                YIMEnum_ConversationType.P2P,
                targetAccid,
                (talkAdapter.data[integer] as YIMMessage).id
            )
            val message = TalkMessageBean(
                content = Gson().toJson(ImageIMBean(url = url)),
                messageType = TalkIMEnums.Image,
                from = FromTalkBean(
                    MmkvStore.getString("ACCID").toString(),
                    UserSessionStore.getUser()?.id.toString(),
                    UserSessionStore.getUser()?.avatar.toString(),
                    UserSessionStore.getUser()?.nickname.toString()
                ),
                to = ToTalkBean(
                    targetAccid.toString(),
                    targetId.toString(),
                    accid.toString(),
                    targetAvatar.toString()
                )
            )
            AppLogger.logDebugWithTag("aaaaaaaa", "发送消息发送消息发送消息发送消息")
            // 使用 YIM.messageManager 发送消息
            YIM.messageManager.sendTextMessage(
                YIMEnum_ConversationType.P2P,
                targetAccid,
                Gson().toJson(message),
                buildPushOption(message),
                onSendStarted = {
                },
                onSendResult = { success, sentMessage, _, msg ->
                    AppLogger.logDebugWithTag("aaaaaaaaa", "发送成功么" + success + "......" + msg)
                    talkAdapter.removeAt(integer)
                    talkAdapter.addData(sentMessage)
                    resendImage = false
                },
            )
        } else {
            showToast("图片上传失败")
            // Clearing the flag here as well lets another image resend start after a failed
            // upload.
            resendImage = false
        }
    }

    // 复位工具图标的旋转，成功且有文本时发送
    private fun onInputPanelResult(success: Boolean, text: String?) {
        // The tool icons are turned back to their resting angle whenever the input panel reports
        // back, even if nothing is sent.
        binding.ivEmoji.rotation = 0f
        binding.ivGift.rotation = 0f
        binding.ivMore.rotation = 0f
        if (success && !text.isNullOrEmpty()) {
            sendTextMessage(text, null)
        }
    }

    // 正在播放的发送语音对应的动画
    private fun sendAnimationAt(position: Int): AnimationDrawable? {
        // The animation is returned only when this row is the last one played and the player is
        // still playing, so a recycled row won't animate a stale item.
        if (position == oldSoundSendPosition && audioPlayer?.isPlaying() == true) {
            return sendAnimation
        }
        return null
    }

    // 正在播放的接收语音对应的动画
    private fun receiveAnimationAt(position: Int): AnimationDrawable? {
        if (position == oldSoundReceivePosition && audioPlayer?.isPlaying() == true) {
            return receiveAnimation
        }
        return null
    }

    // 开始发送：加入列表并滚动到底部
    private fun onSendStart(message: YIMMessage) {
        AppLogger.logDebugWithTag("xxxxxx", "callback_start。 " + message.messageState)
        talkAdapter.addData(message)
        if (talkAdapter.data.size > 0) {
            binding.talkRecycler.smoothScrollToPosition(talkAdapter.data.size - 1)
        }
    }

    // 发送失败时用返回的消息替换列表中的同一条消息
    private fun onTextSendResult(success: Boolean, message: YIMMessage, msg: String) {
        AppLogger.logDebugWithTag("xxxxxx", "发送成功么" + success + "......" + msg)
        // On failure the same message is removed and re-added, which moves it to the end of the
        // list with its returned state.
        if (!success) {
            talkAdapter.remove(message)
            talkAdapter.addData(message)
        }
    }

}

package com.alvonix.lib_app.view

import app.talk.adapter.TalkMessageAdapter
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import audio.LoadingDialog
import com.google.gson.Gson
import com.alvonix.lib_app.R
import com.alvonix.lib_app.databinding.ActivityTalkBinding
import com.alvonix.lib_app.talk.TalkViewModel
import com.alvonix.lib_app.talk.bean.FromTalkBean
import com.alvonix.lib_app.talk.bean.TalkIMEnums
import com.alvonix.lib_app.talk.bean.TalkMessageBean
import com.alvonix.lib_app.talk.bean.ToTalkBean
import com.privibex.YIM
import com.privibex.model.YIMEnum_ConversationType
import app.core.UserSessionStore
import app.util.AppLogger
import app.util.MmkvStore
import java.util.Random
import java.util.TreeSet

class TalkView(context: Context) : RelativeLayout(context) {
    private lateinit var binding: ActivityTalkBinding

    private var audioPlayer: LoadingDialog? = null
    private var sendAnimation: AnimationDrawable? = null
    private var receiveAnimation: AnimationDrawable? = null
    private var resendAudio: Boolean = false
    private lateinit var commonToolsView: View
    private lateinit var commonGiftsView: View

    private lateinit var targetId: String
    private lateinit var targetAccid: String
    private lateinit var targetAvatar: String
    private lateinit var accid: String

    private var active: Boolean = false
    private lateinit var countLayout: RelativeLayout
    private lateinit var moneyText: TextView
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewPager: ViewPager2

    private lateinit var talkAdapter: TalkMessageAdapter

    lateinit var viewModel: TalkViewModel

    fun showRandomTaluo() {
        binding.disabuseTaluoLayout.visibility = VISIBLE
        // A TreeSet keeps its values sorted, so elementAt(0..2) gives the three cards in ascending
        // index order, not in the order they were drawn.
        val uniqueNumbers: MutableSet<Int> = TreeSet()
        val random = Random()

        // Three distinct indices into the card list
        while (uniqueNumbers.size < 3) {
            // nextInt(78) returns 0..77, one for each of the 78 entries in taluoList, so this
            // bound and the list size must change together. Adding a repeat to the set does
            // nothing, so the loop runs until three different indices are held.
            val randomNumber = random.nextInt(78)
            uniqueNumbers.add(randomNumber)
        }
        val taluoList = listOf(
            R.mipmap.taluo1, R.mipmap.taluo2, R.mipmap.taluo3, R.mipmap.taluo4,
            R.mipmap.taluo5, R.mipmap.taluo6, R.mipmap.taluo7, R.mipmap.taluo8,
            R.mipmap.taluo9, R.mipmap.taluo10, R.mipmap.taluo11, R.mipmap.taluo12,
            R.mipmap.taluo13, R.mipmap.taluo14, R.mipmap.taluo15, R.mipmap.taluo16,
            R.mipmap.taluo17, R.mipmap.taluo18, R.mipmap.taluo19, R.mipmap.taluo20,
            R.mipmap.taluo21, R.mipmap.taluo22, R.mipmap.taluo23, R.mipmap.taluo24,
            R.mipmap.taluo25, R.mipmap.taluo26, R.mipmap.taluo27, R.mipmap.taluo28,
            R.mipmap.taluo29, R.mipmap.taluo30, R.mipmap.taluo31, R.mipmap.taluo32,
            R.mipmap.taluo33, R.mipmap.taluo34, R.mipmap.taluo35, R.mipmap.taluo36,
            R.mipmap.taluo37, R.mipmap.taluo38, R.mipmap.taluo39, R.mipmap.taluo40,
            R.mipmap.taluo41, R.mipmap.taluo42, R.mipmap.taluo43, R.mipmap.taluo44,
            R.mipmap.taluo45, R.mipmap.taluo46, R.mipmap.taluo47, R.mipmap.taluo48,
            R.mipmap.taluo49, R.mipmap.taluo50, R.mipmap.taluo51, R.mipmap.taluo52,
            R.mipmap.taluo53, R.mipmap.taluo54, R.mipmap.taluo55, R.mipmap.taluo56,
            R.mipmap.taluo57, R.mipmap.taluo58, R.mipmap.taluo59, R.mipmap.taluo60,
            R.mipmap.taluo61, R.mipmap.taluo62, R.mipmap.taluo63, R.mipmap.taluo64,
            R.mipmap.taluo65, R.mipmap.taluo66, R.mipmap.taluo67, R.mipmap.taluo68,
            R.mipmap.taluo69, R.mipmap.taluo70, R.mipmap.taluo71, R.mipmap.taluo72,
            R.mipmap.taluo73, R.mipmap.taluo74, R.mipmap.taluo75, R.mipmap.taluo76,
            R.mipmap.taluo77, R.mipmap.taluo78
        )
        // Each card is shown upright or reversed at random
        val rotate1: Int = random.nextInt(2)
        val rotate2: Int = random.nextInt(2)
        val rotate3: Int = random.nextInt(2)
        binding.tauoCopyIcon1.setImageResource(taluoList[uniqueNumbers.elementAt(0)])
        if (rotate1 == 1) binding.tauoCopyIcon1.rotation = 180f
        binding.tauoCopyIcon2.setImageResource(taluoList[uniqueNumbers.elementAt(1)])
        if (rotate2 == 1) binding.tauoCopyIcon2.rotation = 180f
        binding.tauoCopyIcon3.setImageResource(taluoList[uniqueNumbers.elementAt(2)])
        if (rotate3 == 1) binding.tauoCopyIcon3.rotation = 180f

        // This is called only after all three images and rotations are set.
        saveTaluoLayoutAsImage(binding.llTaluoCopy){suc,path->
            onTaluoImageSaved(this,suc,path)
        }

        AppLogger.instance.logDebugWithTag("xxxxxxxx", "生成的唯一随机数是: $uniqueNumbers")
    }


    /**
     * binding is lateinit and read on the first line, so it must be assigned before this runs.
     */
    fun initViews() {
        binding.titleLayout.visibility = GONE
        binding.rootAlias.fitsSystemWindows = false
        val layoutManager = LinearLayoutManager(context).apply {
            stackFromEnd = true // 从底部开始布局，适合聊天消息
        }
        binding.talkRecycler.layoutManager = layoutManager

        // 初始化适配器
        talkAdapter = TalkMessageAdapter().apply {
            // The factories take the adapter position and give back an animation tied to this
            // view.
            setSendAnimFactory { index -> activateSendGifView(this@TalkView, index) }
            setReceiveAnimFactory { index -> activateReceiveGifView(this@TalkView, index) }
        }
        binding.talkRecycler.adapter = talkAdapter

        sendAnimation= getIMSendGif()
        receiveAnimation= getIMReceiveGif()


        // 初始化滚动监听
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The gift panel refreshes only once scrolling stops, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshGiftPanel(this@TalkView)
                }
            }
        }
        // The !! cannot fail here because scrollListener was assigned just above.
        binding.talkRecycler.addOnScrollListener(scrollListener!!)

        commonToolsView = createCommonToolsView()
        commonGiftsView  = createGiftView()
        // These lookups expect the view from createGiftView() to contain these ids.
        recyclerView = commonGiftsView.findViewById(R.id.rvIndicator)
        viewPager = commonGiftsView.findViewById<ViewPager2>(R.id.vp)
        countLayout = commonGiftsView.findViewById<RelativeLayout>(R.id.relativeLayoutCount)
        moneyText = commonGiftsView.findViewById<TextView>(R.id.tvMoney)
    }


    /**
     * targetAccid, targetId, accid and targetAvatar are lateinit and must be assigned before this
     * is called, or reading them throws.
     */
    fun sendTalkMessage(message: String) {

        val userSessionStore = UserSessionStore.instance
        // If no user is stored, each string template turns the null field into the text "null"
        // instead of failing.
        val msg = TalkMessageBean(
            message,
            TalkIMEnums.Text,
            FromTalkBean(
                "${MmkvStore.instance.getString("ACCID")}",
                "${userSessionStore.getUser()?.id}",
                "${userSessionStore.getUser()?.avatar}",
                "${userSessionStore.getUser()?.nickname}"
            ),
            ToTalkBean(targetAccid, targetId, accid, targetAvatar),
        )
        // This logs the full payload, including the sender's ids and nickname.
        AppLogger.instance.logDebug("发送的是啥${Gson().toJson(msg)}")
        // The whole bean, sender and receiver included, is sent as the JSON text body of a P2P
        // message to targetAccid.
        YIM.getMessageManager().sendTextMessage(
            YIMEnum_ConversationType.P2P,
            targetAccid, Gson().toJson(msg),
            buildPushOption(msg),
            { message ->
                onMessageCallback(
                    this,
                    message!!
                )
            },
            { success, message, code, error ->
                onSendFailed(
                    this,
                    success,
                    message,
                    code,
                    error
                )
            }
        )
    }

}

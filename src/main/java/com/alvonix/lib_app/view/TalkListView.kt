/*
 * Shows the user's recent chat conversations as a swipeable list and reports taps on a row to the
 * optional onConversationClick callback. Construction inflates the layout, subscribes to EventBus,
 * loads the conversations and installs the swipe menu and the row click handler. Loading asks
 * YIM's conversation manager for recent conversations, fills the adapter, then fetches online
 * status for their IDs in a background coroutine and posts it back to the main thread. Swipe
 * actions for pin, mute and delete call the repository or YIM and then rebind the list. A
 * conversation update event or refresh() runs the same load again.
 */
package com.alvonix.lib_app.view

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.lib_common.view.EmptyLayout
import com.google.gson.Gson
import com.alvonix.lib_app.R
import com.alvonix.lib_app.eventbus.YIMEventBus_ConversationUpdate
import com.alvonix.lib_app.net.AllRepository
import com.alvonix.lib_app.talk.bean.TalkMessageBean
import com.alvonix.lib_app.talk.bean.UserOnLineBean
import com.alvonix.lib_app.utils.RemarkNameUtils
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.privibex.YIM
import com.privibex.model.YIMConversation
import com.privibex.model.YIMEnum_ConversationType

import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem

import com.chad.library.adapter.base.listener.OnItemClickListener

import adapter.ConversationListAdapter

import app.util.AppLogger
import androidx.core.content.ContextCompat

import me.jessyan.autosize.utils.AutoSizeUtils

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TalkListView(
    context: Context,
    val onConversationClick: ((userId: String, targetId: String, avatar: String, name: String) -> Unit)? = null,
) : RelativeLayout(context) {


    /**
     * Inflating with this view as the root attaches the layout to it, so this field holds the
     * TalkListView itself.
     */
    lateinit var talkListView: View


    lateinit var emptyLayout: EmptyLayout


    lateinit var swipeRvMessage: SwipeRecyclerView


    /**
     * A reused buffer of the current conversation IDs, cleared and refilled on each load and
     * passed to the online-status lookup.
     */
    private val conversationIds = ArrayList<String>()

    /**
     * Holds YIMConversation rows; the swipe creator, menu listener and click handler all cast its
     * entries to that type.
     */
    private val adapter = ConversationListAdapter()

    init {
        // Child views are looked up only after inflation, because the lateinit fields are read
        // later by the load and the menu code.
        talkListView = LayoutInflater.from(context).inflate(R.layout.layout_custom_talk_list, this)
        emptyLayout = talkListView.findViewById(R.id.emptylayout)
        swipeRvMessage = talkListView.findViewById(R.id.swipeRvMessage)
        try {
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        swipeRvMessage.layoutManager = linearLayoutManager
        // The load is started before the swipe menu is set up; setList only touches the adapter,
        // which is attached to the RecyclerView later at 231.
        getQueryRecentConversation()
        setupSwipeMenu()
    }

    private fun getQueryRecentConversation() {
        // 获取最近会话列表
        YIM.conversationManager
            .queryRecentConversation { conversations ->
                onRecentConversationsLoaded(conversations)
            }

    }

    /**
     * Runs from the conversation manager's query callback and is the single place where the list
     * contents are replaced.
     */
    private fun onRecentConversationsLoaded(conversations: List<YIMConversation>?) {
        AppLogger.logDebugWithTag("xx0xxxx", "查询IM列表=")
        // On a null or empty result, the rows are cleared and the error view is shown.
        if (conversations.isNullOrEmpty()) {
            // 处理空列表或错误
            adapter.setList(null)
            emptyLayout.showError()
            return
        }

        // With at least one conversation, the error view is hidden before the adapter gets a
        // mutable copy of the list.
        emptyLayout.hideError()
        adapter.setList(conversations.toMutableList())

        conversationIds.clear()
        conversations.forEach { conversation ->
            // 处理会话信息
            if (!conversation.isDisturb) {
                conversation.unRead
            }

            // Each conversation contributes one ID, so for three conversations the online lookup
            // receives three IDs in list order.
            conversationIds.add(conversation.conversationID)

        }
        getUserOnline(conversationIds) { data ->
            onUserOnlineLoaded(data)
        }


    }

    private fun onUserOnlineLoaded(data: UserOnLineBean) {
        adapter.setUserOnline(data)
    }

    fun disturbOrUnDisturb(conversationID: String, disturb: Boolean) {
        // Fire-and-forget on GlobalScope with a new repository each call; the list is not reloaded
        // here, so new flags appear only after a later load.
        GlobalScope.launch {
            if (disturb) {
                AllRepository().disturb(conversationID)
            } else {
                AllRepository().unDisturb(conversationID)
            }
        }
    }

    fun getUserOnline(idList: ArrayList<String>, onResult: (UserOnLineBean) -> Unit) {
        GlobalScope.launch {
            // A null result ends the coroutine without calling onResult, leaving the adapter's
            // previous online state unchanged.
            val result = AllRepository().getUserOnline(idList) ?: return@launch
            // The result is posted to the main looper so that the callback, which updates the
            // adapter, runs on the UI thread.
            Handler(Looper.getMainLooper()).post {
                onResult(result)
            }
        }
    }

    /**
     * 初始化SwipeRecyclerView
     */
    fun setupSwipeMenu() {
        // Builds three right-side items per row in a fixed order: pin at index 0, mute at index 1
        // and delete at index 2; the click listener relies on this order.
        val mSwipeMenuCreator =
            SwipeMenuCreator { swipeLeftMenu, swipeRightMenu, position ->
                var width: Int
                run {
                    val deleteItem = SwipeMenuItem(context)
                    deleteItem.setBackgroundColor(ContextCompat.getColor(context, R.color.color_7FD064))
                    // The label follows the row's current isTop flag, so a pinned row offers
                    // unpinning instead.
                    if ((adapter.data.get(position) as YIMConversation).isTop) {
                        deleteItem.setText("取消置顶")
                    } else {
                        deleteItem.setText("置顶")
                    }
                    deleteItem.setTextColorResource(R.color.white)
                    deleteItem.setTextColor(Color.WHITE)
                    width = AutoSizeUtils.dp2px(context, 74f)
                    deleteItem.setWidth(width)
                    swipeRightMenu?.addMenuItem(deleteItem)
                }
                run {
                    val deleteItem = SwipeMenuItem(context)
                    deleteItem.setBackgroundColor(ContextCompat.getColor(context, R.color.color_FF8E35))
                    deleteItem.setTextColorResource(R.color.white)
                    deleteItem.setTextColor(Color.WHITE)
                    // The unmute label is longer, so it gets 89dp instead of the usual 74dp; at a
                    // density of 2 that is about 178px against 148px.
                    if ((adapter.data.get(position) as YIMConversation).isDisturb) {
                        deleteItem.setText("取消免打扰")
                        width = AutoSizeUtils.dp2px(context, 89f)
                        deleteItem.setWidth(width)
                    } else {
                        deleteItem.setText("免打扰")
                        width = AutoSizeUtils.dp2px(context, 74f)
                        deleteItem.setWidth(width)
                    }
                    swipeRightMenu?.addMenuItem(deleteItem)
                }
                run {
                    val deleteItem = SwipeMenuItem(context)
                    deleteItem.setBackgroundColor(ContextCompat.getColor(context, R.color.color_FF5D5D))
                    deleteItem.setText("删除")
                    deleteItem.setTextColorResource(R.color.white)
                    deleteItem.setTextColor(Color.WHITE)
                    width = AutoSizeUtils.dp2px(context, 74f)
                    deleteItem.setWidth(width)
                    swipeRightMenu?.addMenuItem(deleteItem)
                }
            }
        // Both the creator and the menu click listener are installed before the adapter is
        // attached at 231.
        swipeRvMessage.setSwipeMenuCreator(mSwipeMenuCreator)
        val mItemMenuClickListener =
            OnItemMenuClickListener { menuBridge, pos ->
                menuBridge?.closeMenu() // 关闭菜单

                AppLogger.logDebugWithTag("xxxxxxx", "点击了" + pos + "....." + menuBridge?.position)

                // menuBridge?.position is the index of the tapped item and matches the order in which
                // the creator adds the items.
                if (menuBridge?.position == 0) {
                    // 置顶或取消置顶
                    if ((adapter.data.get(pos) as YIMConversation).isTop) {
                        // The conversation ID used for pin, mute and delete is read from the row's
                        // lastMessage, not from the conversation object itself.
                        toppingOrUnTopping((adapter.data.get(pos) as YIMConversation).lastMessage.conversationID, false)
                    } else {
                        toppingOrUnTopping((adapter.data.get(pos) as YIMConversation).lastMessage.conversationID, true)
                    }
                } else if (menuBridge?.position == 1) {
                    // 免打扰或取消免打扰
                    if ((adapter.data.get(pos) as YIMConversation).isDisturb) {
                        disturbOrUnDisturb((adapter.data.get(pos) as YIMConversation).lastMessage.conversationID, false)
                    } else {
                        disturbOrUnDisturb((adapter.data.get(pos) as YIMConversation).lastMessage.conversationID, true)
                    }
                } else if (menuBridge?.position == 2) {
                    // Delete always uses the P2P conversation type and removes both the
                    // conversation entry and its locally stored messages.
                    YIM.conversationManager
                        .delete(YIMEnum_ConversationType.P2P, (adapter.data.get(pos) as YIMConversation).lastMessage.conversationID)
                    YIM.messageManager
                        .clearLocalMessage(
                            YIMEnum_ConversationType.P2P, (adapter.data.get(pos) as YIMConversation).lastMessage.conversationID
                        )
                }
                // Rebinds every row so labels and contents reflect whatever the adapter data holds
                // now; the data itself is not reloaded here.
                adapter.notifyDataSetChanged()

            }

        // 监听菜单点击
        swipeRvMessage.setOnItemMenuClickListener(mItemMenuClickListener)

        swipeRvMessage.adapter = adapter
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The outer adapter is qualified with this@TalkListView because the callback's
                // parameter is also named adapter.
                val data = this@TalkListView.adapter.data.get(position) as YIMConversation
                // The last message content is JSON that parses into a TalkMessageBean carrying
                // sender and recipient info.
                val talkBean = Gson().fromJson(data.lastMessage.content, TalkMessageBean::class.java)
                val targetId: String
                val remarkTargetId: String
                val userId: String
                val avatar: String
                val name: String
                // If the current user sent the last message, the other party is the recipient
                // (toInfo); otherwise the other party is the sender (fromInfo).
                if (data.isMine) {
                    // A missing toInfo or id produces the text "null" through toString rather than
                    // a null value, so the callback always receives non-null strings.
                    targetId = talkBean.toInfo?.id.toString()
                    remarkTargetId = talkBean.toInfo?.id.toString()
                    userId = talkBean.toInfo?.userId.toString()
                    avatar = talkBean.toInfo?.avatar.toString()
                    name = talkBean.toInfo?.name.toString()
                } else {
                    targetId = talkBean.fromInfo?.id.toString()
                    remarkTargetId = talkBean.fromInfo?.id.toString()
                    userId = talkBean.fromInfo?.userId.toString()
                    avatar = talkBean.fromInfo?.avatar.toString()
                    name = talkBean.fromInfo?.name.toString()
                }
                // Any remark name stored for the peer ID is resolved together with the profile
                // name before the callback receives it.
                val displayName = RemarkNameUtils.getDisplayName(remarkTargetId, name)
                onConversationClick?.invoke(userId, targetId, avatar, displayName)
            }

        })
    }

    // 刷新会话列表

    fun refresh() {
        // Re-runs the full query, which replaces the list and refetches online status.
        getQueryRecentConversation()
    }


    /**
     * 置顶或者取消置顶
     */
    fun toppingOrUnTopping(conversationID: String, topping: Boolean) {
        GlobalScope.launch {
            if (topping) {
                AllRepository().topping(conversationID)
            } else {
                AllRepository().unTopping(conversationID)
            }
        }
    }

    /**
     * Delivered on the main thread, so each conversation update starts a full reload from the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: YIMEventBus_ConversationUpdate) {
        getQueryRecentConversation()
    }

}

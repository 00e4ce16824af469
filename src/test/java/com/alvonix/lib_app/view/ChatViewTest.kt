/*
 * Drives the chat view and the conversation list through the same platform-view factories that
 * Dart uses, inside Robolectric, against local IM, API and OssServer instances that the app
 * reaches over loopback. setUp stores alice's tokens in MmkvStore and logs the IM client in as
 * alice. It then reposts IM message and conversation events on EventBus, builds MainActivity, and
 * keeps the Dart side of its Flutter engine as dart. Tests feed messages in through the IM server
 * and poll with waitFor until views or servers catch up. They read results from adapters, from the
 * server's message log, from ChatApi, and from MethodChannel handlers registered on each view's
 * "IMChatView_<id>" or "IMTalkListView_<id>" channel. Views added by show are detached in
 * tearDown, and the IM client is logged out.
 */
package com.alvonix.lib_app.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.Manifest
import android.view.MotionEvent
import android.widget.EditText
import audio.AudioRecorder
import com.alvonix.lib_app.talk.bean.AudioIMBean
import com.alvonix.lib_app.utils.OssClientUtils
import servers.OssServer
import java.net.URL
import java.time.Duration
import android.widget.TextView
import android.widget.ImageView
import com.alvonix.lib_app.talk.bean.UniPathIMBean
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import androidx.recyclerview.widget.RecyclerView
import app.photo.holder.DialogHolder
import app.photo.holder.ImChatViewFactory
import app.photo.holder.ImTalkListViewFactory
import app.util.MmkvStore
import com.alvonix.lib_app.R
import com.alvonix.lib_app.eventbus.YIMEventBus_ConversationUpdate
import com.alvonix.lib_app.eventbus.YIMEventBus_RecMsg
import com.alvonix.lib_app.talk.bean.FromTalkBean
import com.alvonix.lib_app.talk.bean.TalkIMEnums
import com.alvonix.lib_app.talk.bean.TalkMessageBean
import com.alvonix.lib_app.talk.bean.ToTalkBean
import com.alvonix.wlheartspace.activity.MainActivity
import com.alvonix.wlheartspace.activity.awaitAnswer
import com.alvonix.wlheartspace.activity.call
import com.alvonix.wlheartspace.activity.waitFor
import com.google.gson.Gson
import com.privibex.YIM
import com.privibex.model.YIMEnum_ConversationType
import com.privibex.model.YIMEnum_MessageState
import com.privibex.model.YIMMessage
import com.privibex.model.YIMOption
import com.privibex.utils.YIMSingleService
import com.yanzhenjie.recyclerview.SwipeMenuView
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import imserver.ImServer
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import norvivia.NorviViaPlugin
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowEnvironment
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import servers.ApiServer
import servers.ChatApi
import java.net.ServerSocket

/** The chat view and the conversation list as Dart creates them, against the IM and API stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ChatViewTest {
    /**
     * Servers is an object, so its servers start on first use and are kept across tests. setUp
     * clears only the IM message log, so other state held by the servers, such as dave's place in
     * ChatApi's online set, stays from one test to the next.
     */
    object Servers {
        /**
         * Binding ServerSocket(0) gets a free port from the OS, and use closes the socket again so
         * that ImServer can bind the same port. The five users each get their own token.
         */
        val im: ImServer = ImServer(ServerSocket(0).use { it.localPort }).start().apply {
            addUser("alice", "token-a")
            addUser("bob", "token-b")
            addUser("carol", "token-c")
            addUser("dave", "token-d")
            addUser("erin", "token-e")
        }
        /**
         * linkIm lets API actions reach the IM server, which is how pinning and muting in the list
         * test come back to the client.
         */
        val api: ApiServer = ApiServer.start(0).apply { linkIm(im) }
        /**
         * also returns the OssServer itself while still linking it to the API.
         */
        val oss: OssServer = OssServer.start(0).also { api.linkOss(it) }
    }

    private lateinit var activity: MainActivity
    private lateinit var dart: BinaryMessenger
    /**
     * Every view added by show, so that tearDown can detach it.
     */
    private val shown = mutableListOf<View>()

    @Before
    fun setUp() {
        // The app's HTTP calls read the server address and both tokens from MmkvStore, so these
        // must be stored before MainActivity is built.
        val tokens = Servers.api.issueTokens("alice")
        MmkvStore.put("Server", Servers.api.url())
        MmkvStore.put("token", tokens[0])
        MmkvStore.put("REFRESHTOKEN", tokens[1])
        // Tests find their own sends by looking for messages "from" alice in this log, so it must
        // start empty.
        Servers.im.messages.clear()
        Robolectric.buildService(YIMSingleService::class.java).create()
        // Points the IM client at the local server's port.
        YIM.init(RuntimeEnvironment.getApplication(), YIMOption("test-app", "http://127.0.0.1:${Servers.im.port}"))
        var logged = false
        // The login callback only sets a flag. waitFor idles the main looper until that callback
        // has run and the client also reports itself logged in.
        YIM.userManager.login("alice", "token-a") { logged = true }
        waitFor("login") { logged && YIM.userManager.isLogin() }
        MmkvStore.put("ACCID", "alice")
        // What the app's IM login (plugin/FlutterAppPlugin.kt) registers: messages and conversation changes go out on EventBus
        YIM.listenerManager.register_message { EventBus.getDefault().post(YIMEventBus_RecMsg(it)) }
        YIM.listenerManager.register_recentConversation { EventBus.getDefault().post(YIMEventBus_ConversationUpdate()) }
        // Built after login and the listeners, so that views created later by the factories find a
        // logged-in client whose events already reach EventBus.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The messenger on which tests register handlers as Dart would, and send calls to the
        // app's plugins as Dart would.
        dart = NorviViaPlugin.flutterEngine.dartExecutor.dartSide
    }

    @After
    fun tearDown() {
        // detached, the views leave EventBus and the IM listeners
        shown.forEach { (it.parent as ViewGroup).removeView(it) }
        // Runs after the views are detached, so they have already left the IM listeners when the
        // client logs out.
        YIM.userManager.logout()
    }

    /** The text body of a chat message as the app sends it: a TalkMessageBean in JSON. */
    private fun bean(from: String, text: String) = Gson().toJson(
        TalkMessageBean(text, TalkIMEnums.Text, FromTalkBean(from, "u-$from", "", from.replaceFirstChar { it.uppercase() }), ToTalkBean("alice", "u-alice", "", "Alice")))

    /**
     * Turns each message into the text it carries. Its content is parsed as a TalkMessageBean and
     * that bean's own content is kept, so a message built with bean("bob", "first") gives "first".
     */
    private fun texts(messages: List<YIMMessage>) = messages.map { Gson().fromJson(it.content, TalkMessageBean::class.java).content }

    /**
     * addContentView attaches the view to the activity's window, so it gets attach and detach
     * callbacks. The tearDown comment says detaching is what takes a view off EventBus and the IM
     * listeners.
     */
    private fun show(view: View) {
        activity.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        shown += view
    }

    /**
     * The params map has the shape the factory takes from Dart, with bob as the peer and no
     * message to open with. viewId decides which "IMChatView_<viewId>" channel the view talks on.
     */
    private fun openChat(viewId: Int): TalkView {
        val params = mapOf("accid" to "bob", "userId" to "u-bob", "avatar" to "", "nickname" to "Bob", "message" to null, "isOpenSensitive" to false)
        val view = ImChatViewFactory().create(activity, viewId, params).view
        show(view)
        return view
    }

    @Test
    fun chatShowsHistoryOldestFirstSendsTextAndAppendsOnlyThePeersLiveMessages() {
        Servers.im.sendText("bob", "alice", bean("bob", "first"))
        // The two messages must carry different millisecond stamps, or "first" and "second" might
        // not come back oldest-first.
        Thread.sleep(10) // the server stamps each message with its millisecond: keep the two apart
        Servers.im.sendText("bob", "alice", bean("bob", "second"))
        var stored = 0
        // The query answers asynchronously. Each poll issues a new query and checks the count from
        // the last answer, until both messages are in the local store.
        waitFor("history stored") {
            YIM.messageManager.queryLocalMessages(YIMEnum_ConversationType.P2P, "bob") { stored = it?.size ?: 0 }
            stored == 2
        }
        val calls = mutableListOf<String>()
        // Registered before the view exists, so the avatar tap further down is recorded.
        MethodChannel(dart, "IMChatView_7").setMethodCallHandler { call, result -> calls += "${call.method} ${call.arguments}"; result.success(null) }

        val chat = openChat(7)
        // History is loaded asynchronously after the view opens.
        waitFor("history shown") { chat.talkAdapter.data.size == 2 }
        assertEquals(listOf("first", "second"), texts(chat.talkAdapter.data))
        var unread = -1
        // Opening the chat must have cleared bob's unread count. unread starts at -1 so that
        // waitFor can tell when the query has answered.
        YIM.conversationManager.queryRecentConversation { list -> unread = list.first { it.conversationID == "bob" }.unRead }
        waitFor("unread") { unread >= 0 }
        assertEquals(0, unread)

        val input = chat.findViewById<EditText>(R.id.tvInput)
        input.setText("hello bob")
        // The send action on the input is what sends the text. No button is pressed.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitFor("sent to the server") { Servers.im.messages.any { it["from"] == "alice" && it["to"] == "bob" } }
        // The log was cleared in setUp, so alice's only message here is the one just sent.
        val sent = Servers.im.messages.first { it["from"] == "alice" }
        val sentBean = Gson().fromJson(sent["content"].toString(), TalkMessageBean::class.java)
        assertEquals("hello bob", sentBean.content)
        // The recipient fields come from the params given to openChat: accid, userId, avatar and
        // nickname.
        assertEquals(listOf("bob", "u-bob", "", "Bob"), sentBean.toInfo!!.let { listOf(it.id, it.userId, it.avatar, it.name) })
        waitFor("own message shown") { texts(chat.talkAdapter.data).contains("hello bob") }

        // Carol's message also goes to alice, but it belongs to another conversation and must not
        // appear in bob's chat. The final list below checks that.
        Servers.im.sendText("carol", "alice", bean("carol", "not for this chat"))
        Servers.im.sendText("bob", "alice", bean("bob", "live"))
        waitFor("live message") { texts(chat.talkAdapter.data).contains("live") }
        // Own and peer messages share one list in arrival order.
        assertEquals(listOf("first", "second", "hello bob", "live"), texts(chat.talkAdapter.data))

        // a tap on the peer's avatar goes to Dart
        val recycler = chat.findViewById<RecyclerView>(R.id.rvTalk)
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind its rows, so that
        // findViewHolderForAdapterPosition can find row 3.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        // Position 3 is bob's "live" message, a peer row, whose avatar is cvLefrHead.
        recycler.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.cvLefrHead).performClick()
        // The view sends only the peer's userId, and it is taken from the open params.
        assertEquals(listOf("onAvatarClick {userId=u-bob}"), calls)

        // call returns "success null" only when the view answers at once. An answer that comes
        // later would make it null.
        assertEquals("success null", dart.call("IMChatView_7", "onResume"))
        assertEquals("success null", dart.call("IMChatView_7", "dispose"))
    }

    /**
     * Both views use the same params, and each registers itself in DialogHolder.dialog.
     */
    @Test
    fun disposingAnEarlierChatLeavesTheLaterOneTheActivitysResultsAndStopsTheEarliersChannel() {
        val params = mapOf("accid" to "bob", "userId" to "u-bob", "avatar" to "", "nickname" to "Bob", "message" to null, "isOpenSensitive" to false)
        val earlier = ImChatViewFactory().create(activity, 20, params)
        val later = ImChatViewFactory().create(activity, 21, params)
        earlier.dispose()
        // Disposing the earlier view must not clear the holder, which by now points at the later
        // one.
        assertSame(later, DialogHolder.dialog)
        // The earlier view's handler is gone after dispose, so the channel has no handler and the
        // call is answered as notImplemented.
        assertEquals("notImplemented", dart.call("IMChatView_20", "onResume"))
    }

    @Test
    fun listShowsConversationsWithUnreadTapsToDartAndDeletes() {
        // dave is marked online on the API side. The list shows this as ivOnline on his row.
        ChatApi.of(Servers.api).online.add("dave")
        Servers.im.sendText("erin", "alice", bean("erin", "hi"))
        Thread.sleep(10) // the server stamps each message with its millisecond: dave's come later, so his row goes first
        Servers.im.sendText("dave", "alice", bean("dave", "one"))
        Servers.im.sendText("dave", "alice", bean("dave", "two"))
        val calls = mutableListOf<Pair<String, Any?>>()
        // viewId 3 below makes the list use this channel.
        MethodChannel(dart, "IMTalkListView_3").setMethodCallHandler { call, result -> calls += call.method to call.arguments; result.success(null) }
        val platformView = ImTalkListViewFactory().create(activity, 3, null)
        val list = platformView.view as TalkListView
        show(list)
        val recycler = list.findViewById<SwipeRecyclerView>(R.id.swipeRvMessage)
        // Sums up each bound row as "title unread", with "-" for a hidden field, then adds "
        // online" or " muted" when those icons are visible. For example, dave's row gives "Dave 2
        // online".
        fun rows(): List<String> {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 1080, 1920)
            // Rows that have no view holder after layout are left out by mapNotNull.
            return (0 until (recycler.adapter?.itemCount ?: 0)).mapNotNull { recycler.findViewHolderForAdapterPosition(it)?.itemView }.map { row ->
                listOf(R.id.tvTitle, R.id.tvUnReadNumber).joinToString(" ") { row.findViewById<android.widget.TextView>(it).let { t -> if (t.visibility == View.VISIBLE) t.text else "-" } } +
                    (if (row.findViewById<View>(R.id.ivOnline).visibility == View.VISIBLE) " online" else "") +
                    (if (row.findViewById<View>(R.id.ivDisabuse).visibility == View.VISIBLE) " muted" else "")
            }
        }
        // dave's two messages are newer, so his row is first. The unread counts are 2 and 1.
        waitFor("both conversations, dave online") { rows() == listOf("Dave 2 online", "Erin 1") }

        // Row 0 is dave's.
        val swipeRow = recycler.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup
        // the row itself sits in the swipe layout's content frame, between the two menus
        ((0 until swipeRow.childCount).map(swipeRow::getChildAt).first { it !is SwipeMenuView } as ViewGroup).getChildAt(0).performClick()
        // The click sends dave's ids, avatar and name as a map.
        assertEquals(listOf("onConversationClick" to mapOf("userId" to "u-dave", "accid" to "dave", "avatar" to "", "name" to "Dave")), calls)

        // Collects every SwipeMenuView under a view, searching depth first.
        fun menus(v: View): List<SwipeMenuView> = if (v is SwipeMenuView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { menus(g.getChildAt(it)) } } ?: emptyList()
        // The row's menu with three items: pin, mute and delete, in that order, as the steps below
        // use them.
        fun menu() = menus(recycler.findViewHolderForAdapterPosition(0)!!.itemView).first { it.childCount == 3 }
        // Joins the text of every TextView inside an item, so a menu item's label can be compared.
        fun label(v: View): String = if (v is TextView) v.text.toString() else (v as ViewGroup).let { g -> (0 until g.childCount).joinToString("") { label(g.getChildAt(it)) } }
        // its first two items pin and mute dave through the API, which hands them to the IM server; the list learns of them from there
        menu().getChildAt(0).performClick()
        rows() // laid out again, as the list is before the next tap
        // The second item mutes dave.
        menu().getChildAt(1).performClick()
        // Once dave is pinned, the first item's label becomes the text given here. Muting shows
        // ivDisabuse on his row.
        waitFor("dave pinned and muted") { rows() == listOf("Dave 2 online muted", "Erin 1") && label(menu().getChildAt(0)) == "取消置顶" }
        // The unread total is 1 and not 3: erin's 1 counts, while muted dave's 2 do not.
        assertEquals(1, dart.awaitAnswer("NorviViaPlugin", "getIMUnreadCount"))

        // the third item deletes the conversation; deleting the last one leaves no row behind
        menu().getChildAt(2).performClick()
        // The delete took effect once only erin's row is left.
        waitFor("dave deleted") { rows() == listOf("Erin 1") }
        // erin's row is now at position 0, so the same item deletes it.
        menu().getChildAt(2).performClick()
        waitFor("erin deleted") { rows().isEmpty() }
        platformView.dispose()
        // dispose must take the list off EventBus.
        assertFalse(EventBus.getDefault().isRegistered(list))
    }

    /**
     * The same layout pass as in rows(). It returns the recycler so that a row lookup can follow
     * in one expression.
     */
    private fun laidOut(recycler: RecyclerView): RecyclerView {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        return recycler
    }

    // a client made earlier in this process would still point at another store
    private fun useOss(url: String) {
        // The app's uploads go to the endpoint set here.
        OssClientUtils.endpoint = url
        // Clears the cached ossClient by reflection, so that the next upload builds a client for
        // the new endpoint.
        OssClientUtils::class.java.getDeclaredField("ossClient").apply { isAccessible = true }.set(OssClientUtils.instance, null)
    }

    /**
     * Registers a recording handler on the channel and returns the live list. It must be called
     * before the view sends anything.
     */
    private fun dartCalls(channel: String) = mutableListOf<Pair<String, Any?>>().also { calls ->
        MethodChannel(dart, channel).setMethodCallHandler { call, result -> calls += call.method to call.arguments; result.success(null) }
    }

    @Test
    fun aGiftLowersTheBalanceAndAGiftBeyondItOffersRechargeToDart() {
        // Starting balance for the gift steps below.
        val chatApi = ChatApi.of(Servers.api).apply { balance = 1000 }
        val calls = dartCalls("IMChatView_8")
        val chat = openChat(8)
        // Two pages of gifts, eight per page, as send's index / 8 and index % 8 show.
        waitFor("gift pages") { chat.giftPages.size == 2 }
        chat.findViewById<View>(R.id.ivInputGift).performClick()
        // Maps a gift index to a page and a position. For example, 1 gives page 0, position 1, and
        // 8 gives page 1, position 0.
        fun send(index: Int) {
            val adapter = chat.giftPages[index / 8].findViewById<RecyclerView>(R.id.recyclerView).adapter as GiftAdapter
            // Calls the page adapter's click listener directly, passing the chat as the clicked
            // view.
            adapter.getOnItemClickListener()!!.onItemClick(adapter, chat, index % 8)
            Thread.sleep(600) // past the send button's 500 ms guard against double taps
            chat.commonGiftsView.findViewById<View>(R.id.tvCommit).performClick()
        }

        // This gift costs 200 at the server: 1000 goes down to 800.
        send(1)
        // the balance beside the recharge button (each gift row has a tvMoney of its own)
        val balance = (chat.commonGiftsView.findViewById<View>(R.id.tvRecharge).parent as View).findViewById<TextView>(R.id.tvMoney)
        // With 800 held at the server, the label shows "8".
        waitFor("the balance shown again") { balance.text == "8" }
        assertEquals(800, chatApi.balance)
        // The API records the gift with the open chat's peer as receiver.
        assertEquals("bob", chatApi.giftsSent.single()["receiveAccid"].asString)

        // This gift costs more than the 800 left, so the dialog below opens and the balance is not
        // touched.
        send(8)
        waitFor("the low-balance dialog") { activity.window.decorView.findViewById<View>(R.id.tvDialogAgree) != null }
        activity.window.decorView.findViewById<View>(R.id.tvDialogAgree).performClick()
        // Agreeing sends Dart the wallet page with recharge=1.
        assertEquals(listOf("onOpenUni" to mapOf("path" to "packageC/pages/wallet/index?recharge=1")), calls)
        assertEquals(800, chatApi.balance)
    }

    @Test
    fun aPickedArchiveAndAnAskEventSendCardsWhoseTapOpensTheirPath() {
        // Creates an archive as alice, using the token that setUp stored, so the picker has a row
        // that the test can find by id.
        val request = okhttp3.Request.Builder().url(Servers.api.url() + "user/archive").header("Authorization", "Bearer " + MmkvStore.getStringOr("token", ""))
            .post("""{"nickname":"Moon","gender":"1","birthday":"1990-06-15 08:30","relationship":"2","birthAreaCode":"110101","currentAreaCode":"440305"}"""
                .toRequestBody("application/json".toMediaType())).build()
        // The archive's id is at data.id in the response.
        val archiveId = okhttp3.OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonObject["id"].asString }
        val calls = dartCalls("IMChatView_9")
        val chat = openChat(9)
        // This button opens the archive picker on the activity's window.
        chat.commonToolsView.findViewById<View>(R.id.tvInputXingPan).performClick()
        val decor = activity.window.decorView
        waitFor("the archive list") { decor.findViewById<RecyclerView>(R.id.rvArchive)?.adapter?.itemCount ?: 0 > 0 }
        val archives = laidOut(decor.findViewById(R.id.rvArchive))
        // The list may also hold archives from earlier runs, so the row is found by id and not by
        // position.
        val row = (archives.adapter as adapter.ArchiveAdapter).data.indexOfFirst { it.id == archiveId }
        archives.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.rlArchive).performClick()
        // Confirms the picked archive, which sends the card.
        decor.findViewById<View>(R.id.tvSure).performClick()

        // The path the card must carry: the archive's id with isSend=1.
        val path = "packageA/pages/xingpan/index?id=$archiveId&isSend=1"
        // Finds alice's Question message whose inner UniPathIMBean has the given path. The content
        // is JSON nested in the TalkMessageBean's content, so it is parsed twice.
        fun card(path: String) = Servers.im.messages.filter { it["from"] == "alice" }.map { Gson().fromJson(it["content"].toString(), TalkMessageBean::class.java) }
            .firstOrNull { it.messageType == TalkIMEnums.Question && Gson().fromJson(it.content, UniPathIMBean::class.java).uniPath == path }
        waitFor("the card at the server") { card(path) != null }
        // The card's image is a fixed address, not something derived from the archive.
        assertEquals("https://static.example/images/xingpanLink.png", Gson().fromJson(card(path)!!.content, UniPathIMBean::class.java).image)

        waitFor("the card shown") { chat.talkAdapter.data.isNotEmpty() }
        // The card is the only row. Tapping its image opens its path in Dart.
        laidOut(chat.findViewById(R.id.rvTalk)).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivSinglePanSend).performClick()
        assertEquals(listOf("onOpenUni" to mapOf("path" to path)), calls)

        // opened again, the picker is handed the list that the chat already holds at once
        Thread.sleep(600) // past the button's 500 ms guard against double taps
        // Opens the picker a second time.
        chat.commonToolsView.findViewById<View>(R.id.tvInputXingPan).performClick()
        // Idling runs the second opening. The test asks only that it completes without throwing.
        shadowOf(Looper.getMainLooper()).idle()

        // Dart's sendAskMsgToIM posts the ask event that the open chat answers
        dart.call("NorviViaPlugin", "sendAskMsgToIM", mapOf("askMap" to mapOf("image" to "https://static.example/ask.png", "type" to "ask", "question" to "Will it rain?", "uniPath" to "packageB/pages/ask/index?id=5")))
        // The chat answers the event by sending a Question card whose path is the askMap's
        // uniPath.
        waitFor("the ask card at the server") { card("packageB/pages/ask/index?id=5") != null }
    }

    @Test
    fun aRecordedClipIsUploadedAndSentAsAudioWhileItsPlaceholderStaysLocal() {
        // Recording needs this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        useOss(Servers.oss.url())
        val chat = openChat(10)
        val talk = chat.findViewById<View>(R.id.tvInputSound)
        // The AudioRecorder is the button's touch listener. The test takes it from the shadow to
        // reach its outputFile.
        val recorder = shadowOf(talk).onTouchListener as AudioRecorder
        // Each event is a single touch at (10, 10) on the button.
        fun touch(action: Int) = talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, 10f, 0))

        touch(MotionEvent.ACTION_DOWN)
        // 4000 bytes whose values repeat 0 to 250 (byte i is i % 251), so that a wrong or cut-off
        // upload would not compare equal.
        val clip = ByteArray(4000) { (it % 251).toByte() }
        recorder.outputFile.writeBytes(clip) // what the microphone would have recorded
        // Three seconds of looper time between down and up. That is the length sent as second = 3
        // below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        touch(MotionEvent.ACTION_UP)

        // Only the sent message holds an http URL. The local placeholder holds a file path.
        waitFor("the audio message at the server") { Servers.im.messages.any { it["from"] == "alice" && it["content"].toString().contains("http") } }
        // only the message with the uploaded clip's URL: the placeholder is inserted locally, not sent
        val sent = Gson().fromJson(Servers.im.messages.single { it["from"] == "alice" }["content"].toString(), TalkMessageBean::class.java)
        assertEquals(TalkIMEnums.Audio, sent.messageType)
        val audio = Gson().fromJson(sent.content, AudioIMBean::class.java)
        assertEquals(3, audio.second)
        // Downloads the clip from the URL in the message and compares it byte for byte with what
        // was recorded.
        assertTrue(URL(audio.url).readBytes().contentEquals(clip))
        // the placeholder with the local path was shown at once
        assertEquals(recorder.outputFile.absolutePath, Gson().fromJson(Gson().fromJson(chat.talkAdapter.data[0].content, TalkMessageBean::class.java).content, AudioIMBean::class.java).url)
        // a tap on it plays the clip
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recorder.outputFile.absolutePath), ShadowMediaPlayer.MediaInfo(3000, 0))
        // Row 0 is the local placeholder, whose URL is the file path registered with
        // ShadowMediaPlayer just above.
        laidOut(chat.findViewById(R.id.rvTalk)).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.llSendAudio).performClick()
        assertTrue(chat.audioPlayer!!.isPlaying())
    }

    @Test
    fun aClipHeldToTheTimeLimitWithTheFingerInTheCancelZoneIsDropped() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // viewId 22 only has to differ from the other tests' channels.
        val talk = openChat(22).findViewById<View>(R.id.tvInputSound)
        val recorder = shadowOf(talk).onTouchListener as AudioRecorder
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        recorder.outputFile.writeBytes(ByteArray(4000))
        // Moves the finger 50 pixels up from where it went down, into the cancel zone.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10f, -40f, 0))
        // 61 seconds of looper time pass, with no ACTION_UP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        // The recording is dropped: its file is deleted, not sent.
        assertTrue(!recorder.outputFile.exists())
    }

    @Test
    fun aTarotDrawIsSentAsAnImageCardAndACardReversedInOneDrawIsUprightWhenNextDrawnUpright() {
        useOss(Servers.oss.url())
        val chat = openChat(13)
        // The three card images of a draw. A rotation of 180 marks a reversed card.
        val cards = listOf(R.id.ivTauoCopy1, R.id.ivTauoCopy2, R.id.ivTauoCopy3).map { chat.findViewById<ImageView>(it) }
        fun sent() = Servers.im.messages.filter { it["from"] == "alice" }.map { Gson().fromJson(it["content"].toString(), TalkMessageBean::class.java) }
        // The first draw is sent as soon as the tool is tapped.
        chat.commonToolsView.findViewById<View>(R.id.tvInputTaro).performClick()
        waitFor("the tarot card at the server") { sent().size == 1 }
        assertEquals(TalkIMEnums.Question, sent()[0].messageType)
        // The card image was uploaded to the OssServer and is readable from the URL in the
        // message.
        assertTrue(URL(Gson().fromJson(sent()[0].content, UniPathIMBean::class.java).image).readBytes().isNotEmpty())

        // each card is reversed at random in each draw: draw again (as the button does) until one reversed comes up upright
        var reversed = cards.filter { it.rotation == 180f }
        // Set once a card that was reversed in one draw is upright in the next.
        var turnedUpright = false
        // Draws 2 to 16, at most fifteen more. Each waits until the draw's card has reached the
        // server.
        for (draw in 2..16) {
            // Does what the button does: draws again.
            chat.onPrimaryActionClick()
            waitFor("draw $draw at the server") { sent().size == draw }
            // Only cards that were reversed in the previous draw are checked.
            turnedUpright = reversed.any { it.rotation == 0f }
            if (turnedUpright) break
            // Carries this draw's reversed cards over into the next check.
            reversed = cards.filter { it.rotation == 180f }
        }
        assertTrue(turnedUpright)
    }

    // the camera's picture comes back through the launcher, is compressed, uploaded and sent as an image
    @Test
    fun aCameraPictureIsUploadedAndSentAsAnImage() {
        // The picture is uploaded to the OssServer.
        useOss(Servers.oss.url())
        // The chat is opened so that it can take the camera's answer.
        openChat(11)
        val photo = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "camera.png")
        // A 32 by 32 cyan bitmap saved as PNG, small enough for the compress and upload steps to
        // run quickly.
        val bitmap = android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.CYAN) }
        photo.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }

        // the camera's picture as the media store would hand it out: a content Uri with its file path
        org.robolectric.Robolectric.setupContentProvider(PhotoStore::class.java, "photos.test")
        // Set before the result is delivered, because the provider answers the query with this
        // path.
        PhotoStore.path = photo.path
        // as Android delivers the camera's answer to the launcher
        android.app.Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, android.content.Intent::class.java)
            .apply { isAccessible = true }
            .invoke(activity, TalkView.REQUEST_CODE, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.parse("content://photos.test/1")))

        // An http URL appears in the content once the upload has finished.
        waitFor("the image message at the server") { Servers.im.messages.any { it["from"] == "alice" && it["content"].toString().contains("http") } }
        val sent = Gson().fromJson(Servers.im.messages.single { it["from"] == "alice" }["content"].toString(), TalkMessageBean::class.java)
        assertEquals(TalkIMEnums.Image, sent.messageType)
        // Takes the first http or https URL in the content. It stops at a quote or backslash,
        // because the URL sits inside escaped JSON.
        val url = Regex("https?://[^\"\\\\]+").find(sent.content!!)!!.value
        assertTrue(URL(url).readBytes().isNotEmpty())
    }

    // a picture picked in the gallery (PictureSelector hands its pick to the chat's listener) fails to upload, is resent from its
    // failed row, and a tap on it opens the viewer
    @Test
    fun aGalleryPictureWhoseUploadFailedIsResentAndATapShowsItFullScreen() {
        // Gives the picker an external storage directory and all-files access, so that its storage
        // checks pass under Robolectric.
        val app = RuntimeEnvironment.getApplication()
        ShadowEnvironment.addExternalDir(app.cacheDir.path + "/sdcard")
        // MODE_ALLOWED for manage_external_storage under this app's uid and package.
        shadowOf(app.getSystemService(android.app.AppOpsManager::class.java)).setMode("android:manage_external_storage", android.os.Process.myUid(), app.packageName, android.app.AppOpsManager.MODE_ALLOWED)
        // A free port with nothing listening, so the first upload fails.
        useOss("http://127.0.0.1:" + ServerSocket(0).use { it.localPort }) // no store there
        val chat = openChat(12)
        val photo = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "gallery.png")
        val bitmap = android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.MAGENTA) }
        photo.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }

        // PictureSelector drops a click within 600 ms of its last one (on another test's clock) or of the clock's start
        com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        // One second of looper time, so that the tap below falls more than 600 ms after the
        // clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        chat.commonToolsView.findViewById<View>(R.id.tvInputPhone).performClick()
        // The tap starts PictureSelector's screen. The pick is then handed straight to its
        // listener below.
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // the user's pick, as the gallery screen hands it back
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = photo.path; path = photo.path }))

        // The failed upload leaves one row in the Fail state.
        waitFor("the failed row") { chat.talkAdapter.data.singleOrNull()?.messageState == YIMEnum_MessageState.Fail }
        // Points uploads back at the working OssServer before the retry.
        useOss(Servers.oss.url())
        // Tapping the failed row's icon resends the picture.
        laidOut(chat.findViewById(R.id.rvTalk)).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivSendImageFail).performClick()
        waitFor("the image message at the server") { Servers.im.messages.any { it["from"] == "alice" && it["content"].toString().contains("http") } }
        assertEquals(TalkIMEnums.Image, Gson().fromJson(Servers.im.messages.single { it["from"] == "alice" }["content"].toString(), TalkMessageBean::class.java).messageType)
        waitFor("the image shown") { chat.talkAdapter.data.isNotEmpty() }
        // Tapping the sent image opens the viewer dialog.
        laidOut(chat.findViewById(R.id.rvTalk)).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivImageSend).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /**
     * Answers every query with one row whose DATA column holds path, whatever the Uri. This is how
     * the camera result is resolved to a file.
     */
    class PhotoStore : android.content.ContentProvider() {
        /**
         * Set by the test before it delivers the Uri.
         */
        companion object { var path = "" }
        override fun onCreate() = true
        override fun query(uri: android.net.Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            android.database.MatrixCursor(arrayOf(android.provider.MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(path)) }
        /**
         * Type, insert, delete and update are not used here: they return null or 0.
         */
        override fun getType(uri: android.net.Uri): String? = null
        override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? = null
        override fun delete(uri: android.net.Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}

/*
 * Drives the archive screens end to end under Robolectric against a local API server and OSS
 * server. Each test builds an activity and fills the form through its views, pickers and dialogs.
 * It then checks what the server stored, which events were posted and whether the screen closed.
 * Helpers poll the main looper in real time, create archives directly through the API, and open
 * pickers and dialogs the way a tap would.
 */
package com.alvonix.lib_app.person

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import app.util.MmkvStore
import app.util.StorageKeys
import archive.RelationAdapter
import com.alvonix.lib_app.R
import com.alvonix.lib_app.eventbus.ArchiveSavedEvent
import com.alvonix.lib_app.person.bean.ArchiveBeanDetail
import com.alvonix.lib_app.utils.OssClientUtils
import com.contrarywind.view.WheelView
import com.github.gzuliyujiang.wheelpicker.AddressPicker
import com.github.gzuliyujiang.wheelpicker.SexPicker
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import relation.ArchiveRelationDialog
import servers.ApiServer
import servers.OssServer
import timepicker.TimePickerHelper
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.time.Duration

/** The archive screens (add, change, edit by id, the date pickers), against the API and OSS stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ArchiveScreensTest {
    /**
     * Initialised once, on first use, and shared by every test in the JVM. Port 0 lets each server
     * take a free port, and the OSS server is linked to the API before use. Because archives pile
     * up across tests, tests compare counts before and after rather than absolute sizes.
     */
    object Servers {
        val api: ApiServer = ApiServer.start(0)
        val oss: OssServer = OssServer.start(0).also { api.linkOss(it) }
    }

    /**
     * Collects each ArchiveSavedEvent posted while it is registered; onChangeScreen registers it
     * around one test body.
     */
    class SavedEvents {
        val events = mutableListOf<ArchiveSavedEvent>()

        @Subscribe
        fun onSaved(event: ArchiveSavedEvent) {
            events += event
        }
    }

    private lateinit var token: String

    /**
     * Runs before each test and before any activity is built. It issues fresh tokens, writes the
     * server URL and both tokens under the keys the app reads, and points the OSS client at the
     * local OSS server.
     */
    @Before
    fun setUp() {
        val tokens = Servers.api.issueTokens()
        token = tokens[0]
        MmkvStore.put("Server", Servers.api.url())
        MmkvStore.put("token", tokens[0])
        MmkvStore.put("REFRESHTOKEN", tokens[1])
        OssClientUtils.endpoint = Servers.oss.url()
    }

    /**
     * Polls up to 1001 times, idling the main looper and sleeping 20 ms between checks. It gives
     * up after roughly 20 seconds with a message naming what it waited for.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        // real time: the sandbox's clock stands still while the main looper only idles
        for (i in 0..1000) {
            // Idling runs work posted to the main thread, so results handed there from network
            // threads reach the views before the check.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /**
     * Creates an archive directly through the API with the current token, bypassing the screens,
     * and returns the response's data object. The values sent here (gender 1, relationship 2, the
     * Beijing and Shenzhen codes) are what the edit test later expects to see shown or kept.
     */
    private fun addOnServer(nickname: String): JsonObject {
        val body = """{"nickname":"$nickname","gender":"1","birthday":"1990-06-15 08:30","relationship":"2",
            "birthPlaceName":"北京市-北京市-东城区","currentPlaceName":"广东省-深圳市-南山区",
            "birthAreaCode":"110101","currentAreaCode":"440305","syncToUserSettings":false}"""
        val request = Request.Builder().url(Servers.api.url() + "user/archive").header("Authorization", "Bearer $token")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        // use closes the response once its body has been read.
        return OkHttpClient().newCall(request).execute().use {
            JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("data")
        }
    }

    /**
     * reified keeps T at run time, so the is check can wait for a dialog of that exact type.
     */
    private inline fun <reified T> latestDialog(): T {
        waitUntil("a ${T::class.java.simpleName}") { ShadowDialog.getLatestDialog() is T }
        return ShadowDialog.getLatestDialog() as T
    }

    /**
     * Opens the relation dialog through its row, then calls the adapter's item-click listener with
     * the index, as a tap on that row would.
     */
    private fun pickRelation(activity: Activity, row: android.view.View, index: Int) {
        row.performClick()
        waitUntil("the relation dialog") { ShadowDialog.getLatestDialog() is ArchiveRelationDialog }
        val recycler = (ShadowDialog.getLatestDialog() as ArchiveRelationDialog).binding.dialogRecycler
        val adapter = recycler.adapter as RelationAdapter
        adapter.getOnItemClickListener()!!.onItemClick(adapter, recycler, index)
    }

    /**
     * Only the province wheel is set; the city and district stay on the picker's first entries.
     * That is why 黑龙江省 reads back as 黑龙江省-哈尔滨市-道里区.
     */
    private fun pickAddress(row: android.view.View, province: String) {
        row.performClick()
        val picker = latestDialog<AddressPicker>()
        picker.provinceWheelView.setDefaultValue(province)
        picker.okView.performClick()
    }

    /**
     * Writes a real 64 by 64 PNG to the cache directory, so the avatar can be decoded, compressed
     * and uploaded.
     */
    private fun photoFile(): String {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "avatar.png")
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.MAGENTA)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    @Test
    fun addArchiveKeepsItOnTheServerWithTheAvatarInTheStore() {
        // the gallery needs "all files access" (an app op on this SDK)
        val app = RuntimeEnvironment.getApplication()
        ShadowEnvironment.addExternalDir(app.filesDir.path)
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        val activity = Robolectric.buildActivity(AddArchiveActivity::class.java).setup().get()
        val binding = activity.binding
        binding.etName.setText("小明")
        pickRelation(activity, binding.rlRelation, 1)
        // Index 1 shows 父亲 and is later stored as relationship "1", so the picked index is the
        // code that is sent.
        assertEquals("父亲", binding.tvRelation.text.toString())

        binding.rlSex.performClick()
        val sex = latestDialog<SexPicker>()
        // 男 is expected on the server as gender "0"; the edit test reads gender "1" back as 女.
        sex.setDefaultValue("男")
        sex.okView.performClick()

        // lunar birthday: 2000 正月初一 is 2000-02-05 in the solar calendar
        binding.rlLunarTime.performClick()
        val picker = ShadowDialog.getLatestDialog()
        // Item 100 lands on the year 2000 in the assertions below, so the year wheel starts at
        // 1900. Item 0 picks the first month and the first day.
        picker.findViewById<WheelView>(R.id.year).currentItem = 100
        picker.findViewById<WheelView>(R.id.month).currentItem = 0
        picker.findViewById<WheelView>(R.id.day).currentItem = 0
        picker.findViewById<TextView>(R.id.tvSure).performClick()
        // One lunar pick fills both the solar field and the lunar field.
        assertTrue(binding.tvTime.text.startsWith("2000-02-05"))
        assertTrue(binding.tvLunarTime.text.startsWith("2000年正月初一"))

        pickAddress(binding.rlBornAddress, "黑龙江省")
        pickAddress(binding.rlNowAddress, "广东省")
        // Only the born address is checked on screen. The current address is checked in the stored
        // archive, as 广东省-广州市-越秀区.
        assertEquals("黑龙江省-哈尔滨市-道里区", binding.tvBornAddress.text.toString())

        // avatar: from the gallery, compressed, uploaded to the OSS store
        val photo = photoFile()
        binding.rlHead.performClick()
        // PictureSelector takes no request within 800 ms of the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        latestDialog<app.photo.dialog.PhotoSelectDialog>().findViewById<android.view.View>(R.id.llPhoto)!!.performClick()
        // Hands the gallery's result over by calling the selector's result callback directly, with
        // a LocalMedia for the PNG.
        val listener = SelectorProviders.getInstance().selectorConfig.onResultCallListener
        listener.onResult(arrayListOf(LocalMedia.generateLocalMedia(photo, "image/png").apply { realPath = photo }))
        // headUrl becomes an http URL once the upload to the OSS server completes.
        waitUntil("the avatar upload") { activity.headUrl?.startsWith("http") == true }

        val before = Servers.api.archives.size
        binding.tvSureAdd.performClick()
        waitUntil("the archive on the server") { Servers.api.archives.size == before + 1 }
        // The new archive is taken to be the last value in the server's map.
        val kept = Servers.api.archives.values.last()
        assertEquals("小明", kept.get("nickname").asString)
        assertEquals("0", kept.get("gender").asString)
        assertEquals("1", kept.get("relationship").asString)
        // Area code 230102 is expected for the picked 黑龙江省-哈尔滨市-道里区.
        assertEquals("230102", kept.get("birthAreaCode").asString)
        assertEquals("广东省-广州市-越秀区", kept.get("currentPlaceName").asString)
        val avatar = kept.get("avatar").asString
        // Reading the avatar URL back shows that the upload reached the OSS server with content.
        assertTrue(URL(avatar).readBytes().isNotEmpty())
        waitUntil("the screen to close") { activity.isFinishing }
    }

    @Test
    fun addArchiveChecksTheFormInOrderAndSendsNothing() {
        val activity = Robolectric.buildActivity(AddArchiveActivity::class.java).setup().get()
        val before = Servers.api.archives.size
        activity.binding.tvSureAdd.performClick()
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast())
        Thread.sleep(600) // the button takes one click per 500 ms
        activity.binding.etName.setText("小红")
        activity.binding.tvSureAdd.performClick()
        assertEquals("请选择关系", ShadowToast.getTextOfLatestToast())
        // Flushes anything the clicks posted before checking that no archive reached the server.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before, Servers.api.archives.size)
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun theBackArrowLeavesTheAddScreenOutsideTheGuideFlowOnly() {
        // With the guide extra set, the back arrow is shown, but a click on it must not finish the
        // screen. Without the extra, the same click finishes it.
        val guideIntent = Intent(RuntimeEnvironment.getApplication(), AddArchiveActivity::class.java).putExtra(StorageKeys.guideArchive, true)
        val inGuide = Robolectric.buildActivity(AddArchiveActivity::class.java, guideIntent).setup().get()
        val guideArrow = inGuide.binding.llTitle.findViewById<android.view.View>(com.alvonix.lib_common.R.id.ivBack)
        assertEquals(android.view.View.VISIBLE, guideArrow.visibility)
        guideArrow.performClick()
        assertTrue(!inGuide.isFinishing)
        val outside = Robolectric.buildActivity(AddArchiveActivity::class.java).setup().get()
        outside.binding.llTitle.findViewById<android.view.View>(com.alvonix.lib_common.R.id.ivBack).performClick()
        assertTrue(outside.isFinishing)
    }

    @Test
    fun editByH5LoadsTheArchiveByIdAndSavesAChange() {
        // The archive is created through the API and only its id is handed to the screen, which
        // must load the rest itself.
        val id = addOnServer("老王").get("id").asString
        val intent = Intent(RuntimeEnvironment.getApplication(), EditByH5ArchiveActivity::class.java).putExtra("archiveId", id)
        val activity = Robolectric.buildActivity(EditByH5ArchiveActivity::class.java, intent).setup().get()
        // Loading is asynchronous, so the name field is polled until it shows the server's
        // nickname.
        waitUntil("the archive to load") { activity.binding.etName.text.toString() == "老王" }
        // The gender "1" and relationship "2" sent by addOnServer are shown as 女 and 母亲.
        assertEquals("女", activity.binding.tvSex.text.toString())
        assertEquals("北京市-北京市-东城区", activity.binding.tvBornAddress.text.toString())
        assertEquals("母亲", activity.binding.tvRelation.text.toString())
        activity.binding.etName.setText("老王头")
        activity.binding.tvSureChange.performClick()
        waitUntil("the change on the server") { Servers.api.archives[id]!!.get("nickname").asString == "老王头" }
        // what the screen sent blank (relation and places not picked again) keeps its stored value
        val kept = Servers.api.archives[id]!!
        // These are exactly the values addOnServer sent.
        assertEquals(listOf("1990-06-15 08:30", "2", "110101", "440305"), listOf("birthday", "relationship", "birthAreaCode", "currentAreaCode").map { kept.get(it).asString })
        waitUntil("the screen to close") { activity.isFinishing }
    }

    /** A change screen for a new archive on the server, while the saved events that it posts are collected. */
    private fun onChangeScreen(nickname: String, position: String, use: (ActivityController<ChangeArchiveActivity>, ArchiveBeanDetail, SavedEvents) -> Unit) {
        val archive = Gson().fromJson(addOnServer(nickname), ArchiveBeanDetail::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), ChangeArchiveActivity::class.java)
            .putExtra("Archive", archive).putExtra("Postion", position)
        val saved = SavedEvents()
        EventBus.getDefault().register(saved)
        try {
            use(Robolectric.buildActivity(ChangeArchiveActivity::class.java, intent).setup(), archive, saved)
        } finally {
            EventBus.getDefault().unregister(saved)
        }
    }

    @Test
    fun changeArchiveSavesAndPostsTheSavedEvent() = onChangeScreen("阿姨", "3") { controller, archive, saved ->
        val activity = controller.get()
        assertEquals("阿姨", activity.binding.etName.text.toString())
        // Index 3 is expected to be stored as relationship "3".
        pickRelation(activity, activity.binding.rlRelation, 3)
        activity.binding.tvSureChange.performClick()
        waitUntil("the saved event") { saved.events.isNotEmpty() }
        assertEquals("3", saved.events[0].position)
        assertEquals("3", Servers.api.archives[archive.id]!!.get("relationship").asString)
        assertEquals(archive.id, saved.events[0].archive.id)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aChangeScreenRecreatedWithItsViewModelNeitherReopensThePickerNorSavesTwice() = onChangeScreen("舅舅", "5") { controller, _, saved ->
        pickRelation(controller.get(), controller.get().binding.rlRelation, 3)
        // Recreates the activity after a relation was picked. The dialog must not show again, and
        // one click must save exactly once.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val latest = ShadowDialog.getLatestDialog()
        // Passes if the latest dialog is of some other kind or the relation dialog is no longer
        // showing.
        assertTrue(latest !is ArchiveRelationDialog || !latest.isShowing)
        controller.get().binding.tvSureChange.performClick()
        waitUntil("the saved event") { saved.events.isNotEmpty() }
        // Exactly one event, so the recreated screen has not repeated a save.
        assertEquals(1, saved.events.size)
    }

    @Test
    fun tappingTheCalendarTabAlreadyChosenKeepsThatCalendar() {
        val activity = Robolectric.buildActivity(AddArchiveActivity::class.java).setup().get()
        fun pick(row: android.view.View, tab: Int) {
            row.performClick()
            val picker = ShadowDialog.getLatestDialog()
            picker.findViewById<TextView>(tab).performClick()
            picker.findViewById<WheelView>(R.id.year).currentItem = 100
            picker.findViewById<WheelView>(R.id.month).currentItem = 0
            picker.findViewById<WheelView>(R.id.day).currentItem = 0
            picker.findViewById<TextView>(R.id.tvSure).performClick()
        }
        // the solar picker's 公历 tab: 2000-01-01 stays a solar date
        pick(activity.binding.rlTime, R.id.tvCalendar)
        // The solar picker is expected to give 2000-01-01 unchanged.
        assertTrue(activity.binding.tvTime.text.startsWith("2000-01-01"))
        // the lunar picker's 农历 tab: 2000 正月初一 stays lunar, 2000-02-05
        pick(activity.binding.rlLunarTime, R.id.tvCalendarChinese)
        assertTrue(activity.binding.tvTime.text.startsWith("2000-02-05"))
    }

    @Test
    fun chooseDateAnswersTheDateInBothForms() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var answer: Pair<String, String>? = null
        TimePickerHelper.showTimePicker(activity, "2000-01-02 03:04") { date, lunar -> answer = date to lunar }
        latestDialog<android.app.Dialog>().findViewById<TextView>(R.id.tvSure).performClick()
        assertEquals("2000-01-02 03:04" to "1999年冬月廿六 03时04分", answer)
    }

    @Test
    fun lunarPickerKeepsTheYearItShowsAfterItsLabelsAreRewritten() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var answer: Pair<String, String>? = null
        TimePickerHelper.showLunarTimePicker(activity, "2020-06-01 10:00") { date, lunar -> answer = date to lunar }
        // Runs posted work so the wheels show their final labels before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = latestDialog<android.app.Dialog>()
        val year = dialog.findViewById<WheelView>(R.id.year)
        // The year wheel must still show 2020 after its labels are replaced.
        assertEquals("2020年", year.adapter.getItem(year.currentItem))
        // 2020 has a leap fourth month: 闰四月初一 is 2020-05-23
        val month = dialog.findViewById<WheelView>(R.id.month)
        // 2020-06-01 falls in the leap fourth month, so that month is preselected.
        assertEquals("闰四月", month.adapter.getItem(month.currentItem))
        // Item 0 moves to the first day of that month, while the time 10:00 is kept.
        dialog.findViewById<WheelView>(R.id.day).currentItem = 0
        dialog.findViewById<TextView>(R.id.tvSure).performClick()
        assertEquals("2020-05-23 10:00" to "2020年闰四月初一 10时00分", answer)
    }
}

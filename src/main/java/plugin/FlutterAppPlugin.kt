/*
 * Routes method-channel calls from Flutter to native Android code and keeps the IM login going.
 * onMethodCall matches the method name and reads typed values out of the arguments map. It then
 * stores them in MmkvStore, starts an activity, calls an SDK or answers through result, and
 * returns true for every name it handles and false otherwise. loginImAccount is reached from the
 * loginYIM call and from the two retry TimerTasks. On success it records the account and registers
 * IM listeners that forward conversation changes and incoming messages to EventBus and to Flutter
 * through NorviViaPlugin. On failure it schedules another attempt on a single-thread executor two
 * seconds later.
 */
package plugin

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import norvivia.NorviViaPlugin
import app.core.TalkMessageFormatter
import app.event.GoRoomEvent
import app.host.ActivityHolder
import timepicker.TimePickerHelper
import app.util.AppLogger
import app.util.DateUtils
import app.util.MmkvStore
import pay.wechat.TransferReqData
import pay.wechat.WeChatTransfer
import com.google.gson.Gson
import com.alvonix.lib_app.MyApplication
import com.alvonix.lib_app.eventbus.YIMEventBus_ConversationUpdate
import com.alvonix.lib_app.eventbus.YIMEventBus_RecMsg
import com.alvonix.lib_app.person.AddArchiveActivity
import com.alvonix.lib_app.person.EditByH5ArchiveActivity
import com.alvonix.lib_app.talk.bean.TalkMessageBean
import com.alvonix.lib_app.utils.OssClientUtils
import com.alvonix.lib_app.utils.RemarkNameUtils
import com.alvonix.lib_umeng.LoginVerifier
import com.privibex.YIM
import com.privibex.model.YIMEnum_LoginResult
import com.privibex.model.YIMOption
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Handles one channel call. Only branches that produce a value answer result, and some answer from
 * an SDK callback after this function has already returned.
 */
fun AppPlugin.onMethodCall(
    activity: FlutterFragmentActivity,
    flutterEngine: FlutterEngine,
    method: String,
    arguments: Map<*, *>,
    result: MethodChannel.Result
): Boolean {
    var isExist: Boolean
    when (method) {
        "closeOneKeyLogin" -> {
            LoginVerifier.dismissLoginPage()
            isExist = true
        }
        "openOneKeyLogin" -> {
            // The reply is sent from the verifier's callback, so the Dart side waits until the
            // one-key login flow reports an error code and token.
            LoginVerifier.requestLoginToken(ActivityHolder.getActivity()) { errorcode, token ->
                result.success(mapOf("code" to errorcode, "token" to token))
            }
            isExist = true
        }
        "initIsPassChecking" -> {
            // A missing or non-Boolean value makes the cast throw; the flag is stored under the
            // key isShowAllFunc.
            val isPassChecking = arguments["isPassChecking"] as Boolean
            MmkvStore.put("isShowAllFunc", isPassChecking)
            isExist = true
        }
        "getShareParams" -> {
            result.success(ActivityHolder.getActivity().getShareParams())
            isExist = true
        }
        "refreshRefreshToken" -> {
            val token = arguments["token"] as String
            MmkvStore.put("REFRESHTOKEN", token)
            isExist = true
        }
        "refreshAccessToken" -> {
            // The access token uses the key token, separate from the REFRESHTOKEN key above.
            val token = arguments["token"] as String
            MmkvStore.put("token", token)
            isExist = true
        }
        "goHome" -> {
            // moveTaskToBack(true) sends the whole task to the background without finishing the
            // activity.
            ActivityHolder.getActivity().moveTaskToBack(true)
            isExist = true
        }
        "getChannel" -> {
            val manager = activity.packageManager
            // GET_META_DATA is needed here, or the returned ApplicationInfo has no metaData bundle
            // to read CHANNEL_NAME from.
            val info: ApplicationInfo = manager.getApplicationInfo(
                activity.packageName,
                PackageManager.GET_META_DATA
            )
            // If metaData is null or the read fails, the exception is caught and Flutter receives
            // null instead of an error.
            try {
                var channel = info.metaData.getString("CHANNEL_NAME")
                result.success(channel)
            } catch (e: Exception) {
                e.printStackTrace()
                result.success(null)
            }
            isExist = true
        }
        "initServer" -> {
            // Both values are required strings: the API server is persisted, while the OSS
            // endpoint is assigned straight to OssClientUtils rather than stored.
            val server = arguments["server"] as String
            MmkvStore.put("Server", server)
            val ossServer = arguments["oss"] as String
            OssClientUtils.endpoint = ossServer
            isExist = true
        }
        "goRecharge" -> {
            isExist = true
        }
        "refreshUser" -> {
            AppLogger.logDebugWithTag("refreshUser", ".............." + arguments["user"])
            // The user payload is stored as-is; a missing or non-string value throws on the cast.
            MmkvStore.put("USERINFO", arguments["user"] as String)
            isExist = true
        }
        "MBITSign" -> {
            // toString accepts any value, so a missing sign is stored as the text null; this
            // branch also replies with null so the Dart call completes.
            MmkvStore.put("MBTISIGN", arguments["sign"].toString())
            result.success(null)
            isExist = true
        }
        "goAddFiles" -> {
            ActivityHolder.getActivity().startActivity(Intent(ActivityHolder.getActivity(), AddArchiveActivity::class.java))
            isExist = true
        }
        "goEditFiles" -> {
            val intent = Intent(ActivityHolder.getActivity(), EditByH5ArchiveActivity::class.java)
            // The id must be a string and reaches EditByH5ArchiveActivity as the archiveId extra.
            intent.putExtra("archiveId", arguments["id"] as String)
            ActivityHolder.getActivity().startActivity(intent)
            isExist = true
        }
        "normalDateToLunar" -> {
            val dateString = arguments["dateString"] as String

            val return_date = DateUtils.toLunarDateString(DateUtils.parseDateTimeMinute(dateString))

            result.success(return_date)
            isExist = true
        }
        "initRemarkNames" -> {
            // The safe cast lets a missing or non-string value through as null instead of
            // throwing.
            var remarkNames = arguments["remarkNames"] as? String

            RemarkNameUtils.initRemarkNames(remarkNames)

            isExist = true
        }
        "goMbitOrderSure" -> {
            isExist = true
        }
        "goMissionCenter" -> {
            isExist = true
        }
        "initYIM" -> {
            val appKey = arguments["appKey"] as String

            // Only appKey is required; the IM and push server values are nullable and go into
            // YIMOption as given. loginYIM, getIMUnreadCount and logout all work through this YIM
            // instance.
            YIM.init(MyApplication.context, YIMOption(appKey, arguments["server_im"] as String?, arguments["server_push"] as String?))

            isExist = true
        }
        "loginYIM" -> {
            YIM.apply {
                // Without a session, user and token are required and loginImAccount handles
                // success and retries.
                if (!userManager.isLogin()) {
                    val user = arguments["user"] as String
                    val token = arguments["token"] as String

                    loginImAccount(user, token)
                } else {
                    // Already logged in, so no login callback will run: EventBus subscribers and
                    // Flutter are told to refresh conversations right away.
                    EventBus.getDefault().post(YIMEventBus_ConversationUpdate())

                    NorviViaPlugin.invokeMethod("MainPage", "onYIMConversationUpdate")

                    // Registers the same conversation-update forwarding that a successful login
                    // sets up in loginImAccount.
                    listenerManager.register_recentConversation {
                        EventBus.getDefault().post(YIMEventBus_ConversationUpdate())

                        NorviViaPlugin.invokeMethod("MainPage", "onYIMConversationUpdate")
                    }
                }
            }

            isExist = true
        }
        "getIMUnreadCount" -> {
            // The reply comes from the query callback. Conversations marked isDisturb are left
            // out: unread counts 3, 5 (disturbed) and 2 give 5, and a null or empty list gives 0.
            YIM.conversationManager.queryRecentConversation {
                var unread = 0
                if (it.isNullOrEmpty()) {
                    unread = 0
                } else {
                    it.forEach {
                        if (!it.isDisturb) {
                            unread += it.unRead
                        }
                    }
                }
                result.success(unread)
            }
            isExist = true
        }
        "goMyQuestion" -> {
            isExist = true
        }
        "sendAskMsgToIM" -> {
            // askMap must be a map holding string image and type; question and uniPath may be
            // absent. The four values reach whatever subscribes to GoRoomEvent.
            val map = arguments["askMap"] as Map<*, *>
            val image = map["image"] as String
            val type = map["type"] as String
            val question = map["question"] as String?
            val uniPath = map["uniPath"] as String?

            EventBus.getDefault().post(GoRoomEvent(image,type,question,uniPath))

            isExist = true
        }
        "chooseDate" -> {
            val isLunar = arguments["isLunar"] as Boolean
            val dateStr = arguments["dateString"] as String

            // Both pickers reply with the same map shape, the chosen date string and its lunar
            // form, so Dart reads the same keys whichever picker was shown.
            if (isLunar) {
                TimePickerHelper.showLunarTimePicker(
                    ActivityHolder.getActivity(),
                    dateStr
                ) { dataString, dataLunarString ->
                    result.success(mapOf("dateStr" to dataString, "lunarDateStr" to dataLunarString))
                }

            } else {
                TimePickerHelper.showTimePicker(
                    ActivityHolder.getActivity(),
                    dateStr
                ) { dataString, dataLunarString ->
                    result.success(mapOf("dateStr" to dataString, "lunarDateStr" to dataLunarString))
                }
            }
            isExist = true
        }
        "initUMeng" -> {
            var androidAppkey =
                arguments["androidAppkey"] as String
            var pushKey =
                arguments["pushKey"] as String
            var channel =
                arguments["channel"] as String

            // The cast throws unless the application object is a MyApplication.
            var m: MyApplication = activity.application as MyApplication

            m.initUmeng(androidAppkey, pushKey, channel)

            isExist = true
        }
        "getJALNODEX_EXTRAS" -> {
            result.success(ActivityHolder.getActivity().getJalnodexExtras())
            isExist = true
        }
        "logout" -> {
            // Only the IM session ends; ACCID and the tokens in MmkvStore are not touched here.
            YIM.userManager.logout()

            isExist = true
        }
        "openWechatRecMoney" -> {
            var appId =
                arguments["appId"] as String
            var mchId =
                arguments["mchId"] as String
            var transationIdOrPackge =
                arguments["package"] as String
            var transferData = TransferReqData(appId, mchId, transationIdOrPackge)
            // Either callback replies with an isSuccess flag. On failure the SDK's errMsg is
            // passed back while errCode is dropped, and the success id is not forwarded.
            WeChatTransfer.INSTANCE.requestTransfer(
                ActivityHolder.getActivity(),
                transferData,
                { id ->
                    result.success(mapOf("isSuccess" to true, "msg" to "成功"))
                },
                { errCode, errMsg ->
                    result.success(mapOf("isSuccess" to false, "msg" to errMsg))
                }
            )
            isExist = true
        }
        else -> {
            // Unknown names return false, reporting that this function did not handle the call.
            isExist = false
        }
    }

    return isExist
}

/**
 * Shared by both retry branches of loginImAccount, so all scheduled retries run one after another
 * on its single thread.
 */
private val loginRetryScheduler = Executors.newSingleThreadScheduledExecutor()

/**
 * 登录im账号
 */
fun loginImAccount(accid: String, token: String) {
    // The callback picks the next step from the result code.
    YIM.userManager.login(accid, token) {
        when (it.code) {
            // YIMEnum_LoginResult.Success 登录成功，执行后续逻辑
            YIMEnum_LoginResult.Success -> {
                AppLogger.logDebugWithTag("xxxxxx", "登陆im成功Code = ${it.code}....msg==${it.msg}")

                // The accid is saved under ACCID and MainPage hears onYIMLogin before the
                // listeners below are registered.
                MmkvStore.put("ACCID", accid)

                NorviViaPlugin.invokeMethod("MainPage", "onYIMLogin")

                YIM.listenerManager.apply {
                    // Each conversation change goes both to native EventBus subscribers and to
                    // Flutter.
                    register_recentConversation {
                        EventBus.getDefault().post(YIMEventBus_ConversationUpdate())

                        NorviViaPlugin.invokeMethod("MainPage", "onYIMConversationUpdate")
                    }

                    // The whole batch is posted to EventBus once, then each message becomes its
                    // own Flutter notice.
                    register_message {
                        EventBus.getDefault().post(YIMEventBus_RecMsg(it))

                        it.forEach {
                            AppLogger.logDebugWithTag("xxxxxxx", "收消息处理啊")

                            // Content that is not valid TalkMessageBean JSON, or a missing
                            // fromInfo, throws here; the catch skips only that message, so the
                            // rest of the batch still gets notices.
                            try {
                            val bean = Gson().fromJson(it.content, TalkMessageBean::class.java)

                            // Title, userId, name and avatar come from the parsed content's
                            // fromInfo, while conversationID comes from the IM message's own
                            // fromInfo id.
                            NorviViaPlugin.invokeMethod("MainPage", "onShowYIMNotice", hashMapOf(
                                "title" to bean.fromInfo!!.name,
                                "content" to TalkMessageFormatter
                                    .instance.describeMessage(bean),
                                "conversationType" to it.conversationType.rawValue,
                                "conversationID" to it.fromInfo!!.id,
                                "userId" to bean.fromInfo!!.userId,
                                "conversationName" to bean.fromInfo!!.name,
                                "conversationAvatar" to bean.fromInfo!!.avatar
                            ))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
            // YIMEnum_LoginResult.Failed -> 登录失败，执行重连逻辑
            YIMEnum_LoginResult.Failed -> {
                // One shared thread runs every retry; a retry that throws does not stop the later ones.
                loginRetryScheduler.schedule(FailedLoginRetryTask(accid, token), 2000, TimeUnit.MILLISECONDS)
            }
            // YIMEnum_LoginResult.Exception -> 登录异常，执行重连逻辑
            YIMEnum_LoginResult.Exception -> {
                AppLogger.logDebugWithTag("xxxxxx", "登陆im异常Code = ${it.code}....msg==${it.msg}")

                // The retry calls loginImAccount again, so each further Failed or Exception result
                // schedules another attempt two seconds later.
                loginRetryScheduler.schedule(ExceptionLoginRetryTask(accid, token), 2000, TimeUnit.MILLISECONDS)
            }
        }
    }
}

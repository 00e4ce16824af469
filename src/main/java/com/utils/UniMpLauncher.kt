/*
 * Opens a uni-app mini program through the DCloud UniMP SDK. checkVersionAndLaunch compares the
 * installed version with the model's and downloads the wgt package when it is newer, missing, or
 * the model is in debug mode. The package is then released to the run path and opened. A download
 * or release failure shows a retry dialog that re-enters the same check. The companion holds the
 * one IUniMP instance shared by all launchers, cleared when the SDK reports a close. showSplash
 * schedules SDK initialisation and builds the shared loading layout that SplashViewProvider
 * returns as the splash screen.
 */
package com.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.priletro.R
import io.dcloud.common.util.RuningAcitvityUtil
import io.dcloud.feature.sdk.DCSDKInitConfig
import io.dcloud.feature.sdk.DCUniMPSDK
import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView
import io.dcloud.feature.sdk.Interface.IUniMP
import io.dcloud.feature.unimp.DCUniMPJSCallback
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration
import java.io.File
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import net.tsz.afinal.FinalHttp
import net.tsz.afinal.http.AjaxCallBack
import org.apache.http.conn.ssl.SSLSocketFactory
import org.json.JSONObject
import pl.droidsonroids.gif.GifImageView
import ui.bridge.FileUtils
import ui.bridge.LayoutHolder
import ui.bridge.AppInfo as UniappModel

/**
 * UniMP Launcher - Used for opening UniMP mini-apps
 */
class UniMpLauncher(
    var activity: Activity,
    var path: String? = null,
    var appid: String = "__UNI__AAAAAAA",
    var versionName: String? = null,
    var extraData: JSONObject? = null,
    var eventCallback: ((String, String, Any?, DCUniMPJSCallback) -> Unit)? = null
) {

    private var loadingDialog: androidx.appcompat.app.AlertDialog? = null
    /**
     * The client is created on the first build and reused by this launcher. Each build reapplies
     * the retry count, the SSL factory and the timeout to that same instance.
     */
    private var httpClient: FinalHttp? = null

    /**
     * 获取自定义的布局View，参数为布局资源ID
     * @param layoutResId 布局资源ID
     */
    fun inflateLayout(layoutResId: Int): View {
        // The view is inflated with no parent, so the layout params of the resource's root are not
        // applied until a caller attaches it.
        return activity.layoutInflater.inflate(layoutResId, null)
    }

    /**
     * 在UI线程执行任务
     * @param it 要执行的任务
     */
    fun runOnUiThread(it: Runnable?) {
        activity.runOnUiThread(it)
    }

    /**
     * 创建标题栏View
     * @param title 标题文本
     * @param showIcon 是否显示激活图标
     * @return 配置好的标题栏View
     */
    fun createTitleView(title: String, showIcon: Boolean): View {
        val titleView = inflateLayout(R.layout.builder_title)
        val imageView: ImageView = titleView.findViewById(R.id.imageView_icon)
        imageView.setImageResource(R.mipmap.ic_demo)
        if (!showIcon) {
            titleView.findViewById<View>(R.id.imageView_icon).visibility =
                View.GONE
        }
        titleView.findViewById<TextView>(R.id.textView_title).text = title
        return titleView
    }

    /**
     * 构建HTTP客户端
     * @param uniappModel 小程序模型（包含下载地址）
     * @return 配置好的HTTP客户端
     */
    @Synchronized
    fun buildHttpClient(uniappModel: UniappModel): FinalHttp? {
        if (httpClient == null) {
            httpClient = FinalHttp()
        }
        httpClient!!.configRequestExecutionRetryCount(10)
        // Only https URLs get the socket factory with the browser-compatible hostname verifier.
        // Any exception while setting it up is ignored, and the download goes ahead without it.
        if (uniappModel.url?.startsWith("https://") == true) {
            try {
                val sf: SSLSocketFactory = SSLSocketFactory.getSocketFactory()
                sf.hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER
                httpClient!!.configSSLSocketFactory(sf)
            } catch (_: Exception) {
            }
        }
        // The timeout is given in milliseconds: 30000 is 30 seconds.
        httpClient!!.configTimeout(30000)
        return httpClient
    }

    /**
     * 下载WGT（小程序安装包）
     * @param uniappModel 小程序模型（包含URL和版本信息）
     */
    fun downloadWgt(uniappModel: UniappModel) {
        // The shared dialog stays up until the release finishes or the download fails. Both of
        // those paths dismiss it on the main thread.
        DialogManager.companion.showDialogOn(this.activity)

        val dirFile: File = File(
            activity.getExternalFilesDir("/NorviViaDir")!!.getAbsolutePath() + "/YApp/Uniapp"
        )
        // The whole package directory is wiped first, so only the package being downloaded remains
        // there.
        FileUtils.INSTANCE.deleteRecursively(dirFile)
        dirFile.mkdirs()

        val releaseConfiguration: UniMPReleaseConfiguration =
            UniMPReleaseConfiguration()
        // For example, appid X with model version 12 gives .../YApp/Uniapp/X_12.wgt.
        releaseConfiguration.wgtPath = dirFile.getAbsolutePath() + "/" + appid + "_" + uniappModel
            .version + ".wgt"

        // Appending the current time in milliseconds as v makes each request URL unique, so a
        // cached copy of an older package is not returned.
        buildHttpClient(uniappModel)!!.download(
            uniappModel.url + "?v=" + Date().getTime(),
            releaseConfiguration.wgtPath,
            object : AjaxCallBack<File>() {
                override fun onSuccess(file: File?) {
                    DCUniMPSDK.getInstance()
                        .releaseWgtToRunPath(
                            appid,
                            releaseConfiguration
                        ) { code: Int, _: Any? ->
                            DialogManager.companion.dismissOnMainThread()
                            // Only release code 1 counts as success and opens the app. Any other
                            // code offers a retry.
                            if (code == 1) {
                                openApp()
                            } else {
                                showRetryDialog("加载数据失败", uniappModel)
                            }
                        }
                }

                override fun onFailure(throwable: Throwable?, i: Int, s: String?) {
                    DialogManager.companion.dismissOnMainThread()
                    showRetryDialog("获取数据失败", uniappModel)
                }
            })
    }

    /**
     * 显示重试对话框
     * @param message 错误信息
     * @param model 小程序模型
     */
    fun showRetryDialog(message: String, model: UniappModel?) {
        MessageDialog.build()
            .setTitle("提示")
            .setMessage("$message，是否重试？")
            .setOkButton("重试")
            .setCancelable(true)
            .setCancelButton("取消")
            .setOkButtonClickListener(object : OnDialogButtonClickListener<MessageDialog> {
                override fun onClick(dialog: MessageDialog?, view: View?): Boolean {
                    // A retry repeats the full version check, so it may download the package
                    // again.
                    retry(model)
                    return false
                }
            })
            .show()
    }

    /**
     * 打开小程序
     */
    fun openApp() {
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack { eventAppid: String?, eventType: String?, eventData: Any?, callback: DCUniMPJSCallback? ->
            runOnUiThread(
                Runnable {
                    if (eventCallback != null) {
                        eventCallback!!.invoke(
                            eventAppid ?: "", eventType!!, eventData, callback!!
                        )
                    }
                })
        }
        // When the SDK reports a close, the shared instance is cleared. The next openApp then
        // opens directly instead of closing first and waiting.
        DCUniMPSDK.getInstance().setUniMPOnCloseCallBack { closedAppid: String? ->
            onUniMPClosed(closedAppid)
        }
        val configuration: UniMPOpenConfiguration =
            UniMPOpenConfiguration()
        configuration.splashClass = SplashViewProvider::class.java
        // Only the non-null path and extraData are copied. When both are null, the configuration
        // keeps its defaults and the mini app opens at its own start page.
        if (path != null && extraData != null) {
            configuration.path = path
            configuration.extraData = extraData
        } else if (path == null && extraData != null) {
            configuration.extraData = extraData
        } else if (path != null && extraData == null) {
            configuration.path = path
        }

        // If the held instance is still running, it is closed first. The reopen then waits 1000 ms
        // on a one-shot timer behind the loading dialog and runs on the UI thread, because
        // openUniMP needs the activity's thread.
        if (uniMPInstance?.isRuning() != true) {
            uniMPInstance=DCUniMPSDK.getInstance().openUniMP(activity, appid, configuration)
        }else{
            uniMPInstance?.closeUniMP()
            DialogManager.companion.showDialogOn(this.activity)
            val timer = Timer()
            timer.schedule(object : TimerTask() {

                override fun run() {
                    // Cancelling inside run ends the timer's thread after this single run.
                    timer.cancel()
                    DialogManager.companion.dismissOnMainThread()
                    this@UniMpLauncher.activity.runOnUiThread {
                      uniMPInstance=    DCUniMPSDK.getInstance().openUniMP(activity, appid, configuration)
                    }
                }
            }, 1000)
        }
    }

    /**
     * 重试打开小程序
     * @param model 小程序模型
     */
    fun retry(model: UniappModel? = null) {
        checkVersionAndLaunch(model!!)
    }

    /**
     * 检查版本并启动小程序
     * @param uniappModel 小程序模型
     */
    fun checkVersionAndLaunch(uniappModel: UniappModel) {
        // A model with debug "1" always downloads, whatever version is installed.
        if (uniappModel.debug == "1") {
            downloadWgt(uniappModel)
        } else {
            if (DCUniMPSDK.getInstance().isExistsApp(appid)) {
                val versionInfo =
                    DCUniMPSDK.getInstance().getAppVersionInfo(appid)
                // A missing version code counts as 0. For example, installed 5 against model 6
                // downloads, while 6 against 6 opens the installed copy. A model version that is
                // not numeric throws in toInt.
                val versionCode: Int = (versionInfo.get("code") ?: 0).toString().toInt()
                if (versionCode >= uniappModel.version.toInt()) {
                    openApp()
                } else {
                    downloadWgt(uniappModel)
                }
            } else {
                downloadWgt(uniappModel)
            }
        }
    }

    /**
     * 开屏页面提供者
     */
    class SplashViewProvider : IDCUniMPAppSplashView {
        /**
         * 返回开屏页面View
         * @return 自定义开屏页面
         */
        override fun getSplashView(
            context: Context?,
            versionName: String?,
            mpnToNativeMp: String?,
            appid: String?
        ): View {
            // Every splash returns the same shared layout built by showSplash. That layout must
            // already exist when a mini app opens.
            return LayoutHolder.layout!!
        }
        override fun onCloseSplash(contentView: ViewGroup?) {
            // Removing the shared layout from its parent on close lets the next splash attach it
            // again, since a view can have only one parent.
            contentView?.removeView(LayoutHolder.layout)
        }
    }

    companion object {
        /**
         * Shared by every launcher, this holds the last opened instance. It is replaced on each
         * open and set to null on close or by closeInstance.
         */
        private var uniMPInstance: IUniMP? = null

        /**
         * 设置当前运行的UniMP实例
         * @param uniMP 小程序实例（传null表示关闭）
         */
        fun setUniMPInstance(uniMP: IUniMP?) {
            uniMPInstance = uniMP
        }

        /**
         * 关闭当前UniMP实例
         */
        fun closeInstance() {
            // The instance is cleared even if closeUniMP has no effect, so later launches never
            // reuse it.
            getUniMPInstance()?.closeUniMP()
            setUniMPInstance(null)
        }

        /**
         * 获取当前运行的UniMP实例
         * @return 当前小程序实例
         */
        fun getUniMPInstance(): IUniMP? {
            return uniMPInstance
        }

        /**
         * 发送事件到UniMP
         * @param event 事件类型
         * @param param 事件参数
         * @return 是否发送成功
         */
        fun sendEvent(event: String, param: Any?): Boolean? {
            // The result is null when no instance is held; otherwise it is what the SDK reports
            // for the send.
            return getUniMPInstance()?.sendUniMPEvent(event, param)
        }

        /**
         * 小程序关闭回调
         * @param appid 关闭的小程序ID
         */
        private fun onUniMPClosed(appid: String?) {
            // 清空实例
            uniMPInstance = null
        }

        /**
         * 显示启动页面（初始化SDK并显示Loading页）
         * @param applicationContext 应用上下文
         */
        fun showSplash(applicationContext: Context) {
            val innerAppName: String = RuningAcitvityUtil.getAppName(applicationContext)
            // A process whose app name contains unimp skips SDK initialisation. Any other process
            // initialises it 500 ms later on a timer thread.
            if (!innerAppName.contains("unimp")) {
                val timer: Timer = Timer()
                timer.schedule(
                    SdkInitTask(applicationContext),
                    500
                )
            }

            // 创建自定义开屏页（Loading动画）
            if (LayoutHolder.layout == null) {
                // The layout is built once per process and reused for every splash. It takes the
                // application context because it outlives any single activity.
                LayoutHolder.layout= LinearLayout(applicationContext)
                LayoutHolder.layout!!.setBackgroundColor(Color.WHITE)
                LayoutHolder.layout!!.gravity= Gravity.CENTER
                val imgView: GifImageView = GifImageView(applicationContext)
                // The image is a 100 dp square: at density 2.0 that is 200 by 200 px.
                imgView.layoutParams = LinearLayout.LayoutParams(
                    dpToPx(100).toInt(),
                    dpToPx(100).toInt()
                )
                imgView.setImageResource(R.mipmap.loading)
                LayoutHolder.layout!!.addView(imgView)
                // Consuming every touch keeps taps from reaching the content underneath while
                // loading shows.
                LayoutHolder.layout!!.setOnTouchListener { v: View?, event: MotionEvent? -> true }
            }
        }

        /**
         * dp转px
         * @param dp 密度像素
         * @return 像素值
         */
        fun dpToPx(dp: Int): Float {
            // This uses the system display density, not the app's resources. For example, 100 dp
            // at density 2.75 gives 275.0, which toInt turns into 275.
            return dp * Resources.getSystem().getDisplayMetrics().density
        }

        /**
         * SDK初始化任务
         */
        private class SdkInitTask(context: Context) : TimerTask() {
            val context: Context

            init {
                this.context = context
            }

            override fun run() {
                // TimerTask.run executes on the timer's thread, so initialisation is posted to the
                // main looper.
                val h: Handler = Handler(Looper.getMainLooper())
                h.post(Runnable {
                    DCUniMPSDK.getInstance().initialize(
                        context,
                        DCSDKInitConfig.Builder()
                            .setCapsule(false)
                            .setEnableBackground(false)
                            .setUniMPFromRecents(false)
                            .build()
                    ) { isInitialized: Boolean ->
                        if (!isInitialized) {
                            // A failed initialisation calls showSplash again, which schedules a
                            // new attempt 500 ms later. The existing layout is kept as it is.
                            showSplash(context)
                        }
                    }
                })
            }
        }
    }
}

/*
 * An activity base without a ViewModel that inflates its view binding by reflection and sets it as
 * content. It then runs a fixed sequence of subclass hooks and registers with EventBus.
 * BaseApplication.currentActivity is set on create and again on every resume, so it tracks the
 * most recently resumed activity. Subclasses that opt in get a request-code style wrapper over the
 * Activity Result API: startActivityForResult stores the code, and the registered callback passes
 * it to onActivityResult.
 */
package com.example.lib_common.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.ParameterizedType

/**
 * 没有ViewModel
 */
abstract class BaseVBActivity<VB: ViewBinding> : AppCompatActivity() {
    /**
     * Request codes for callers of startActivityForResult, echoed back to onActivityResult.
     */
    companion object{
        const val REQUEST_CODE_LOGIN =1
        const val REQUEST_CODE_SELECT = 2
        const val REQUEST_CODE_CAMERA = 3
    }
    /**
     * Assigned only when the generic superclass is parameterized; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    /**
     * 页面逻辑实现的第一函数，该函数不为空，会提前先执行，且只执行一次
     *
     * @param savedInstanceState 和 onCreate 函数的该参数作用一样
     */
    abstract fun onCreated(savedInstanceState: Bundle?)

    /**
     * 页面控件初始化函数，在每个 Activity 中必须实现初始化的可以写到这个方法中但是不一定非得局限到这个方法里面
     */
     abstract fun initView()

    /**
     * 页面控件事件处理，如果控件没有监听事件可以不管乱这个方法，但是某些控件有许多交互事件的可以专门放到该函数中进行处理
     */
     abstract fun initListener()

    /**
     * 页面数据处理，主要数据请求代码逻辑在这里进行
     */
    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication.currentActivity = this
        // 找到viewBinding的class
        val type = javaClass.genericSuperclass as? ParameterizedType
        type?.let {
            // 反射得到build
            val clazz = type.actualTypeArguments[0] as Class<*>
            // View binding classes generate a static single-argument inflate(LayoutInflater),
            // which is looked up here.
            val method = clazz.getMethod("inflate", LayoutInflater::class.java)
            // 反射调用得到build实例
            binding = method.invoke(null, layoutInflater) as VB
            setContentView(binding.root)
        }

        // Hooks run in this order after the content view is set, so initView can already use
        // binding.
        onCreated(savedInstanceState)
        initImmersionBar()
        initView()
        initListener()
        initData()
        // The Activity Result API requires registration before the activity reaches STARTED, which
        // calling it from onCreate satisfies.
        registerForActivityResult()
        // 注册订阅事件
        try {
            EventBus.getDefault().register(this)
        } catch (e: Exception){

        }
    }

    /**
     * Open so subclasses can replace the transparent status bar with dark icons.
     */
    open fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            statusBarDarkFont(true)
            init()
        }
    }

    override fun onResume() {
        super.onResume()
        BaseApplication.currentActivity = this
    }

    override fun onDestroy() {
        // 解注册订阅事件
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception){

        }
        super.onDestroy()
    }

    /**
     * 是否需要注册 registerForActivityResult
     */
    open fun shouldRegisterForActivityResult(): Boolean {
        // With the default false, resultLauncher stays null and startActivityForResult launches
        // nothing.
        return false
    }

    private var requestCode: Int = -1
    /**
     * 启动不带参数的 Activity
     *
     * @param clazz Activity 的类对象
     */
    fun launchActivity(clazz: Class<out Activity>) {
        val intent = Intent(this, clazz)
        startActivity(intent)
    }

    /**
     * Only one pending code is tracked at a time; a second call before a result arrives overwrites
     * the first.
     */
    fun startActivityForResult(requestCode: Int, intent: Intent) {
        this.requestCode = requestCode
        resultLauncher?.launch(intent)
    }

    var resultLauncher: ActivityResultLauncher<Intent>? = null
    private fun registerForActivityResult() {
        if (shouldRegisterForActivityResult()) {
            // For example, startActivityForResult(REQUEST_CODE_CAMERA, intent) later delivers
            // requestCode 3 with the result code, then the code resets to -1.
            resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onActivityResult(result.data, requestCode, result.resultCode)
                this.requestCode = -1
            }
        }
    }

    open fun onActivityResult(intent: Intent?, requestCode: Int, resultCode: Int) {}
}

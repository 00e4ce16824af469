package com.example.lib_common.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import flutter.FlutterHelper
import app.util.LoadingDialogManager
import app.util.MmkvStore
import app.util.showToast
import com.example.lib_common.net.ApiException
import com.example.lib_common.net.BaseResitory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import retrofit2.HttpException

open class BaseViewModel : ViewModel() {

    lateinit var temp: CoroutineScope

    private val retriedBlocks = mutableSetOf<suspend CoroutineScope.() -> Unit>()

    private suspend fun onError(
        e: Exception,
        onNetError: (suspend (e: Exception) -> Unit)?
    ) {
        // Both branches call onNetError, so listing a network type here changes nothing.
        when (e) {
            is ConnectException,  //连接异常
            is SocketTimeoutException,//超时异常
            is UnknownHostException,//地址错误
            is HttpException,//HTTP请求错误
            is SocketException,//Socket异常
            is SSLHandshakeException//SSL握手异常
            -> {
                onNetError?.invoke(e)
            }
            else -> {
                onNetError?.invoke(e)
            }
        }
    }

    /**
     * 登录失效
     */
    val loginStatusInvalid = MutableLiveData<Boolean>()

    /**
     * 无权限
     */
    val noPermission = MutableLiveData<String>()

    fun <T> _getCacheKey(
        data: MutableLiveData<T>?,               //可接收数据的承载器
        onWork: suspend () -> T,                 //发起网络请求的挂起方法，请注意！！不要做任何刷新ui的事情
        onError: ((code: Int, message: String) -> Unit)? = null, //错误回调
        showErrorToast: Boolean = true,             //当发生错误时，是否弹出一个Toast提示，默认是true
        showProgress: Boolean = true,              //请求网络的过程中，是否弹出加载框
        cacheKey: String? = null       //缓存key，默认是null，表示不缓存，如果要缓存，传一个key
    ): String {
        // The key joins ENV_MODE, the ViewModel class name and the string forms of the callbacks,
        // flags and cacheKey, so the same cacheKey under ENV_MODE 0 and 1, or in two ViewModel
        // classes, reads separate entries.
        return "request_" + MmkvStore.getIntOr("ENV_MODE", 0) + "__" + this::class.java.canonicalName + "_$onWork" + "_$onError" + "_$showErrorToast" + "_$showProgress" + "_$cacheKey"
    }


    /**
     * 发起网络请求，结果写入 data，并按 cacheKey 决定是否缓存
     * @param data MutableLiveData<T>?  可以是你接收数据的 MutableLiveData，也可以不是，可以为 null
     * @param onWork suspend () -> T 发起网络请求的方法，请不要在该方法中执行任何UI 操作
     * @param onError Function2<Int, String, Unit>? 错误回调，发生错误的回调
     * @param onSuccess Function0<Unit>
     * @param showErrorToast Boolean
     * @param showProgress Boolean
     * @param cacheKey String?
     */
    fun <T> _doRequest(
        data: MutableLiveData<T>?,               //可接收数据的承载器
        onWork: suspend () -> T,                 //发起网络请求的挂起方法，请注意！！不要做任何刷新ui的事情
        onError: ((code: Int, message: String) -> Unit)? = null, //错误回调
        onSuccess: (() -> Unit)? = null,
        showErrorToast: Boolean = true,             //当发生错误时，是否弹出一个Toast提示，默认是true
        showProgress: Boolean = true,              //请求网络的过程中，是否弹出加载框
        cacheKey: String? = null      //缓存key，默认是null，表示不缓存，如果要缓存，传一个具体的值
    ) {
        // Built before launching, so the success and both error branches write or remove the same
        // entry.
        val fullCacheKey = _getCacheKey(data, onWork, onError, showErrorToast, showProgress, cacheKey)
        launch(block = {
            if (showProgress) LoadingDialogManager.show()
            val result = onWork()
            if (showProgress) LoadingDialogManager.dismiss()
            data?.value = result
            onSuccess?.invoke()
            if (cacheKey != null) {
                //将结果使用json 方式做一个存储
                MmkvStore.put(fullCacheKey, Gson().toJson(result))
            } else {
                // Without a cacheKey, any entry stored under this key is removed after a success.
                MmkvStore.remove(fullCacheKey)
            }

        }, onApiError = {
            if (showProgress) LoadingDialogManager.dismiss()
            val msg = it.msg ?: it.message ?: "请求错误"
            if (showErrorToast) {
                msg.showToast()
            }
            //出错的时候也要删除对应的缓存
            MmkvStore.remove(fullCacheKey)
            onError?.invoke(it.code, msg)
        }, onNetError = {
            if (showProgress) LoadingDialogManager.dismiss()
            if (showErrorToast) {
                "网络异常,请检查网络设置".showToast()
            }
            //出错的时候也要删除对应的缓存
            MmkvStore.remove(fullCacheKey)
            onError?.invoke(-999, "网络异常,请检查网络设置")
        })
    }

    /**
     * 创建一个异步协程
     * @param block 在协程作用域内执行的挂起代码块
     * @return Deferred<T>
     */
    fun <T> async(block: suspend CoroutineScope.() -> T): Deferred<T> {
        // Bound to viewModelScope, so the Deferred is cancelled when the ViewModel is cleared.
        return viewModelScope.async { block() }
    }

    /**
     * 安全地取消一个协程
     * @param job Job?
     */
    fun cancelJob(job: Job?) {
        if (job == null) {
            return
        }
        // Only a running Job is cancelled; null, finished or already cancelled Jobs are left
        // unchanged.
        if (job.isActive && !job.isCompleted && !job.isCancelled) {
            job.cancel()
        }
    }

    /**
     * 创建一个协程
     * @param block 在协程作用域内执行的挂起代码块
     * @param onApiError 接口返回错误时的回调
     * @param onCancel 协程被取消时的回调
     * @param onNetError 网络等其他异常时的回调
     * @return Job
     */
    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        onApiError: (suspend (e: ApiException) -> Unit)? = null,
        onCancel: (suspend (e: Exception) -> Unit)? = null,
        onNetError: (suspend (e: Exception) -> Unit)? = null
    ): Job {
        return viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                e.printStackTrace()
                when (e) {
                    is CancellationException -> {
                        onCancel?.invoke(e)
                    }
                    is ApiException -> {
                        // A first 401 refreshes the token and re-runs the same block with the same
                        // callbacks in a new Job; the Job returned to the caller does not follow
                        // that retry. A 401 from that re-run goes to onApiError.
                        if (e.code == 401 && block !in retriedBlocks) {

                            try {
                                val refreshToken =
                                    BaseResitory().refreshToken(MmkvStore.getString("REFRESHTOKEN")!!)
                                MmkvStore.put(
                                    "token",
                                    refreshToken.access_token
                                )
                                //重新调用这个专属于这个viewmodel 的launch的方法
                                val retryBlock: suspend CoroutineScope.() -> Unit = { block() }
                                retriedBlocks.add(retryBlock)
                                this@BaseViewModel.launch(block = retryBlock,
                                    onApiError = onApiError,
                                    onCancel = onCancel,
                                    onNetError = onNetError
                                )
                            } catch (e: ApiException) {
                                // A 601 from the refresh only reaches Flutter when IsFlutter is
                                // set; other refresh errors go to onApiError.
                                if (e.code == 601 && MmkvStore.getBooleanOrFalse("IsFlutter", false)) {
                                    FlutterHelper.callback()?.invoke()
                                } else {
                                    onApiError?.invoke(e)
                                }
                            } catch (e: Exception) {
                                if (e is CancellationException) onCancel?.invoke(e) else onError(e, onNetError)
                            }

                            // onApiError is skipped when the refresh succeeds, so _doRequest's dialog dismissal,
                            // toast and cache removal happen only through the retried call.
                            return@launch
                        }
                        onApiError?.invoke(e)


                        // Written for every non-401 ApiException: true only for 10915, otherwise
                        // false, which resets observers.
                        loginStatusInvalid.value = e.code == 10915

                        if (e.code == 10403 || e.code == 10401) {
                            //无权限
                            noPermission.value = e.message
                        }
                    }
                    else -> {
                        // Every exception that is neither a cancellation nor an ApiException goes
                        // to onNetError, whatever its type.
                        onError(e, onNetError)
                    }
                }
            } finally {
                retriedBlocks.remove(block)
            }
        }
    }

    /**
     * 请求接口的方法
     * @param data MutableLiveData<T>? 接收返回数据的承载器，可以为 null
     * @param onWork suspend () -> T 请求接口的方法
     * @param onError Function2<Int, String, Unit> 错误回调，参数为错误码和错误信息
     * @param onSuccess Function0<Unit>
     * @param showErrorToast Boolean
     * @param showProgress Boolean
     * @param cacheKey String?
     */
    inline fun <reified T> request(
        data: MutableLiveData<T>?,
        noinline onWork: suspend () -> T,
        noinline onError: ((code: Int, message: String) -> Unit)? = null,
        noinline onSuccess: (() -> Unit)? = null,
        showErrorToast: Boolean = true,
        showProgress: Boolean = true,
        cacheKey: String? = null
    ) {
        if (cacheKey != null) {
            val cacheKey2 =
                _getCacheKey(data, onWork, onError, showErrorToast, showProgress, cacheKey)
            val cacheResult = MmkvStore.getStringOrNull(cacheKey2)
            // The cached value is posted first and the network request still runs, so data and
            // onSuccess can fire twice: once from cache, once from the result.
            if (cacheResult != null) {
                try {
                    if (data != null) {
                        // The full type of T, type arguments included, is passed to Gson, so for
                        // a generic T such as List<Foo> Gson builds Foo elements.
                        data.value = Gson().fromJson<T>(cacheResult, object : TypeToken<T>() {}.type)
                    }
                    onSuccess?.invoke()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // An unreadable entry is dropped; the fresh request below still runs.
                    MmkvStore.remove(cacheKey2)
                }
            }

            _doRequest(data, onWork, onError, onSuccess, showErrorToast, showProgress, cacheKey)
        } else {
            //直接请求数据
            _doRequest(data, onWork, onError, onSuccess, showErrorToast, showProgress, cacheKey)
        }

    }
}

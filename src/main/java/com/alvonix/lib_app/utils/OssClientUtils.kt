/*
 * Uploads local files to an object storage bucket through one shared OSS client and returns the
 * public URL of each stored object. The client is built lazily from STS credentials, either by a
 * caller through initClient or by upload, which fetches the config from BaseResitory when no
 * client exists yet. Every result reaches the caller through a callback posted to the main looper,
 * so UI code can use it directly. A 403 from the server drops the client so that the next upload
 * builds a fresh one. It can also presign temporary download URLs and resolve a content Uri to a
 * file path.
 */
package com.alvonix.lib_app.utils

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import app.util.AppLogger
import app.util.DateUtils
import app.util.SnowflakeIdWorker
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.HttpMethod
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.alibaba.sdk.android.oss.signer.SignVersion
import com.example.lib_common.base.BaseApplication
import com.example.lib_common.bean.OssBean
import com.example.lib_common.net.BaseResitory
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Meant to be used through the lazily created singleton, because the client and the id generator
 * live in instance fields.
 */
class OssClientUtils {

    /**
     * Null until initClient runs and set back to null after a 403 on upload; upload chooses its
     * path by checking this field.
     */
    private var ossClient: OSSClient? = null

    companion object {
        @JvmStatic
        val instance: OssClientUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OssClientUtils()
        }

        /**
         * Used both to build the client and as the prefix of the URL handed back after a
         * successful upload.
         */
        var endpoint = "https://media-prod.example"
        /**
         * Overwritten by initClient with the bucket name from the server config, so it only holds
         * this default until the first initialisation.
         */
        var bucket = "media-prod"
    }

    private lateinit var snowflakeIdWorker: SnowflakeIdWorker
    private var pathPrefix = ""

    /**
     * Passed to the client in initClient, so changing it later has no effect on an existing
     * client.
     */
    var region = "cn-beijing"

    /** 初始化 OSSClient，已初始化时直接返回 */
    @Synchronized
    fun initClient(
        context: Context,
        ossBean: OssBean,
        callback: () -> Unit
    ) {
        // ossClient 已经初始化过了,不在初始化
        if (ossClient != null) {
            // When a client already exists, the callback is invoked at once, and bucket and
            // credentials stay as first set.
            callback()
            return
        }

        // The bucket name is written only on first initialisation, and upload and getPresignedUrl
        // read it from here.
        bucket = ossBean.bucketName

        // 1. 创建凭证
        val credentialProvider = OSSStsTokenCredentialProvider(
            ossBean.accessid,
            ossBean.accessKeySecret,
            ossBean.securityToken
        )

        // 2. 客户端配置（未传给 OSSClient）
        val conf = ClientConfiguration()
        conf.signVersion = SignVersion.V4

        // 3. 创建 OSSClient
        ossClient = OSSClient(context, endpoint, credentialProvider)

        // The non-null assertion cannot fail here because the client was assigned on the line
        // above, inside this synchronized method.
        ossClient!!.setRegion(region)


        // Created together with the client, so upload can call nextId only after initClient has
        // run at least once.
        snowflakeIdWorker = SnowflakeIdWorker(1, 1)

        // Runs while the lock on this instance is still held, so any work done inside the callback
        // also holds the lock.
        callback()
    }


    /**
     * Stores the file at uploadFilePath under a generated key and calls back with (true, url) or
     * (false, message). Without a client it first loads the config on a coroutine and initialises;
     * with a client it uploads straight away.
     */
    fun upload(
        ossNameEnum: OssNameEnum,
        uploadFilePath: String,
        callback: (isSuccess: Boolean, value: String) -> Unit
    ) {

        // Choosing the path here means concurrent first uploads may each fetch the config, and
        // initClient's null check makes all but the first reuse the existing client.
        if (ossClient == null) {

            GlobalScope.launch {
                try {
                    // 获取 OSS 配置
                    val result = BaseResitory().getOssInfo()

                    if (result != null) {
                        // BaseResitory().getOssInfo() is called a second time here, and that
                        // second result is the one used to build the client.
                        initClient(BaseApplication.mContext, BaseResitory().getOssInfo()!!) {

                            val date = DateUtils.formatDate(DateUtils.today())
                            // 1. 生成上传文件名
                            val fileNameHeader = ossNameEnum.string.replace(
                                PlaceholderConfig.placeholder,
                                date
                            )
                            // The key is the name template with its placeholder replaced by
                            // today's formatted date, then "userid_", then a number; for example
                            // millis 1000 plus id 5 adds "1005".
                            val fileName = fileNameHeader + "userid_" + (System.currentTimeMillis() + snowflakeIdWorker.nextId())

                            AppLogger.logDebugWithTag(
                                "xxxxxx",
                                "fileNamefileNamefileName=" + fileName
                            )

                            // 2. 创建上传请求
                            val put = PutObjectRequest(
                                bucket,
                                fileName,
                                uploadFilePath
                            )

                            // Set so the SDK reports progress, but the lambda body is empty and
                            // nothing is forwarded to the caller.
                            put.progressCallback = OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
                                // 进度回调，未处理
                            }

                            // Returns at once; the SDK calls onSuccess or onFailure later on its
                            // own thread.
                            ossClient!!.asyncPutObject(
                                put,
                                object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

                                    override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                                        Log.e("PutObject", "UploadSuccess" + result.serverCallbackReturnBody)

                                        AppLogger.logDebugWithTag(
                                            "xxxxxx",
                                            endpoint + "/" + fileName,
                                        )

                                        // 将成功的结果切换到主线程回调
                                        Handler(Looper.getMainLooper()).post {
                                            // The URL is built from the endpoint and key, not from
                                            // the server response, so it assumes objects are
                                            // reachable at endpoint/key.
                                            callback(true, endpoint + "/" + fileName)
                                        }

                                    }

                                    // This path has no 403 retry, because the client was only just
                                    // built from fresh credentials.
                                    override fun onFailure(
                                        request: PutObjectRequest?,
                                        clientException: ClientException?,
                                        serviceException: ServiceException?
                                    ) {
                                        // 请求异常
                                        clientException?.let {
                                            // 本地异常，如网络异常等
                                            Log.e("PutObjectErrorCode", "" + it.message)
                                            // Because the client and service branches are
                                            // separate, a failure that carries both exceptions
                                            // calls the callback twice.
                                            Handler(Looper.getMainLooper()).post {
                                                callback(false, "" + it.message)
                                            }
                                        }

                                        // Server-side errors are logged by code, request id and
                                        // host before the caller hears about them.
                                        serviceException?.let {
                                            // 服务端异常，如 objectKey 不存在、Bucket 不存在等
                                            Log.e("ErrorCode", it.errorCode)
                                            Log.e("RequestId", it.requestId)
                                            Log.e("HostId", it.hostId)
                                            Log.e("RawMessage", it.rawMessage)

                                            // 将失败的结果切换到主线程回调
                                            Handler(Looper.getMainLooper()).post {
                                                callback(false, "" + it.message)
                                            }
                                        }
                                    }
                                }
                            )
                        }
                    } else {
                        // A missing config is reported as failure with an empty message, the same
                        // as a thrown exception.
                        Handler(Looper.getMainLooper()).post {
                            callback(false, "")
                        }
                    }

                } catch (e: Exception) {
                    // Catches exceptions from the config fetch and initialisation, but not
                    // failures inside the SDK callbacks, which run later.
                    Handler(Looper.getMainLooper()).post {
                        callback(false, "")
                    }
                }
            }
        } else {
            // 1. 生成上传文件名
            val fileName = ossNameEnum.string.replace(
                PlaceholderConfig.placeholder,
                DateUtils.formatDate(DateUtils.today())
            ) + "userid_" + (System.currentTimeMillis() + snowflakeIdWorker.nextId())

            // Same key scheme as the first-initialisation path, so both paths produce keys of the
            // same shape.
            AppLogger.logDebugWithTag(
                "xxxxxx",
                "fileNamefileNamefileName=" + fileName
            )

            // 2. 创建上传请求
            val put = PutObjectRequest(
                bucket,
                fileName,
                uploadFilePath
            )

            // 3. 异步上传并且设置回调函数，上传完成后执行 callback
            ossClient!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

                // On success the caller gets the same endpoint/key URL as on the other path.
                override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                    Log.e("PutObject", "UploadSuccess" + result.serverCallbackReturnBody)

                    AppLogger.logDebugWithTag(
                        "xxxxxx",
                        endpoint + "/" + fileName,
                    )

                    // 将成功的结果切换到主线程回调
                    Handler(Looper.getMainLooper()).post {
                        callback(true, endpoint + "/" + fileName)
                    }
                }

                // Client errors are reported straight away, while service errors may cause a
                // retry.
                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // 请求异常
                    clientException?.let {
                        // 本地异常，如网络异常等
                        Log.e("PutObjectErrorCode", "" + it.message)
                        Handler(Looper.getMainLooper()).post {
                            callback(false, "" + it.message)
                        }
                    }

                    serviceException?.let {
                        // 服务端异常，如 objectKey 不存在、Bucket 不存在等
                        if (it.statusCode == 403) {
                            // 403 时重置客户端并重新上传
                            ossClient = null
                            // Because the client is now null, this call takes the
                            // fetch-and-initialise path and gets new STS credentials before
                            // retrying.
                            upload(ossNameEnum, uploadFilePath, callback)
                            // Returns without logging or calling back, so the caller hears only
                            // the retried upload's result.
                            return
                        }
                        Log.e("ErrorCode", it.errorCode)
                        Log.e("RequestId", it.requestId)
                        Log.e("HostId", it.hostId)
                        Log.e("RawMessage", it.rawMessage)

                        // 将失败的结果切换到主线程回调
                        Handler(Looper.getMainLooper()).post {
                            callback(false, "" + it.message)
                        }
                    }
                }
            })
        }
    }

    /**
     * Signs a GET URL for an existing key in the current bucket and posts it, or the
     * ClientException message, to the main thread.
     */
    fun getPresignedUrl(fileName: String, callback: (isSuccess: Boolean, value: String) -> Unit) {
        try {
            val request = GeneratePresignedUrlRequest(bucket, fileName)
            // Expiration is in seconds, so 1800 gives a link that is valid for thirty minutes.
            val expirationSeconds = 1800L
            request.expiration = expirationSeconds
            request.method = HttpMethod.GET
            // The URL is built locally with the current credentials, so an initialised client is
            // needed before calling this.
            val url = ossClient!!.presignConstrainedObjectURL(request)
            // 签名参数不写入日志
            AppLogger.logDebugWithTag("xxxxx", "url===" + url.substringBefore('?'))
            // Even though signing is synchronous, the result is posted, so the callback always
            // runs on a later main-looper turn.
            Handler(Looper.getMainLooper()).post {
                callback(true, url)
            }
        } catch (e: ClientException) {
            // On ClientException the failure is reported through the callback.
            e.printStackTrace()
            Handler(Looper.getMainLooper()).post {
                callback(false, "" + e.message)
            }
        }
    }

    /**
     * 更具Uri获取文件地址
     */
    fun getPathFromUri(context: Context, contentUri: Uri): String {
        // Declared outside try so the finally block can close it whatever path is taken.
        var cursor: Cursor? = null
        try {
            val columnName = MediaStore.Images.Media.DATA // 同时适用于 Video.Media 和 Audio.Media
            val projection = arrayOf(columnName)
            cursor = context.contentResolver.query(contentUri, projection, null, null, null)
            // If the query returns null, the assertion throws, and the catch turns it into an
            // empty string.
            val column_index = cursor!!.getColumnIndexOrThrow(columnName)
            // The result is ignored; an empty cursor makes getString throw, and that also ends in
            // "".
            cursor.moveToFirst()
            return cursor.getString(column_index)
        } catch (e: Exception) {
            e.printStackTrace()
            // Callers get "" rather than an exception, so they must treat an empty result as
            // failure.
            return ""
        } finally {
            // Closed on both the success and the failure path so the cursor is never left open.
            cursor?.close()

        }
    }

}

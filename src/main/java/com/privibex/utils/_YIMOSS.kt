/*
 * Uploads local files to an object storage bucket with the OSS SDK, with one server call before
 * and one after. configure must run first: it reads the endpoint, bucket, optional CDN prefix and
 * temporary STS credentials from a map and builds the client. Until then, uploadFile fails at once
 * through onFinish. An upload sends the size in KB with "prepareFileUpload", puts the file under a
 * random key, then sends the resulting URL with "finishFileUpload" before it reports success.
 * getVideoSnapshotUrl builds a frame-snapshot processing URL for a stored video.
 */
package com.privibex.utils

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.privibex.model._YIMSDK
import java.io.File
import java.util.UUID

class _YIMOSS() {

    private var cdnPath: String? = null
    private var bucketName: String = ""
    private var ossEndpoint: String = ""
    private var ossClient: OSSClient? = null

    /**
     * The parameters are joined with "?", e.g. width 320 gives
     * "<videoUrl>?x-oss-process=video/snapshot,w_320,t_1000,m_fast,f_jpg,ar_auto".
     */
    fun getVideoSnapshotUrl(videoUrl: String, width: Int = 0): String {
        return "$videoUrl?x-oss-process=video/snapshot,w_$width,t_1000,m_fast,f_jpg,ar_auto"
    }

    // The snapshot URL under the name the video send step uses
    fun ossEndpoint(videoUrl: String) = getVideoSnapshotUrl(videoUrl)

    fun uploadFile(filePath: String, dir: String, onProgress: ((currentSize: Long, totalSize: Long) -> Unit)?, onFinish: ((success: Boolean, url: String?, msg: String?) -> Unit)?) {
        if (ossClient == null) {
            onFinish?.invoke(false, null, "can not upload file");
            return
        }
        val file = File(filePath)
        // The size is truncated to whole KB with a floor of 1: 500 bytes is 0.49 KB and reports 1,
        // 2600 bytes is 2.54 and reports 2, and a missing file has length 0 and reports 1.
        val kb = file.length() / 1024.0
        val sizeKB = if (kb < 1) 1 else kb.toInt()
        _YIMSDK.server.emit("prepareFileUpload", mapOf("sizeKB" to sizeKB)) { success, _, _, msg ->
            if (!success) {
                onFinish?.invoke(false, null, msg)
            } else {
                val name = UUID.randomUUID().toString().replace("-", "");
                // Takes the text after the last dot of the last path segment: "/a/clip.mp4" gives
                // "mp4", but "/a/clip" gives "clip".
                val suffix = filePath.split("/").last().split(".").last()
                // For example "client/video/android_<32 hex chars>.mp4"; a random key with
                // overwrite forbidden means an upload never replaces an existing object.
                val objectKey = "client/${dir}/android_${name}.${suffix}"
                val put = PutObjectRequest(bucketName, objectKey, filePath)
                put.progressCallback = OSSProgressCallback { _, currentSize, totalSize ->
                    onProgress?.invoke(currentSize, totalSize)
                }
                val metadata = ObjectMetadata()
                // 覆盖策略，可选以下值
                // x-oss-forbid-overwrite	Setting this to true disallows overwrites for the particular Object request.
                // x-oss-forbid-overwrite	Setting this to false allows overwrites for the particular Object request. This is the default value.
                metadata.setHeader("x-oss-forbid-overwrite", true);
                // 文件存储访问权限，可选值如下
                // 私有	private
                // 公共读写	public-read-write
                // 公共读	public-read
                metadata.setHeader("x-oss-object-acl", "public-read")
                // 存储类型，可选以下值
                // 标准存储	Standard
                // 低频访问存储	IA
                // 归档存储	Archive
                metadata.setHeader("x-oss-storage-class", "Standard")
                put.metadata = metadata
                ossClient!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                        val url = if (cdnPath != null) "$cdnPath/${objectKey}" else "https://${put.bucketName}.$ossEndpoint/$objectKey"
                        // Success is reported only after the server accepts the URL; if that call
                        // fails, the stored object is left in place and onFinish gets false with
                        // the server's message.
                        _YIMSDK.server.emit("finishFileUpload", mapOf("url" to url)) { success, _, _, msg ->
                            if (!success) onFinish?.invoke(false, null, msg)
                            else onFinish?.invoke(true, url, null)
                        }
                    }
                    override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
                        // SDK exceptions are not passed on: the caller gets false with a null
                        // message.
                        onFinish?.invoke(false, null, null)
                    }
                })
            }
        }
    }

    fun configure(sign: Map<out Any?, Any?>?) {
        if (sign == null) return
        // toString() on a missing key gives the text "null" rather than failing; only cdnPath
        // keeps a real null, so the URL can fall back to the bucket host.
        ossEndpoint = sign["ossEndpoint"].toString()
        bucketName = sign["bucketName"].toString()
        cdnPath = sign["cdnPath"]?.toString()
        val accessKeyId = sign["accessKey"].toString()
        val accessKeySecret = sign["accessSecret"].toString()
        val securityToken = sign["secureToken"].toString()
        val conf = ClientConfiguration()
        // Each call replaces the client, so new credentials apply to uploads started after it.
        ossClient = OSSClient(_YIMSDK.context, ossEndpoint, OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken), conf)
    }

}

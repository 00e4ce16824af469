package com.privibex.utils

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.Gson
import com.privibex.model._YIMSDK
import org.json.JSONObject
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The SDK's helpers: logging, posting to the main thread, JSON, and the cipher of the IM wire
 * protocol (AES-128/CBC with a random IV in front, written as unpadded URL-safe Base64, so the
 * text can travel in the handshake query as it is).
 */
class _YIMUtils {
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val gson = Gson()

    fun log(msg: String) {
        if (_YIMSDK.config.isDebug) Log.d("YIM", msg)
    }

    fun logError(msg: String) {
        Log.e("YIM", msg)
    }

    // All the post forms run the block on the main thread, after the current message
    fun runLater(block: () -> Unit) { handler.post(block) }
    fun runOnMain(block: () -> Unit) = runLater(block)
    fun post(block: () -> Unit) = runLater(block)
    fun postDelayed(block: () -> Unit) = runLater(block)
    fun postCallback(block: () -> Unit) = runLater(block)
    fun runDelayed(block: () -> Unit) = runLater(block)

    fun delay(ms: Long, block: () -> Unit) {
        handler.postDelayed(block, ms)
    }

    fun toJson(obj: Any): String = gson.toJson(obj)

    fun encode(list: List<String>): String = toJson(list)

    fun jsonToMap(json: JSONObject?): Map<String, Any>? =
        if (json == null) null else gson.fromJson(json.toString(), Map::class.java) as Map<String, Any>

    fun encrypt(text: String): String {
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
        return Base64.getUrlEncoder().withoutPadding().encodeToString(iv + cipher.doFinal(text.toByteArray()))
    }

    fun decrypt(text: String): String {
        val bytes = Base64.getUrlDecoder().decode(text)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(bytes, 0, 16))
        return String(cipher.doFinal(bytes, 16, bytes.size - 16))
    }

    companion object {
        // The key that the IM server shares
        private const val SECRET = "privibex-yim"
        private val key = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(SECRET.toByteArray()).copyOf(16), "AES")
    }
}

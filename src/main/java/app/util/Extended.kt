/*
 * Top-level extensions and helpers shared across screens: view visibility and backgrounds, text
 * highlighting and gradients, JSON request bodies and parsing through one shared Gson, size, price
 * and hash formatting, network checks, map deep links and click debouncing. Most are one-shot
 * calls. setGradientColors and setDebouncedClickListener instead install listeners that act later,
 * and observeNewValues keeps captured state across LiveData deliveries.
 */
package app.util

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.PointF
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.math.BigDecimal
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import me.jessyan.autosize.utils.AutoSizeUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Colours each occurrence of char in content and sets the result as this view's text; color is a
 * resource id resolved through the view's resources.
 */
fun TextView.highlightText(char: String, content: String, color: Int) {
    val indexes = mutableListOf<Int>()
    // A single character is matched position by position; an empty char matches nothing, so no
    // span is added.
    if (char.length <= 1) {
        for (i in content.indices) {
            if (content[i].toString() == char) indexes.add(i)
        }
    } else if (char.length > 1) {
        var totalLen: Int
        // Longer needles are located from the pieces between matches: "abXYcdXYe" with "XY" splits
        // into ab, cd, e.
        var list = content.split(char)
        if (!list[list.size - 1].endsWith(char)) {
            // The last piece follows the final match and is dropped, leaving ab and cd.
            list = list.dropLast(1)
        }
        for (i in list.indices) {
            if (i == 0) indexes.add(list[i].length)
            else {
                // Each start is the previous start plus the needle length plus the next piece's
                // length: 2, then 2 + 2 + 2 = 6.
                totalLen = indexes[i - 1]
                indexes.add(totalLen + char.length + list[i].length)
            }
        }
    }
    val sp = SpannableString(content)
    indexes.forEach {
        sp.setSpan(
            ForegroundColorSpan(context.resources.getColor(color)),
            it,
            it + char.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
    }
    this.text = sp
}

/**
 * true shows the view and false removes it from layout; setGone below reads its flag the opposite
 * way.
 */
fun View.showView(show: Boolean = true) {
    if (show) {
        this.visibility = View.VISIBLE
    } else
        this.visibility = View.GONE
}

fun View.setInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.setGone(show: Boolean = true) {
    if (show) {
        this.visibility = View.GONE
    } else
        this.visibility = View.VISIBLE
}

fun openMapNavigation(activity: AppCompatActivity, lat: Float, lon: Float, name: String, isBaiDu: Boolean) {
    val intent = Intent()
    intent.action = "android.intent.action.VIEW"
    intent.addCategory("android.intent.category.DEFAULT")
    // The place name is URI-encoded so spaces or separators in it stay inside the query; if no app
    // handles the scheme, startActivity throws ActivityNotFoundException.
    val url = if (isBaiDu) "baidumap://map/direction?destination=latlng:${lat},${lon}|name:${Uri.encode(name)}&mode=driving"
        else "androidamap://route?sourceApplication=amap&dlat=${lat}&dlon=${lon}&dname=${Uri.encode(name)}&dev=0&t=0"
    intent.data = Uri.parse(url)
    activity.startActivity(intent)
}

fun Map<*, *>.toRequestBody(): RequestBody {
    // Serialised with the shared gson below and sent as UTF-8 JSON.
    return gson.toJson(this).toRequestBody("application/json;charset=utf-8".toMediaType())
}

fun String.showToast() {
    ToastHelper.INSTANCE.showToast(this)
}

/**
 * Gives Java callers a distinct name for this plain function beside the String extension.
 */
@JvmName("showToastText")
fun showToast(text: String) = text.showToast()

fun JSONObject.toRequestBody(): RequestBody {
    return this.toString().toRequestBody("application/json;charset=utf-8".toMediaType())
}

fun replaceFragment(manager: FragmentManager, fragment: Fragment, layoutId: Int) {
    manager.performTransaction {
        replace(layoutId, fragment)
    }
}

fun toHexString(b: ByteArray): String {
    val buffer = StringBuilder()
    for (i in b.indices) {
        // Masking with 0xFF maps a negative byte into 0–255, and one-digit results get a leading
        // zero: 10 becomes 0a, -1 becomes ff.
        val s = Integer.toHexString(b[i].toInt() and 0xFF)
        if (s.length == 1) {
            buffer.append("0").append(s)
        } else {
            buffer.append(s)
        }
    }
    return buffer.toString()
}

fun String.copyToClipboard(context: Context) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("Label", this)
    clipboard.setPrimaryClip(clip)
}

fun AppCompatActivity.adaptScreen(application: Application) {
    val widthInPixels = application.resources.displayMetrics.widthPixels
    // Rescales density so the screen counts as 375 dp wide: a width of 1080 pixels gives density
    // 2.88 and densityDpi 460.
    val density: Float = widthInPixels / 375f
    // The user's font-to-display ratio is kept and applied on top of the new density.
    val fontScale = application.resources.displayMetrics.scaledDensity / application.resources.displayMetrics.density * density
    val dpi = (density * 160).toInt()
    val displayMetrics: DisplayMetrics = application.resources.displayMetrics
    displayMetrics.density = density
    displayMetrics.densityDpi = dpi
    displayMetrics.scaledDensity = fontScale
    // The activity's metrics get the same values, so resources read through either the application
    // or the activity agree.
    val displayMetricsA: DisplayMetrics = this.resources.displayMetrics
    displayMetricsA.density = density
    displayMetricsA.densityDpi = dpi
    displayMetricsA.scaledDensity = fontScale
}

val gson: Gson = Gson()

//将符合的JsonObject数据类型转换为List<T>，clazz为T类型
inline fun <reified T> String.parseJsonList(clazz: Class<out T>): List<T> {
    val gReal = Gson()
    // The JSON is first read as a list of untyped objects, then each object is mapped to clazz, so
    // the element type comes from clazz at runtime.
    val jsonListObjType = object : TypeToken<List<JsonObject?>?>() {}.type
    val result: List<JsonObject?> = gReal.fromJson(this, jsonListObjType)
    val list = mutableListOf<T>()
    for (jsonObj in result) {
        list.add(gReal.fromJson(jsonObj, clazz))
    }
    return list
}

inline fun FragmentManager.performTransaction(func: FragmentTransaction.() -> Unit) {
    val fragmentTransaction = beginTransaction()
    fragmentTransaction.func()
    // commit is asynchronous, so the replacement has not yet happened when this returns.
    fragmentTransaction.commit()
}

fun formatFileSize(size: Long): String{
    //转KB
    val size2kb = size / 1024.0
    // Each step divides by 1024 and stops at the first unit below 1, rounding half-up to two
    // places: 1536 gives 1.50KB and 500 gives 500.00B.
    if (size2kb < 1){
        return "${BigDecimal(size).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString()}B"
    }

    //转M
    val size2M = size2kb / 1024.0
    if (size2M < 1){
        return "${BigDecimal(size2kb).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString()}KB"
    }

    //转G
    val size2g = size2M / 1024.0
    if (size2g < 1){
        return "${BigDecimal(size2M).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString()}MB"
    }

    //转T
    val size2T = size2g / 1024.0
   // Anything from 1024 GB upward is shown in TB, however large it is.
   return if (size2T < 1){
        "${BigDecimal(size2g).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString()}GB"
    }else{
        "${BigDecimal(size2T).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString()}TB"
    }
}

fun isNetworkAvailable(context: Context?): Boolean {
    context?.let {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From Android Q on, only cellular, Wi-Fi or Ethernet transports count; any other
        // transport falls through to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> return true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> return true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> return true
            }
        } else {
            // Older releases use the legacy NetworkInfo; a missing active network gives false, as
            // does a null context.
            return connectivityManager.activeNetworkInfo?.isAvailable ?: false
        }
    }
    return false
}

@Throws(NoSuchAlgorithmException::class)
fun String.md5(): String? {
    // Hashes the string's UTF-8 bytes and returns 32 lowercase hex characters via toHexString.
    val digest = MessageDigest.getInstance("MD5")
    digest.update(toByteArray())
    val resultByteArray = digest.digest()
    return toHexString(resultByteArray)
}

fun formatPrice(num: Int): String {
    // num is in hundredths: 200 gives "2" and 150 gives "1.50"; the two-decimal form follows the
    // default locale.
    val result = num / 100.0f
    return if (result % 1 == 0.0f) {
        result.toInt().toString()
    } else {
        String.format("%.2f", result)
    }
}


fun TextView.setGradientColors(
    colors: Array<String>,
    positions: FloatArray? = null,
    start: PointF? = null,
    end: PointF? = null,
    tile: Shader.TileMode = Shader.TileMode.CLAMP
) {
    // The gradient is rebuilt on every layout change, so it tracks the view's current size;
    // without start and end it runs from corner to corner.
    addOnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
        val colorArray = colors.map { Color.parseColor(it) }.toIntArray()
        val sha = LinearGradient(
            start?.x ?: 0f,
            start?.y ?: 0f,
            end?.x ?: (right - left).toFloat(),
            end?.y ?: (bottom - top).toFloat(),
            colorArray, positions, tile
        )
        paint.shader = sha
        postInvalidate()
    }
}

fun View.setRoundedTopBackground(colorRes: Int, radius: Float) {
    val drawable = GradientDrawable()
    // Radii come in x,y pairs going clockwise from top-left, so only the two lower corners are
    // rounded here.
    drawable.cornerRadii = floatArrayOf(
        0f, 0f, // Top-left corner
        0f, 0f, // Top-right corner
        radius, radius, // Bottom-right corner
        radius, radius  // Bottom-left corner
    )
    drawable.setColor(context.resources.getColor(colorRes))
    background = drawable
}

fun View.setRoundedBackground(colorRes: Int, radius: Float) {
    val drawable = GradientDrawable()
    drawable.cornerRadius = radius
    drawable.setColor(context.resources.getColor(colorRes))
    background = drawable
}

fun View.setRoundedBottomBackground(colorRes: Int, radius: Float) {
    val drawable = GradientDrawable()
    // By the same pair order, only the two upper corners are rounded here.
    drawable.cornerRadii = floatArrayOf(
        radius, radius, // Top-left corner
        radius, radius, // Top-right corner
        0f, 0f, // Bottom-right corner
        0f, 0f  // Bottom-left corner
    )
    drawable.setColor(context.resources.getColor(colorRes))
    background = drawable
}

fun ImageView.loadImage(
    url: String?,
    radius: Float = 0f,
    cache: Boolean = true,
    animate: Boolean = true,
    crossFade: Boolean = true,
    circle: Boolean = true,
    placeHolder: Int = 0,
    error: Int = 0,
) {
    // A null url becomes an empty string, and radius is treated as dp and converted to pixels
    // before loading.
    ImageLoader.instance
        .loadFitCenter(
            context,
            url ?: "",
            this,
            AutoSizeUtils.dp2px(context, radius).toFloat(),
            cache,
            animate,
            crossFade,
            circle,
            error,
            placeHolder
        )
}

@JvmOverloads
fun View.setDebouncedClickListener(
    intervalMillis: Long = 500,
    unit: TimeUnit = TimeUnit.MILLISECONDS,
    block: (v: View) -> Unit
) {
    // setOnClickListener replaces any earlier listener, so calling this again installs a fresh
    // debouncer with its own timing.
    val debounceClickListener = DebouncedClickListener(intervalMillis, unit, block)
    this.setOnClickListener(debounceClickListener)
}

// The name the callers use; the same debounced click as setDebouncedClickListener.
@JvmOverloads
fun View.setOnFastClickListener(
    intervalMillis: Long = 500,
    unit: TimeUnit = TimeUnit.MILLISECONDS,
    block: (v: View) -> Unit
) = setDebouncedClickListener(intervalMillis, unit, block)

/**
 * Observes with the owner's lifecycle, but skips the value already held when observing starts: after a
 * recreation that value belongs to the earlier screen, and only values set from now on reach [observer].
 */
fun <T> LiveData<T>.observeNewValues(owner: LifecycleOwner, observer: (T) -> Unit) {
    // Captures the value held now; the check below compares by identity, so an equal but new
    // object still reaches observer.
    var stale = value
    observe(owner) {
        // stale is cleared on its first match, so a later redelivery of the same object is passed
        // on; if nothing was held at the start, every value passes.
        if (stale != null && it === stale) {
            stale = null
            return@observe
        }
        observer(it)
    }
}

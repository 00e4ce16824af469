/*
 * Shows or hides the soft keyboard for a given view through the input method service of
 * BaseApplication.mContext, so no activity context is needed.
 */
package app.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.example.lib_common.base.BaseApplication

object KeyboardUtils {
    fun hideKeyboard(editText: View) {
        editText.clearFocus()
        val imm =
            BaseApplication.mContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The view's window token identifies the window whose keyboard is closed.
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    fun showKeyboard(editText: View) {
        val imm =
            BaseApplication.mContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
    }
}

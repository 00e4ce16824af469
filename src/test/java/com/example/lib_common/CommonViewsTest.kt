/*
 * Exercises shared UI pieces of lib_common under Robolectric. CommonDialog is built with named
 * arguments, shown through XPopup and confirmed. EmptyLayout is driven by an attribute set and by
 * its show and hide calls. LoadingDialogManager is expected to build its dialog on
 * BaseApplication.currentActivity once the screen it was first shown on has been destroyed.
 */
package com.example.lib_common

import android.app.Activity
import android.os.Looper
import app.util.LoadingDialogManager
import com.example.lib_common.base.BaseApplication
import android.view.View
import android.widget.TextView
import com.alvonix.lib_common.R
import com.example.lib_common.dialog.CommonDialog
import com.example.lib_common.view.EmptyLayout
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// CommonDialog as its named-argument callers build it, EmptyLayout with its attributes
@RunWith(RobolectricTestRunner::class)
class CommonViewsTest {
    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own set-up
     * Activity to show dialogs and build views on.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun commonDialogTakesNamedArgumentsAndConfirms() {
        var confirmed = false
        // Only the message, the confirm label and onConfirm are given; the cancel label and the
        // hidden content view checked below come from the dialog's defaults.
        val dialog = CommonDialog(activity, "您的星球币余额不足", confirmText = "去充值", onConfirm = { confirmed = true })
        XPopup.Builder(activity).asCustom(dialog).show()

        val agree = dialog.findViewById<TextView>(R.id.tvDialogAgree)
        assertEquals("去充值", agree.text.toString())
        assertEquals("取消", dialog.findViewById<TextView>(R.id.tvDialogCancel).text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.tvContent).visibility)
        // A click on the confirm view has to run onConfirm and also dismiss the popup, which is
        // why isShow is false afterwards.
        agree.performClick()
        assertTrue(confirmed)
        assertFalse(dialog.isShow)
    }

    @Test
    fun emptyLayoutShowsAndHidesItsPlaceholder() {
        // hideText set to "true" in the attribute set is expected to make tv_content gone as soon
        // as the layout is constructed.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.hideText, "true").build()
        val empty = EmptyLayout(activity, attrs)
        assertEquals(View.GONE, empty.findViewById<View>(R.id.tv_content).visibility)
        empty.hideError()
        // hideError and showError toggle the visibility of the whole layout, not only of its
        // content view.
        assertEquals(View.GONE, empty.visibility)
        empty.showError()
        assertEquals(View.VISIBLE, empty.visibility)
    }

    @Test
    fun theLoadingDialogComesBackOnTheCurrentScreenAfterTheScreenItWasBuiltOnIsGone() {
        val gone = Robolectric.buildActivity(Activity::class.java).setup()
        BaseApplication.currentActivity = gone.get()
        LoadingDialogManager.show() // a request's dialog, never dismissed: its screen was closed first
        gone.destroy()
        // The destroyed screen stays out of reach from here on; every later show is expected to
        // use this activity.
        BaseApplication.currentActivity = activity
        // Two shows in a row; idling the main looper then runs anything they posted before the
        // latest dialog's owner is checked.
        repeat(2) { LoadingDialogManager.show() }
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(activity, ShadowDialog.getLatestDialog().ownerActivity)
        // Dismissed so the shared loading dialog does not carry over into another test.
        LoadingDialogManager.DialogHelper.dismissDialog()
    }
}

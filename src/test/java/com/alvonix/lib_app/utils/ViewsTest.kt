/*
 * Builds custom views directly in a Robolectric activity and exercises them as a caller would. The
 * typewriter text view runs to completion, the no-scroll pager declines to intercept a touch, and
 * the progress bar and an archive list draw. Each list row must pick the constellation icon for
 * its id. draw measures, lays out and draws a view to a bitmap, so the drawing code runs without a
 * window.
 */
package com.alvonix.lib_app.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.example.lib_common.utils.RoundedProgressBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Views that nothing in the app opens, built and drawn as a caller would. */
@RunWith(RobolectricTestRunner::class)
class ViewsTest {
    /**
     * JUnit creates a new test instance per test method, so each test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Measures at exactly 300 by 80, lays out, then draws to a bitmap, so the view's measure,
     * layout and draw code all run. Any exception there fails the test.
     */
    private fun draw(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 300, 80)
        view.draw(Canvas(Bitmap.createBitmap(300, 80, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun typewriterEndsOnTheWholeTextAndSaysSo() {
        var finished = false
        val view = FadeInTextView(activity).setSourceText("你好世界").setOnFinishListener { finished = true }
        view.startTyping()
        // Advancing the main looper's clock by five seconds runs all the posted typing steps for
        // the four characters.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals("你好世界", view.text.toString())
        assertTrue(finished)
        draw(view)
    }

    @Test
    fun noScrollPagerTakesNoSwipeAndProgressBarDraws() {
        val pager = NoScrollViewPager(activity)
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0)
        // The pager must not intercept the down event, yet its own onTouchEvent is expected to
        // return true.
        assertFalse(pager.onInterceptTouchEvent(down))
        assertTrue(pager.onTouchEvent(down))
        val bar = RoundedProgressBar(activity)
        bar.setMaxProgress(10)
        // Draws the bar at 4 of 10.
        bar.setProgress(4)
        draw(bar)
        draw(pager)
    }

    @Test
    fun archiveRowsShowTheirConstellationIcon() {
        val adapter = archive.ArchiveAdapter()
        val list = androidx.recyclerview.widget.RecyclerView(activity).also {
            it.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
            it.adapter = adapter
        }
        adapter.setList(listOf(com.google.gson.Gson().fromJson("""{"id":"1","nickname":"Moon","constellationId":"4","relationship":"母亲","avatar":""}""",
            com.alvonix.lib_app.person.bean.ArchiveBeanDetail::class.java)))
        // Drawing also lays out the list, which creates the row view holders. Before a layout
        // pass, findViewHolderForAdapterPosition would return null.
        draw(list)
        val icon = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.ImageView>(com.alvonix.lib_app.R.id.ivConstellation)
        // constellationId "4" must give the drawable built from icon_star_4.
        assertEquals(com.alvonix.lib_common.R.mipmap.icon_star_4, shadowOf(icon.drawable).createdFromResId)
    }
}

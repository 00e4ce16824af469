/*
 * Rebuilds the indicator list on every page change so that only the selected page's entry is true.
 */
package com.alvonix.lib_app.view

import androidx.viewpager2.widget.ViewPager2
import java.util.ArrayList

internal class PageIndicatorCallback(
    private val pageCount: Int,
    private val indicatorAdapter: IndicatorAdapter
) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // A position outside 0 until pageCount leaves the indicators as they were; for example,
        // pageCount 3 and position 1 give [false, true, false].
        if (position >= 0 && position < pageCount) {
            val list: MutableList<Boolean> = ArrayList()
            for (i in 0 until pageCount) {
                list.add(i == position)
            }
            indicatorAdapter.setList(list)
        }
    }
}

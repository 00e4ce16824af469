/*
 * Wires the custom layout of the lunar birth time picker and reaches the picker through the
 * activity's pvLunarTime. That field is read only when a button is tapped, after build has
 * assigned it. Confirm makes the picker hand its date to LunarTimeSelectListener and closes it;
 * cancel only closes it. The two tabs switch the picker between solar and lunar display.
 */
package com.alvonix.lib_app.person

import android.view.View
import android.widget.TextView
import app.util.setOnFastClickListener
import com.bigkoo.pickerview.listener.CustomListener
import com.alvonix.lib_app.R

class LunarCalendarLayoutListener(private val activity: AddArchiveActivity) :
    CustomListener {
    override fun customLayout(v: View) {
        val tvSubmit = v.findViewById<TextView>(R.id.tvSure)
        val tvCancel = v.findViewById<TextView>(R.id.tvCancel)
        val tvCalendar = v.findViewById<TextView>(R.id.tvCalendar)
        val tvCalendarChinese = v.findViewById<TextView>(R.id.tvCalendarChinese)
        val viewCalendar = v.findViewById<View>(R.id.viewCalendar)
        val viewCalendarChinese = v.findViewById<View>(R.id.viewCalendarChinese)
        tvSubmit.setOnFastClickListener {
            //确定按钮
            activity.pvLunarTime.returnData()
            activity.pvLunarTime.dismiss()
        }
        tvCancel.setOnFastClickListener {
            //取消按钮
           activity.pvLunarTime.dismiss()
        }

        // Each tab tap sets the lunar flag to match that tab. The underline views show only the tab tapped last.
        tvCalendar.setOnFastClickListener {
            viewCalendar.visibility = View.VISIBLE
            viewCalendarChinese.visibility = View.GONE
            activity.pvLunarTime.isLunarCalendar = false
        }
        tvCalendarChinese.setOnFastClickListener {
            viewCalendarChinese.visibility = View.VISIBLE
            viewCalendar.visibility = View.GONE
            activity.pvLunarTime.isLunarCalendar = true
        }
    }
}

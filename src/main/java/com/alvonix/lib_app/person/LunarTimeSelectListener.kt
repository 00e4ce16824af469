/*
 * Takes the date chosen in the lunar picker and stores it in selectData for the next opening. It
 * writes DateUtils.ymd and DateUtils.toLunarDateString of that date to the birthday and lunar
 * rows, then closes pvLunarTime.
 */
package com.alvonix.lib_app.person

import android.view.View
import app.util.DateUtils
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Date

class LunarTimeSelectListener(private val activity: AddArchiveActivity) :
    OnTimeSelectListener {
    override fun onTimeSelect(date: Date, v: View?) {
        activity.selectData.time = date
        activity.binding.tvTime.text = DateUtils.ymd(date)
        activity.binding.tvLunarTime.text = DateUtils.toLunarDateString(date)
        activity.pvLunarTime.dismiss()

    }
}

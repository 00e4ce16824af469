/*
 * Takes the date chosen in the solar picker and stores it in selectData. It fills the birthday and
 * lunar rows from that date, then closes pvTime.
 */
package com.alvonix.lib_app.person

import android.view.View
import app.util.DateUtils
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Date

class SolarTimeSelectListener(private val activity: AddArchiveActivity) :
    OnTimeSelectListener {
    override fun onTimeSelect(date: Date, v: View?) {
        activity.selectData.time = date
        activity.binding.tvTime.text = DateUtils.ymd(date)
        activity.binding.tvLunarTime.text = DateUtils.toLunarDateString(date)
        activity.pvTime.dismiss()
    }
}

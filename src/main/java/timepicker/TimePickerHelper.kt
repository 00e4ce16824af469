/*
 * Shows date-and-time pickers that open at a given moment and return the chosen time both as a
 * formatted minute string and as a lunar date string. The two show functions parse the input, set
 * the shared calendar and build a picker. Each picker gets a select listener and a layout
 * listener. All listeners reach the picker through the object's fields, so the matching show
 * function must run before any of them fires. Each call replaces the previous picker and reuses
 * the same calendar and result fields.
 */
package timepicker

import android.content.Context
import android.view.View
import android.widget.TextView
import app.core.LunarPickerHelper
import app.util.DateUtils
import app.util.setOnFastClickListener
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.alvonix.lib_app.R
import java.util.Calendar
import java.util.Date

//农历日期
object TimePickerHelper {
    /**
     * Set only by showTimePicker, and read by the TimeSelectListener and TimeLayoutListener; using
     * either before the first show throws UninitializedPropertyAccessException.
     */
    private lateinit var pvTime: TimePickerView
    private lateinit var pvLunarTime: TimePickerView
    /**
     * Shared by both pickers: each show call overwrites it with the parsed input, and each
     * selection overwrites it with the chosen date.
     */
    private var calendar: Calendar = Calendar.getInstance()

    /**
     * Last results, kept on the object and overwritten by each selection from either picker.
     */
    private var date = ""
    private var lunarDate = ""

    /**
     * Opens in lunar mode. The user can switch to the solar calendar and back through the custom
     * layout's tabs.
     */
    fun showLunarTimePicker(mainActivity: Context, dateString: String, callBack: (date: String, lunarDate: String) -> Unit) {
        val date = DateUtils.parseDateTimeMinute(dateString)
        calendar.time = date
        pvLunarTime =
            TimePickerBuilder(mainActivity, LunarSelectListener(callBack))
                .setLunarCalendar(true)
                .setType(booleanArrayOf(true, true, true, true, true, false))
                .setDate(calendar)
                .setLayoutRes(R.layout.cusom_time_calder, LunarLayoutListener()).build()
        pvLunarTime.show()
        // Called after show(), so it works on the picker once it is built and displayed.
        LunarPickerHelper.postFixYearAdapter(pvLunarTime)
    }

    /**
     * Same flow as showLunarTimePicker, but it opens in the picker's default solar mode with its
     * own layout and no year-adapter adjustment.
     */
    fun showTimePicker(mainActivity: Context, dateString: String, callBack: (date: String, lunarDate: String) -> Unit) {
        val date = DateUtils.parseDateTimeMinute(dateString)
        calendar.time = date
        pvTime = TimePickerBuilder(mainActivity, TimeSelectListener(callBack)).setType(booleanArrayOf(true, true, true, true, true, false))
            .setDate(calendar)
            .setLayoutRes(R.layout.cusom_calder, TimeLayoutListener()).build()
        pvTime.show()
    }

    /**
     * Turns the chosen Date into both strings for the callback. The lunar string is derived from
     * the same Date whichever calendar mode was showing.
     */
    private class LunarSelectListener(private val callBack: (date: String, lunarDate: String) -> Unit) : OnTimeSelectListener {

        override fun onTimeSelect(date: Date, view: View?) {
            calendar.time = date
            // Qualified because the parameter named date shadows the object's field.
            TimePickerHelper.date = DateUtils.formatDateTimeMinute(date)
            lunarDate = DateUtils.toLunarDateString(date)
            callBack(TimePickerHelper.date, lunarDate)
            // The confirm handler also dismisses the picker after returnData.
            pvLunarTime.dismiss()
        }

    }

    /**
     * Wires the lunar picker's custom layout: confirm, cancel, and two tabs that switch the
     * calendar mode.
     */
    private class LunarLayoutListener : CustomListener {
        private fun onConfirmClick(view: View) {
            // returnData makes the picker report its current wheel values through the
            // OnTimeSelectListener, which fires the callback.
            pvLunarTime.returnData()
            pvLunarTime.dismiss()
        }

        private fun onCancelClick(view: View) {
            pvLunarTime.dismiss()
        }

        /**
         * Moves the visible indicator to the solar tab and switches the wheels to solar dates,
         * keeping the selected moment.
         */
        private fun onCalendarClick(viewCalendar: View, viewCalendarChinese: View, view: View) {
            viewCalendar.visibility = View.VISIBLE
            viewCalendarChinese.visibility = View.GONE
            pvLunarTime.setLunarCalendar(false)
        }

        private fun onChineseCalendarClick(viewCalendarChinese: View, viewCalendar: View, view: View) {
            viewCalendarChinese.visibility = View.VISIBLE
            viewCalendar.visibility = View.GONE
            pvLunarTime.setLunarCalendar(true)
        }

        /**
         * Runs while the picker inflates its layout. The layout must contain all six ids, or
         * findViewById returns null and the calls below fail.
         */
        override fun customLayout(v: View) {
            val tvCalendar: TextView = v.findViewById(R.id.tvCalendar)
            val viewCalendar = v.findViewById<View>(R.id.viewCalendar)
            val tvCalendarChinese = v.findViewById<TextView>(R.id.tvCalendarChinese)!!
            val viewCalendarChinese = v.findViewById<View>(R.id.viewCalendarChinese)
            val tvSure = v.findViewById<TextView>(R.id.tvSure)
            val tvCancel = v.findViewById<TextView>(R.id.tvCancel)
            tvSure.setOnFastClickListener {
                onConfirmClick(it)
            }
            tvCancel.setOnFastClickListener {
                onCancelClick(it)
            }
            tvCalendar.setOnFastClickListener {
                onCalendarClick(viewCalendar, viewCalendarChinese, it)
            }
            tvCalendarChinese.setOnFastClickListener {
                onChineseCalendarClick(viewCalendarChinese, viewCalendar, it)
            }
        }
    }

    /**
     * Mirrors LunarSelectListener, but dismisses the solar picker.
     */
    private class TimeSelectListener(private val callBack: (date: String, lunarDate: String) -> Unit) : OnTimeSelectListener {

        override fun onTimeSelect(date: Date, view: View?) {
            calendar.time = date
            TimePickerHelper.date = DateUtils.formatDateTimeMinute(date)
            lunarDate = DateUtils.toLunarDateString(date)
            callBack(TimePickerHelper.date, lunarDate)
            pvTime.dismiss()
        }
    }

    /**
     * Mirrors LunarLayoutListener for pvTime. The tabs can still switch this picker into lunar
     * mode.
     */
    private class TimeLayoutListener : CustomListener {
        private fun onConfirmClick(view: View) {
            // Delivers the selection through TimeSelectListener before closing.
            pvTime.returnData()
            pvTime.dismiss()
        }

        private fun onCancelClick(view: View) {
            pvTime.dismiss()
        }

        private fun onCalendarClick(viewCalendar: View, viewCalendarChinese: View, view: View) {
            viewCalendar.visibility = View.VISIBLE
            viewCalendarChinese.visibility = View.GONE
            pvTime.setLunarCalendar(false)
        }

        private fun onChineseCalendarClick(viewCalendarChinese: View, viewCalendar: View, view: View) {
            viewCalendarChinese.visibility = View.VISIBLE
            viewCalendar.visibility = View.GONE
            pvTime.setLunarCalendar(true)
        }

        /**
         * Same view wiring as in LunarLayoutListener, but without the non-null assertion on
         * tvCalendarChinese.
         */
        override fun customLayout(v: View) {
            val tvCalendar = v.findViewById<TextView>(R.id.tvCalendar)
            val viewCalendar = v.findViewById<View>(R.id.viewCalendar)

            val tvCalendarChinese = v.findViewById<TextView>(R.id.tvCalendarChinese)
            val viewCalendarChinese = v.findViewById<View>(R.id.viewCalendarChinese)

            val tvSure = v.findViewById<TextView>(R.id.tvSure)
            val tvCancel = v.findViewById<TextView>(R.id.tvCancel)

            tvSure.setOnFastClickListener {
                onConfirmClick(it)
            }
            tvCancel.setOnFastClickListener {
                onCancelClick(it)
            }
            tvCalendar.setOnFastClickListener {
                onCalendarClick(viewCalendar, viewCalendarChinese, it)
            }
            tvCalendarChinese.setOnFastClickListener {
                onChineseCalendarClick(viewCalendarChinese, viewCalendar, it)
            }
        }
    }
}

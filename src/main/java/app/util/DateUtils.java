package app.util;

import android.annotation.SuppressLint;

import com.github.heqiao2010.lunar.LunarCalendar;

import gu.l0_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.collections.CollectionsKt;

public final class DateUtils {
    @iw.k_2
    public static final DateUtils INSTANCE = new DateUtils();

    @SuppressLint(value = {"SimpleDateFormat"})
    @iw.k_2
    public final String formatTimestamp(long millis) {
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between threads.
        SimpleDateFormat dfDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dfDateTime.format(new Date(millis));
    }

    @SuppressLint(value = {"SimpleDateFormat"})
    @iw.k_2
    public final Date reformatDate(@iw.k_2 String formatStyle, @iw.k_2 Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatStyle);
        String formatDate = sdf.format(date);
        try {
            return sdf.parse(formatDate);
        } catch (ParseException parseException) {
            parseException.printStackTrace();
        }
        return new Date();
    }

    @iw.k_2
    public final String toLunarDateString(@iw.k_2 Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy\u5e74MM\u6708dd HH\u65f6mm\u5206");
        String str = formatter.format(date);
        // 取出空格后的时间部分（HH时mm分）
        String[] parts = l0_2.g5(str, new String[]{" "}, false, 0, 6, null).toArray(new String[0]);
        // Relies on the formatted string holding exactly one space.
        String time = parts[1];
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        LunarCalendar lunarCalendar = new LunarCalendar(c);
        int year = lunarCalendar.getLunarYear();
        int month = lunarCalendar.getLunarMonth();
        int day = lunarCalendar.getDayOfLunarMonth();
        String monthStr = String.valueOf(month);
        // Zero-padded month and day feed only the debug log below.
        if (monthStr.length() == 1) {
            monthStr = "0" + month;
        }
        String dayStr = String.valueOf(day);
        if (dayStr.length() == 1) {
            dayStr = "0" + dayStr;
        }
        AppLogger.Companion.logDebugWithTag("xxxxxxxx", year + "-" + monthStr + "-" + dayStr + " " + time);
        String lunarText = lunarCalendar.toString();
        // Keeps the numeric year, then appends whatever follows the last "年" in the lunar text. If
        // there is no "年", the whole text is appended.
        return year + "\u5e74" + CollectionsKt.last(l0_2.g5(lunarText, new String[]{"\u5e74"}, false, 0, 6, null)) + " " + time;
    }

    @SuppressLint(value = {"SimpleDateFormat"})
    @iw.k_2
    public final String formatDate(@iw.k_2 Date date) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        return fmt.format(date);
    }

    @SuppressLint(value = {"SimpleDateFormat"})
    @iw.k_2
    public final String formatDateTimeMinute(@iw.k_2 Date date) {
        SimpleDateFormat dfDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return dfDateTime.format(date);
    }

    @iw.k_2
    public final Date today() {
        // Current date truncated to midnight in the default time zone.
        return this.reformatDate("yyyy-MM-dd", new Date(new Date().getTime()));
    }

    @SuppressLint(value = {"SimpleDateFormat"})
    @iw.k_2
    public final Date parseDateTimeMinute(@iw.k_2 String dateString) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            return fmt.parse(dateString);
        } catch (ParseException parseException) {
            parseException.printStackTrace();
        }
        // Unparsable input yields the current time, never null.
        return new Date();
    }
}

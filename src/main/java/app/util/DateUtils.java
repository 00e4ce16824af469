/*
 * Formats and parses dates with fixed patterns and renders a date in the lunar calendar. Every
 * method builds its own SimpleDateFormat per call, so no formatter is shared between threads, and
 * all use the default locale and time zone. Parse failures are printed and replaced by the current
 * time rather than thrown.
 */
package app.util;

import android.annotation.SuppressLint;

import com.github.heqiao2010.lunar.LunarCalendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

public final class DateUtils {
    @NotNull
    public static final DateUtils INSTANCE = new DateUtils();

    @SuppressLint(value = {"SimpleDateFormat"})
    @NotNull
    public static String formatTimestamp(long millis) {
        SimpleDateFormat dfDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dfDateTime.format(new Date(millis));
    }

    /**
     * Drops every field the pattern does not print by formatting and parsing back; with yyyy-MM-dd
     * a 15:42 time becomes midnight of the same day. If parsing fails, the current time is
     * returned instead.
     */
    @SuppressLint(value = {"SimpleDateFormat"})
    @NotNull
    public static Date reformatDate(@NotNull String formatStyle, @NotNull Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatStyle);
        String formatDate = sdf.format(date);
        try {
            return sdf.parse(formatDate);
        } catch (ParseException parseException) {
            parseException.printStackTrace();
        }
        return new Date();
    }

    @NotNull
    public static String toLunarDateString(@NotNull Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy\u5e74MM\u6708dd HH\u65f6mm\u5206");
        String str = formatter.format(date);
        // 取出空格后的时间部分（HH时mm分）
        String[] parts = StringsKt.split(str, new String[]{" "}, false, 0).toArray(new String[0]);
        String time = parts[1];
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        LunarCalendar lunarCalendar = new LunarCalendar(c);
        int year = lunarCalendar.getLyear();
        int month = lunarCalendar.getLmonth();
        int day = lunarCalendar.getLdate();
        String monthStr = String.valueOf(month);
        if (monthStr.length() == 1) {
            monthStr = "0" + month;
        }
        String dayStr = String.valueOf(day);
        if (dayStr.length() == 1) {
            dayStr = "0" + dayStr;
        }
        // Logs a zero-padded numeric form, so month 3 prints as 03; this string is only logged,
        // never returned.
        AppLogger.instance.logDebugWithTag("xxxxxxxx", year + "-" + monthStr + "-" + dayStr + " " + time);
        // The result joins the lunar year from getLyear, the last piece of the library's toString
        // split on the same separator character the pattern puts after the year, and the time
        // taken from the Gregorian formatting.
        String lunarText = lunarCalendar.toString();
        return year + "\u5e74" + CollectionsKt.last(StringsKt.split(lunarText, new String[]{"\u5e74"}, false, 0)) + " " + time;
    }

    @SuppressLint(value = {"SimpleDateFormat"})
    @NotNull
    public static String formatDate(@NotNull Date date) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        return fmt.format(date);
    }

    @SuppressLint(value = {"SimpleDateFormat"})
    @NotNull
    public static String formatDateTimeMinute(@NotNull Date date) {
        SimpleDateFormat dfDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return dfDateTime.format(date);
    }

    @NotNull
    public static Date today() {
        // Gives midnight at the start of the current local day, through reformatDate's truncation.
        return reformatDate("yyyy-MM-dd", new Date(new Date().getTime()));
    }

    @SuppressLint(value = {"SimpleDateFormat"})
    @NotNull
    public static Date parseDateTimeMinute(@NotNull String dateString) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            return fmt.parse(dateString);
        } catch (ParseException parseException) {
            parseException.printStackTrace();
        }
        return new Date();
    }

    /** The picked date and time as "yyyy-MM-dd HH:mm", like the siblings above. */
    @SuppressLint(value = {"SimpleDateFormat"})
    @NotNull
    public static String ymd(@NotNull Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }
}

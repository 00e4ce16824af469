/*
 * Turns a message timestamp into a chat label by comparing it with local midnight boundaries taken
 * from the current clock: today, yesterday, Monday of this week and January 1 of this year. Both
 * formatting methods rebuild the same boundaries and formatters on every call and test them from
 * newest to oldest, so the first matching range picks the pattern. They differ only in how a
 * message close to the previous one is labeled, a test both take from isWithinFiveMinutes.
 * INSTANCE holds no state.
 */
package app.im.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.text.CharsKt;

public final class IMTimeUtils {
    public static final IMTimeUtils INSTANCE = new IMTimeUtils();

    /**
     * Returns "刚刚" ("just now") when lastMessageTime is nonzero and within five minutes of
     * timestamp. Otherwise it returns HH:mm for today, "昨天" ("yesterday") plus the time for
     * yesterday, the weekday and time for earlier this week, month and day for this year, and the
     * full date before that. Passing 0 as lastMessageTime turns off the closeness check.
     */
    public final String formatChatTime(long timestamp, long lastMessageTime) {
        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTimeInMillis(timestamp);
        int dayOfMonth = timeCalendar.get(5);
        int month = timeCalendar.get(2);
        int year = timeCalendar.get(1);
        int dayOfWeek = timeCalendar.get(7);
        Calendar today = Calendar.getInstance();
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so zeroing them gives
        // local midnight at the start of today.
        today.set(11, 0);
        today.set(12, 0);
        today.set(13, 0);
        today.set(14, 0);
        Calendar yesterday = Calendar.getInstance();
        // The day is stepped back before the time is zeroed, giving midnight of the previous day;
        // Calendar rolls over month and year boundaries.
        yesterday.add(5, -1);
        yesterday.set(11, 0);
        yesterday.set(12, 0);
        yesterday.set(13, 0);
        yesterday.set(14, 0);
        Calendar thisWeekStart = Calendar.getInstance();
        // With Monday (2) as the first day, setting DAY_OF_WEEK to Monday moves to this week's
        // Monday. On a Sunday that is six days back, not the next day.
        thisWeekStart.setFirstDayOfWeek(2);
        thisWeekStart.set(7, 2);
        thisWeekStart.set(11, 0);
        thisWeekStart.set(12, 0);
        thisWeekStart.set(13, 0);
        thisWeekStart.set(14, 0);
        Calendar thisYearStart = Calendar.getInstance();
        // DAY_OF_YEAR 1 with the time zeroed is midnight on January 1 of the current year.
        thisYearStart.set(6, 1);
        thisYearStart.set(11, 0);
        thisYearStart.set(12, 0);
        thisYearStart.set(13, 0);
        thisYearStart.set(14, 0);
        // The formatters use the default locale, so the weekday name from EEE follows the device
        // language.
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        SimpleDateFormat dayOfWeekFormat = new SimpleDateFormat("EEE HH:mm", Locale.getDefault());
        SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
        SimpleDateFormat yearMonthDayFormat = new SimpleDateFormat("yyyy年 MM月dd日 HH:mm", Locale.getDefault());
        // Each later branch relies on the earlier ones having failed, so reordering them would
        // mislabel times, for example marking today's messages as yesterday. Timestamps in the
        // future also fall into the today branch.
        if (lastMessageTime != 0L && isWithinFiveMinutes(timestamp, lastMessageTime)) {
            return "刚刚";
        } else if (timestamp >= today.getTimeInMillis()) {
            String formatted = timeFormat.format(new Date(timestamp));
            return formatted;
        } else if (timestamp >= yesterday.getTimeInMillis()) {
            return "昨天 " + timeFormat.format(new Date(timestamp));
        } else if (timestamp >= thisWeekStart.getTimeInMillis()) {
            String dayOfWeekText = dayOfWeekFormat.format(new Date(timestamp));
            // Capitalize the first letter of the weekday name
            if (dayOfWeekText.length() > 0) {
                StringBuilder builder = new StringBuilder();
                char firstChar = dayOfWeekText.charAt(0);
                String firstText;
                if (Character.isLowerCase(firstChar)) {
                    Locale locale = Locale.getDefault();
                    firstText = CharsKt.titlecase(firstChar, locale);
                } else {
                    firstText = String.valueOf(firstChar);
                }

                StringBuilder capitalized = builder.append((Object) firstText);
                String rest = dayOfWeekText.substring(1);
                dayOfWeekText = capitalized.append(rest).toString();
            }

            return String.valueOf(dayOfWeekText);
        } else {
            String formatted;
            if (timestamp >= thisYearStart.getTimeInMillis()) {
                formatted = monthDayFormat.format(new Date(timestamp));
                return formatted;
            } else {
                formatted = yearMonthDayFormat.format(new Date(timestamp));
                return formatted;
            }
        }
    }

    /**
     * Gives the same labels as formatChatTime, except that a message close to the previous one
     * gets an empty string so the caller can hide its time. When isShowTime is true, that case is
     * skipped and the normal date rules apply.
     */
    public final String formatChatTimeWithFlag(long timestamp, long lastMessageTime, boolean isShowTime) {
        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTimeInMillis(timestamp);
        int dayOfMonth = timeCalendar.get(5);
        int month = timeCalendar.get(2);
        int year = timeCalendar.get(1);
        int dayOfWeek = timeCalendar.get(7);
        Calendar today = Calendar.getInstance();
        today.set(11, 0);
        today.set(12, 0);
        today.set(13, 0);
        today.set(14, 0);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(5, -1);
        yesterday.set(11, 0);
        yesterday.set(12, 0);
        yesterday.set(13, 0);
        yesterday.set(14, 0);
        Calendar thisWeekStart = Calendar.getInstance();
        thisWeekStart.setFirstDayOfWeek(2);
        thisWeekStart.set(7, 2);
        thisWeekStart.set(11, 0);
        thisWeekStart.set(12, 0);
        thisWeekStart.set(13, 0);
        thisWeekStart.set(14, 0);
        Calendar thisYearStart = Calendar.getInstance();
        thisYearStart.set(6, 1);
        thisYearStart.set(11, 0);
        thisYearStart.set(12, 0);
        thisYearStart.set(13, 0);
        thisYearStart.set(14, 0);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        SimpleDateFormat dayOfWeekFormat = new SimpleDateFormat("EEE HH:mm", Locale.getDefault());
        SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
        SimpleDateFormat yearMonthDayFormat = new SimpleDateFormat("yyyy年 MM月dd日 HH:mm", Locale.getDefault());
        if (lastMessageTime != 0L && !isShowTime && isWithinFiveMinutes(timestamp, lastMessageTime)) {
            return "";
        } else if (timestamp >= today.getTimeInMillis()) {
            String formatted = timeFormat.format(new Date(timestamp));
            return formatted;
        } else if (timestamp >= yesterday.getTimeInMillis()) {
            return "昨天 " + timeFormat.format(new Date(timestamp));
        } else if (timestamp >= thisWeekStart.getTimeInMillis()) {
            String dayOfWeekText = dayOfWeekFormat.format(new Date(timestamp));
            // Capitalize the first letter of the weekday name
            if (dayOfWeekText.length() > 0) {
                StringBuilder builder = new StringBuilder();
                char firstChar = dayOfWeekText.charAt(0);
                String firstText;
                if (Character.isLowerCase(firstChar)) {
                    Locale locale = Locale.getDefault();
                    firstText = CharsKt.titlecase(firstChar, locale);
                } else {
                    firstText = String.valueOf(firstChar);
                }

                StringBuilder capitalized = builder.append((Object) firstText);
                String rest = dayOfWeekText.substring(1);
                dayOfWeekText = capitalized.append(rest).toString();
            }

            return String.valueOf(dayOfWeekText);
        } else {
            String formatted;
            if (timestamp >= thisYearStart.getTimeInMillis()) {
                formatted = monthDayFormat.format(new Date(timestamp));
                return formatted;
            } else {
                formatted = yearMonthDayFormat.format(new Date(timestamp));
                return formatted;
            }
        }
    }

    public final boolean isWithinFiveMinutes(long time1, long time2) {
        // 300000 ms is five minutes. The bound is exclusive, so a gap of 299999 ms counts and
        // 300000 ms does not. Because of abs, the order of the arguments does not matter.
        return Math.abs(time1 - time2) < (long)300000;
    }
}

// Stand-in for com.contrarywind:Android-PickerView (not served here): the date wheels, solar or lunar
// (lunar years, months with their leap month, and days from the lunar library).
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.github.heqiao2010.lunar.LunarCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class WheelTime {
    public static final int START_YEAR = 1900;
    public static final int END_YEAR = 2099;
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final WheelView wv_year;
    private final WheelView wv_month;
    private final WheelView wv_day;
    private final WheelView wv_hours;
    private final WheelView wv_minutes;
    private final WheelView wv_seconds;
    private boolean lunar;
    /** Lunar mode: the months of the shown year, {month, 1 if leap}. */
    private final List<int[]> lunarMonths = new ArrayList<>();

    WheelTime(WheelView[] wheels, boolean lunar) {
        wv_year = wheels[0];
        wv_month = wheels[1];
        wv_day = wheels[2];
        wv_hours = wheels[3];
        wv_minutes = wheels[4];
        wv_seconds = wheels[5];
        this.lunar = lunar;
        wv_hours.setAdapter(numbers(0, 23, ""));
        wv_minutes.setAdapter(numbers(0, 59, ""));
        wv_seconds.setAdapter(numbers(0, 59, ""));
        wv_year.setOnItemSelectedListener(index -> refillMonths());
        wv_month.setOnItemSelectedListener(index -> refillDays());
    }

    boolean isLunarMode() {
        return lunar;
    }

    void setLunarMode(boolean lunar) {
        this.lunar = lunar;
    }

    private static ArrayWheelAdapter<String> numbers(int from, int to, String unit) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add((i < 10 ? "0" : "") + i + unit);
        }
        return new ArrayWheelAdapter<>(items);
    }

    /**
     * This stub's setPicker takes a Calendar, whereas the library's WheelTime.setPicker takes the
     * year, month, day, hour, minute and second as separate ints.
     */
    void setPicker(Calendar date) {
        List<String> years = new ArrayList<>();
        for (int y = START_YEAR; y <= END_YEAR; y++) {
            years.add(lunar ? y + LunarCalendar.getTraditionalYearName(y) : y + "年");
        }
        wv_year.setAdapter(new ArrayWheelAdapter<>(years));
        int year;
        int month;
        int day;
        if (lunar) {
            LunarCalendar l = LunarCalendar.solar2Lunar(date);
            year = l.getLyear();
            wv_year.setCurrentItem(year - START_YEAR);
            refillMonths();
            month = 0;
            for (int i = 0; i < lunarMonths.size(); i++) {
                if (lunarMonths.get(i)[0] == l.getLmonth() && (lunarMonths.get(i)[1] == 1) == l.isLeapMonth()) {
                    month = i;
                }
            }
            day = l.getLdate() - 1;
        } else {
            wv_year.setCurrentItem(date.get(Calendar.YEAR) - START_YEAR);
            refillMonths();
            month = date.get(Calendar.MONTH);
            day = date.get(Calendar.DAY_OF_MONTH) - 1;
        }
        wv_month.setCurrentItem(month);
        refillDays();
        wv_day.setCurrentItem(day);
        wv_hours.setCurrentItem(date.get(Calendar.HOUR_OF_DAY));
        wv_minutes.setCurrentItem(date.get(Calendar.MINUTE));
        wv_seconds.setCurrentItem(date.get(Calendar.SECOND));
    }

    private void refillMonths() {
        List<String> items = new ArrayList<>();
        if (lunar) {
            int year = START_YEAR + wv_year.getCurrentItem();
            int leap = new LunarCalendar(year, 1, 1, false).getLeapMonth();
            lunarMonths.clear();
            for (int m = 1; m <= 12; m++) {
                lunarMonths.add(new int[]{m, 0});
                items.add(LunarCalendar.getMonthName(m) + "月");
                if (m == leap) {
                    lunarMonths.add(new int[]{m, 1});
                    items.add("闰" + LunarCalendar.getMonthName(m) + "月");
                }
            }
        } else {
            for (int m = 1; m <= 12; m++) {
                items.add((m < 10 ? "0" : "") + m + "月");
            }
        }
        wv_month.setAdapter(new ArrayWheelAdapter<>(items));
        refillDays();
    }

    private void refillDays() {
        int year = START_YEAR + wv_year.getCurrentItem();
        List<String> items = new ArrayList<>();
        if (lunar) {
            int[] m = lunarMonths.get(wv_month.getCurrentItem());
            for (int d = 1; d <= lunarMonthLength(year, m[0], m[1] == 1); d++) {
                items.add(LunarCalendar.getDayName(d));
            }
        } else {
            int length = new GregorianCalendar(year, wv_month.getCurrentItem(), 1).getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int d = 1; d <= length; d++) {
                items.add((d < 10 ? "0" : "") + d + "日");
            }
        }
        wv_day.setAdapter(new ArrayWheelAdapter<>(items));
    }

    private static int lunarMonthLength(int year, int month, boolean leap) {
        Calendar start = LunarCalendar.lunar2Solar(year, month, 1, leap);
        Calendar next;
        if (!leap && new LunarCalendar(year, 1, 1, false).getLeapMonth() == month) {
            next = LunarCalendar.lunar2Solar(year, month, 1, true);
        } else if (month == 12) {
            next = LunarCalendar.lunar2Solar(year + 1, 1, 1, false);
        } else {
            next = LunarCalendar.lunar2Solar(year, month + 1, 1, false);
        }
        return (int) Math.round((next.getTimeInMillis() - start.getTimeInMillis()) / (double) DAY);
    }

    /** The date the wheels show, as a solar date. */
    Date getDate() {
        // This stub builds and returns a Date, whereas the library's WheelTime.getTime returns a
        // formatted string that its TimePickerView parses back into a Date.
        int year = START_YEAR + wv_year.getCurrentItem();
        Calendar result = Calendar.getInstance();
        if (lunar) {
            int[] m = lunarMonths.get(wv_month.getCurrentItem());
            Calendar solar = LunarCalendar.lunar2Solar(year, m[0], wv_day.getCurrentItem() + 1, m[1] == 1);
            result.set(solar.get(Calendar.YEAR), solar.get(Calendar.MONTH), solar.get(Calendar.DAY_OF_MONTH));
        } else {
            result.set(year, wv_month.getCurrentItem(), wv_day.getCurrentItem() + 1);
        }
        result.set(Calendar.HOUR_OF_DAY, wv_hours.getCurrentItem());
        result.set(Calendar.MINUTE, wv_minutes.getCurrentItem());
        result.set(Calendar.SECOND, wv_seconds.getCurrentItem());
        result.set(Calendar.MILLISECOND, 0);
        return result.getTime();
    }
}

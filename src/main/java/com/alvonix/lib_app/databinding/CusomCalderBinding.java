/*
 * Binds the cusom_calder layout, holding six WheelView fields named for year through second, a
 * LinearLayout, four TextViews and two plain Views. Both inflate overloads end in bind, which
 * checks thirteen ids in alphabetical order of their names and returns a binding only when all are
 * found. The first missing id stops the search and is named in a NullPointerException. The root is
 * cast to LinearLayout when the binding is constructed, after the lookups.
 */
package com.alvonix.lib_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.alvonix.lib_app.R;

public final class CusomCalderBinding
        implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final WheelView dayWheel;

    @NonNull
    public final WheelView hourWheel;

    @NonNull
    public final WheelView minuteWheel;

    @NonNull
    public final WheelView monthWheel;

    @NonNull
    public final WheelView secondWheel;

    @NonNull
    public final LinearLayout timePickerLayout;

    @NonNull
    public final TextView calendarText;

    @NonNull
    public final TextView calendarChineseText;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView sureText;

    @NonNull
    public final View calendarView;

    @NonNull
    public final View calendarChineseView;

    @NonNull
    public final WheelView yearWheel;

    /**
     * Parameter order follows the alphabetical order of the layout ids (day, hour, min, month,
     * second, timepicker and onward), which puts yearWheel last. Five WheelView parameters sit
     * together, so bind must pass them in exactly this order, since a swap still compiles.
     */
    public CusomCalderBinding(@NonNull LinearLayout rootLayout,

                              @NonNull WheelView dayWheel,
                              @NonNull WheelView hourWheel,
                              @NonNull WheelView minuteWheel,
                              @NonNull WheelView monthWheel,
                              @NonNull WheelView secondWheel,
                              @NonNull LinearLayout timePickerLayout,
                              @NonNull TextView calendarText,
                              @NonNull TextView calendarChineseText,
                              @NonNull TextView cancelText,
                              @NonNull TextView sureText,
                              @NonNull View calendarView,
                              @NonNull View calendarChineseView,
                              @NonNull WheelView yearWheel) {
        this.rootLayout = rootLayout;
        this.dayWheel = dayWheel;
        this.hourWheel = hourWheel;
        this.minuteWheel = minuteWheel;
        this.monthWheel = monthWheel;
        this.secondWheel = secondWheel;
        this.timePickerLayout = timePickerLayout;
        this.calendarText = calendarText;
        this.calendarChineseText = calendarChineseText;
        this.cancelText = cancelText;
        this.sureText = sureText;
        this.calendarView = calendarView;
        this.calendarChineseView = calendarChineseView;
        this.yearWheel = yearWheel;
    }

    @NonNull
    public static CusomCalderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CusomCalderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent without attaching lets the inflater size the root from parent's layout
        // params while still returning the root itself for bind.
        View root = inflater.inflate(R.layout.cusom_calder, parent, false);
        // parent must be non-null here, since addView is called on it whenever attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing child makes bind throw, even after the root has been added to parent.
        return bind(root);
    }

    @NonNull
    public static CusomCalderBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id that was not found.
        int id;
        // Each break jumps out of this block to the exception lines; the return at its end is the
        // only successful exit.
        missingId:
        {
            // id is assigned before each lookup so that it names the failing view if the lookup
            // returns null.
            id = R.id.day;
            WheelView dayWheel = ViewBindings.findChildViewById(rootView, id);
            if (dayWheel == null) {
                break missingId;
            }

            id = R.id.hour;
            WheelView hourWheel = ViewBindings.findChildViewById(rootView, id);
            if (hourWheel == null) {
                break missingId;
            }

            // The id named min fills minuteWheel; the found view must be a WheelView or this
            // assignment throws ClassCastException.
            id = R.id.min;
            WheelView minuteWheel = ViewBindings.findChildViewById(rootView, id);
            if (minuteWheel == null) {
                break missingId;
            }

            id = R.id.month;
            WheelView monthWheel = ViewBindings.findChildViewById(rootView, id);
            if (monthWheel == null) {
                break missingId;
            }

            id = R.id.second;
            WheelView secondWheel = ViewBindings.findChildViewById(rootView, id);
            if (secondWheel == null) {
                break missingId;
            }

            id = R.id.timepicker;
            LinearLayout timePickerLayout = ViewBindings.findChildViewById(rootView, id);
            if (timePickerLayout == null) {
                break missingId;
            }

            id = R.id.tvCalendar;
            TextView calendarText = ViewBindings.findChildViewById(rootView, id);
            if (calendarText == null) {
                break missingId;
            }

            id = R.id.tvCalendarChinese;
            TextView calendarChineseText = ViewBindings.findChildViewById(rootView, id);
            if (calendarChineseText == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tvSure;
            TextView sureText = ViewBindings.findChildViewById(rootView, id);
            if (sureText == null) {
                break missingId;
            }

            // calendarView is typed as plain View, so any view class under viewCalendar is
            // accepted; only its presence is checked.
            id = R.id.viewCalendar;
            View calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.viewCalendarChinese;
            View calendarChineseView = ViewBindings.findChildViewById(rootView, id);
            if (calendarChineseView == null) {
                break missingId;
            }

            // year is checked last, so its absence is reported only when all twelve earlier ids
            // were found.
            id = R.id.year;
            WheelView yearWheel = ViewBindings.findChildViewById(rootView, id);
            if (yearWheel == null) {
                break missingId;
            }

            // The cast to LinearLayout happens after all lookups, so a root of another type fails
            // here with ClassCastException.
            return new CusomCalderBinding((LinearLayout) rootView, dayWheel, hourWheel, minuteWheel, monthWheel, secondWheel, timePickerLayout, calendarText, calendarChineseText, cancelText, sureText, calendarView, calendarChineseView, yearWheel);
        }
        // getResourceName converts the id of the view not found into its readable resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns a partial binding: it either returns every view or throws.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

}

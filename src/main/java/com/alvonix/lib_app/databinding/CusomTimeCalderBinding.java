/*
 * Binds the cusom_time_calder layout using the same thirteen ids, field names and types as
 * CusomCalderBinding, so code written against one set of fields compiles against the other.
 * inflate creates the tree, and bind walks the ids day through year in a fixed order, stopping at
 * the first one not found and naming it in a NullPointerException. When all are present, the root
 * is cast to LinearLayout and stored with the children in final fields.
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

public final class CusomTimeCalderBinding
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
     * bind passes its arguments in this parameter order; the WheelView and TextView parameters are
     * adjacent and share types, so any reordering must be mirrored in bind by hand.
     */
    public CusomTimeCalderBinding(@NonNull LinearLayout rootLayout,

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
    public static CusomTimeCalderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CusomTimeCalderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the inflated root itself, while parent is still
        // used to create that root's layout params.
        View root = inflater.inflate(R.layout.cusom_time_calder, parent, false);
        // A null parent combined with attachToParent set to true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind can throw after the root has already been attached to parent.
        return bind(root);
    }

    @NonNull
    public static CusomTimeCalderBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id that was not found.
        int id;
        // The labeled block collects all failed lookups into one exit: a break skips the return
        // and reaches the throw.
        missingId:
        {
            // Storing each id before its lookup keeps id equal to the view not found when a break
            // occurs.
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

            // min is the id for minuteWheel; a view of another class under it throws
            // ClassCastException at this assignment.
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

            // Typed as plain View, this lookup accepts any view class under viewCalendar and
            // checks only that it exists.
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

            // Because year is the last lookup, it is reported missing only when all twelve ids
            // before it were found.
            id = R.id.year;
            WheelView yearWheel = ViewBindings.findChildViewById(rootView, id);
            if (yearWheel == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after every child has been found.
            return new CusomTimeCalderBinding((LinearLayout) rootView, dayWheel, hourWheel, minuteWheel, monthWheel, secondWheel, timePickerLayout, calendarText, calendarChineseText, cancelText, sureText, calendarView, calendarChineseView, yearWheel);
        }
        // Reached only through a break; the resource name of id names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        // Either a full binding is returned or this exception is thrown; no field can be left
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

}

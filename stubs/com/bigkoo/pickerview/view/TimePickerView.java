// Stand-in for com.contrarywind:Android-PickerView (not served here): shows the custom layout in a dialog and
// drives its wheels (ids timepicker, year, month, day, hour, min, second) through WheelTime.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private final Dialog dialog;
    private final OnTimeSelectListener listener;
    private final View contentView;
    private final WheelTime wheelTime;

    public TimePickerView(TimePickerBuilder builder) {
        Context context = builder.context;
        listener = builder.timeSelectListener;
        // Inflates layoutRes whether or not a custom listener was set, whereas the library falls
        // back to its own built-in time layout when no custom listener is given.
        contentView = LayoutInflater.from(context).inflate(builder.layoutRes, null);
        if (builder.customListener != null) {
            builder.customListener.customLayout(contentView);
        }
        String[] names = {"year", "month", "day", "hour", "min", "second"};
        WheelView[] wheels = new WheelView[names.length];
        for (int i = 0; i < names.length; i++) {
            wheels[i] = contentView.findViewById(context.getResources().getIdentifier(names[i], "id", context.getPackageName()));
            wheels[i].setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
        }
        wheelTime = new WheelTime(wheels, builder.isLunarCalendar);
        setDate(builder.date == null ? Calendar.getInstance() : builder.date);
        // Always shows the picker in a Dialog, whereas the library adds it to the activity's decor
        // view unless dialog mode is set.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setDate(Calendar date) {
        wheelTime.setPicker(date);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public View getContentView() {
        return contentView;
    }

    /** Hands the wheels' date to the select listener. */
    public void returnData() {
        if (listener != null) {
            listener.onTimeSelect(wheelTime.getDate(), contentView);
        }
    }

    public boolean isLunarCalendar() {
        return wheelTime.isLunarMode();
    }

    /** Switches the wheels between solar and lunar, keeping the chosen day. */
    public void setLunarCalendar(boolean lunar) {
        Date date = wheelTime.getDate();
        wheelTime.setLunarMode(lunar);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        wheelTime.setPicker(calendar);
    }
}

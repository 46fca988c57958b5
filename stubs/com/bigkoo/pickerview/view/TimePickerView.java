// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by any registry: only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A time picker: inflates the layout given to setLayoutRes, fills its year..second wheels within the range, and
 * shows it at the bottom of the screen in a Dialog (whether or not isDialog was set). returnData() hands the
 * picked time to the OnTimeSelectListener.
 */
public class TimePickerView {
    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final PickerOptions options;
    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[6];
    /** Selected value, first and last value of the range, and the value of each wheel's first item. */
    private final int[] value = new int[6], start = new int[6], end = new int[6], base = new int[6];

    public TimePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        View content = LayoutInflater.from(context).inflate(options.layoutRes, new FrameLayout(context), false);
        if (options.customListener != null) options.customListener.customLayout(content);
        read(options.startDate, start, 1900, 0, 1, 0, 0, 0);
        read(options.endDate, end, 2100, 11, 31, 23, 59, 59);
        readDate(options.date);
        Resources resources = context.getResources();
        String idPackage = resources.getResourcePackageName(options.layoutRes);
        for (int i = 0; i < 6; i++) {
            WheelView wheel = content.findViewById(resources.getIdentifier(WHEEL_IDS[i], "id", idPackage));
            if (wheel == null) throw new IllegalArgumentException("picker layout has no WheelView @id/" + WHEEL_IDS[i]);
            wheels[i] = wheel;
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setDividerColor(options.dividerColor);
            wheel.setDividerType(options.dividerType);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setItemsVisibleCount(options.itemsVisibleCount);
            wheel.setLabel(options.labels[i]);
            wheel.setVisibility(i < options.type.length && options.type[i] ? View.VISIBLE : View.GONE);
            final int index = i;
            wheel.setOnItemSelectedListener(item -> {
                value[index] = base[index] + item;
                fill();
            });
        }
        fill();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /** The selected time, or now when null. */
    private void readDate(Calendar date) {
        Calendar now = Calendar.getInstance();
        read(date, value, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
    }

    /** Turns the wheels to this time (kept within the range). */
    public void setDate(Calendar date) {
        readDate(date);
        fill();
    }

    /** Month is kept 1-based, as shown. */
    private static void read(Calendar calendar, int[] into, int... defaults) {
        for (int i = 0; i < 6; i++) into[i] = calendar == null ? defaults[i] : calendar.get(FIELDS[i]);
        into[1]++;
    }

    /**
     * Gives each wheel the values allowed by the range and the wheels before it (the range ends limit a wheel only
     * while every wheel before it sits on that end), keeping each selection within them.
     */
    private void fill() {
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < 6; i++) {
            int[] natural = {start[0], 1, 1, 0, 0, 0};
            int last;
            if (i == 0) last = end[0];
            else if (i == 2) last = daysInMonth(value[0], value[1]);
            else last = new int[]{0, 12, 0, 23, 59, 59}[i];
            int low = i == 0 || atStart ? start[i] : natural[i];
            int high = atEnd ? Math.min(end[i], last) : last;
            if (high < low) high = low;
            value[i] = Math.max(low, Math.min(value[i], high));
            List<String> items = new ArrayList<>();
            for (int v = low; v <= high; v++) items.add(String.valueOf(v));
            base[i] = low;
            wheels[i].setItems(items);
            wheels[i].setCurrentItem(value[i] - low);
            atStart &= value[i] == start[i];
            atEnd &= value[i] == end[i];
        }
    }

    private static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the picked time to the OnTimeSelectListener. */
    public void returnData() {
        if (options.timeSelectListener == null) return;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(value[0], value[1] - 1, value[2], value[3], value[4], value[5]);
        options.timeSelectListener.onTimeSelect(calendar.getTime(), null);
    }
}

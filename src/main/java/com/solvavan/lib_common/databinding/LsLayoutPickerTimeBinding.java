/*
 * Binds the time picker layout. It holds six wheel views from the com.contrarywind library (year,
 * month, day, hour, min, second), plus the pick_content and timepicker containers and the
 * tv_finish and tv_ok text views. The inflate overloads inflate the layout resource and pass its
 * root to bind. bind looks up all ten children one after another and returns a binding only if
 * none is missing. On the first missing id it stops and throws a NullPointerException with that
 * id's resource name. This WheelView is a different class from the one used by the material-choose
 * binding, so the two types cannot be swapped.
 */
package com.solvavan.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.solvavan.lib_common.R;

/**
 * The root is typed ShapeLinearLayout and bind casts to it, so the layout's outermost element must
 * be of that type for binding to succeed.
 */
public final class LsLayoutPickerTimeBinding implements ViewBinding {
    @NonNull
    private final ShapeLinearLayout rootView;

    @NonNull
    public final WheelView day;

    @NonNull
    public final WheelView hour;

    @NonNull
    public final WheelView min;

    @NonNull
    public final WheelView month;

    @NonNull
    public final ConstraintLayout pickContent;

    @NonNull
    public final WheelView second;

    @NonNull
    public final LinearLayout timepicker;

    @NonNull
    public final TextView tvFinish;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final WheelView year;

    private LsLayoutPickerTimeBinding(@NonNull ShapeLinearLayout rootView, @NonNull WheelView day,
            @NonNull WheelView hour, @NonNull WheelView min, @NonNull WheelView month,
            @NonNull ConstraintLayout pickContent, @NonNull WheelView second,
            @NonNull LinearLayout timepicker, @NonNull TextView tvFinish, @NonNull TextView tvOk,
            @NonNull WheelView year) {
        this.rootView = rootView;
        this.day = day;
        this.hour = hour;
        this.min = min;
        this.month = month;
        this.pickContent = pickContent;
        this.second = second;
        this.timepicker = timepicker;
        this.tvFinish = tvFinish;
        this.tvOk = tvOk;
        this.year = year;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LsLayoutPickerTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LsLayoutPickerTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ls_layout_picker_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in alphabetical order of name (day, hour, min, month, pick_content, second,
     * timepicker, tv_finish, tv_ok, year), not in date order. If both tv_ok and year are absent,
     * only tv_ok is reported, because the break happens before year is searched.
     */
    @NonNull
    public static LsLayoutPickerTimeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.day;
            WheelView day = ViewBindings.findChildViewById(rootView, id);
            if (day == null) {
                break missingId;
            }

            id = R.id.hour;
            WheelView hour = ViewBindings.findChildViewById(rootView, id);
            if (hour == null) {
                break missingId;
            }

            id = R.id.min;
            WheelView min = ViewBindings.findChildViewById(rootView, id);
            if (min == null) {
                break missingId;
            }

            id = R.id.month;
            WheelView month = ViewBindings.findChildViewById(rootView, id);
            if (month == null) {
                break missingId;
            }

            // The id pick_content is stored in the field pickContent, so the resource name and the
            // Java field differ in naming style, and the same holds for tv_finish and tv_ok below.
            id = R.id.pick_content;
            ConstraintLayout pickContent = ViewBindings.findChildViewById(rootView, id);
            if (pickContent == null) {
                break missingId;
            }

            id = R.id.second;
            WheelView second = ViewBindings.findChildViewById(rootView, id);
            if (second == null) {
                break missingId;
            }

            id = R.id.timepicker;
            LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
            if (timepicker == null) {
                break missingId;
            }

            // tv_finish and tv_ok are both required like the wheels, so a layout variant that
            // leaves out either text view cannot be bound with this class.
            id = R.id.tv_finish;
            TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
            if (tvFinish == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.year;
            WheelView year = ViewBindings.findChildViewById(rootView, id);
            if (year == null) {
                break missingId;
            }

            return new LsLayoutPickerTimeBinding((ShapeLinearLayout) rootView, day, hour, min, month,
                    pickContent, second, timepicker, tvFinish, tvOk, year);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

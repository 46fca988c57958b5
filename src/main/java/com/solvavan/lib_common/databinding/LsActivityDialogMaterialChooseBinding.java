/*
 * Binds the views of the material-choose dialog layout to typed fields. Both inflate overloads
 * inflate the layout resource and pass its root to bind. bind looks up six required child views by
 * id and builds the binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first id it could not find. The binding holds view references
 * only and keeps no other state.
 */
package com.solvavan.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.solvavan.lib_common.R;

/**
 * The constructor is private and inflate always ends in bind, so instances come only from bind and
 * every field is non-null once an instance exists.
 */
public final class LsActivityDialogMaterialChooseBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View diverLine;

    @NonNull
    public final FrameLayout layoutContainer;

    @NonNull
    public final ShapeLinearLayout layoutContent;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final WheelView wheelViewErrors;

    private LsActivityDialogMaterialChooseBinding(@NonNull FrameLayout rootView,
            @NonNull View diverLine, @NonNull FrameLayout layoutContainer,
            @NonNull ShapeLinearLayout layoutContent, @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm, @NonNull WheelView wheelViewErrors) {
        this.rootView = rootView;
        this.diverLine = diverLine;
        this.layoutContainer = layoutContainer;
        this.layoutContent = layoutContent;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.wheelViewErrors = wheelViewErrors;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is left
     * unattached.
     */
    @NonNull
    public static LsActivityDialogMaterialChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, so it returns the layout's own root rather than the
     * parent, and a non-null parent still gives that root matching layout params. Attaching, when
     * asked, is done afterwards with addView, so attachToParent may be true only when parent is
     * non-null.
     */
    @NonNull
    public static LsActivityDialogMaterialChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ls_activity_dialog_material_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a FrameLayout because it is cast once all children are found.
     * ViewBindings.findChildViewById searches the root's descendants, not the root itself.
     */
    @NonNull
    public static LsActivityDialogMaterialChooseBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Ids are checked in a fixed order, so when several are absent only the first is
            // reported. For example, with diverLine and layoutContainer present but layoutContent
            // missing, id stays R.id.layoutContent, the later lookups never run, and the message
            // reads "Missing required view with ID: " followed by that id's package:type/name.
            id = R.id.diverLine;
            View diverLine = ViewBindings.findChildViewById(rootView, id);
            if (diverLine == null) {
                break missingId;
            }

            id = R.id.layoutContainer;
            FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            ShapeLinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.wheelViewErrors;
            WheelView wheelViewErrors = ViewBindings.findChildViewById(rootView, id);
            if (wheelViewErrors == null) {
                break missingId;
            }

            return new LsActivityDialogMaterialChooseBinding((FrameLayout) rootView, diverLine,
                    layoutContainer, layoutContent, tvCancel, tvConfirm, wheelViewErrors);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the bottom dialog-with-title layout to typed fields: a close ImageView, a ShapeTextView
 * named desc, and subtitle and title text views under a ShapeConstraintLayout root. Both inflate
 * overloads end in bind, which resolves the four children in the order close, desc, subtitle,
 * title. It builds the binding only when all four are present. A missing child makes bind throw a
 * NullPointerException carrying that id's resource name, so a layout edit that drops one of these
 * ids surfaces when binding.
 */
package com.solvavan.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.solvavan.lib_common.R;

/**
 * All fields are final and set once in the private constructor, so a binding keeps referring to
 * the same views for its whole life.
 */
public final class LsDialogBottomWithTitleBinding implements ViewBinding {
    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ShapeTextView desc;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private LsDialogBottomWithTitleBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull ImageView close, @NonNull ShapeTextView desc, @NonNull TextView subtitle,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.close = close;
        this.desc = desc;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LsDialogBottomWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater makes it return the layout root instead of the parent. That is
     * the view bind needs, and attaching is then done separately with addView.
     */
    @NonNull
    public static LsDialogBottomWithTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ls_dialog_bottom_with_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LsDialogBottomWithTitleBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.desc;
            ShapeTextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new LsDialogBottomWithTitleBinding((ShapeConstraintLayout) rootView, close, desc,
                    subtitle, title);
        }
        // getResourceName turns the integer id into a readable name of the form package:type/name,
        // for example ending in id/desc when desc is the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

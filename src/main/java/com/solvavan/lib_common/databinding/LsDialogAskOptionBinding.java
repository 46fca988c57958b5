/*
 * Binds the ask-option dialog layout: a message text view and two ShapeTextView views, negative
 * and positive, under a ConstraintLayout root. inflate creates the tree from the layout resource
 * and passes the root to bind. bind finds message, negative and positive by id in that order. It
 * throws a NullPointerException with the resource name of the first one it cannot find, and
 * otherwise returns a binding holding all three.
 */
package com.solvavan.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.solvavan.lib_common.R;

public final class LsDialogAskOptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView message;

    @NonNull
    public final ShapeTextView negative;

    @NonNull
    public final ShapeTextView positive;

    private LsDialogAskOptionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView message,
            @NonNull ShapeTextView negative, @NonNull ShapeTextView positive) {
        this.rootView = rootView;
        this.message = message;
        this.negative = negative;
        this.positive = positive;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LsDialogAskOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params during inflation. The view is attached only when
     * attachToParent is true, and in that case parent must be non-null.
     */
    @NonNull
    public static LsDialogAskOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ls_dialog_ask_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout because it is cast only after all three children are
     * found. A root of another type therefore throws ClassCastException after the lookups have
     * already succeeded.
     */
    @NonNull
    public static LsDialogAskOptionBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // For example, if message is found but negative is not, the break leaves id at
            // R.id.negative, and positive is never looked up.
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.negative;
            ShapeTextView negative = ViewBindings.findChildViewById(rootView, id);
            if (negative == null) {
                break missingId;
            }

            id = R.id.positive;
            ShapeTextView positive = ViewBindings.findChildViewById(rootView, id);
            if (positive == null) {
                break missingId;
            }

            return new LsDialogAskOptionBinding((ConstraintLayout) rootView, message, negative,
                    positive);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the empty-content layout, whose root is a LinearLayout and which binds no child views by
 * id. inflate builds the tree, and bind only checks the root for null and casts it, so any
 * LinearLayout root is accepted.
 */
package com.solvavan.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvavan.lib_common.R;

public final class LsContentEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LsContentEmptyBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LsContentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LsContentEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ls_content_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LsContentEmptyBinding bind(@NonNull View rootView) {
        // The explicit check turns a null argument into a NullPointerException naming rootView. A
        // root that is not a LinearLayout instead throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LsContentEmptyBinding((LinearLayout) rootView);
    }
}

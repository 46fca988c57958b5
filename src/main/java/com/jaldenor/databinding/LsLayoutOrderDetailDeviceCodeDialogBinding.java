/*
 * Binds the FrameLayout root of the ls_layout_order_detail_device_code_dialog layout and a
 * ShapeTextView inside it. dialogRoot is not looked up by ID; it is the root itself, so it and
 * getRoot() are one object. inflate builds the tree and passes it to bind, which performs a single
 * lookup and throws NullPointerException if that view is missing.
 */
package com.jaldenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldenor.R;
import com.hjq.shape.view.ShapeTextView;

public final class LsLayoutOrderDetailDeviceCodeDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dialogRoot;

  @NonNull
  public final ShapeTextView tvDeviceCode;

  private LsLayoutOrderDetailDeviceCodeDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dialogRoot, @NonNull ShapeTextView tvDeviceCode) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.tvDeviceCode = tvDeviceCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsLayoutOrderDetailDeviceCodeDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsLayoutOrderDetailDeviceCodeDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching happens in the
    // branch below and needs a non-null parent.
    View root = inflater.inflate(R.layout.ls_layout_order_detail_device_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsLayoutOrderDetailDeviceCodeDialogBinding bind(@NonNull View rootView) {
    // The cast runs first, so a root of another type throws ClassCastException before the ID
    // lookup.
    FrameLayout dialogRoot = (FrameLayout) rootView;

    int id = R.id.tvDeviceCode;
    ShapeTextView tvDeviceCode = ViewBindings.findChildViewById(rootView, id);
    // With only one lookup, the missing-ID report is thrown in place, naming the ID as
    // "com.jaldenor:id/tvDeviceCode".
    if (tvDeviceCode == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LsLayoutOrderDetailDeviceCodeDialogBinding((FrameLayout) rootView, dialogRoot,
        tvDeviceCode);
  }
}

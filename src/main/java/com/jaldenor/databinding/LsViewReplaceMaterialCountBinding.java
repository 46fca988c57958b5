/*
 * Binds the ls_view_replace_material_count layout, a pair of image buttons around an editable
 * count field, to a holder. inflate produces the tree and optionally attaches it, and bind
 * resolves ivAdd, ivSub and tvCount in that order. If any one is absent, bind throws a
 * NullPointerException naming that id, so a returned holder never has a null field.
 */
package com.jaldenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldenor.R;
import com.hjq.shape.view.ShapeEditText;

/**
 * The holder only exposes the views; any stepping of the count through the two images is done by
 * callers.
 */
public final class LsViewReplaceMaterialCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final ShapeEditText tvCount;

  private LsViewReplaceMaterialCountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAdd, @NonNull ImageView ivSub, @NonNull ShapeEditText tvCount) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivSub = ivSub;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsViewReplaceMaterialCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsViewReplaceMaterialCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only, and a null parent with attachToParent true throws
    // in addView.
    View root = inflater.inflate(R.layout.ls_view_replace_material_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsViewReplaceMaterialCountBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so if ivSub is missing, the message names ivSub and not
    // ivAdd.
    int id;
    missingId: {
      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivSub;
      ImageView ivSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.tvCount;
      ShapeEditText tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, or a ClassCastException is thrown.
      return new LsViewReplaceMaterialCountBinding((LinearLayout) rootView, ivAdd, ivSub, tvCount);
    }
    // Only reached after a break; getResourceName gives the readable id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the LinearLayout root of the ls_layout_activity_repair_order_create_material_item layout;
 * no child views are looked up, so getRoot is the only access the object gives.
 */
package com.jaldenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldenor.R;

public final class LsLayoutActivityRepairOrderCreateMaterialItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LsLayoutActivityRepairOrderCreateMaterialItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsLayoutActivityRepairOrderCreateMaterialItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsLayoutActivityRepairOrderCreateMaterialItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ls_layout_activity_repair_order_create_material_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsLayoutActivityRepairOrderCreateMaterialItemBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored and
    // returned by getRoot; instead it fails at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new LsLayoutActivityRepairOrderCreateMaterialItemBinding((LinearLayout) rootView);
  }
}

/*
 * Binds the ShapeLinearLayout root of the ls_layout_item_inventory_standby layout and three text
 * views inside it. The field content is not looked up by ID: bind casts the root itself, so
 * content and getRoot() return the same object. inflate creates the tree and passes it to bind.
 * bind checks the three text views by ID in order and throws NullPointerException naming the first
 * one missing.
 */
package com.jaldenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldenor.R;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class LsLayoutItemInventoryStandbyBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * Same object as rootView, so a change made through either one affects the single root view.
   */
  @NonNull
  public final ShapeLinearLayout content;

  @NonNull
  public final TextView isRecovery;

  @NonNull
  public final TextView materialName;

  @NonNull
  public final TextView total;

  private LsLayoutItemInventoryStandbyBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeLinearLayout content, @NonNull TextView isRecovery,
      @NonNull TextView materialName, @NonNull TextView total) {
    this.rootView = rootView;
    this.content = content;
    this.isRecovery = isRecovery;
    this.materialName = materialName;
    this.total = total;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsLayoutItemInventoryStandbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsLayoutItemInventoryStandbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the root, not parent, is returned for bind; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.ls_layout_item_inventory_standby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsLayoutItemInventoryStandbyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Because content is the root itself, no ID is checked for it. A root of another type fails
      // here with ClassCastException before any lookup runs.
      ShapeLinearLayout content = (ShapeLinearLayout) rootView;

      id = R.id.isRecovery;
      TextView isRecovery = ViewBindings.findChildViewById(rootView, id);
      if (isRecovery == null) {
        break missingId;
      }

      id = R.id.materialName;
      TextView materialName = ViewBindings.findChildViewById(rootView, id);
      if (materialName == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      return new LsLayoutItemInventoryStandbyBinding((ShapeLinearLayout) rootView, content,
          isRecovery, materialName, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

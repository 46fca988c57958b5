/*
 * Binds the activity_inventory_list layout: a RelativeLayout root holding a bottom bar, an
 * empty-state frame, a RecyclerView, a SmartRefreshLayout and a submit button. inflate creates the
 * tree and delegates to bind. bind resolves the five children in a fixed order and builds the
 * binding only once all are present. The first child not found stops the search and is reported by
 * name in a NullPointerException.
 */
package com.altador.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.altador.inventory.R;

public final class ActivityInventoryListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final FrameLayout empty;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout smart;

  @NonNull
  public final ShapeButton submitBtn;

  private ActivityInventoryListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottom, @NonNull FrameLayout empty, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout smart, @NonNull ShapeButton submitBtn) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.empty = empty;
    this.recycler = recycler;
    this.smart = smart;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater itself. The root is added to parent afterwards,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_inventory_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving this block by break means a lookup failed. id still holds the id of that lookup.
    missingId: {
      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.empty;
      FrameLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.smart;
      SmartRefreshLayout smart = ViewBindings.findChildViewById(rootView, id);
      if (smart == null) {
        break missingId;
      }

      // The layout id is snake_case (submit_btn) while the field is camelCase (submitBtn).
      // Renaming the id in the layout changes the field name too.
      id = R.id.submit_btn;
      ShapeButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top element must be one. Otherwise a
      // ClassCastException is thrown after all lookups succeed.
      return new ActivityInventoryListBinding((RelativeLayout) rootView, bottom, empty, recycler,
          smart, submitBtn);
    }
    // Turns the failing numeric id into its full resource name, e.g.
    // "com.altador.inventory:id/smart", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

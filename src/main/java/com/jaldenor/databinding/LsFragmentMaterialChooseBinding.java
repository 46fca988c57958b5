/*
 * Wraps the ls_fragment_material_choose layout in typed references to its five required child
 * views and its FrameLayout root. Callers either use one of the two inflate methods, which end in
 * bind, or call bind directly on a view that is already inflated. bind resolves every ID in a
 * fixed order and builds the object only when all of them are found.
 */
package com.jaldenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldenor.R;
import com.hjq.shape.view.ShapeTextView;
import com.solvavan.lib_common.view.text_view_with_adjustable_drawable.TextViewWithAdjustableDrawable;

public final class LsFragmentMaterialChooseBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, so the root is typed as FrameLayout rather than a
   * plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cv4Materials;

  @NonNull
  public final View diverLine;

  @NonNull
  public final RecyclerView rcvMaterials;

  @NonNull
  public final ShapeTextView tvMaterialsHint;

  @NonNull
  public final TextViewWithAdjustableDrawable tvSelectMaterials;

  /**
   * Only bind calls this constructor, after it has checked every view for null.
   */
  private LsFragmentMaterialChooseBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cv4Materials, @NonNull View diverLine, @NonNull RecyclerView rcvMaterials,
      @NonNull ShapeTextView tvMaterialsHint,
      @NonNull TextViewWithAdjustableDrawable tvSelectMaterials) {
    this.rootView = rootView;
    this.cv4Materials = cv4Materials;
    this.diverLine = diverLine;
    this.rcvMaterials = rcvMaterials;
    this.tvMaterialsHint = tvMaterialsHint;
    this.tvSelectMaterials = tvSelectMaterials;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsFragmentMaterialChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsFragmentMaterialChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters for the root without
    // attaching it. Attaching is done separately below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ls_fragment_material_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsFragmentMaterialChooseBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id naming the first missing
    // view in this order. For example, if rcvMaterials is absent, id still holds R.id.rcvMaterials
    // when the exception is built.
    missingId: {
      id = R.id.cv4Materials;
      CardView cv4Materials = ViewBindings.findChildViewById(rootView, id);
      if (cv4Materials == null) {
        break missingId;
      }

      id = R.id.diverLine;
      View diverLine = ViewBindings.findChildViewById(rootView, id);
      if (diverLine == null) {
        break missingId;
      }

      id = R.id.rcvMaterials;
      RecyclerView rcvMaterials = ViewBindings.findChildViewById(rootView, id);
      if (rcvMaterials == null) {
        break missingId;
      }

      id = R.id.tvMaterialsHint;
      ShapeTextView tvMaterialsHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialsHint == null) {
        break missingId;
      }

      id = R.id.tvSelectMaterials;
      TextViewWithAdjustableDrawable tvSelectMaterials = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMaterials == null) {
        break missingId;
      }

      return new LsFragmentMaterialChooseBinding((FrameLayout) rootView, cv4Materials, diverLine,
          rcvMaterials, tvMaterialsHint, tvSelectMaterials);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

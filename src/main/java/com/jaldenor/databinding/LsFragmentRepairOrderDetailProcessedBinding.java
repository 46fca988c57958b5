/*
 * Binds the ls_fragment_repair_order_detail_processed layout, a LinearLayout root with eleven
 * required children. Compared with the process binding, it has a TextView tv4GoExpress where that
 * one has the EditText et4GoExpress, and it has a single fragment container. It also has
 * ivMaterialImage, layout4MaterialPicture and tvSeeBigPicture, the same IDs that
 * LsFragmentPictureChooseBinding looks up. bind is the only path to an instance: both inflate
 * methods call it, and it tries the IDs in order. It either returns the populated binding or
 * throws on the first missing ID.
 */
package com.jaldenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldenor.R;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.solvavan.lib_common.view.text_view_with_adjustable_drawable.TextViewWithAdjustableDrawable;

public final class LsFragmentRepairOrderDetailProcessedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout group4BackExpress;

  @NonNull
  public final LinearLayout group4GoExpress;

  /**
   * Uses the same ID and type as the ImageView in LsFragmentPictureChooseBinding, but is found
   * here directly within this layout.
   */
  @NonNull
  public final ImageView ivMaterialImage;

  @NonNull
  public final ShapeFrameLayout layout4BackExpress;

  @NonNull
  public final ShapeFrameLayout layout4GoExpress;

  @NonNull
  public final ShapeFrameLayout layout4MaterialPicture;

  @NonNull
  public final LinearLayout layoutMaterialPhoto;

  @NonNull
  public final FragmentContainerView materialChooseFragmentContainer;

  @NonNull
  public final TextView tv4BackExpress;

  /**
   * Typed as TextView, so unlike et4GoExpress in the process binding it exposes no
   * EditText-specific members.
   */
  @NonNull
  public final TextView tv4GoExpress;

  @NonNull
  public final TextViewWithAdjustableDrawable tvSeeBigPicture;

  /**
   * Receives the views in the order bind looks them up, root first; only bind calls it.
   */
  private LsFragmentRepairOrderDetailProcessedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout group4BackExpress, @NonNull LinearLayout group4GoExpress,
      @NonNull ImageView ivMaterialImage, @NonNull ShapeFrameLayout layout4BackExpress,
      @NonNull ShapeFrameLayout layout4GoExpress,
      @NonNull ShapeFrameLayout layout4MaterialPicture,
      @NonNull LinearLayout layoutMaterialPhoto,
      @NonNull FragmentContainerView materialChooseFragmentContainer,
      @NonNull TextView tv4BackExpress, @NonNull TextView tv4GoExpress,
      @NonNull TextViewWithAdjustableDrawable tvSeeBigPicture) {
    this.rootView = rootView;
    this.group4BackExpress = group4BackExpress;
    this.group4GoExpress = group4GoExpress;
    this.ivMaterialImage = ivMaterialImage;
    this.layout4BackExpress = layout4BackExpress;
    this.layout4GoExpress = layout4GoExpress;
    this.layout4MaterialPicture = layout4MaterialPicture;
    this.layoutMaterialPhoto = layoutMaterialPhoto;
    this.materialChooseFragmentContainer = materialChooseFragmentContainer;
    this.tv4BackExpress = tv4BackExpress;
    this.tv4GoExpress = tv4GoExpress;
    this.tvSeeBigPicture = tvSeeBigPicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsFragmentRepairOrderDetailProcessedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsFragmentRepairOrderDetailProcessedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only informs the root's layout parameters. Attaching happens in the next
    // step and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ls_fragment_repair_order_detail_processed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsFragmentRepairOrderDetailProcessedBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eleven steps sets id, looks the view up and breaks on null, so the code after
    // the block can report exactly which ID failed.
    missingId: {
      id = R.id.group4BackExpress;
      LinearLayout group4BackExpress = ViewBindings.findChildViewById(rootView, id);
      if (group4BackExpress == null) {
        break missingId;
      }

      id = R.id.group4GoExpress;
      LinearLayout group4GoExpress = ViewBindings.findChildViewById(rootView, id);
      if (group4GoExpress == null) {
        break missingId;
      }

      id = R.id.ivMaterialImage;
      ImageView ivMaterialImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMaterialImage == null) {
        break missingId;
      }

      id = R.id.layout4BackExpress;
      ShapeFrameLayout layout4BackExpress = ViewBindings.findChildViewById(rootView, id);
      if (layout4BackExpress == null) {
        break missingId;
      }

      id = R.id.layout4GoExpress;
      ShapeFrameLayout layout4GoExpress = ViewBindings.findChildViewById(rootView, id);
      if (layout4GoExpress == null) {
        break missingId;
      }

      id = R.id.layout4MaterialPicture;
      ShapeFrameLayout layout4MaterialPicture = ViewBindings.findChildViewById(rootView, id);
      if (layout4MaterialPicture == null) {
        break missingId;
      }

      id = R.id.layoutMaterialPhoto;
      LinearLayout layoutMaterialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutMaterialPhoto == null) {
        break missingId;
      }

      id = R.id.materialChooseFragmentContainer;
      FragmentContainerView materialChooseFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (materialChooseFragmentContainer == null) {
        break missingId;
      }

      id = R.id.tv4BackExpress;
      TextView tv4BackExpress = ViewBindings.findChildViewById(rootView, id);
      if (tv4BackExpress == null) {
        break missingId;
      }

      id = R.id.tv4GoExpress;
      TextView tv4GoExpress = ViewBindings.findChildViewById(rootView, id);
      if (tv4GoExpress == null) {
        break missingId;
      }

      id = R.id.tvSeeBigPicture;
      // The result is cast to TextViewWithAdjustableDrawable on assignment. A view of another type
      // under this ID raises ClassCastException rather than the missing-view message.
      TextViewWithAdjustableDrawable tvSeeBigPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeBigPicture == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new LsFragmentRepairOrderDetailProcessedBinding((LinearLayout) rootView,
          group4BackExpress, group4GoExpress, ivMaterialImage, layout4BackExpress, layout4GoExpress,
          layout4MaterialPicture, layoutMaterialPhoto, materialChooseFragmentContainer,
          tv4BackExpress, tv4GoExpress, tvSeeBigPicture);
    }
    // For example, if layoutMaterialPhoto is absent, the six lookups before it succeed, the
    // seventh breaks, and the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the ls_fragment_repair_order_detail_info layout: a LinearLayout holding a fragment
 * container, a LinearLayout group, two ShapeTextViews and an included block with its own binding
 * class. bind checks the five IDs in order. For the included block, it passes the found view to
 * LsCommonWorkOrderDetailBinding.bind, so callers reach that block through a nested binding. A
 * missing ID stops the lookups and raises a NullPointerException naming it.
 */
package com.jaldenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldenor.R;
import com.hjq.shape.view.ShapeTextView;

public final class LsFragmentRepairOrderDetailInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final LinearLayout layout4ShowResolution;

  /**
   * Holds the binding built from the view found under layoutCommonWorkOrderDetail, rather than
   * that view itself.
   */
  @NonNull
  public final LsCommonWorkOrderDetailBinding layoutCommonWorkOrderDetail;

  @NonNull
  public final ShapeTextView tvErrorDetail;

  @NonNull
  public final ShapeTextView tvResolution;

  private LsFragmentRepairOrderDetailInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull LinearLayout layout4ShowResolution,
      @NonNull LsCommonWorkOrderDetailBinding layoutCommonWorkOrderDetail,
      @NonNull ShapeTextView tvErrorDetail, @NonNull ShapeTextView tvResolution) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.layout4ShowResolution = layout4ShowResolution;
    this.layoutCommonWorkOrderDetail = layoutCommonWorkOrderDetail;
    this.tvErrorDetail = tvErrorDetail;
    this.tvResolution = tvResolution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsFragmentRepairOrderDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsFragmentRepairOrderDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then calling addView later, keeps bind working on the layout's
    // own LinearLayout root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ls_fragment_repair_order_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsFragmentRepairOrderDetailInfoBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so the exception message names the view whose lookup just
    // returned null.
    missingId: {
      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.layout4ShowResolution;
      LinearLayout layout4ShowResolution = ViewBindings.findChildViewById(rootView, id);
      if (layout4ShowResolution == null) {
        break missingId;
      }

      id = R.id.layoutCommonWorkOrderDetail;
      View layoutCommonWorkOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonWorkOrderDetail == null) {
        break missingId;
      }
      // The included view reaches the nested bind only after its own null check, so an absent
      // include is reported by this method with its own ID.
      LsCommonWorkOrderDetailBinding binding_layoutCommonWorkOrderDetail = LsCommonWorkOrderDetailBinding.bind(layoutCommonWorkOrderDetail);

      id = R.id.tvErrorDetail;
      ShapeTextView tvErrorDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDetail == null) {
        break missingId;
      }

      id = R.id.tvResolution;
      ShapeTextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new LsFragmentRepairOrderDetailInfoBinding((LinearLayout) rootView, fragmentContainerView,
          layout4ShowResolution, binding_layoutCommonWorkOrderDetail, tvErrorDetail, tvResolution);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

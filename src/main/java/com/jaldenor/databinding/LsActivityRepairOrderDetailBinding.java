/*
 * Binds the repair-order detail layout, ls_activity_repair_order_detail, to five required views:
 * two fragment containers, one LinearLayout and two text views. inflate creates the tree and
 * optionally adds it to a parent before handing it to bind. bind checks each view in order and
 * either builds the binding or throws a NullPointerException naming the first missing id.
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

/**
 * 维修详情页
 */
public final class LsActivityRepairOrderDetailBinding implements ViewBinding {
  /**
   * Same object bind was given, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 详情容器
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView4Detail;

  /**
   * 过程列表容器
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView4Process;

  /**
   * 接单布局
   */
  @NonNull
  public final LinearLayout layout4AcceptOrder;

  /**
   * 接单
   */
  @NonNull
  public final ShapeTextView tvAcceptThisOrder;

  /**
   * 拒单
   */
  @NonNull
  public final ShapeTextView tvRejectThisOrder;

  /**
   * Only bind calls this, after all five lookups succeeded, so no argument here is ever null.
   */
  private LsActivityRepairOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView4Detail,
      @NonNull FragmentContainerView fragmentContainerView4Process,
      @NonNull LinearLayout layout4AcceptOrder, @NonNull ShapeTextView tvAcceptThisOrder,
      @NonNull ShapeTextView tvRejectThisOrder) {
    this.rootView = rootView;
    this.fragmentContainerView4Detail = fragmentContainerView4Detail;
    this.fragmentContainerView4Process = fragmentContainerView4Process;
    this.layout4AcceptOrder = layout4AcceptOrder;
    this.tvAcceptThisOrder = tvAcceptThisOrder;
    this.tvRejectThisOrder = tvRejectThisOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsActivityRepairOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsActivityRepairOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's own root. Attaching is
    // done below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.ls_activity_repair_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws with root already in parent.
    return bind(root);
  }

  @NonNull
  public static LsActivityRepairOrderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Lookup order decides which id is reported: if both fragment containers are absent, only
    // fragmentContainerView4Detail is named.
    missingId: {
      id = R.id.fragmentContainerView4Detail;
      FragmentContainerView fragmentContainerView4Detail = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView4Detail == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView4Process;
      FragmentContainerView fragmentContainerView4Process = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView4Process == null) {
        break missingId;
      }

      id = R.id.layout4AcceptOrder;
      LinearLayout layout4AcceptOrder = ViewBindings.findChildViewById(rootView, id);
      if (layout4AcceptOrder == null) {
        break missingId;
      }

      id = R.id.tvAcceptThisOrder;
      ShapeTextView tvAcceptThisOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptThisOrder == null) {
        break missingId;
      }

      id = R.id.tvRejectThisOrder;
      ShapeTextView tvRejectThisOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectThisOrder == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after every lookup passed; a root of another
      // type throws ClassCastException at this point.
      return new LsActivityRepairOrderDetailBinding((LinearLayout) rootView,
          fragmentContainerView4Detail, fragmentContainerView4Process, layout4AcceptOrder,
          tvAcceptThisOrder, tvRejectThisOrder);
    }
    // Converts the failing id to its full resource name so the message names the view, for example
    // one ending in id/tvRejectThisOrder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

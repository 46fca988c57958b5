/*
 * Binds the shared work-order detail layout, ls_common_work_order_detail, whose root is a
 * ShapeLinearLayout holding nine required views: eight plain TextViews and one
 * LocalServiceStateTextView. The inflate overloads build the tree and optionally attach it before
 * calling bind. bind, usable on its own, finds each view by id in declaration order and throws a
 * NullPointerException naming the first one it cannot find.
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
import com.solvavan.lib_common.view.orderstatetextview.LocalServiceStateTextView;

/**
 * 公用展示工单类型信息的布局
 */
public final class LsCommonWorkOrderDetailBinding implements ViewBinding {
  /**
   * The root is a ShapeLinearLayout, not a plain LinearLayout, so bind's cast requires the
   * layout's top view to be that type.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * 工单号
   */
  @NonNull
  public final TextView tvCode;

  /**
   * 设备类型
   */
  @NonNull
  public final TextView tvDeviceType;

  /**
   * 故障描述
   */
  @NonNull
  public final TextView tvFaultDetail;

  /**
   * 工单状态
   */
  @NonNull
  public final LocalServiceStateTextView tvOrderState;

  /**
   * 联系电话
   */
  @NonNull
  public final TextView tvPhone;

  /**
   * 时间
   */
  @NonNull
  public final TextView tvTime;

  /**
   * 创建时间
   */
  @NonNull
  public final TextView tvTimeOfCreate;

  /**
   * 最后更新时间
   */
  @NonNull
  public final TextView tvTimeOfUpdate;

  /**
   * 用户名称
   */
  @NonNull
  public final TextView tvUserName;

  /**
   * Reached only through bind, which has checked all nine views, so every stored reference is
   * non-null.
   */
  private LsCommonWorkOrderDetailBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull TextView tvCode, @NonNull TextView tvDeviceType, @NonNull TextView tvFaultDetail,
      @NonNull LocalServiceStateTextView tvOrderState, @NonNull TextView tvPhone,
      @NonNull TextView tvTime, @NonNull TextView tvTimeOfCreate, @NonNull TextView tvTimeOfUpdate,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.tvCode = tvCode;
    this.tvDeviceType = tvDeviceType;
    this.tvFaultDetail = tvFaultDetail;
    this.tvOrderState = tvOrderState;
    this.tvPhone = tvPhone;
    this.tvTime = tvTime;
    this.tvTimeOfCreate = tvTimeOfCreate;
    this.tvTimeOfUpdate = tvTimeOfUpdate;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsCommonWorkOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsCommonWorkOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root; attaching, when
    // requested, happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.ls_common_work_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a missing view is reported with the root already
    // attached.
    return bind(root);
  }

  @NonNull
  public static LsCommonWorkOrderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Lookups run from tvCode to tvUserName and stop at the first null: if tvTime and tvUserName
    // are both absent, only tvTime is reported.
    missingId: {
      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvDeviceType;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tvFaultDetail;
      TextView tvFaultDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultDetail == null) {
        break missingId;
      }

      id = R.id.tvOrderState;
      // tvOrderState is the only view looked up as LocalServiceStateTextView; the assignment casts
      // the result to that type, so a different view class under this id throws
      // ClassCastException.
      LocalServiceStateTextView tvOrderState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeOfCreate;
      TextView tvTimeOfCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOfCreate == null) {
        break missingId;
      }

      id = R.id.tvTimeOfUpdate;
      TextView tvTimeOfUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOfUpdate == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast to ShapeLinearLayout only after all nine lookups pass, so a wrongly typed
      // root surfaces as ClassCastException here.
      return new LsCommonWorkOrderDetailBinding((ShapeLinearLayout) rootView, tvCode, tvDeviceType,
          tvFaultDetail, tvOrderState, tvPhone, tvTime, tvTimeOfCreate, tvTimeOfUpdate, tvUserName);
    }
    // getResourceName gives the full package:type/entry name of the failing id, for example one
    // ending in id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

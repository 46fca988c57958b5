/*
 * Keeps typed, final references to the views of the repair-order creation layout so callers reach
 * each one directly instead of searching by id. Both inflate overloads turn the layout
 * ls_activity_repair_order_create into a view tree, optionally add it to a parent, and pass its
 * root to bind. bind can also be called on a tree built elsewhere. It looks up twenty-three
 * required views in a fixed order and builds the object only when every one is found. The first
 * missing view ends the search with a NullPointerException naming its resource, so no instance
 * ever holds a null view.
 */
package com.jaldenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldenor.R;
import com.jaldenor.view.WorkInputEditText;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.solvavan.lib_common.view.text_view_with_adjustable_drawable.TextViewWithAdjustableDrawable;

/**
 * 创建工单页页面
 */
public final class LsActivityRepairOrderCreateBinding implements ViewBinding {
  /**
   * The top-level LinearLayout of the layout; bind stores the very view it searched, cast to this
   * type, so getRoot and the lookups share one tree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 选择物料卡片
   */
  @NonNull
  public final CardView cv4SelectMaterials;

  /**
   * 上下分隔线
   */
  @NonNull
  public final View diverLine;

  /**
   * 故障详情
   */
  @NonNull
  public final WorkInputEditText etErrorDetail;

  /**
   * 解决方案
   */
  @NonNull
  public final WorkInputEditText etResolution;

  /**
   * 拍照图标
   */
  @NonNull
  public final ImageView ivCamera;

  /**
   * 已添加的物料图片
   */
  @NonNull
  public final ImageView ivMaterialImage;

  /**
   * 变更记录容器
   */
  @NonNull
  public final FrameLayout layout4ChangedRecord;

  /**
   * 选择物料布局
   */
  @NonNull
  public final LinearLayout layout4ChooseMaterials;

  /**
   * 物料图片容器
   */
  @NonNull
  public final ShapeFrameLayout layout4MaterialPicture;

  /**
   * 已添加物料容器
   */
  @NonNull
  public final FrameLayout layout4Materials;

  /**
   * 遮罩层，点击不生效
   */
  @NonNull
  public final FrameLayout layoutCantClickMask;

  /**
   * 已选物料列表
   */
  @NonNull
  public final RecyclerView rcvMaterials;

  /**
   * 主要输入部分的滑动容器
   */
  @NonNull
  public final NestedScrollView sv4ContentInput;

  /**
   * 变更记录标题
   */
  @NonNull
  public final TextViewWithAdjustableDrawable tvChangedRecord;

  /**
   * 编号
   */
  @NonNull
  public final WorkInputEditText tvCode;

  /**
   * 设备型号
   */
  @NonNull
  public final ShapeTextView tvDeviceModel;

  /**
   * 物料提示
   */
  @NonNull
  public final ShapeTextView tvMaterialsHint;

  /**
   * 联系人
   */
  @NonNull
  public final WorkInputEditText tvName;

  /**
   * 联系电话
   */
  @NonNull
  public final ShapeEditText tvPhone;

  /**
   * 故障类型
   */
  @NonNull
  public final ShapeTextView tvRepairType;

  /**
   * 查看大图
   */
  @NonNull
  public final TextViewWithAdjustableDrawable tvSeeBigPicture;

  /**
   * 选择物料
   */
  @NonNull
  public final TextViewWithAdjustableDrawable tvSelectMaterials;

  /**
   * 提交按钮
   */
  @NonNull
  public final ShapeTextView tvSubmitCreateOrder;

  /**
   * Private, so instances come only from bind, which has already rejected any null view; the
   * constructor itself just stores its arguments without checking them.
   */
  private LsActivityRepairOrderCreateBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cv4SelectMaterials, @NonNull View diverLine,
      @NonNull WorkInputEditText etErrorDetail, @NonNull WorkInputEditText etResolution,
      @NonNull ImageView ivCamera, @NonNull ImageView ivMaterialImage,
      @NonNull FrameLayout layout4ChangedRecord, @NonNull LinearLayout layout4ChooseMaterials,
      @NonNull ShapeFrameLayout layout4MaterialPicture, @NonNull FrameLayout layout4Materials,
      @NonNull FrameLayout layoutCantClickMask, @NonNull RecyclerView rcvMaterials,
      @NonNull NestedScrollView sv4ContentInput,
      @NonNull TextViewWithAdjustableDrawable tvChangedRecord, @NonNull WorkInputEditText tvCode,
      @NonNull ShapeTextView tvDeviceModel, @NonNull ShapeTextView tvMaterialsHint,
      @NonNull WorkInputEditText tvName, @NonNull ShapeEditText tvPhone,
      @NonNull ShapeTextView tvRepairType,
      @NonNull TextViewWithAdjustableDrawable tvSeeBigPicture,
      @NonNull TextViewWithAdjustableDrawable tvSelectMaterials,
      @NonNull ShapeTextView tvSubmitCreateOrder) {
    // Each final field is assigned exactly once here, in the same order as the parameters, so the
    // references never change after construction.
    this.rootView = rootView;
    this.cv4SelectMaterials = cv4SelectMaterials;
    this.diverLine = diverLine;
    this.etErrorDetail = etErrorDetail;
    this.etResolution = etResolution;
    this.ivCamera = ivCamera;
    this.ivMaterialImage = ivMaterialImage;
    this.layout4ChangedRecord = layout4ChangedRecord;
    this.layout4ChooseMaterials = layout4ChooseMaterials;
    this.layout4MaterialPicture = layout4MaterialPicture;
    this.layout4Materials = layout4Materials;
    this.layoutCantClickMask = layoutCantClickMask;
    this.rcvMaterials = rcvMaterials;
    this.sv4ContentInput = sv4ContentInput;
    this.tvChangedRecord = tvChangedRecord;
    this.tvCode = tvCode;
    this.tvDeviceModel = tvDeviceModel;
    this.tvMaterialsHint = tvMaterialsHint;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvRepairType = tvRepairType;
    this.tvSeeBigPicture = tvSeeBigPicture;
    this.tvSelectMaterials = tvSelectMaterials;
    this.tvSubmitCreateOrder = tvSubmitCreateOrder;
  }

  /**
   * Returns the root given to bind, which holds every other field's view somewhere beneath it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; with no parent, the inflater has no
   * container from which to build layout params for the root's XML layout_ attributes.
   */
  @NonNull
  public static LsActivityRepairOrderCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; when it is true, addView is called on
   * parent, and a null parent throws.
   */
  @NonNull
  public static LsActivityRepairOrderCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater make fitting
    // layout params, and because attaching is done by hand below, root stays the layout's own top
    // view rather than becoming parent.
    View root = inflater.inflate(R.layout.ls_activity_repair_order_create, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if a required id is missing, the exception comes
      // after root is already a child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree that contains the required ids, not only one from inflate. rootView must also
   * be a LinearLayout, or the cast at the end throws ClassCastException once all lookups have
   * passed.
   */
  @NonNull
  public static LsActivityRepairOrderCreateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // The checks follow the field order from cv4SelectMaterials to tvSubmitCreateOrder, and each
    // failure exits at once, so only the first absent view is reported: with both ivCamera and
    // tvName absent, the error names ivCamera.
    missingId: {
      id = R.id.cv4SelectMaterials;
      // findChildViewById returns null when no view under rootView has this id, and that null, not
      // an exception, is what triggers the break.
      CardView cv4SelectMaterials = ViewBindings.findChildViewById(rootView, id);
      if (cv4SelectMaterials == null) {
        break missingId;
      }

      id = R.id.diverLine;
      View diverLine = ViewBindings.findChildViewById(rootView, id);
      if (diverLine == null) {
        break missingId;
      }

      id = R.id.etErrorDetail;
      WorkInputEditText etErrorDetail = ViewBindings.findChildViewById(rootView, id);
      if (etErrorDetail == null) {
        break missingId;
      }

      id = R.id.etResolution;
      WorkInputEditText etResolution = ViewBindings.findChildViewById(rootView, id);
      if (etResolution == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivMaterialImage;
      ImageView ivMaterialImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMaterialImage == null) {
        break missingId;
      }

      id = R.id.layout4ChangedRecord;
      FrameLayout layout4ChangedRecord = ViewBindings.findChildViewById(rootView, id);
      if (layout4ChangedRecord == null) {
        break missingId;
      }

      id = R.id.layout4ChooseMaterials;
      LinearLayout layout4ChooseMaterials = ViewBindings.findChildViewById(rootView, id);
      if (layout4ChooseMaterials == null) {
        break missingId;
      }

      id = R.id.layout4MaterialPicture;
      ShapeFrameLayout layout4MaterialPicture = ViewBindings.findChildViewById(rootView, id);
      if (layout4MaterialPicture == null) {
        break missingId;
      }

      id = R.id.layout4Materials;
      FrameLayout layout4Materials = ViewBindings.findChildViewById(rootView, id);
      if (layout4Materials == null) {
        break missingId;
      }

      id = R.id.layoutCantClickMask;
      FrameLayout layoutCantClickMask = ViewBindings.findChildViewById(rootView, id);
      if (layoutCantClickMask == null) {
        break missingId;
      }

      id = R.id.rcvMaterials;
      RecyclerView rcvMaterials = ViewBindings.findChildViewById(rootView, id);
      if (rcvMaterials == null) {
        break missingId;
      }

      id = R.id.sv4ContentInput;
      NestedScrollView sv4ContentInput = ViewBindings.findChildViewById(rootView, id);
      if (sv4ContentInput == null) {
        break missingId;
      }

      id = R.id.tvChangedRecord;
      TextViewWithAdjustableDrawable tvChangedRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvChangedRecord == null) {
        break missingId;
      }

      id = R.id.tvCode;
      WorkInputEditText tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvDeviceModel;
      ShapeTextView tvDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tvMaterialsHint;
      ShapeTextView tvMaterialsHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialsHint == null) {
        break missingId;
      }

      id = R.id.tvName;
      WorkInputEditText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      ShapeEditText tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvRepairType;
      ShapeTextView tvRepairType = ViewBindings.findChildViewById(rootView, id);
      if (tvRepairType == null) {
        break missingId;
      }

      id = R.id.tvSeeBigPicture;
      TextViewWithAdjustableDrawable tvSeeBigPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeBigPicture == null) {
        break missingId;
      }

      id = R.id.tvSelectMaterials;
      TextViewWithAdjustableDrawable tvSelectMaterials = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMaterials == null) {
        break missingId;
      }

      id = R.id.tvSubmitCreateOrder;
      ShapeTextView tvSubmitCreateOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitCreateOrder == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found a view, which is what lets every field be
      // marked non-null.
      return new LsActivityRepairOrderCreateBinding((LinearLayout) rootView, cv4SelectMaterials,
          diverLine, etErrorDetail, etResolution, ivCamera, ivMaterialImage, layout4ChangedRecord,
          layout4ChooseMaterials, layout4MaterialPicture, layout4Materials, layoutCantClickMask,
          rcvMaterials, sv4ContentInput, tvChangedRecord, tvCode, tvDeviceModel, tvMaterialsHint,
          tvName, tvPhone, tvRepairType, tvSeeBigPicture, tvSelectMaterials, tvSubmitCreateOrder);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name, so a
    // missing tvPhone gives a message ending in id/tvPhone.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown unchecked from bind, so a layout that lacks a required view fails at binding time
    // instead of leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

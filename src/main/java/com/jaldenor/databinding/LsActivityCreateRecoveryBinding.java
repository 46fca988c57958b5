/*
 * Holds typed references to the views of the ls_activity_create_recovery layout, whose root is a
 * NestedScrollView, so callers reach them without their own findViewById calls. Both inflate
 * overloads inflate that layout and pass its root to bind. bind looks up the 17 child views by id
 * in a fixed order and builds the binding only if every lookup succeeds. If a view is absent, it
 * stops at that view and throws a NullPointerException naming its resource id. getRoot returns the
 * scroll view so the caller can show it or add it to a parent.
 */
package com.jaldenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldenor.R;
import com.jaldenor.view.WorkInputEditText;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.solvavan.lib_common.view.SubmitRadiusButton;

/**
 * Binding类，对应布局文件
 */
public final class LsActivityCreateRecoveryBinding implements ViewBinding {
  /**
   * 根布局
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * 到哪里去
   */
  @NonNull
  public final TextView dest;

  /**
   * 分割线一
   */
  @NonNull
  public final View divider1;

  /**
   * 分割线二
   */
  @NonNull
  public final View divider2;

  /**
   * 信息布局
   */
  @NonNull
  public final LinearLayout expressContent;

  /**
   * 物料
   */
  @NonNull
  public final TextView matiaTitle;

  @NonNull
  public final TextView no;

  /**
   * 备注
   */
  @NonNull
  public final WorkInputEditText notifiy;

  /**
   * 备注提示
   */
  @NonNull
  public final TextView notifyTip;

  @NonNull
  public final TextView oneKey;

  /**
   * Like every public view field here, this is non-null once the binding exists, because bind
   * throws before the constructor runs if any lookup fails.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ShapeLinearLayout recyclerContent;

  @NonNull
  public final TextView selected;

  /**
   * 提交
   */
  @NonNull
  public final SubmitRadiusButton submit;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final ShapeTextView tvMaterialsHint;

  /**
   * Private, so instances come only from bind, which has already checked each view for null. The
   * constructor only stores the views; the argument order must match the parameter list exactly,
   * since many parameters share the TextView type and a swap would still compile.
   */
  private LsActivityCreateRecoveryBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView dest, @NonNull View divider1, @NonNull View divider2,
      @NonNull LinearLayout expressContent, @NonNull TextView matiaTitle, @NonNull TextView no,
      @NonNull WorkInputEditText notifiy, @NonNull TextView notifyTip, @NonNull TextView oneKey,
      @NonNull RecyclerView recycler, @NonNull ShapeLinearLayout recyclerContent,
      @NonNull TextView selected, @NonNull SubmitRadiusButton submit, @NonNull TextView tip,
      @NonNull TextView tip1, @NonNull TextView tip2, @NonNull ShapeTextView tvMaterialsHint) {
    this.rootView = rootView;
    this.dest = dest;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.expressContent = expressContent;
    this.matiaTitle = matiaTitle;
    this.no = no;
    this.notifiy = notifiy;
    this.notifyTip = notifyTip;
    this.oneKey = oneKey;
    this.recycler = recycler;
    this.recyclerContent = recyclerContent;
    this.selected = selected;
    this.submit = submit;
    this.tip = tip;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tvMaterialsHint = tvMaterialsHint;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same NestedScrollView object that bind received, typed narrowly so callers need
    // no cast.
    return rootView;
  }

  @NonNull
  public static LsActivityCreateRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is not in any hierarchy and
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsActivityCreateRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the layout's own root rather than parent, which is what bind expects.
    View root = inflater.inflate(R.layout.ls_activity_create_recovery, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsActivityCreateRecoveryBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break, it still holds the id whose view
    // was not found.
    int id;
    // Each break jumps out of this labeled block past the return to the error path below; only
    // when all lookups succeed is the return reached.
    missingId: {
      id = R.id.dest;
      // findChildViewById gives null when no view with this id is found under rootView. Lookups
      // run in field order, so if both dest and tip are missing, only dest is reported.
      TextView dest = ViewBindings.findChildViewById(rootView, id);
      if (dest == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.expressContent;
      LinearLayout expressContent = ViewBindings.findChildViewById(rootView, id);
      if (expressContent == null) {
        break missingId;
      }

      id = R.id.matiaTitle;
      TextView matiaTitle = ViewBindings.findChildViewById(rootView, id);
      if (matiaTitle == null) {
        break missingId;
      }

      id = R.id.no;
      TextView no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.notifiy;
      WorkInputEditText notifiy = ViewBindings.findChildViewById(rootView, id);
      if (notifiy == null) {
        break missingId;
      }

      id = R.id.notifyTip;
      TextView notifyTip = ViewBindings.findChildViewById(rootView, id);
      if (notifyTip == null) {
        break missingId;
      }

      id = R.id.oneKey;
      TextView oneKey = ViewBindings.findChildViewById(rootView, id);
      if (oneKey == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recyclerContent;
      ShapeLinearLayout recyclerContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContent == null) {
        break missingId;
      }

      id = R.id.selected;
      TextView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.submit;
      SubmitRadiusButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tvMaterialsHint;
      ShapeTextView tvMaterialsHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialsHint == null) {
        break missingId;
      }

      // rootView is cast to NestedScrollView, so a root of another type fails here with a
      // ClassCastException even after every child was found.
      return new LsActivityCreateRecoveryBinding((NestedScrollView) rootView, dest, divider1,
          divider2, expressContent, matiaTitle, no, notifiy, notifyTip, oneKey, recycler,
          recyclerContent, selected, submit, tip, tip1, tip2, tvMaterialsHint);
    }
    // getResourceName turns the numeric id into its full package:id/name form, so the message
    // names the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

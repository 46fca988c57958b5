/*
 * Holds typed references to the views of the ls_activity_create_relax layout, rooted in a
 * NestedScrollView. The inflate overloads inflate that layout and pass the result to bind. bind
 * finds each of the 11 child views by id, one after another, and constructs the binding only when
 * none is missing. Otherwise it throws a NullPointerException carrying the resource name of the
 * first absent view.
 */
package com.jaldenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldenor.R;
import com.jaldenor.view.WorkInputEditText;
import com.solvavan.lib_common.view.SubmitRadiusButton;

/**
 * Binding类，对应布局文件
 */
public final class LsActivityCreateRelaxBinding implements ViewBinding {
  /**
   * 根布局
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * 到什么时候
   */
  @NonNull
  public final TextView applyEnd;

  /**
   * 申请人姓名
   */
  @NonNull
  public final TextView applyName;

  /**
   * 什么时候开始
   */
  @NonNull
  public final TextView applyStart;

  /**
   * 内容
   */
  @NonNull
  public final WorkInputEditText content;

  /**
   * 结束分割线
   */
  @NonNull
  public final View dividerEnd;

  /**
   * 申请人姓名分割线
   */
  @NonNull
  public final View dividerName;

  /**
   * 开始分割线
   */
  @NonNull
  public final View dividerStart;

  /**
   * 提交
   */
  @NonNull
  public final SubmitRadiusButton submit;

  /**
   * 结束时间提示信息
   */
  @NonNull
  public final TextView tipApplyEnd;

  /**
   * 申请人姓名提示信息
   */
  @NonNull
  public final TextView tipApplyName;

  /**
   * 开始时间提示信息
   */
  @NonNull
  public final TextView tipApplyStart;

  /**
   * Reached only from bind, so every argument has already been checked for null. Several
   * parameters are TextView or View, so the call in bind must keep the same order or fields would
   * silently point at the wrong widgets.
   */
  private LsActivityCreateRelaxBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView applyEnd, @NonNull TextView applyName, @NonNull TextView applyStart,
      @NonNull WorkInputEditText content, @NonNull View dividerEnd, @NonNull View dividerName,
      @NonNull View dividerStart, @NonNull SubmitRadiusButton submit,
      @NonNull TextView tipApplyEnd, @NonNull TextView tipApplyName,
      @NonNull TextView tipApplyStart) {
    this.rootView = rootView;
    this.applyEnd = applyEnd;
    this.applyName = applyName;
    this.applyStart = applyStart;
    this.content = content;
    this.dividerEnd = dividerEnd;
    this.dividerName = dividerName;
    this.dividerStart = dividerStart;
    this.submit = submit;
    this.tipApplyEnd = tipApplyEnd;
    this.tipApplyName = tipApplyName;
    this.tipApplyStart = tipApplyStart;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Gives back the NestedScrollView that bind was handed, already cast.
    return rootView;
  }

  @NonNull
  public static LsActivityCreateRelaxBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the caller is responsible for attaching the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsActivityCreateRelaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself, while a
    // non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.ls_activity_create_relax, parent, false);
    // Manual attach after inflation; with attachToParent true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Views are bound after any attach, so the binding refers to the same objects that are now in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static LsActivityCreateRelaxBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it identifies the view that could not
    // be found.
    int id;
    // Breaking out of this block skips the return and falls into the throw below.
    missingId: {
      id = R.id.applyEnd;
      // The first missing view ends the search: if applyEnd and submit are both absent, the error
      // names applyEnd.
      TextView applyEnd = ViewBindings.findChildViewById(rootView, id);
      if (applyEnd == null) {
        break missingId;
      }

      id = R.id.applyName;
      TextView applyName = ViewBindings.findChildViewById(rootView, id);
      if (applyName == null) {
        break missingId;
      }

      id = R.id.applyStart;
      TextView applyStart = ViewBindings.findChildViewById(rootView, id);
      if (applyStart == null) {
        break missingId;
      }

      id = R.id.content;
      WorkInputEditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dividerEnd;
      View dividerEnd = ViewBindings.findChildViewById(rootView, id);
      if (dividerEnd == null) {
        break missingId;
      }

      id = R.id.dividerName;
      View dividerName = ViewBindings.findChildViewById(rootView, id);
      if (dividerName == null) {
        break missingId;
      }

      id = R.id.dividerStart;
      View dividerStart = ViewBindings.findChildViewById(rootView, id);
      if (dividerStart == null) {
        break missingId;
      }

      id = R.id.submit;
      SubmitRadiusButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tipApplyEnd;
      TextView tipApplyEnd = ViewBindings.findChildViewById(rootView, id);
      if (tipApplyEnd == null) {
        break missingId;
      }

      id = R.id.tipApplyName;
      TextView tipApplyName = ViewBindings.findChildViewById(rootView, id);
      if (tipApplyName == null) {
        break missingId;
      }

      // Last required lookup; passing it means all 11 views exist.
      id = R.id.tipApplyStart;
      TextView tipApplyStart = ViewBindings.findChildViewById(rootView, id);
      if (tipApplyStart == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; any other root type throws a
      // ClassCastException here.
      return new LsActivityCreateRelaxBinding((NestedScrollView) rootView, applyEnd, applyName,
          applyStart, content, dividerEnd, dividerName, dividerStart, submit, tipApplyEnd,
          tipApplyName, tipApplyStart);
    }
    // Converts the failing numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; a layout lacking any listed view always ends in this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

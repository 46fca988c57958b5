/*
 * Gives typed access to the views of the ls_activity_express layout, whose root is a
 * NestedScrollView, so callers read and fill them through fields instead of searching by id.
 * inflate creates the layout and forwards its root to bind. bind resolves the 20 child views in
 * declaration order, from dest through type. When every view is present, it passes them all to the
 * private constructor. The first absent view stops the search, and bind throws a
 * NullPointerException with that view's resource name, so a returned binding never holds a null
 * field.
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
import com.hjq.shape.view.ShapeTextView;
import com.solvavan.lib_common.view.SubmitRadiusButton;

/**
 * Binding类，对应布局文件
 */
public final class LsActivityExpressBinding implements ViewBinding {
  /**
   * 根布局
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * 想去哪里
   */
  @NonNull
  public final TextView dest;

  /**
   * 分割线
   */
  @NonNull
  public final View divider;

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
   * 分割线三
   */
  @NonNull
  public final View divider3;

  /**
   * 起始地址
   */
  @NonNull
  public final TextView fromAddress;

  /**
   * 图标
   */
  @NonNull
  public final ShapeTextView fromIcon;

  /**
   * 起始电话号码
   */
  @NonNull
  public final TextView fromPhone;

  /**
   * 起始名字
   */
  @NonNull
  public final TextView fromUser;

  /**
   * 备注
   */
  @NonNull
  public final WorkInputEditText notify;

  /**
   * 提交
   */
  @NonNull
  public final SubmitRadiusButton submit;

  /**
   * 时间
   */
  @NonNull
  public final TextView time;

  /**
   * Like every public field here, never null on a constructed binding, since bind throws before
   * construction if this view is absent.
   */
  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final TextView tip3;

  /**
   * 收件人地址
   */
  @NonNull
  public final TextView toAddress;

  /**
   * 收件人图标
   */
  @NonNull
  public final ShapeTextView toIcon;

  /**
   * 收件人联系电话
   */
  @NonNull
  public final TextView toPhone;

  /**
   * 收件人名字
   */
  @NonNull
  public final TextView toUser;

  /**
   * 类型
   */
  @NonNull
  public final TextView type;

  /**
   * Only bind calls this, after checking each view for null. With 20 parameters, many sharing the
   * TextView or View type, argument order in bind must mirror this list exactly, or a swap would
   * compile and bind the wrong widgets.
   */
  private LsActivityExpressBinding(@NonNull NestedScrollView rootView, @NonNull TextView dest,
      @NonNull View divider, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull TextView fromAddress, @NonNull ShapeTextView fromIcon,
      @NonNull TextView fromPhone, @NonNull TextView fromUser, @NonNull WorkInputEditText notify,
      @NonNull SubmitRadiusButton submit, @NonNull TextView time, @NonNull TextView tip1,
      @NonNull TextView tip2, @NonNull TextView tip3, @NonNull TextView toAddress,
      @NonNull ShapeTextView toIcon, @NonNull TextView toPhone, @NonNull TextView toUser,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.dest = dest;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.fromAddress = fromAddress;
    this.fromIcon = fromIcon;
    this.fromPhone = fromPhone;
    this.fromUser = fromUser;
    this.notify = notify;
    this.submit = submit;
    this.time = time;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tip3 = tip3;
    this.toAddress = toAddress;
    this.toIcon = toIcon;
    this.toPhone = toPhone;
    this.toUser = toUser;
    this.type = type;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same NestedScrollView passed to bind, typed so no cast is needed.
    return rootView;
  }

  @NonNull
  public static LsActivityExpressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsActivityExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives layout params from parent while returning
    // the layout's own root, which bind needs as its starting view.
    View root = inflater.inflate(R.layout.ls_activity_express, parent, false);
    // attachToParent true requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so the fields refer to the views now inside parent.
    return bind(root);
  }

  @NonNull
  public static LsActivityExpressBinding bind(@NonNull View rootView) {
    // id always holds the id of the current lookup, so after a break it names the view that was
    // missing.
    int id;
    // A break anywhere in this labeled block lands on the error path after it; the return inside
    // is reached only if all 20 lookups succeed.
    missingId: {
      id = R.id.dest;
      // findChildViewById yields null when the id is not found under rootView; since lookups run
      // in order, if divider3 and toUser are both missing, the error reports divider3.
      TextView dest = ViewBindings.findChildViewById(rootView, id);
      if (dest == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.fromAddress;
      TextView fromAddress = ViewBindings.findChildViewById(rootView, id);
      if (fromAddress == null) {
        break missingId;
      }

      id = R.id.fromIcon;
      ShapeTextView fromIcon = ViewBindings.findChildViewById(rootView, id);
      if (fromIcon == null) {
        break missingId;
      }

      id = R.id.fromPhone;
      TextView fromPhone = ViewBindings.findChildViewById(rootView, id);
      if (fromPhone == null) {
        break missingId;
      }

      id = R.id.fromUser;
      TextView fromUser = ViewBindings.findChildViewById(rootView, id);
      if (fromUser == null) {
        break missingId;
      }

      // The WorkInputEditText type is taken from the declaration here, so a view with this id of
      // an incompatible class fails with a ClassCastException instead of the missing-view error.
      id = R.id.notify;
      WorkInputEditText notify = ViewBindings.findChildViewById(rootView, id);
      if (notify == null) {
        break missingId;
      }

      id = R.id.submit;
      SubmitRadiusButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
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

      id = R.id.tip3;
      TextView tip3 = ViewBindings.findChildViewById(rootView, id);
      if (tip3 == null) {
        break missingId;
      }

      id = R.id.toAddress;
      TextView toAddress = ViewBindings.findChildViewById(rootView, id);
      if (toAddress == null) {
        break missingId;
      }

      id = R.id.toIcon;
      ShapeTextView toIcon = ViewBindings.findChildViewById(rootView, id);
      if (toIcon == null) {
        break missingId;
      }

      id = R.id.toPhone;
      TextView toPhone = ViewBindings.findChildViewById(rootView, id);
      if (toPhone == null) {
        break missingId;
      }

      id = R.id.toUser;
      TextView toUser = ViewBindings.findChildViewById(rootView, id);
      if (toUser == null) {
        break missingId;
      }

      // Final required lookup; getting past it means all 20 child views were found.
      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; otherwise this throws a
      // ClassCastException even though every child exists.
      return new LsActivityExpressBinding((NestedScrollView) rootView, dest, divider, divider1,
          divider2, divider3, fromAddress, fromIcon, fromPhone, fromUser, notify, submit, time,
          tip1, tip2, tip3, toAddress, toIcon, toPhone, toUser, type);
    }
    // Resolves the numeric id to its package:id/name string so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so callers either get a complete binding or an error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

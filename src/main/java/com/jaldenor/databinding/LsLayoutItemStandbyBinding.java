/*
 * Binds the ShapeConstraintLayout root of the ls_layout_item_standby layout and seventeen named
 * descendants, exposed as public final fields: text views, two dividers, layout containers and a
 * LocalServiceStateTextView. inflate turns the layout resource into a view tree and hands it to
 * bind. bind resolves every child by ID in alphabetical field order, stops at the first one
 * absent, and only then calls the private constructor. An instance therefore exists only with all
 * seventeen references non-null, and it keeps them without any further lookups.
 */
package com.jaldenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldenor.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.solvavan.lib_common.view.orderstatetextview.LocalServiceStateTextView;

public final class LsLayoutItemStandbyBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView action2;

  @NonNull
  public final TextView applyUser;

  @NonNull
  public final TextView createAt;

  @NonNull
  public final ShapeLinearLayout dateContent;

  @NonNull
  public final TextView detail;

  /**
   * divider and divider2 are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView endAt;

  @NonNull
  public final TextView from;

  @NonNull
  public final LinearLayout opContent;

  @NonNull
  public final LinearLayout optation;

  @NonNull
  public final TextView startAt;

  /**
   * The only field of type LocalServiceStateTextView; a view with the status ID but another class
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final LocalServiceStateTextView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleTip;

  @NonNull
  public final TextView viewUser;

  /**
   * Arguments are positional and many share the type TextView, so swapping two of them in the call
   * from bind would still compile and would bind the wrong views. Keep this parameter list and
   * that call in the same order.
   */
  private LsLayoutItemStandbyBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull TextView action, @NonNull TextView action2, @NonNull TextView applyUser,
      @NonNull TextView createAt, @NonNull ShapeLinearLayout dateContent, @NonNull TextView detail,
      @NonNull View divider, @NonNull View divider2, @NonNull TextView endAt, @NonNull TextView from,
      @NonNull LinearLayout opContent, @NonNull LinearLayout optation, @NonNull TextView startAt,
      @NonNull LocalServiceStateTextView status, @NonNull TextView title,
      @NonNull TextView titleTip, @NonNull TextView viewUser) {
    this.rootView = rootView;
    this.action = action;
    this.action2 = action2;
    this.applyUser = applyUser;
    this.createAt = createAt;
    this.dateContent = dateContent;
    this.detail = detail;
    this.divider = divider;
    this.divider2 = divider2;
    this.endAt = endAt;
    this.from = from;
    this.opContent = opContent;
    this.optation = optation;
    this.startAt = startAt;
    this.status = status;
    this.title = title;
    this.titleTip = titleTip;
    this.viewUser = viewUser;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsLayoutItemStandbyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is created without parent layout parameters, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsLayoutItemStandbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself, which bind casts. A
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ls_layout_item_standby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsLayoutItemStandbyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Assigning id before each lookup matters: the throw below reads whatever id was last set,
      // so reordering these two lines would report the previous child instead of the missing one.
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.action2;
      TextView action2 = ViewBindings.findChildViewById(rootView, id);
      if (action2 == null) {
        break missingId;
      }

      id = R.id.applyUser;
      TextView applyUser = ViewBindings.findChildViewById(rootView, id);
      if (applyUser == null) {
        break missingId;
      }

      id = R.id.createAt;
      TextView createAt = ViewBindings.findChildViewById(rootView, id);
      if (createAt == null) {
        break missingId;
      }

      id = R.id.dateContent;
      // dateContent is a ShapeLinearLayout, while opContent and optation below are plain
      // LinearLayout; each variable's declared type decides the class the found view must have.
      ShapeLinearLayout dateContent = ViewBindings.findChildViewById(rootView, id);
      if (dateContent == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.endAt;
      TextView endAt = ViewBindings.findChildViewById(rootView, id);
      if (endAt == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.opContent;
      LinearLayout opContent = ViewBindings.findChildViewById(rootView, id);
      if (opContent == null) {
        break missingId;
      }

      id = R.id.optation;
      LinearLayout optation = ViewBindings.findChildViewById(rootView, id);
      if (optation == null) {
        break missingId;
      }

      id = R.id.startAt;
      TextView startAt = ViewBindings.findChildViewById(rootView, id);
      if (startAt == null) {
        break missingId;
      }

      id = R.id.status;
      LocalServiceStateTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleTip;
      TextView titleTip = ViewBindings.findChildViewById(rootView, id);
      if (titleTip == null) {
        break missingId;
      }

      id = R.id.viewUser;
      TextView viewUser = ViewBindings.findChildViewById(rootView, id);
      if (viewUser == null) {
        break missingId;
      }

      // This cast is the only check on the root's type. With a different root type it fails here,
      // after all seventeen lookups have succeeded.
      return new LsLayoutItemStandbyBinding((ShapeConstraintLayout) rootView, action, action2,
          applyUser, createAt, dateContent, detail, divider, divider2, endAt, from, opContent,
          optation, startAt, status, title, titleTip, viewUser);
    }
    // The message gives the full resource name, for example "com.jaldenor:id/optation".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

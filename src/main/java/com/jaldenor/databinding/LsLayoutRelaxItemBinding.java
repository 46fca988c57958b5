/*
 * Binds the ls_layout_relax_item layout to typed view fields, so callers do not have to look up
 * children by id. The two inflate methods build the tree from the layout and optionally attach it,
 * then pass its root to bind. bind finds the ten required children by id and either builds the
 * holder or throws, naming the first id it could not find. Every field is final and is set only
 * through the private constructor, which only bind calls, so a holder always has all of its views.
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
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.solvavan.lib_common.view.orderstatetextview.LocalServiceStateTextView;

/**
 * Each public field is a direct child lookup result, and the root is kept private and exposed
 * through getRoot.
 */
public final class LsLayoutRelaxItemBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView applyAt;

  @NonNull
  public final TextView applyUser;

  @NonNull
  public final ShapeLinearLayout dateContent;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView endAt;

  @NonNull
  public final TextView startAt;

  @NonNull
  public final LocalServiceStateTextView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleTip;

  @NonNull
  public final TextView viewUser;

  /**
   * Private so that instances are built only by bind, after each view has been checked for null.
   */
  private LsLayoutRelaxItemBinding(@NonNull ShapeConstraintLayout rootView, @NonNull TextView applyAt,
      @NonNull TextView applyUser, @NonNull ShapeLinearLayout dateContent,
      @NonNull TextView detail, @NonNull TextView endAt, @NonNull TextView startAt,
      @NonNull LocalServiceStateTextView status, @NonNull TextView title,
      @NonNull TextView titleTip, @NonNull TextView viewUser) {
    this.rootView = rootView;
    this.applyAt = applyAt;
    this.applyUser = applyUser;
    this.dateContent = dateContent;
    this.detail = detail;
    this.endAt = endAt;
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
  public static LsLayoutRelaxItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes from the XML get no parent to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsLayoutRelaxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams, and attaching is done
    // separately below; if attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.ls_layout_relax_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsLayoutRelaxItemBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block; the return inside is reached only when
    // all ten views are found, in this order.
    missingId: {
      id = R.id.applyAt;
      TextView applyAt = ViewBindings.findChildViewById(rootView, id);
      if (applyAt == null) {
        break missingId;
      }

      id = R.id.applyUser;
      TextView applyUser = ViewBindings.findChildViewById(rootView, id);
      if (applyUser == null) {
        break missingId;
      }

      id = R.id.dateContent;
      ShapeLinearLayout dateContent = ViewBindings.findChildViewById(rootView, id);
      if (dateContent == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.endAt;
      TextView endAt = ViewBindings.findChildViewById(rootView, id);
      if (endAt == null) {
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

      // The cast requires the inflated root to be a ShapeConstraintLayout; any other root type
      // throws ClassCastException.
      return new LsLayoutRelaxItemBinding((ShapeConstraintLayout) rootView, applyAt, applyUser,
          dateContent, detail, endAt, startAt, status, title, titleTip, viewUser);
    }
    // getResourceName turns the int id into a readable "package:type/name" string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

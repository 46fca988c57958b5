/*
 * Binds the FrameLayout root of the
 * ls_layout_activity_repair_order_create_workorder_changed_dialog layout together with a content
 * container, a record text view and a confirm ShapeTextView. inflate builds the tree from the
 * layout resource and passes it to bind. bind resolves the three children by ID in a fixed order
 * and either builds the object or throws, so every public field is non-null once an instance
 * exists.
 */
package com.jaldenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldenor.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

public final class LsLayoutActivityRepairOrderCreateWorkorderChangedDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeLinearLayout layoutDialogContent;

  @NonNull
  public final TextView tvOrderChangedRecord;

  @NonNull
  public final ShapeTextView tvOrderChangedRecordConfirm;

  private LsLayoutActivityRepairOrderCreateWorkorderChangedDialogBinding(
      @NonNull FrameLayout rootView, @NonNull ShapeLinearLayout layoutDialogContent,
      @NonNull TextView tvOrderChangedRecord,
      @NonNull ShapeTextView tvOrderChangedRecordConfirm) {
    this.rootView = rootView;
    this.layoutDialogContent = layoutDialogContent;
    this.tvOrderChangedRecord = tvOrderChangedRecord;
    this.tvOrderChangedRecordConfirm = tvOrderChangedRecordConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsLayoutActivityRepairOrderCreateWorkorderChangedDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so no parent layout parameters are
    // produced for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsLayoutActivityRepairOrderCreateWorkorderChangedDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root. The attachToParent
    // branch below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.ls_layout_activity_repair_order_create_workorder_changed_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsLayoutActivityRepairOrderCreateWorkorderChangedDialogBinding bind(
      @NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.layoutDialogContent;
      // findChildViewById returns null rather than throwing when no child has the ID, which is
      // what lets each step test and break.
      ShapeLinearLayout layoutDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogContent == null) {
        break missingId;
      }

      id = R.id.tvOrderChangedRecord;
      TextView tvOrderChangedRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderChangedRecord == null) {
        break missingId;
      }

      id = R.id.tvOrderChangedRecordConfirm;
      ShapeTextView tvOrderChangedRecordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderChangedRecordConfirm == null) {
        break missingId;
      }

      // The root's type is not checked the way the children are: a non-FrameLayout root raises
      // ClassCastException here.
      return new LsLayoutActivityRepairOrderCreateWorkorderChangedDialogBinding((FrameLayout) rootView,
          layoutDialogContent, tvOrderChangedRecord, tvOrderChangedRecordConfirm);
    }
    // The message names the entry, for example
    // "com.jaldenor:id/tvOrderChangedRecordConfirm". A layout with several views missing
    // shows them one at a time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

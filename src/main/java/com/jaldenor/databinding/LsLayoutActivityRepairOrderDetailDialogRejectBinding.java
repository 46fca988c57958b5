/*
 * Binds the FrameLayout root of the ls_layout_activity_repair_order_detail_dialog_reject layout
 * with its submit button, reason input (a WorkInputEditText) and close image. Instances come only
 * from bind, called directly or after inflate. bind looks up the three children in the order
 * submit, input, close and either returns a fully populated object or throws NullPointerException
 * naming the first ID it could not find.
 */
package com.jaldenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldenor.R;
import com.jaldenor.view.WorkInputEditText;
import com.hjq.shape.view.ShapeTextView;

public final class LsLayoutActivityRepairOrderDetailDialogRejectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeTextView btSubmitRejectReason;

  @NonNull
  public final WorkInputEditText etRejectReason;

  @NonNull
  public final ImageView ivClose;

  private LsLayoutActivityRepairOrderDetailDialogRejectBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeTextView btSubmitRejectReason, @NonNull WorkInputEditText etRejectReason,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btSubmitRejectReason = btSubmitRejectReason;
    this.etRejectReason = etRejectReason;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsLayoutActivityRepairOrderDetailDialogRejectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, which leaves the caller to place getRoot()
    // in a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsLayoutActivityRepairOrderDetailDialogRejectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind needs.
    // Attaching to parent is a separate addView call, and that call throws if parent is null.
    View root = inflater.inflate(R.layout.ls_layout_activity_repair_order_detail_dialog_reject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsLayoutActivityRepairOrderDetailDialogRejectBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.btSubmitRejectReason;
      ShapeTextView btSubmitRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (btSubmitRejectReason == null) {
        break missingId;
      }

      id = R.id.etRejectReason;
      // The lookup's generic result type comes from this variable, so a view with this ID but of
      // another class fails with ClassCastException, not with the missing-ID report.
      WorkInputEditText etRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (etRejectReason == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new LsLayoutActivityRepairOrderDetailDialogRejectBinding((FrameLayout) rootView,
          btSubmitRejectReason, etRejectReason, ivClose);
    }
    // For example: "Missing required view with ID: com.jaldenor:id/ivClose".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the FrameLayout root of the ls_layout_activity_repair_order_create_image_dialog layout and
 * four of its children, one View and three TextViews, into an object whose public final fields
 * reach them directly. inflate turns the layout resource into a view tree and hands it to bind,
 * and bind can also be called on a tree the caller already has. bind finds each child by ID in
 * field order and either builds the object or throws, so no instance ever holds a null field.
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

public final class LsLayoutActivityRepairOrderCreateImageDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View diverLine;

  @NonNull
  public final TextView tvFromAlbums;

  @NonNull
  public final TextView tvFromCancel;

  @NonNull
  public final TextView tvFromPhoto;

  private LsLayoutActivityRepairOrderCreateImageDialogBinding(@NonNull FrameLayout rootView,
      @NonNull View diverLine, @NonNull TextView tvFromAlbums, @NonNull TextView tvFromCancel,
      @NonNull TextView tvFromPhoto) {
    this.rootView = rootView;
    this.diverLine = diverLine;
    this.tvFromAlbums = tvFromAlbums;
    this.tvFromCancel = tvFromCancel;
    this.tvFromPhoto = tvFromPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsLayoutActivityRepairOrderCreateImageDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means nothing is attached and the root gets no layout parameters
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsLayoutActivityRepairOrderCreateImageDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout's own root, which bind needs,
    // not parent. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.ls_layout_activity_repair_order_create_image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsLayoutActivityRepairOrderCreateImageDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.diverLine;
      View diverLine = ViewBindings.findChildViewById(rootView, id);
      if (diverLine == null) {
        break missingId;
      }

      id = R.id.tvFromAlbums;
      TextView tvFromAlbums = ViewBindings.findChildViewById(rootView, id);
      if (tvFromAlbums == null) {
        break missingId;
      }

      id = R.id.tvFromCancel;
      TextView tvFromCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvFromCancel == null) {
        break missingId;
      }

      id = R.id.tvFromPhoto;
      TextView tvFromPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvFromPhoto == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with
      // ClassCastException rather than with a missing-ID report.
      return new LsLayoutActivityRepairOrderCreateImageDialogBinding((FrameLayout) rootView,
          diverLine, tvFromAlbums, tvFromCancel, tvFromPhoto);
    }
    // getResourceName returns "package:type/entry", for example
    // "com.jaldenor:id/tvFromPhoto".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

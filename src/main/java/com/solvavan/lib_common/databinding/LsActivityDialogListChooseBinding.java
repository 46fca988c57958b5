/*
 * Holds the list choice dialog layout: a FrameLayout root with a divider line, a content
 * container, a RecyclerView for the choices, and cancel and confirm texts. inflate builds the tree
 * and passes it to bind, which finds the five children by id and either returns the holder or
 * throws. The holder keeps direct references, so callers reach these views without repeated id
 * searches.
 */
package com.solvavan.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvavan.lib_common.R;

public final class LsActivityDialogListChooseBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final View diverLine;

  public final FrameLayout layoutContainer;

  public final RecyclerView rcDialogChoose;

  public final TextView tvCancel;

  public final TextView tvConfirm;

  private LsActivityDialogListChooseBinding(FrameLayout rootView, View diverLine,
      FrameLayout layoutContainer, RecyclerView rcDialogChoose, TextView tvCancel,
      TextView tvConfirm) {
    this.rootView = rootView;
    this.diverLine = diverLine;
    this.layoutContainer = layoutContainer;
    this.rcDialogChoose = rcDialogChoose;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LsActivityDialogListChooseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false lets the parent provide layout params while the explicit
   * addView below controls attaching; a null parent with attachToParent true fails at addView.
   */
  public static LsActivityDialogListChooseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ls_activity_dialog_list_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LsActivityDialogListChooseBinding bind(View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, so id holds that view's id; if
    // tvCancel and tvConfirm are both missing, the message names tvCancel.
    missingId: {
      id = R.id.diverLine;
      View diverLine = ViewBindings.findChildViewById(rootView, id);
      if (diverLine == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.rcDialogChoose;
      RecyclerView rcDialogChoose = ViewBindings.findChildViewById(rootView, id);
      if (rcDialogChoose == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type throws ClassCastException here
      // rather than the missing-view exception.
      return new LsActivityDialogListChooseBinding((FrameLayout) rootView, diverLine,
          layoutContainer, rcDialogChoose, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

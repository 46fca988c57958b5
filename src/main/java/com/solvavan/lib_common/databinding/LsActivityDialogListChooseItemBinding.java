/*
 * Holds one row of the list choice dialog: a LinearLayout root with a selection image and a name
 * text. inflate builds the row, optionally adding it to a parent. bind looks up both children by
 * id, then returns the holder or throws with the name of the first one missing.
 */
package com.solvavan.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeImageView;
import com.solvavan.lib_common.R;

public final class LsActivityDialogListChooseItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ShapeImageView ivIsSelected;

  public final TextView tvName;

  private LsActivityDialogListChooseItemBinding(LinearLayout rootView, ShapeImageView ivIsSelected,
      TextView tvName) {
    this.rootView = rootView;
    this.ivIsSelected = ivIsSelected;
    this.tvName = tvName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LsActivityDialogListChooseItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attachToParent false gives the row layout params from that parent
   * without adding it, leaving the caller to attach it.
   */
  public static LsActivityDialogListChooseItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ls_activity_dialog_list_choose_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LsActivityDialogListChooseItemBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so a break reports ivIsSelected if that image is absent,
    // otherwise tvName.
    missingId: {
      id = R.id.ivIsSelected;
      ShapeImageView ivIsSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivIsSelected == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new LsActivityDialogListChooseItemBinding((LinearLayout) rootView, ivIsSelected,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

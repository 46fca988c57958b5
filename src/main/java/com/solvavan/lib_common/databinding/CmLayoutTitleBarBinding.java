/*
 * Holds the title bar layout's root LinearLayout together with its option container, left icon and
 * left text. inflate builds the tree and passes it to bind, which finds each child by id in a
 * fixed order. bind then either returns the holder or throws naming the first id it could not
 * find.
 */
package com.solvavan.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvavan.lib_common.R;

public final class CmLayoutTitleBarBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout actionBarOption;

  public final ImageView ivLeft;

  public final TextView tvLeft;

  private CmLayoutTitleBarBinding(LinearLayout rootView, LinearLayout actionBarOption,
      ImageView ivLeft, TextView tvLeft) {
    this.rootView = rootView;
    this.actionBarOption = actionBarOption;
    this.ivLeft = ivLeft;
    this.tvLeft = tvLeft;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is left unattached.
   */
  public static CmLayoutTitleBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CmLayoutTitleBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CmLayoutTitleBarBinding bind(View rootView) {
    int id;
    // Each step stores its id before the lookup, so when a lookup returns null and breaks out, id
    // names that view; with both ivLeft and tvLeft missing, only ivLeft is reported.
    missingId: {
      id = R.id.action_bar_option;
      LinearLayout actionBarOption = ViewBindings.findChildViewById(rootView, id);
      if (actionBarOption == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      return new CmLayoutTitleBarBinding((LinearLayout) rootView, actionBarOption, ivLeft, tvLeft);
    }
    // getResourceName turns the numeric id into a package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

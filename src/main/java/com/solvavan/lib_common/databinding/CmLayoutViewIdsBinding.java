/*
 * Holds a layout whose root LinearLayout also serves as the status bar placeholder and which
 * contains a back image; bind finds only the image by id and reuses the root for the placeholder.
 */
package com.solvavan.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvavan.lib_common.R;

public final class CmLayoutViewIdsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivPageBack;

  public final LinearLayout viewStatusBarPlaceHolder;

  private CmLayoutViewIdsBinding(LinearLayout rootView, ImageView ivPageBack,
      LinearLayout viewStatusBarPlaceHolder) {
    this.rootView = rootView;
    this.ivPageBack = ivPageBack;
    this.viewStatusBarPlaceHolder = viewStatusBarPlaceHolder;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached to anything.
   */
  public static CmLayoutViewIdsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CmLayoutViewIdsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_layout_view_ids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CmLayoutViewIdsBinding bind(View rootView) {
    int id;
    // Only ivPageBack is looked up, so it is the only id this block can report as missing.
    missingId: {
      id = R.id.ivPageBack;
      ImageView ivPageBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPageBack == null) {
        break missingId;
      }

      // The placeholder is the root itself, so viewStatusBarPlaceHolder and getRoot return the
      // same LinearLayout; a root of another type fails this cast.
      LinearLayout viewStatusBarPlaceHolder = (LinearLayout) rootView;

      return new CmLayoutViewIdsBinding((LinearLayout) rootView, ivPageBack,
          viewStatusBarPlaceHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

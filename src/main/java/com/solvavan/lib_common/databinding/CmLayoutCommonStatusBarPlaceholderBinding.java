/*
 * Holds the status bar placeholder layout, a single view that is both the root and the
 * placeholder; inflate creates it and bind wraps it.
 */
package com.solvavan.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.solvavan.lib_common.R;

public final class CmLayoutCommonStatusBarPlaceholderBinding implements ViewBinding {
  private final View rootView;

  public final View viewStatusBarPlaceHolder;

  private CmLayoutCommonStatusBarPlaceholderBinding(View rootView,
      View viewStatusBarPlaceHolder) {
    this.rootView = rootView;
    this.viewStatusBarPlaceHolder = viewStatusBarPlaceHolder;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static CmLayoutCommonStatusBarPlaceholderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CmLayoutCommonStatusBarPlaceholderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it after
    // inflating unattached.
    View root = inflater.inflate(R.layout.cm_layout_common_status_bar_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CmLayoutCommonStatusBarPlaceholderBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive the same view and no cast is made, so any non-null view is accepted.
    return new CmLayoutCommonStatusBarPlaceholderBinding(rootView, rootView);
  }
}

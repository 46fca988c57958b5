/*
 * Holds the common page title layout, whose root view is itself the TitleBar; inflate creates it
 * and bind wraps an existing root without any child lookup.
 */
package com.solvavan.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.solvavan.lib_common.R;
import com.solvavan.lib_common.view.titlebar.TitleBar;

public final class CmLayoutCommonPageTitleBinding implements ViewBinding {
  private final TitleBar rootView;

  public final TitleBar pageTitleBar;

  private CmLayoutCommonPageTitleBinding(TitleBar rootView, TitleBar pageTitleBar) {
    this.rootView = rootView;
    this.pageTitleBar = pageTitleBar;
  }

  @Override
  public TitleBar getRoot() {
    return rootView;
  }

  public static CmLayoutCommonPageTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CmLayoutCommonPageTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_layout_common_page_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CmLayoutCommonPageTitleBinding bind(View rootView) {
    // No child lookup follows, so a null root is rejected here with its own message rather than
    // failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // pageTitleBar is the root itself, so both fields hold the same TitleBar; the cast fails with
    // ClassCastException for any other root type.
    TitleBar pageTitleBar = (TitleBar) rootView;

    return new CmLayoutCommonPageTitleBinding((TitleBar) rootView, pageTitleBar);
  }
}

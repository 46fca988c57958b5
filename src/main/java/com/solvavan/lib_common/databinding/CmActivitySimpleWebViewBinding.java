/*
 * Wraps the simple web activity layout. inflate builds the view tree and hands it to bind, which
 * looks up the WebView by id. bind then returns a holder of the root and that WebView, or throws
 * with the name of the missing id.
 */
package com.solvavan.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvavan.lib_common.R;

public final class CmActivitySimpleWebViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final WebView wvSimpleWebActivityContent;

  private CmActivitySimpleWebViewBinding(LinearLayout rootView,
      WebView wvSimpleWebActivityContent) {
    this.rootView = rootView;
    this.wvSimpleWebActivityContent = wvSimpleWebActivityContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a parent.
   */
  public static CmActivitySimpleWebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CmActivitySimpleWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built; attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cm_activity_simple_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CmActivitySimpleWebViewBinding bind(View rootView) {
    int id;
    // Breaking out of this block leaves id set to the view that was not found, so the code after
    // the block can report that id by resource name.
    missingId: {
      id = R.id.wvSimpleWebActivityContent;
      WebView wvSimpleWebActivityContent = ViewBindings.findChildViewById(rootView, id);
      if (wvSimpleWebActivityContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new CmActivitySimpleWebViewBinding((LinearLayout) rootView, wvSimpleWebActivityContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

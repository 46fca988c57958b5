/*
 * Binds the ls_fragment_relax_item layout, whose root is a PageRowSmartRefreshLayout containing a
 * RecyclerView. Only the RecyclerView is looked up by ID; the refresh layout is the root itself.
 */
package com.jaldenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldenor.R;
import com.solvavan.lib_common.view.page.PageRowSmartRefreshLayout;

public final class LsFragmentRelaxItemBinding implements ViewBinding {
  @NonNull
  private final PageRowSmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Refers to the same object as rootView, exposed publicly under this name, while rootView is
   * reached through getRoot.
   */
  @NonNull
  public final PageRowSmartRefreshLayout smart;

  private LsFragmentRelaxItemBinding(@NonNull PageRowSmartRefreshLayout rootView,
      @NonNull RecyclerView recycler, @NonNull PageRowSmartRefreshLayout smart) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.smart = smart;
  }

  @Override
  @NonNull
  public PageRowSmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsFragmentRelaxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsFragmentRelaxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ls_fragment_relax_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsFragmentRelaxItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so no missing-ID check applies to it. A root of
      // another type fails here with ClassCastException instead of the missing-view message.
      PageRowSmartRefreshLayout smart = (PageRowSmartRefreshLayout) rootView;

      return new LsFragmentRelaxItemBinding((PageRowSmartRefreshLayout) rootView, recycler, smart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

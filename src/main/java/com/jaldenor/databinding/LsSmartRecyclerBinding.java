/*
 * Binds the ls_smart_recycler layout's RecyclerView and SmartRefreshLayout to a holder. Unlike the
 * other holders here, inflate always inflates straight into a non-null parent and binds the parent
 * itself, so getRoot returns that parent rather than a view taken from the layout.
 */
package com.jaldenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldenor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LsSmartRecyclerBinding implements ViewBinding {
  private final View rootView;

  public final RecyclerView recycler;

  public final SmartRefreshLayout smart;

  private LsSmartRecyclerBinding(View rootView, RecyclerView recycler, SmartRefreshLayout smart) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.smart = smart;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required because the layout is merged into it; a null parent throws before any
   * inflation.
   */
  public static LsSmartRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent.
    inflater.inflate(R.layout.ls_smart_recycler, parent);
    // Binds from the parent, which now contains the two views, and no cast is made on the root.
    return bind(parent);
  }

  public static LsSmartRecyclerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.smart;
      SmartRefreshLayout smart = ViewBindings.findChildViewById(rootView, id);
      if (smart == null) {
        break missingId;
      }

      // Any View is accepted as root here, so no ClassCastException is possible.
      return new LsSmartRecyclerBinding(rootView, recycler, smart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

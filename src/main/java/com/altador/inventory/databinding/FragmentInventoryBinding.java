/*
 * Gives typed access to the six child views of the fragment_inventory layout and its
 * ConstraintLayout root. The inflate methods inflate the layout without attaching it, optionally
 * add it to a parent, and then hand the root to bind. bind looks up each id in a fixed order and
 * builds the object only when all six are found, so no field is ever null.
 */
package com.altador.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.altador.inventory.R;

public final class FragmentInventoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ImageView placeHolder;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerTop;

  @NonNull
  public final SmartRefreshLayout smart;

  @NonNull
  public final View space;

  /**
   * Private, so bind is the only caller, and it passes only views that have passed its null
   * checks.
   */
  private FragmentInventoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView empty,
      @NonNull ImageView placeHolder, @NonNull RecyclerView recycler,
      @NonNull RecyclerView recyclerTop, @NonNull SmartRefreshLayout smart, @NonNull View space) {
    this.rootView = rootView;
    this.empty = empty;
    this.placeHolder = placeHolder;
    this.recycler = recycler;
    this.recyclerTop = recyclerTop;
    this.smart = smart;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself, which is what bind
    // expects; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInventoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break here skips the return and falls to the error path, with id left at the lookup that
    // failed.
    missingId: {
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      ImageView placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recyclerTop;
      RecyclerView recyclerTop = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTop == null) {
        break missingId;
      }

      id = R.id.smart;
      SmartRefreshLayout smart = ViewBindings.findChildViewById(rootView, id);
      if (smart == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentInventoryBinding((ConstraintLayout) rootView, empty, placeHolder, recycler,
          recyclerTop, smart, space);
    }
    // Example: if recyclerTop is missing while recycler is present, id is R.id.recyclerTop, and
    // the message ends with id/recyclerTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

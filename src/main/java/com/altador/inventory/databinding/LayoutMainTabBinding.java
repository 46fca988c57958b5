/*
 * Binds the main tab layout to typed fields for its icon ImageView and title TextView; its
 * LinearLayout root also serves as the container reference. inflate creates the tree and passes it
 * to bind. bind can also be used on an existing tree, and it throws if either child is absent.
 */
package com.altador.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altador.inventory.R;

public final class LayoutMainTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivMainTabIcon;

  @NonNull
  public final TextView tvMainTabTitle;

  private LayoutMainTabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
                               @NonNull ImageView ivMainTabIcon, @NonNull TextView tvMainTabTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivMainTabIcon = ivMainTabIcon;
    this.tvMainTabTitle = tvMainTabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // container is the root itself, cast rather than looked up, so it can never be missing and
      // is always the same object as rootView. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ivMainTabIcon;
      ImageView ivMainTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMainTabIcon == null) {
        break missingId;
      }

      id = R.id.tvMainTabTitle;
      TextView tvMainTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTabTitle == null) {
        break missingId;
      }

      return new LayoutMainTabBinding((LinearLayout) rootView, container, ivMainTabIcon,
          tvMainTabTitle);
    }
    // This line is reached only by a break. id then holds the last ID assigned, which is the one
    // that was not found, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

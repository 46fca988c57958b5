/*
 * Binds the inventory item layout to typed fields. inflate builds the view tree and passes it to
 * bind, which finds the two ImageView children and the title TextView by ID under a
 * ConstraintLayout root. bind can also be called on a tree that was inflated elsewhere. If a
 * required child is absent, bind fails at once instead of leaving a null field to break later.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altador.inventory.R;

public final class LayoutInventoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private LayoutInventoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
                                     @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.bg = bg;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInventoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInventoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed in only so the root gets matching layout params. Attaching is done by
    // hand on the next line, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_inventory_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInventoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its resource ID into id before searching, so a break leaves id naming the
    // first view not found. For example, a tree without the title view exits at the third check.
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutInventoryItemBinding((ConstraintLayout) rootView, bg, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_agent_list layout to typed fields: a search edit box, an empty-state frame,
 * an icon and a RecyclerView under a LinearLayout root. inflate builds the view tree and hands it
 * to bind. bind finds every required child by id and builds the binding only if all four exist. If
 * one is missing, it throws a NullPointerException that names the first missing id in lookup
 * order.
 */
package com.altador.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeEditText;
import com.altador.inventory.R;

public final class ActivityAgentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeEditText edit;

  @NonNull
  public final FrameLayout empty;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView recycler;

  private ActivityAgentListBinding(@NonNull LinearLayout rootView, @NonNull ShapeEditText edit,
      @NonNull FrameLayout empty, @NonNull ImageView icon, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.edit = edit;
    this.empty = empty;
    this.icon = icon;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root then gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off and adds the root by hand afterwards. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_agent_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgentListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding exactly the id that
    // failed. The fallthrough code reports that one.
    missingId: {
      id = R.id.edit;
      ShapeEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.empty;
      FrameLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type throws ClassCastException here, even
      // when all four children were found.
      return new ActivityAgentListBinding((LinearLayout) rootView, edit, empty, icon, recycler);
    }
    // getResourceName gives the full name, e.g. "com.altador.inventory:id/recycler".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

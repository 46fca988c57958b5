/*
 * Binds the ls_option_relax layout, whose only required child is relaxOptionFilter, to a typed
 * holder. inflate builds the tree, optionally adds it to the parent, and hands the root to bind.
 * bind either returns the holder or throws NullPointerException naming the missing id.
 */
package com.jaldenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldenor.R;

public final class LsOptionRelaxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView relaxOptionFilter;

  private LsOptionRelaxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView relaxOptionFilter) {
    this.rootView = rootView;
    this.relaxOptionFilter = relaxOptionFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsOptionRelaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsOptionRelaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only, and attachToParent=true with a null parent fails
    // inside addView.
    View root = inflater.inflate(R.layout.ls_option_relax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsOptionRelaxBinding bind(@NonNull View rootView) {
    // With a single view there is no labeled block, so the check and the throw sit inline.
    int id = R.id.relaxOptionFilter;
    TextView relaxOptionFilter = ViewBindings.findChildViewById(rootView, id);
    if (relaxOptionFilter == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new LsOptionRelaxBinding((LinearLayout) rootView, relaxOptionFilter);
  }
}

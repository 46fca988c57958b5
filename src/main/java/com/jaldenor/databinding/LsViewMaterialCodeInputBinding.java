/*
 * Binds the ls_view_material_code_input layout's code entry field and scan icon to a holder.
 * inflate creates the tree, optionally adds it to the parent, then calls bind. bind looks up
 * etCode and then tvCodeScan, and returns the holder only if both exist; otherwise it throws with
 * the missing id's resource name.
 */
package com.jaldenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldenor.R;
import com.jaldenor.view.WorkInputEditText;

public final class LsViewMaterialCodeInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WorkInputEditText etCode;

  @NonNull
  public final ImageView tvCodeScan;

  private LsViewMaterialCodeInputBinding(@NonNull FrameLayout rootView,
      @NonNull WorkInputEditText etCode, @NonNull ImageView tvCodeScan) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.tvCodeScan = tvCodeScan;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsViewMaterialCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsViewMaterialCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater, and a null parent with
    // attach true throws there.
    View root = inflater.inflate(R.layout.ls_view_material_code_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsViewMaterialCodeInputBinding bind(@NonNull View rootView) {
    // Records which lookup is in progress, so the error below names the first absent view.
    int id;
    // A break from this block skips the return and falls through to the throw.
    missingId: {
      id = R.id.etCode;
      WorkInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tvCodeScan;
      ImageView tvCodeScan = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeScan == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException.
      return new LsViewMaterialCodeInputBinding((FrameLayout) rootView, etCode, tvCodeScan);
    }
    // Reached only by a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the ls_view_replace_material_item layout to a holder that exposes a code container, a
 * count view, a remaining-amount label, a code input widget and a scrolling name label. inflate
 * creates the tree, optionally adds it to the parent, and passes the root to bind. bind resolves
 * the five children in a fixed order and returns the holder only when all are present, casting the
 * root to LinearLayout. Otherwise it throws NullPointerException naming the first id it could not
 * find, and no partial holder is ever returned.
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
import com.jaldenor.view.MaterialCountView;
import com.jaldenor.view.ReplaceMaterialCodeInput;
import com.solvavan.lib_common.view.marqueetextview.MarqueeTextView;

/**
 * Three of the fields are custom view types, so the layout must declare those exact classes for
 * the typed lookups to match.
 */
public final class LsViewReplaceMaterialItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout codeContent;

  @NonNull
  public final MaterialCountView materialCount;

  @NonNull
  public final TextView remain;

  @NonNull
  public final ReplaceMaterialCodeInput replaceMaterialCodeInput;

  @NonNull
  public final MarqueeTextView tvMaterialName;

  /**
   * Private, so that every instance comes from bind with non-null views.
   */
  private LsViewReplaceMaterialItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout codeContent, @NonNull MaterialCountView materialCount,
      @NonNull TextView remain, @NonNull ReplaceMaterialCodeInput replaceMaterialCodeInput,
      @NonNull MarqueeTextView tvMaterialName) {
    this.rootView = rootView;
    this.codeContent = codeContent;
    this.materialCount = materialCount;
    this.remain = remain;
    this.replaceMaterialCodeInput = replaceMaterialCodeInput;
    this.tvMaterialName = tvMaterialName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsViewReplaceMaterialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsViewReplaceMaterialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the root take the parent's LayoutParams, and
    // addView below does the attach.
    View root = inflater.inflate(R.layout.ls_view_replace_material_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsViewReplaceMaterialItemBinding bind(@NonNull View rootView) {
    // id keeps the id of the current lookup, so the error names the first missing view; for
    // example, a missing remain stops the lookups there and reports remain.
    int id;
    missingId: {
      // The lookups run in this order, so an earlier missing view is reported even if later ones
      // are also absent.
      id = R.id.codeContent;
      LinearLayout codeContent = ViewBindings.findChildViewById(rootView, id);
      if (codeContent == null) {
        break missingId;
      }

      id = R.id.materialCount;
      MaterialCountView materialCount = ViewBindings.findChildViewById(rootView, id);
      if (materialCount == null) {
        break missingId;
      }

      id = R.id.remain;
      TextView remain = ViewBindings.findChildViewById(rootView, id);
      if (remain == null) {
        break missingId;
      }

      // The result is typed as ReplaceMaterialCodeInput, so a view with this id but a different
      // class would fail at this assignment rather than return null.
      id = R.id.replaceMaterialCodeInput;
      ReplaceMaterialCodeInput replaceMaterialCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (replaceMaterialCodeInput == null) {
        break missingId;
      }

      id = R.id.tvMaterialName;
      MarqueeTextView tvMaterialName = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialName == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a LinearLayout, or a
      // ClassCastException is thrown.
      return new LsViewReplaceMaterialItemBinding((LinearLayout) rootView, codeContent,
          materialCount, remain, replaceMaterialCodeInput, tvMaterialName);
    }
    // Runs only after a break, and converts the int id to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

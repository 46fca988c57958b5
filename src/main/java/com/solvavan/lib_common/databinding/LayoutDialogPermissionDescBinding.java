/*
 * Holds the permission description dialog layout: a LinearLayout root with a card, a description
 * text, a spacer view and a title text. inflate builds the tree and hands it to bind, which looks
 * up the four children by id in that order. bind then returns a holder, or throws naming the first
 * missing id.
 */
package com.solvavan.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvavan.lib_common.R;

public final class LayoutDialogPermissionDescBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CardView card;

  public final TextView desc;

  public final View space;

  public final TextView title;

  private LayoutDialogPermissionDescBinding(LinearLayout rootView, CardView card, TextView desc,
      View space, TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.desc = desc;
    this.space = space;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutDialogPermissionDescBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; when attachToParent is true the root
   * is then added to it, so parent must not be null in that case.
   */
  public static LayoutDialogPermissionDescBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_permission_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDialogPermissionDescBinding bind(View rootView) {
    int id;
    // Each id is set before its lookup, so after a break it identifies the missing view, for
    // example R.id.space if the card and desc were found but the spacer was not.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutDialogPermissionDescBinding((LinearLayout) rootView, card, desc, space,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

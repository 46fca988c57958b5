/*
 * Binds layout_register_argee_content to typed fields under a ConstraintLayout root: the content
 * text, the userAgreement and peopleProlicy text views, the url LinearLayout, and two
 * ShapeTextView fields named positive and negative. inflate creates the tree and hands it to bind.
 * bind looks up all six children in a fixed order and fails on the first one that is absent, and
 * it also works on a tree inflated elsewhere.
 */
package com.altador.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.altador.inventory.R;

public final class LayoutRegisterArgeeContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ShapeTextView negative;

  @NonNull
  public final TextView peopleProlicy;

  @NonNull
  public final ShapeTextView positive;

  @NonNull
  public final LinearLayout url;

  @NonNull
  public final TextView userAgreement;

  private LayoutRegisterArgeeContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull ShapeTextView negative, @NonNull TextView peopleProlicy,
      @NonNull ShapeTextView positive, @NonNull LinearLayout url, @NonNull TextView userAgreement) {
    this.rootView = rootView;
    this.content = content;
    this.negative = negative;
    this.peopleProlicy = peopleProlicy;
    this.positive = positive;
    this.url = url;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegisterArgeeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegisterArgeeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind receives the layout's own root rather than
    // the parent. The parent still supplies layout params, and it must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_register_argee_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegisterArgeeContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order decides which ID gets reported. If both negative and url are missing, the
    // exception names negative, because the block breaks at the first null.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.negative;
      ShapeTextView negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.peopleProlicy;
      TextView peopleProlicy = ViewBindings.findChildViewById(rootView, id);
      if (peopleProlicy == null) {
        break missingId;
      }

      id = R.id.positive;
      ShapeTextView positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.url;
      LinearLayout url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      id = R.id.userAgreement;
      TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a wrong root type shows up as
      // ClassCastException rather than as the missing-view exception.
      return new LayoutRegisterArgeeContentBinding((ConstraintLayout) rootView, content, negative,
          peopleProlicy, positive, url, userAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the absent view, for example the one for
    // userAgreement, which shows where the layout and this binding disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the four required child views of the ls_fragment_picture_choose layout and
 * to its FrameLayout root. Both inflate methods lead into bind, which looks up each ID in turn.
 * bind either returns a fully populated instance or throws, naming the first ID it could not find.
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
import com.hjq.shape.layout.ShapeFrameLayout;
import com.solvavan.lib_common.view.text_view_with_adjustable_drawable.TextViewWithAdjustableDrawable;

public final class LsFragmentPictureChooseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIconCamera;

  @NonNull
  public final ImageView ivMaterialImage;

  @NonNull
  public final ShapeFrameLayout layout4MaterialPicture;

  @NonNull
  public final TextViewWithAdjustableDrawable tvSeeBigPicture;

  /**
   * Private, so instances only come from bind, where every argument has already been checked for
   * null.
   */
  private LsFragmentPictureChooseBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivIconCamera, @NonNull ImageView ivMaterialImage,
      @NonNull ShapeFrameLayout layout4MaterialPicture,
      @NonNull TextViewWithAdjustableDrawable tvSeeBigPicture) {
    this.rootView = rootView;
    this.ivIconCamera = ivIconCamera;
    this.ivMaterialImage = ivMaterialImage;
    this.layout4MaterialPicture = layout4MaterialPicture;
    this.tvSeeBigPicture = tvSeeBigPicture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsFragmentPictureChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsFragmentPictureChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment forced off and adding the view afterwards means bind always
    // receives the layout root itself. When attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.ls_fragment_picture_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsFragmentPictureChooseBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below, where id still holds the ID just tried. For
    // example, a missing tvSeeBigPicture produces the message with that resource's name.
    missingId: {
      id = R.id.ivIconCamera;
      ImageView ivIconCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivIconCamera == null) {
        break missingId;
      }

      id = R.id.ivMaterialImage;
      ImageView ivMaterialImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMaterialImage == null) {
        break missingId;
      }

      id = R.id.layout4MaterialPicture;
      ShapeFrameLayout layout4MaterialPicture = ViewBindings.findChildViewById(rootView, id);
      if (layout4MaterialPicture == null) {
        break missingId;
      }

      id = R.id.tvSeeBigPicture;
      TextViewWithAdjustableDrawable tvSeeBigPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeBigPicture == null) {
        break missingId;
      }

      return new LsFragmentPictureChooseBinding((FrameLayout) rootView, ivIconCamera, ivMaterialImage,
          layout4MaterialPicture, tvSeeBigPicture);
    }
    // Resolves the numeric ID to its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

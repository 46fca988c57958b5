/*
 * Gives typed access to the two views of the ls_activity_inventory_manager layout, rooted in a
 * ConstraintLayout. inflate creates the layout and hands its root to bind. bind looks up the
 * indicator first and the ViewPager2 second. It throws a NullPointerException naming whichever is
 * found missing first; otherwise it returns a binding holding both.
 */
package com.jaldenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jaldenor.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding类，对应布局文件
 */
public final class LsActivityInventoryManagerBinding implements ViewBinding {
  /**
   * 根布局
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 标签布局
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Non-null whenever the binding exists, because bind throws before construction if this
   * ViewPager2 is absent.
   */
  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private so that bind, after checking both views for null, is the only way to create a binding.
   */
  private LsActivityInventoryManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsActivityInventoryManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsActivityInventoryManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ConstraintLayout itself while parent, if given,
    // supplies layout params.
    View root = inflater.inflate(R.layout.ls_activity_inventory_manager, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsActivityInventoryManagerBinding bind(@NonNull View rootView) {
    int id;
    // If magicIndicator is missing, the block is left at once and viewpager is never looked up, so
    // the message names magicIndicator even if both are absent.
    missingId: {
      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws a ClassCastException at this
      // cast.
      return new LsActivityInventoryManagerBinding((ConstraintLayout) rootView, magicIndicator,
          viewpager);
    }
    // id still holds the failed lookup's id here, which getResourceName turns into a readable name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_main layout: a LinearLayout root, also exposed as container, holding a
 * MagicIndicator and a ViewPager2. inflate builds the tree and calls bind. bind reuses the root
 * for container and looks up the indicator and the pager by id. The first one missing is named in
 * a NullPointerException.
 */
package com.altador.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.altador.inventory.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind assigns the root view here, so container and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MagicIndicator mainContentPageIndicator;

  @NonNull
  public final ViewPager2 mainContentViewPager;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull MagicIndicator mainContentPageIndicator,
      @NonNull ViewPager2 mainContentViewPager) {
    this.rootView = rootView;
    this.container = container;
    this.mainContentPageIndicator = mainContentPageIndicator;
    this.mainContentViewPager = mainContentViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The root is added to parent manually when requested, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast happens first, so a root that is not a LinearLayout throws ClassCastException before
      // either child is looked up.
      LinearLayout container = (LinearLayout) rootView;

      // The indicator is checked before the pager. If both are missing, only
      // mainContentPageIndicator is named in the error.
      id = R.id.mainContentPageIndicator;
      MagicIndicator mainContentPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mainContentPageIndicator == null) {
        break missingId;
      }

      id = R.id.mainContentViewPager;
      ViewPager2 mainContentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainContentViewPager == null) {
        break missingId;
      }

      // Reached only when both children were found. rootView and container receive the same
      // object.
      return new ActivityMainBinding((LinearLayout) rootView, container, mainContentPageIndicator,
          mainContentViewPager);
    }
    // Looks up the resource name of whichever id was last set, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

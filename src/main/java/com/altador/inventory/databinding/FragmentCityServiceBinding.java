/*
 * Gives typed access to the views of the fragment_city_service layout, including two included
 * sub-layouts that come back as their own binding objects rather than as plain views. The inflate
 * methods inflate the layout and pass its root to bind, which is also the only way to build an
 * instance. bind checks eleven ids in a fixed order. For the two included layouts it finds the
 * container view and hands it to that layout's own bind before going on, and it constructs the
 * object only after every step has succeeded.
 */
package com.altador.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solvavan.lib_common.view.text_view_with_adjustable_drawable.TextViewWithAdjustableDrawable;
import com.altador.inventory.R;

public final class FragmentCityServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final CoordinatorLayout coordinatorLayout31231;

  @NonNull
  public final ShapeFrameLayout layout4CreateNewWorkOrder;

  @NonNull
  public final LinearLayout layoutAlwaysTop;

  /**
   * Unlike the other fields, this holds a nested binding: its views are reached through it, and
   * its own root is the view found under R.id.layoutInfoCard.
   */
  @NonNull
  public final LayoutFragmentCityServiceInfoCardBinding layoutInfoCard;

  /**
   * Also a nested binding, created from the view found under R.id.layoutSearchCard.
   */
  @NonNull
  public final LayoutFragmentCityServiceSearchCardBinding layoutSearchCard;

  @NonNull
  public final TextView manager;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextViewWithAdjustableDrawable tvCreateNewWorkOrder;

  @NonNull
  public final View viewStatusBarPlaceHolder;

  /**
   * Private, so instances come only from bind, which has already checked every view and both
   * nested bindings.
   */
  private FragmentCityServiceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView close,
      @NonNull CoordinatorLayout coordinatorLayout31231,
      @NonNull ShapeFrameLayout layout4CreateNewWorkOrder, @NonNull LinearLayout layoutAlwaysTop,
      @NonNull LayoutFragmentCityServiceInfoCardBinding layoutInfoCard,
      @NonNull LayoutFragmentCityServiceSearchCardBinding layoutSearchCard,
      @NonNull TextView manager, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull ImageView titleIcon,
      @NonNull TextViewWithAdjustableDrawable tvCreateNewWorkOrder,
      @NonNull View viewStatusBarPlaceHolder) {
    this.rootView = rootView;
    this.close = close;
    this.coordinatorLayout31231 = coordinatorLayout31231;
    this.layout4CreateNewWorkOrder = layout4CreateNewWorkOrder;
    this.layoutAlwaysTop = layoutAlwaysTop;
    this.layoutInfoCard = layoutInfoCard;
    this.layoutSearchCard = layoutSearchCard;
    this.manager = manager;
    this.recycler = recycler;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleIcon = titleIcon;
    this.tvCreateNewWorkOrder = tvCreateNewWorkOrder;
    this.viewStatusBarPlaceHolder = viewStatusBarPlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as the ConstraintLayout that bind cast it to.
    return rootView;
  }

  @NonNull
  public static FragmentCityServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCityServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the result is the layout root rather than the parent;
    // attaching is a separate addView step.
    View root = inflater.inflate(R.layout.fragment_city_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCityServiceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Breaking out of this block skips the return; id then still names the lookup that failed, and
    // the code below turns it into the error message.
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout31231;
      CoordinatorLayout coordinatorLayout31231 = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout31231 == null) {
        break missingId;
      }

      id = R.id.layout4CreateNewWorkOrder;
      ShapeFrameLayout layout4CreateNewWorkOrder = ViewBindings.findChildViewById(rootView, id);
      if (layout4CreateNewWorkOrder == null) {
        break missingId;
      }

      id = R.id.layoutAlwaysTop;
      LinearLayout layoutAlwaysTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlwaysTop == null) {
        break missingId;
      }

      // The included layout is first found as a plain View; only a null result here breaks to the
      // error path.
      id = R.id.layoutInfoCard;
      View layoutInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoCard == null) {
        break missingId;
      }
      // The nested bind runs right away, before later ids are checked, so a missing view further
      // down is reached only if this nested bind returns normally.
      LayoutFragmentCityServiceInfoCardBinding binding_layoutInfoCard = LayoutFragmentCityServiceInfoCardBinding.bind(layoutInfoCard);

      id = R.id.layoutSearchCard;
      View layoutSearchCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchCard == null) {
        break missingId;
      }
      // Same two-step pattern as the info card: find the container, then build its binding before
      // continuing.
      LayoutFragmentCityServiceSearchCardBinding binding_layoutSearchCard = LayoutFragmentCityServiceSearchCardBinding.bind(layoutSearchCard);

      id = R.id.manager;
      TextView manager = ViewBindings.findChildViewById(rootView, id);
      if (manager == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleIcon;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.tvCreateNewWorkOrder;
      TextViewWithAdjustableDrawable tvCreateNewWorkOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateNewWorkOrder == null) {
        break missingId;
      }

      id = R.id.viewStatusBarPlaceHolder;
      View viewStatusBarPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarPlaceHolder == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last, after every lookup and both nested binds, so a
      // root of another class throws ClassCastException here instead of the missing-view message.
      return new FragmentCityServiceBinding((ConstraintLayout) rootView, close,
          coordinatorLayout31231, layout4CreateNewWorkOrder, layoutAlwaysTop,
          binding_layoutInfoCard, binding_layoutSearchCard, manager, recycler, smartRefreshLayout,
          titleIcon, tvCreateNewWorkOrder, viewStatusBarPlaceHolder);
    }
    // Example: if smartRefreshLayout is absent, id still holds R.id.smartRefreshLayout, and the
    // message ends with id/smartRefreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the search card's views: both inflate overloads pass the inflated root to
 * bind, which looks up each required child by id and builds the binding only when all eight are
 * found. A missing child ends the lookup at that id and raises a NullPointerException that names
 * it. Callers then use the public final fields for the views and getRoot for the card itself.
 */
package com.altador.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altador.inventory.R;

/**
 * Views of R.layout.layout_fragment_city_service_search_card, the search card included as
 * layoutSearchCard in fragment_city_service: state, date and service type choosers, keyword input
 * and search button.
 */
public final class LayoutFragmentCityServiceSearchCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final LinearLayout layout4ChooseDate;

  @NonNull
  public final LinearLayout layout4ChooseServiceType;

  @NonNull
  public final LinearLayout layout4ChooseState;

  @NonNull
  public final TextView tv4ChooseDate;

  @NonNull
  public final TextView tv4ChooseServiceType;

  @NonNull
  public final TextView tv4ChooseState;

  @NonNull
  public final TextView tvDoSearCh;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private LayoutFragmentCityServiceSearchCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText input, @NonNull LinearLayout layout4ChooseDate,
      @NonNull LinearLayout layout4ChooseServiceType, @NonNull LinearLayout layout4ChooseState,
      @NonNull TextView tv4ChooseDate, @NonNull TextView tv4ChooseServiceType,
      @NonNull TextView tv4ChooseState, @NonNull TextView tvDoSearCh) {
    this.rootView = rootView;
    this.input = input;
    this.layout4ChooseDate = layout4ChooseDate;
    this.layout4ChooseServiceType = layout4ChooseServiceType;
    this.layout4ChooseState = layout4ChooseState;
    this.tv4ChooseDate = tv4ChooseDate;
    this.tv4ChooseServiceType = tv4ChooseServiceType;
    this.tv4ChooseState = tv4ChooseState;
    this.tvDoSearCh = tvDoSearCh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller adds getRoot() to a hierarchy when
   * needed.
   */
  @NonNull
  public static LayoutFragmentCityServiceSearchCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentCityServiceSearchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false and added by hand afterwards, so
    // root is the card itself rather than parent, and bind receives the card's ConstraintLayout.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_fragment_city_service_search_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentCityServiceSearchCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves this block, id still
    // holds the first id that was not found; the checks run in field order and stop at the first
    // miss.
    missingId: {

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.layout4ChooseDate;
      LinearLayout layout4ChooseDate = ViewBindings.findChildViewById(rootView, id);
      if (layout4ChooseDate == null) {
        break missingId;
      }

      id = R.id.layout4ChooseServiceType;
      LinearLayout layout4ChooseServiceType = ViewBindings.findChildViewById(rootView, id);
      if (layout4ChooseServiceType == null) {
        break missingId;
      }

      id = R.id.layout4ChooseState;
      LinearLayout layout4ChooseState = ViewBindings.findChildViewById(rootView, id);
      if (layout4ChooseState == null) {
        break missingId;
      }

      id = R.id.tv4ChooseDate;
      TextView tv4ChooseDate = ViewBindings.findChildViewById(rootView, id);
      if (tv4ChooseDate == null) {
        break missingId;
      }

      id = R.id.tv4ChooseServiceType;
      TextView tv4ChooseServiceType = ViewBindings.findChildViewById(rootView, id);
      if (tv4ChooseServiceType == null) {
        break missingId;
      }

      id = R.id.tv4ChooseState;
      TextView tv4ChooseState = ViewBindings.findChildViewById(rootView, id);
      if (tv4ChooseState == null) {
        break missingId;
      }

      id = R.id.tvDoSearCh;
      TextView tvDoSearCh = ViewBindings.findChildViewById(rootView, id);
      if (tvDoSearCh == null) {
        break missingId;
      }

      // Reached only when all eight children were found. The root is cast to ConstraintLayout, so
      // binding a view of any other class throws ClassCastException.
      return new LayoutFragmentCityServiceSearchCardBinding((ConstraintLayout) rootView, input,
          layout4ChooseDate, layout4ChooseServiceType, layout4ChooseState, tv4ChooseDate,
          tv4ChooseServiceType, tv4ChooseState, tvDoSearCh);
    }

    // Turns the numeric id into its full resource name, so the message shows which view is
    // missing, for example tv4ChooseDate's name when that lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

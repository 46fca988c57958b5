/*
 * Holds direct references to the views of R.layout.layout_fragment_city_service_info_card, so
 * callers reach them without looking them up again. inflate() inflates the layout and hands the
 * root to bind(). bind() looks up nine child ids in turn and builds the binding only when all of
 * them are found; the first missing one stops the search and is reported by its resource name. All
 * fields are final and set once in the private constructor.
 */
package com.altador.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altador.inventory.R;

/**
 * Views of R.layout.layout_fragment_city_service_info_card, the service point card included as
 * layoutInfoCard in fragment_city_service: name, open state, hours and the three order counts,
 * each count area a quick filter.
 */
public final class LayoutFragmentCityServiceInfoCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layout4All;

  @NonNull
  public final LinearLayout layout4Wait4Accept;

  @NonNull
  public final LinearLayout layout4Wait4Process;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvCountWait4Process;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvWait4Accept;

  private LayoutFragmentCityServiceInfoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layout4All, @NonNull LinearLayout layout4Wait4Accept,
      @NonNull LinearLayout layout4Wait4Process, @NonNull TextView name, @NonNull TextView status,
      @NonNull TextView time, @NonNull TextView tvCountWait4Process, @NonNull TextView tvTotalCount,
      @NonNull TextView tvWait4Accept) {
    this.rootView = rootView;
    this.layout4All = layout4All;
    this.layout4Wait4Accept = layout4Wait4Accept;
    this.layout4Wait4Process = layout4Wait4Process;
    this.name = name;
    this.status = status;
    this.time = time;
    this.tvCountWait4Process = tvCountWait4Process;
    this.tvTotalCount = tvTotalCount;
    this.tvWait4Accept = tvWait4Accept;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentCityServiceInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout_ attributes on the card's root have no parent to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentCityServiceInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, so bind() gets the
    // card's own root and not the parent. If attachToParent is true, parent must be non-null, or
    // addView fails.
    View root = inflater.inflate(R.layout.layout_fragment_city_service_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentCityServiceInfoCardBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the id of the view that
    // was missing.
    int id;
    // Any null lookup breaks out of this labeled block, which skips the return and falls through
    // to the exception below.
    missingId: {

      id = R.id.layout4All;
      LinearLayout layout4All = ViewBindings.findChildViewById(rootView, id);
      if (layout4All == null) {
        break missingId;
      }

      id = R.id.layout4Wait4Accept;
      LinearLayout layout4Wait4Accept = ViewBindings.findChildViewById(rootView, id);
      if (layout4Wait4Accept == null) {
        break missingId;
      }

      id = R.id.layout4Wait4Process;
      LinearLayout layout4Wait4Process = ViewBindings.findChildViewById(rootView, id);
      if (layout4Wait4Process == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tvCountWait4Process;
      TextView tvCountWait4Process = ViewBindings.findChildViewById(rootView, id);
      if (tvCountWait4Process == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tvWait4Accept;
      TextView tvWait4Accept = ViewBindings.findChildViewById(rootView, id);
      if (tvWait4Accept == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, for example when
      // bind() is handed a view from some other layout.
      return new LayoutFragmentCityServiceInfoCardBinding((ConstraintLayout) rootView, layout4All,
          layout4Wait4Accept, layout4Wait4Process, name, status, time, tvCountWait4Process,
          tvTotalCount, tvWait4Accept);
    }

    // getResourceName turns the numeric id into its "package:type/entry" name. For example, if the
    // status view is missing, the message ends in "id/status".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

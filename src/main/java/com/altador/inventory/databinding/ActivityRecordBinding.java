/*
 * Gives typed access to the twenty-three child views of the activity_record layout and its
 * ConstraintLayout root, so screen code can use them without its own lookups. An instance comes
 * only from bind, which both inflate methods call after inflating the layout. bind resolves each
 * id in turn, returns at the first one it cannot find, and builds the object only after all of
 * them succeed. Because of this, every public field of a returned instance is non-null, and the
 * fields cannot be reassigned afterwards.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldenor.view.WorkInputEditText;
import com.hjq.shape.view.ShapeTextView;
import com.solvavan.lib_common.view.SubmitRadiusButton;
import com.altador.inventory.R;

/**
 * The lookup helper returns a generic type, so each lookup is cast to its field's type when it is
 * assigned in bind; a view of another class under one of these ids fails with ClassCastException
 * there, not with the missing-view message.
 */
public final class ActivityRecordBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agency;

  @NonNull
  public final ShapeTextView agencyChoose;

  @NonNull
  public final CardView agencyLinear;

  @NonNull
  public final WorkInputEditText codeEdit;

  @NonNull
  public final ImageView codeEditClear;

  @NonNull
  public final TextView codeType;

  @NonNull
  public final CardView factoryLinear;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView modelTip;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final TextView order;

  @NonNull
  public final ImageView placeHolder;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recycler2;

  @NonNull
  public final ShapeTextView scan;

  @NonNull
  public final View space;

  @NonNull
  public final SubmitRadiusButton submitBtn;

  @NonNull
  public final LinearLayout submitContent;

  @NonNull
  public final LinearLayout takeBottomLinear;

  @NonNull
  public final SubmitRadiusButton takeCompleteBtn;

  @NonNull
  public final ShapeTextView takeConfirmBtn;

  @NonNull
  public final TextView takeLinear;

  @NonNull
  public final WorkInputEditText tips;

  private ActivityRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agency,
      @NonNull ShapeTextView agencyChoose, @NonNull CardView agencyLinear,
      @NonNull WorkInputEditText codeEdit, @NonNull ImageView codeEditClear,
      @NonNull TextView codeType, @NonNull CardView factoryLinear, @NonNull TextView model,
      @NonNull TextView modelTip, @NonNull NestedScrollView nestedScroll, @NonNull TextView order,
      @NonNull ImageView placeHolder, @NonNull RecyclerView recycler,
      @NonNull RecyclerView recycler2, @NonNull ShapeTextView scan, @NonNull View space,
      @NonNull SubmitRadiusButton submitBtn, @NonNull LinearLayout submitContent,
      @NonNull LinearLayout takeBottomLinear, @NonNull SubmitRadiusButton takeCompleteBtn,
      @NonNull ShapeTextView takeConfirmBtn, @NonNull TextView takeLinear,
      @NonNull WorkInputEditText tips) {
    this.rootView = rootView;
    this.agency = agency;
    this.agencyChoose = agencyChoose;
    this.agencyLinear = agencyLinear;
    this.codeEdit = codeEdit;
    this.codeEditClear = codeEditClear;
    this.codeType = codeType;
    this.factoryLinear = factoryLinear;
    this.model = model;
    this.modelTip = modelTip;
    this.nestedScroll = nestedScroll;
    this.order = order;
    this.placeHolder = placeHolder;
    this.recycler = recycler;
    this.recycler2 = recycler2;
    this.scan = scan;
    this.space = space;
    this.submitBtn = submitBtn;
    this.submitContent = submitContent;
    this.takeBottomLinear = takeBottomLinear;
    this.takeCompleteBtn = takeCompleteBtn;
    this.takeConfirmBtn = takeConfirmBtn;
    this.takeLinear = takeLinear;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same object that was passed to bind, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no container layout params and is attached nowhere; the caller
    // must add it, for example by setting it as the content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself; with true it would
    // return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_record, parent, false);
    // addView uses the layout params that inflate built from parent, so the root is sized as a
    // child of that container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Any break leaves this labeled block without reaching the return, so control falls through to
    // the error path below with id naming the failed lookup.
    missingId: {
      // Lookups run in the sequence below, and only the first failure is reported. For example, if
      // both model and scan are missing, the break happens at model and the message names model
      // alone.
      id = R.id.agency;
      TextView agency = ViewBindings.findChildViewById(rootView, id);
      if (agency == null) {
        break missingId;
      }

      id = R.id.agency_choose;
      ShapeTextView agencyChoose = ViewBindings.findChildViewById(rootView, id);
      if (agencyChoose == null) {
        break missingId;
      }

      id = R.id.agency_linear;
      CardView agencyLinear = ViewBindings.findChildViewById(rootView, id);
      if (agencyLinear == null) {
        break missingId;
      }

      id = R.id.code_edit;
      WorkInputEditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.code_edit_clear;
      ImageView codeEditClear = ViewBindings.findChildViewById(rootView, id);
      if (codeEditClear == null) {
        break missingId;
      }

      id = R.id.code_type;
      TextView codeType = ViewBindings.findChildViewById(rootView, id);
      if (codeType == null) {
        break missingId;
      }

      id = R.id.factory_linear;
      CardView factoryLinear = ViewBindings.findChildViewById(rootView, id);
      if (factoryLinear == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.model_tip;
      TextView modelTip = ViewBindings.findChildViewById(rootView, id);
      if (modelTip == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.order;
      TextView order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      ImageView placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      // recycler and recycler2 are separate ids and both are required; a layout that has only one
      // of them fails here.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recycler2;
      RecyclerView recycler2 = ViewBindings.findChildViewById(rootView, id);
      if (recycler2 == null) {
        break missingId;
      }

      id = R.id.scan;
      ShapeTextView scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      SubmitRadiusButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.submit_content;
      LinearLayout submitContent = ViewBindings.findChildViewById(rootView, id);
      if (submitContent == null) {
        break missingId;
      }

      id = R.id.take_bottom_linear;
      LinearLayout takeBottomLinear = ViewBindings.findChildViewById(rootView, id);
      if (takeBottomLinear == null) {
        break missingId;
      }

      id = R.id.take_complete_btn;
      SubmitRadiusButton takeCompleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (takeCompleteBtn == null) {
        break missingId;
      }

      id = R.id.take_confirm_btn;
      ShapeTextView takeConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (takeConfirmBtn == null) {
        break missingId;
      }

      id = R.id.take_linear;
      TextView takeLinear = ViewBindings.findChildViewById(rootView, id);
      if (takeLinear == null) {
        break missingId;
      }

      id = R.id.tips;
      WorkInputEditText tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all twenty-three lookups succeed, so a root
      // of another class throws ClassCastException here and not the missing-view error.
      return new ActivityRecordBinding((ConstraintLayout) rootView, agency, agencyChoose,
          agencyLinear, codeEdit, codeEditClear, codeType, factoryLinear, model, modelTip,
          nestedScroll, order, placeHolder, recycler, recycler2, scan, space, submitBtn,
          submitContent, takeBottomLinear, takeCompleteBtn, takeConfirmBtn, takeLinear, tips);
    }
    // getResourceName turns the stored numeric id back into its full resource name. If tips is
    // missing, for example, the message ends with id/tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

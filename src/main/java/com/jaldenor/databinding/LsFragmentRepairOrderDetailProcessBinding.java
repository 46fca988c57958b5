/*
 * Binds the ls_fragment_repair_order_detail_process layout: a LinearLayout root with eleven
 * required children. These are two edit fields, two LinearLayout groups, two ShapeFrameLayouts,
 * two fragment containers, two TextViews and a ShapeTextView. The inflate methods produce the view
 * and hand it to bind. bind resolves the eleven IDs in declaration order and builds the instance
 * only when every one is found; otherwise it throws, naming the first missing ID. The fields are
 * final, so one instance points at the same views for its whole lifetime.
 */
package com.jaldenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldenor.R;
import com.jaldenor.view.WorkInputEditText;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;

public final class LsFragmentRepairOrderDetailProcessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText et4GoExpress;

  @NonNull
  public final WorkInputEditText etResolution;

  @NonNull
  public final LinearLayout group4BackExpress;

  @NonNull
  public final LinearLayout group4GoExpress;

  @NonNull
  public final ShapeFrameLayout layout4BackExpress;

  @NonNull
  public final ShapeFrameLayout layout4GoExpress;

  /**
   * The two FragmentContainerView fields are only the host views; this class does not place or
   * manage any fragment in them.
   */
  @NonNull
  public final FragmentContainerView materialChooseFragmentContainer;

  @NonNull
  public final FragmentContainerView pictureChooseFragmentContainer;

  @NonNull
  public final TextView tv4BackExpress;

  @NonNull
  public final TextView tvOneKetExpress;

  @NonNull
  public final ShapeTextView tvSubmitCreateOrder;

  /**
   * Takes twelve arguments in the order bind collects them, root first; only bind calls it.
   */
  private LsFragmentRepairOrderDetailProcessBinding(@NonNull LinearLayout rootView,
      @NonNull EditText et4GoExpress, @NonNull WorkInputEditText etResolution,
      @NonNull LinearLayout group4BackExpress, @NonNull LinearLayout group4GoExpress,
      @NonNull ShapeFrameLayout layout4BackExpress, @NonNull ShapeFrameLayout layout4GoExpress,
      @NonNull FragmentContainerView materialChooseFragmentContainer,
      @NonNull FragmentContainerView pictureChooseFragmentContainer,
      @NonNull TextView tv4BackExpress, @NonNull TextView tvOneKetExpress,
      @NonNull ShapeTextView tvSubmitCreateOrder) {
    this.rootView = rootView;
    this.et4GoExpress = et4GoExpress;
    this.etResolution = etResolution;
    this.group4BackExpress = group4BackExpress;
    this.group4GoExpress = group4GoExpress;
    this.layout4BackExpress = layout4BackExpress;
    this.layout4GoExpress = layout4GoExpress;
    this.materialChooseFragmentContainer = materialChooseFragmentContainer;
    this.pictureChooseFragmentContainer = pictureChooseFragmentContainer;
    this.tv4BackExpress = tv4BackExpress;
    this.tvOneKetExpress = tvOneKetExpress;
    this.tvSubmitCreateOrder = tvSubmitCreateOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsFragmentRepairOrderDetailProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsFragmentRepairOrderDetailProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root, then attaches by hand.
    // A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.ls_fragment_repair_order_detail_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsFragmentRepairOrderDetailProcessBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for all eleven failed lookups. Each break jumps straight
    // past the block with id still set to the ID just tried.
    missingId: {
      id = R.id.et4GoExpress;
      EditText et4GoExpress = ViewBindings.findChildViewById(rootView, id);
      if (et4GoExpress == null) {
        break missingId;
      }

      // The result is cast to WorkInputEditText on assignment. A view of another type under this
      // ID raises ClassCastException rather than the missing-view message.
      id = R.id.etResolution;
      WorkInputEditText etResolution = ViewBindings.findChildViewById(rootView, id);
      if (etResolution == null) {
        break missingId;
      }

      id = R.id.group4BackExpress;
      LinearLayout group4BackExpress = ViewBindings.findChildViewById(rootView, id);
      if (group4BackExpress == null) {
        break missingId;
      }

      id = R.id.group4GoExpress;
      LinearLayout group4GoExpress = ViewBindings.findChildViewById(rootView, id);
      if (group4GoExpress == null) {
        break missingId;
      }

      id = R.id.layout4BackExpress;
      ShapeFrameLayout layout4BackExpress = ViewBindings.findChildViewById(rootView, id);
      if (layout4BackExpress == null) {
        break missingId;
      }

      id = R.id.layout4GoExpress;
      ShapeFrameLayout layout4GoExpress = ViewBindings.findChildViewById(rootView, id);
      if (layout4GoExpress == null) {
        break missingId;
      }

      id = R.id.materialChooseFragmentContainer;
      FragmentContainerView materialChooseFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (materialChooseFragmentContainer == null) {
        break missingId;
      }

      id = R.id.pictureChooseFragmentContainer;
      FragmentContainerView pictureChooseFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (pictureChooseFragmentContainer == null) {
        break missingId;
      }

      id = R.id.tv4BackExpress;
      TextView tv4BackExpress = ViewBindings.findChildViewById(rootView, id);
      if (tv4BackExpress == null) {
        break missingId;
      }

      id = R.id.tvOneKetExpress;
      TextView tvOneKetExpress = ViewBindings.findChildViewById(rootView, id);
      if (tvOneKetExpress == null) {
        break missingId;
      }

      id = R.id.tvSubmitCreateOrder;
      ShapeTextView tvSubmitCreateOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitCreateOrder == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; the views are passed in the constructor's parameter
      // order.
      return new LsFragmentRepairOrderDetailProcessBinding((LinearLayout) rootView, et4GoExpress,
          etResolution, group4BackExpress, group4GoExpress, layout4BackExpress, layout4GoExpress,
          materialChooseFragmentContainer, pictureChooseFragmentContainer, tv4BackExpress,
          tvOneKetExpress, tvSubmitCreateOrder);
    }
    // For example, if only tvSubmitCreateOrder is absent, ten lookups succeed, the eleventh
    // breaks, and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

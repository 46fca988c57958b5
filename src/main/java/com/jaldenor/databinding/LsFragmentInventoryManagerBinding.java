/*
 * Binds the inventory-manager fragment layout, ls_fragment_inventory_manager, whose
 * ConstraintLayout root also serves as the content field. inflate builds the tree, optionally
 * attaches it, then calls bind. bind casts the root first, then finds six required views by id in
 * a fixed order and throws a NullPointerException naming the first that is absent.
 */
package com.jaldenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldenor.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.solvavan.lib_common.view.page.PageSmartRefreshLayout;

/**
 * 库存管理页面
 */
public final class LsFragmentInventoryManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView; bind fills both from the root it is given.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * 管理
   */
  @NonNull
  public final TextView manager;

  /**
   * 提示信息
   */
  @NonNull
  public final TextView notify;

  /**
   * Required; bind throws if no view with id recycler exists under the root.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final PageSmartRefreshLayout smart;

  @NonNull
  public final ShapeLinearLayout smartContent;

  /**
   * 标题
   */
  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, passing the root twice, as rootView and as content.
   */
  private LsFragmentInventoryManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView manager, @NonNull TextView notify,
      @NonNull RecyclerView recycler, @NonNull PageSmartRefreshLayout smart,
      @NonNull ShapeLinearLayout smartContent, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.manager = manager;
    this.notify = notify;
    this.recycler = recycler;
    this.smart = smart;
    this.smartContent = smartContent;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsFragmentInventoryManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsFragmentInventoryManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.ls_fragment_inventory_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the lookups, the cast to ConstraintLayout runs first, so a root of another type throws
   * ClassCastException before any missing view is checked.
   */
  @NonNull
  public static LsFragmentInventoryManagerBinding bind(@NonNull View rootView) {
    // The root view itself is the content layout.
    ConstraintLayout content = (ConstraintLayout) rootView;
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Lookups run manager, notify, recycler, smart, smartContent, title; with smart and title both
    // absent, the error names smart.
    missingId: {
      id = R.id.manager;
      TextView manager = ViewBindings.findChildViewById(rootView, id);
      if (manager == null) {
        break missingId;
      }

      id = R.id.notify;
      TextView notify = ViewBindings.findChildViewById(rootView, id);
      if (notify == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.smart;
      PageSmartRefreshLayout smart = ViewBindings.findChildViewById(rootView, id);
      if (smart == null) {
        break missingId;
      }

      id = R.id.smartContent;
      ShapeLinearLayout smartContent = ViewBindings.findChildViewById(rootView, id);
      if (smartContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast again here even though content already holds it as a ConstraintLayout, so
      // both fields end up as the same object.
      return new LsFragmentInventoryManagerBinding((ConstraintLayout) rootView, content, manager,
          notify, recycler, smart, smartContent, title);
    }
    // The failing id is turned into its full resource name, so a missing title yields a message
    // ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

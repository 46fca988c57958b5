/*
 * Gives typed access to the views of the activity_modifypassword layout, so callers need no
 * lookups of their own. Callers either use one of the inflate methods, which always finish in
 * bind, or pass an already inflated root straight to bind. bind looks up eight child ids in a
 * fixed order and builds the object only when every one is found, so an instance never holds a
 * null view.
 */
package com.altador.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvavan.lib_common.view.SubmitRadiusButton;
import com.altador.inventory.R;

public final class ActivityModifypasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubmitRadiusButton confirm;

  @NonNull
  public final EditText current;

  @NonNull
  public final ImageView loginNameClear;

  @NonNull
  public final EditText new1;

  @NonNull
  public final EditText new2;

  @NonNull
  public final ImageView newPasswordClear1;

  @NonNull
  public final ImageView newPasswordClear2;

  @NonNull
  public final View space;

  private ActivityModifypasswordBinding(@NonNull LinearLayout rootView,
      @NonNull SubmitRadiusButton confirm, @NonNull EditText current,
      @NonNull ImageView loginNameClear, @NonNull EditText new1, @NonNull EditText new2,
      @NonNull ImageView newPasswordClear1, @NonNull ImageView newPasswordClear2,
      @NonNull View space) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.current = current;
    this.loginNameClear = loginNameClear;
    this.new1 = new1;
    this.new2 = new2;
    this.newPasswordClear1 = newPasswordClear1;
    this.newPasswordClear2 = newPasswordClear2;
    this.space = space;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type narrows ViewBinding's View to LinearLayout, which matches the cast bind
    // applies before calling the constructor.
    return rootView;
  }

  @NonNull
  public static ActivityModifypasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflate gets no container to build layout params from, and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifypasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted, because an attaching inflate
    // returns the parent rather than the layout root; attaching separately below means bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_modifypassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifypasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break out of this labeled block skips the return and lands on the error path, where id
    // still holds the id of the lookup that just failed.
    missingId: {
      id = R.id.confirm;
      SubmitRadiusButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.current;
      EditText current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.login_name_clear;
      ImageView loginNameClear = ViewBindings.findChildViewById(rootView, id);
      if (loginNameClear == null) {
        break missingId;
      }

      id = R.id.new1;
      EditText new1 = ViewBindings.findChildViewById(rootView, id);
      if (new1 == null) {
        break missingId;
      }

      id = R.id.new2;
      EditText new2 = ViewBindings.findChildViewById(rootView, id);
      if (new2 == null) {
        break missingId;
      }

      id = R.id.new_password_clear_1;
      ImageView newPasswordClear1 = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordClear1 == null) {
        break missingId;
      }

      id = R.id.new_password_clear_2;
      ImageView newPasswordClear2 = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordClear2 == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, so a layout whose root is not a
      // LinearLayout fails here with ClassCastException rather than with the missing-view message.
      return new ActivityModifypasswordBinding((LinearLayout) rootView, confirm, current,
          loginNameClear, new1, new2, newPasswordClear1, newPasswordClear2, space);
    }
    // Example: if new1 is absent, id is still R.id.new1, getResourceName returns the full name
    // ending in id/new1, and that name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

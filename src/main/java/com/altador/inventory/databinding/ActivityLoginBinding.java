/*
 * Binds the activity_login layout: a FrameLayout root exposing seventeen fields for the login
 * form. These are the name, password and code inputs with their clear icons, a code image with its
 * container and refresh text, the login button, an agreement checkbox with policy and agreement
 * texts, and layout containers. inflate creates the tree and passes it to bind. bind resolves
 * sixteen children by id in declaration order and reuses the root itself for layoutLoginRoot. The
 * first lookup that returns null ends the search, and its id name goes into a
 * NullPointerException.
 */
package com.altador.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldenor.view.WorkInputEditText;
import com.hjq.shape.view.ShapeTextView;
import com.solvavan.lib_common.view.SubmitRadiusButton;
import com.altador.inventory.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Same object as layoutLoginRoot. Both are set from the one root view in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final WorkInputEditText code;

  @NonNull
  public final ImageView codeImage;

  @NonNull
  public final ConstraintLayout codeImageContent;

  @NonNull
  public final LinearLayout layoutLoginContent;

  /**
   * Never looked up by id. bind assigns the root itself, so this field cannot be the cause of a
   * missing-view error.
   */
  @NonNull
  public final FrameLayout layoutLoginRoot;

  @NonNull
  public final SubmitRadiusButton loginBtn;

  @NonNull
  public final ImageView loginCodeClear;

  @NonNull
  public final WorkInputEditText loginName;

  @NonNull
  public final ImageView loginNameClear;

  @NonNull
  public final WorkInputEditText loginPassword;

  @NonNull
  public final ImageView loginPasswordClear;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final ShapeTextView tvClick2GetCodeImage;

  @NonNull
  public final TextView userAgreement;

  /**
   * Typed as plain View, so any widget may stand at this id without breaking the binding.
   */
  @NonNull
  public final View viewPlaceHolder;

  /**
   * Takes the root plus all seventeen fields in the order bind resolves them. Changing the
   * layout's views changes this signature.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottom,
      @NonNull CheckBox check, @NonNull WorkInputEditText code, @NonNull ImageView codeImage,
      @NonNull ConstraintLayout codeImageContent, @NonNull LinearLayout layoutLoginContent,
      @NonNull FrameLayout layoutLoginRoot, @NonNull SubmitRadiusButton loginBtn,
      @NonNull ImageView loginCodeClear, @NonNull WorkInputEditText loginName,
      @NonNull ImageView loginNameClear, @NonNull WorkInputEditText loginPassword,
      @NonNull ImageView loginPasswordClear, @NonNull TextView privacyPolicy,
      @NonNull ShapeTextView tvClick2GetCodeImage, @NonNull TextView userAgreement,
      @NonNull View viewPlaceHolder) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.check = check;
    this.code = code;
    this.codeImage = codeImage;
    this.codeImageContent = codeImageContent;
    this.layoutLoginContent = layoutLoginContent;
    this.layoutLoginRoot = layoutLoginRoot;
    this.loginBtn = loginBtn;
    this.loginCodeClear = loginCodeClear;
    this.loginName = loginName;
    this.loginNameClear = loginNameClear;
    this.loginPassword = loginPassword;
    this.loginPasswordClear = loginPasswordClear;
    this.privacyPolicy = privacyPolicy;
    this.tvClick2GetCodeImage = tvClick2GetCodeImage;
    this.userAgreement = userAgreement;
    this.viewPlaceHolder = viewPlaceHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachment off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The root is added to parent by hand only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup. A break therefore exits with id naming the first
    // missing view, for example login_btn if that button was removed from the layout.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.code;
      WorkInputEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      // Ids in this layout mix camelCase (codeImage) and snake_case (login_btn). Field names
      // convert snake_case to camelCase, so login_btn becomes loginBtn.
      id = R.id.codeImage;
      ImageView codeImage = ViewBindings.findChildViewById(rootView, id);
      if (codeImage == null) {
        break missingId;
      }

      id = R.id.codeImageContent;
      ConstraintLayout codeImageContent = ViewBindings.findChildViewById(rootView, id);
      if (codeImageContent == null) {
        break missingId;
      }

      id = R.id.layoutLoginContent;
      LinearLayout layoutLoginContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginContent == null) {
        break missingId;
      }

      // The cast happens inside the lookup sequence, so a root that is not a FrameLayout throws
      // ClassCastException before the remaining lookups run.
      FrameLayout layoutLoginRoot = (FrameLayout) rootView;

      // The lookups from here onward check only for absence. A view of the wrong class at one of
      // these ids is not reported through the missing-id path.
      id = R.id.login_btn;
      SubmitRadiusButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_code_clear;
      ImageView loginCodeClear = ViewBindings.findChildViewById(rootView, id);
      if (loginCodeClear == null) {
        break missingId;
      }

      id = R.id.login_name;
      WorkInputEditText loginName = ViewBindings.findChildViewById(rootView, id);
      if (loginName == null) {
        break missingId;
      }

      id = R.id.login_name_clear;
      ImageView loginNameClear = ViewBindings.findChildViewById(rootView, id);
      if (loginNameClear == null) {
        break missingId;
      }

      id = R.id.login_password;
      WorkInputEditText loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_password_clear;
      ImageView loginPasswordClear = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordClear == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvClick2GetCodeImage;
      ShapeTextView tvClick2GetCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (tvClick2GetCodeImage == null) {
        break missingId;
      }

      id = R.id.userAgreement;
      TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.viewPlaceHolder;
      View viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root is cast again for rootView and
      // is the same object passed as layoutLoginRoot.
      return new ActivityLoginBinding((FrameLayout) rootView, bottom, check, code, codeImage,
          codeImageContent, layoutLoginContent, layoutLoginRoot, loginBtn, loginCodeClear, loginName,
          loginNameClear, loginPassword, loginPasswordClear, privacyPolicy, tvClick2GetCodeImage,
          userAgreement, viewPlaceHolder);
    }
    // Converts the failing numeric id to its full resource name, such as one ending in
    // id/login_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

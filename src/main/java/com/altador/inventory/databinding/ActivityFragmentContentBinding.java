/*
 * Binds the activity_fragment_content layout, whose root FrameLayout is also its only exposed
 * view, fragmentContent. Unlike the other bindings, bind looks up no children, so it cannot fail
 * on a missing id. It fails only on a null root or a root that is not a FrameLayout.
 */
package com.altador.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altador.inventory.R;

public final class ActivityFragmentContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContent;

  private ActivityFragmentContentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContent) {
    this.rootView = rootView;
    this.fragmentContent = fragmentContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fragment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentContentBinding bind(@NonNull View rootView) {
    // The only failure besides the cast: a null root is rejected with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // fragmentContent and rootView are the same object, so getRoot() and fragmentContent can be
    // used interchangeably.
    FrameLayout fragmentContent = (FrameLayout) rootView;
    return new ActivityFragmentContentBinding((FrameLayout) rootView, fragmentContent);
  }
}

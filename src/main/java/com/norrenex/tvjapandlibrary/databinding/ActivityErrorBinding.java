/*
 * Looks up the views of activity_error once and keeps them in final fields, so callers reach them
 * without findViewById. inflate() builds the layout and passes its root to bind(). bind() checks
 * each required id in a fixed order and fails at once, naming the first id it cannot find.
 */
package com.norrenex.tvjapandlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrenex.tvjapandlibrary.R;

/**
 * Binding for activity_error, the geo-block screen: the included layout_error with its text and
 * retry button, and a loader over it. The root is a ViewGroup so the whole screen can be enabled
 * and disabled at once.
 */
public final class ActivityErrorBinding implements ViewBinding {
  /**
   * Kept private. Callers reach it through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The included layout_error, wrapped in its own binding, so tvError and btnRetry are reached
   * through it.
   */
  @NonNull
  public final LayoutErrorBinding errorLay;

  @NonNull
  public final ProgressBar loader;

  private ActivityErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutErrorBinding errorLay, @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.errorLay = errorLay;
    this.loader = loader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params; adding to it is a separate step.
    View root = inflater.inflate(R.layout.activity_error, parent, false);
    // When attachToParent is true, parent must not be null. The view is added with the params it
    // got when it was inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // A null lookup breaks to the throw below, with id naming the missing view.
    missingId: {
      id = R.id.errorLay;
      View errorLay = ViewBindings.findChildViewById(rootView, id);
      if (errorLay == null) {
        break missingId;
      }
      // The include's own binding is built before loader is checked.
      LayoutErrorBinding binding_errorLay = LayoutErrorBinding.bind(errorLay);

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Reached only when both ids were found. Throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ActivityErrorBinding((ConstraintLayout) rootView, binding_errorLay, loader);
    }
    // Example: if loader is absent, id still holds R.id.loader, so the message ends with that
    // view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception is unchecked and nothing here catches it. A layout and binding that are out
    // of step therefore fail at the first bind call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

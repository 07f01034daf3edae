/*
 * Wraps the home screen's sign-up item layout in typed references to its button, message text and
 * title text. Either inflate overload builds the view tree from the layout resource and passes its
 * root to bind. bind fetches every required child by ID before building the holder, so a holder
 * only exists when all three views were found.
 */
package com.norrenex.tvjapandlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norrenex.tvjapandlibrary.R;

public final class LayoutHomeSignupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSignUpNow;

  @NonNull
  public final TextView tvSignUpMsg;

  @NonNull
  public final TextView tvSignUpTitle;

  private LayoutHomeSignupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSignUpNow, @NonNull TextView tvSignUpMsg,
      @NonNull TextView tvSignUpTitle) {
    this.rootView = rootView;
    this.btnSignUpNow = btnSignUpNow;
    this.tvSignUpMsg = tvSignUpMsg;
    this.tvSignUpTitle = tvSignUpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeSignupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeSignupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so the parent only contributes layout parameters here; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_home_signup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeSignupItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order button, message, title, and the first miss stops the search. If
    // both the message and the title are absent, only the message's ID appears in the exception,
    // because id is not advanced past it.
    missingId: {
      id = R.id.btnSignUpNow;
      MaterialButton btnSignUpNow = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUpNow == null) {
        break missingId;
      }

      id = R.id.tvSignUpMsg;
      TextView tvSignUpMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUpMsg == null) {
        break missingId;
      }

      id = R.id.tvSignUpTitle;
      TextView tvSignUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUpTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the root must be a ConstraintLayout or the cast
      // throws.
      return new LayoutHomeSignupItemBinding((ConstraintLayout) rootView, btnSignUpNow, tvSignUpMsg,
          tvSignUpTitle);
    }
    // The numeric ID left in id is converted to its resource name so the error text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

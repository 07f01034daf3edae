/*
 * Wraps the inflated fragment_login_sign_up view tree and exposes its six named children as final
 * fields. Callers either use one of the two inflate methods, which both end in bind, or call bind
 * on a view tree they already have. bind looks up each view once. The object it builds holds only
 * those references, so it stays tied to that one tree and must be rebuilt for a new one.
 */
package com.norrenex.tvjapandlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norrenex.tvjapandlibrary.R;

/**
 * Binding for fragment_login_sign_up, the sign-up landing. tvSignUpMsg sits directly in the root
 * ConstraintLayout, because its width is set as a percentage of it.
 */
public final class FragmentLoginSignUpBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSignIn;

  @NonNull
  public final MaterialButton btnSignUp;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView tvSignUpMsg;

  @NonNull
  public final TextView tvSignUpTitle;

  /**
   * Private, so bind is the only way to get an instance, and every field has been found before the
   * object exists.
   */
  private FragmentLoginSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSignIn, @NonNull MaterialButton btnSignUp,
      @NonNull ImageView imgClose, @NonNull ImageView imgLogo, @NonNull TextView tvSignUpMsg,
      @NonNull TextView tvSignUpTitle) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.btnSignUp = btnSignUp;
    this.imgClose = imgClose;
    this.imgLogo = imgLogo;
    this.tvSignUpMsg = tvSignUpMsg;
    this.tvSignUpTitle = tvSignUpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to build layout params for the root, so the
    // root's layout_ attributes are not applied until some container assigns new ones.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params; adding to it is a separate step.
    View root = inflater.inflate(R.layout.fragment_login_sign_up, parent, false);
    // attachToParent true needs a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginSignUpBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // A null lookup breaks to the throw below, with id naming the missing view.
    missingId: {
      // Lookups run in this fixed order, and the first null stops the search, so only one id is
      // ever reported. For example, with btnSignUp and imgLogo both absent, id still holds
      // R.id.btnSignUp when the break fires, and imgLogo is never checked.
      id = R.id.btnSignIn;
      MaterialButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      MaterialButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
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

      // Reached only when all six ids were found. Throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentLoginSignUpBinding((ConstraintLayout) rootView, btnSignIn, btnSignUp,
          imgClose, imgLogo, tvSignUpMsg, tvSignUpTitle);
    }
    // Turns the numeric id into its full resource name, which is what the exception message
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

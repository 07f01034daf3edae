/*
 * Binds the eleven views of fragment_login by id: the sign-in button, clMainLay, the email and
 * password fields, three images, the loader and three texts. inflate() inflates with the parent
 * lending only layout params, attaches the root if asked, and calls bind(). bind() looks up the
 * ids in the order the fields are declared and assigns each result to its field's type. It either
 * returns a binding with every field set or throws, naming the first id it could not find.
 */
package com.norrenex.tvjapandlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norrenex.tvjapandlibrary.R;

/**
 * Binding for fragment_login. The form lives in clMainLay, a ConstraintLayout, which gives etEmail
 * the ConstraintLayout params the fragment sizes it by. The fields are plain EditTexts, so the
 * password can take a transformation method and a selection.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot(). Its ConstraintLayout type comes from the cast in bind().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSignIn;

  @NonNull
  public final ConstraintLayout clMainLay;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgToggle;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvSignInTitle;

  @NonNull
  public final TextView tvSignUpMsg;

  /**
   * Private, so bind() is the only caller and every field is set to a view that was found.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSignIn, @NonNull ConstraintLayout clMainLay,
      @NonNull EditText etEmail, @NonNull EditText etPassword, @NonNull ImageView imgClose,
      @NonNull ImageView imgLogo, @NonNull ImageView imgToggle, @NonNull ProgressBar loader,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvSignInTitle,
      @NonNull TextView tvSignUpMsg) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.clMainLay = clMainLay;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.imgClose = imgClose;
    this.imgLogo = imgLogo;
    this.imgToggle = imgToggle;
    this.loader = loader;
    this.tvForgotPassword = tvForgotPassword;
    this.tvSignInTitle = tvSignInTitle;
    this.tvSignUpMsg = tvSignUpMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params; adding to it is a separate step.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // When this is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // A null lookup breaks to the throw below, with id naming the missing view.
    missingId: {
      // Lookups run in field order, so the first absent id in this order is the one reported.
      id = R.id.btnSignIn;
      MaterialButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.clMainLay;
      ConstraintLayout clMainLay = ViewBindings.findChildViewById(rootView, id);
      if (clMainLay == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      // The result is assigned to EditText. If a view with this id has another class, a
      // ClassCastException is thrown here instead of the missing-view error.
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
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

      id = R.id.imgToggle;
      ImageView imgToggle = ViewBindings.findChildViewById(rootView, id);
      if (imgToggle == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvSignInTitle;
      TextView tvSignInTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInTitle == null) {
        break missingId;
      }

      id = R.id.tvSignUpMsg;
      TextView tvSignUpMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUpMsg == null) {
        break missingId;
      }

      // Reached only when every id was found. Throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentLoginBinding((ConstraintLayout) rootView, btnSignIn, clMainLay, etEmail,
          etPassword, imgClose, imgLogo, imgToggle, loader, tvForgotPassword, tvSignInTitle,
          tvSignUpMsg);
    }
    // Example: if imgToggle is absent, six lookups passed and id holds R.id.imgToggle, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception is unchecked and is not caught in this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

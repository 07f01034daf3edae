/*
 * Resolves the eight views of fragment_forgot_password into final fields: the email field and its
 * button, the close and logo images, the loader, two texts, and clMainLay. inflate() uses the
 * parent only for layout params, attaches the root when asked, and then hands off to bind().
 * bind() searches for each id in order and builds the binding only when every lookup succeeds.
 * Otherwise it throws, naming the first id it missed.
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
 * Binding for fragment_forgot_password. etEmail sits directly in clMainLay, a ConstraintLayout,
 * whose params the fragment sizes it by.
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnEmailMe;

  @NonNull
  public final ConstraintLayout clMainLay;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView tvForgotPasswordMsg;

  @NonNull
  public final TextView tvForgotPasswordTitle;

  /**
   * Private, so bind() alone constructs it and no field is ever null.
   */
  private FragmentForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnEmailMe, @NonNull ConstraintLayout clMainLay,
      @NonNull EditText etEmail, @NonNull ImageView imgClose, @NonNull ImageView imgLogo,
      @NonNull ProgressBar loader, @NonNull TextView tvForgotPasswordMsg,
      @NonNull TextView tvForgotPasswordTitle) {
    this.rootView = rootView;
    this.btnEmailMe = btnEmailMe;
    this.clMainLay = clMainLay;
    this.etEmail = etEmail;
    this.imgClose = imgClose;
    this.imgLogo = imgLogo;
    this.loader = loader;
    this.tvForgotPasswordMsg = tvForgotPasswordMsg;
    this.tvForgotPasswordTitle = tvForgotPasswordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params; adding to it is a separate step.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    // When this is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // A null lookup breaks to the throw below, with id naming the missing view.
    missingId: {
      // The order of these lookups decides which id is named when several are missing.
      id = R.id.btnEmailMe;
      MaterialButton btnEmailMe = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailMe == null) {
        break missingId;
      }

      id = R.id.clMainLay;
      // The lookup result is assigned to ConstraintLayout. If a view with this id has another
      // type, a ClassCastException is thrown here instead of the missing-view error.
      ConstraintLayout clMainLay = ViewBindings.findChildViewById(rootView, id);
      if (clMainLay == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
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

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.tvForgotPasswordMsg;
      TextView tvForgotPasswordMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPasswordMsg == null) {
        break missingId;
      }

      id = R.id.tvForgotPasswordTitle;
      TextView tvForgotPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPasswordTitle == null) {
        break missingId;
      }

      // Reached only when all eight ids were found. Throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentForgotPasswordBinding((ConstraintLayout) rootView, btnEmailMe, clMainLay,
          etEmail, imgClose, imgLogo, loader, tvForgotPasswordMsg, tvForgotPasswordTitle);
    }
    // Example: if imgLogo is absent, the four lookups before it passed and id holds R.id.imgLogo,
    // so its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception is unchecked and is not caught here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Finds the eight views of fragment_email_verification by id and keeps them in final fields, so
 * the fragment can use the two buttons, the card and the loader overlay without findViewById.
 * inflate() inflates against the parent without attaching, adds the root when attachToParent is
 * true, and then calls bind(). bind() looks up each id in the order the fields are declared and
 * returns only when all eight exist. The first missing id ends the search and becomes the
 * exception message.
 */
package com.norrenex.tvjapandlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norrenex.tvjapandlibrary.R;

/**
 * Binding for fragment_email_verification. cardView and both buttons sit directly in the root
 * ConstraintLayout, whose params the fragment sizes them by; loaderLay covers the screen while a
 * request runs.
 */
public final class FragmentEmailVerificationBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind() casts the root it is given to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnResendEmail;

  @NonNull
  public final MaterialButton btnSignOut;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgVerification;

  @NonNull
  public final FrameLayout loaderLay;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvVerification;

  @NonNull
  public final TextView tvVerifyEmail;

  /**
   * Private, so bind() is the only caller and each argument has already passed its null check.
   */
  private FragmentEmailVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnResendEmail, @NonNull MaterialButton btnSignOut,
      @NonNull CardView cardView, @NonNull ImageView imgVerification,
      @NonNull FrameLayout loaderLay, @NonNull TextView tvInfo, @NonNull TextView tvVerification,
      @NonNull TextView tvVerifyEmail) {
    this.rootView = rootView;
    this.btnResendEmail = btnResendEmail;
    this.btnSignOut = btnSignOut;
    this.cardView = cardView;
    this.imgVerification = imgVerification;
    this.loaderLay = loaderLay;
    this.tvInfo = tvInfo;
    this.tvVerification = tvVerification;
    this.tvVerifyEmail = tvVerifyEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params; adding to it is a separate step.
    View root = inflater.inflate(R.layout.fragment_email_verification, parent, false);
    // When this is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailVerificationBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // A null lookup breaks to the throw below, with id naming the missing view.
    missingId: {
      // Lookups run in field order, and only the first absent id is reported.
      id = R.id.btnResendEmail;
      MaterialButton btnResendEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnResendEmail == null) {
        break missingId;
      }

      id = R.id.btnSignOut;
      MaterialButton btnSignOut = ViewBindings.findChildViewById(rootView, id);
      if (btnSignOut == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imgVerification;
      ImageView imgVerification = ViewBindings.findChildViewById(rootView, id);
      if (imgVerification == null) {
        break missingId;
      }

      id = R.id.loaderLay;
      FrameLayout loaderLay = ViewBindings.findChildViewById(rootView, id);
      if (loaderLay == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvVerification;
      TextView tvVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvVerification == null) {
        break missingId;
      }

      id = R.id.tvVerifyEmail;
      TextView tvVerifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyEmail == null) {
        break missingId;
      }

      // Reached only when all eight ids were found. Throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentEmailVerificationBinding((ConstraintLayout) rootView, btnResendEmail,
          btnSignOut, cardView, imgVerification, loaderLay, tvInfo, tvVerification, tvVerifyEmail);
    }
    // Example: if loaderLay is absent, four lookups passed and id holds R.id.loaderLay, whose
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception is unchecked and nothing in this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_sign_up view tree and exposes fifteen views as final fields: six text fields,
 * the create-account button, four images, the loader, two text views and the clMainLay container.
 * Both inflate methods end in bind. It looks up all fifteen child ids in a fixed order and throws,
 * naming the first one absent, so a returned binding has every field set. The two toggle images
 * are separate views from the password fields, and nothing here links a toggle to a field, so that
 * wiring belongs to whatever code uses the binding.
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
 * Binding for fragment_sign_up. The form lives in clMainLay, a ConstraintLayout, which gives
 * etEmail the ConstraintLayout params the fragment sizes it by; the other fields follow its width.
 * The fields are plain EditTexts, so both passwords can take a transformation method and a
 * selection.
 */
public final class FragmentSignUpBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCreateAccount;

  /**
   * Found by lookup like any other child, not taken from rootView, so it is a separate container
   * below the root even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clMainLay;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etZipCode;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgConfirmPasswordToggle;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgToggle;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView tvSignUpMsg;

  @NonNull
  public final TextView tvSignUpTitle;

  /**
   * One parameter per field, in the same order bind passes them. A view added to the layout needs
   * a field, a parameter, an assignment and a lookup in bind to be exposed.
   */
  private FragmentSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCreateAccount, @NonNull ConstraintLayout clMainLay,
      @NonNull EditText etConfirmPassword, @NonNull EditText etEmail, @NonNull EditText etFirstName,
      @NonNull EditText etLastName, @NonNull EditText etPassword, @NonNull EditText etZipCode,
      @NonNull ImageView imgClose, @NonNull ImageView imgConfirmPasswordToggle,
      @NonNull ImageView imgLogo, @NonNull ImageView imgToggle, @NonNull ProgressBar loader,
      @NonNull TextView tvSignUpMsg, @NonNull TextView tvSignUpTitle) {
    this.rootView = rootView;
    this.btnCreateAccount = btnCreateAccount;
    this.clMainLay = clMainLay;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPassword = etPassword;
    this.etZipCode = etZipCode;
    this.imgClose = imgClose;
    this.imgConfirmPasswordToggle = imgConfirmPasswordToggle;
    this.imgLogo = imgLogo;
    this.imgToggle = imgToggle;
    this.loader = loader;
    this.tvSignUpMsg = tvSignUpMsg;
    this.tvSignUpTitle = tvSignUpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params; adding to it is a separate step.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    // attachToParent true requires a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // A null lookup breaks to the throw below, with id naming the missing view.
    missingId: {
      // The first null ends the search. For example, if etEmail and etZipCode are both absent,
      // only etEmail's name reaches the message, and etZipCode is never checked.
      id = R.id.btnCreateAccount;
      MaterialButton btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      // Lookups search every level below rootView, so views nested inside clMainLay are still
      // found from rootView directly.
      id = R.id.clMainLay;
      ConstraintLayout clMainLay = ViewBindings.findChildViewById(rootView, id);
      if (clMainLay == null) {
        break missingId;
      }

      // The lookups follow the alphabetical order of the ids, which decides which missing view is
      // reported first.
      id = R.id.etConfirmPassword;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etZipCode;
      EditText etZipCode = ViewBindings.findChildViewById(rootView, id);
      if (etZipCode == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgConfirmPasswordToggle;
      ImageView imgConfirmPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (imgConfirmPasswordToggle == null) {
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

      // With only loader absent, all twelve earlier lookups succeed before the break, and the two
      // text views after it are never checked.
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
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

      // Reached only when every id was found. Throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentSignUpBinding((ConstraintLayout) rootView, btnCreateAccount, clMainLay,
          etConfirmPassword, etEmail, etFirstName, etLastName, etPassword, etZipCode, imgClose,
          imgConfirmPasswordToggle, imgLogo, imgToggle, loader, tvSignUpMsg, tvSignUpTitle);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

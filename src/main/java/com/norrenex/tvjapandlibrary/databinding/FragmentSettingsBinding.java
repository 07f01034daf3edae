/*
 * Wraps the fragment_settings view tree: the sign-out button, the settings list, two text views
 * and a nested binding for the included header. Both inflate methods lead into bind, which finds
 * every child once and throws, naming the first one absent. A returned binding therefore always
 * has all five fields set, and it refers to that one tree only.
 */
package com.norrenex.tvjapandlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norrenex.tvjapandlibrary.R;

/**
 * Holds the views of fragment_settings. The header is the included layout_settings_header, kept as
 * a nested binding.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the same view bind was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSignOut;

  @NonNull
  public final LayoutSettingsHeaderBinding clHeaderLay;

  @NonNull
  public final RecyclerView rvSettings;

  @NonNull
  public final TextView tvSignedInAs;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so every instance has passed all five lookups in bind.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSignOut, @NonNull LayoutSettingsHeaderBinding clHeaderLay,
      @NonNull RecyclerView rvSettings, @NonNull TextView tvSignedInAs, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnSignOut = btnSignOut;
    this.clHeaderLay = clHeaderLay;
    this.rvSettings = rvSettings;
    this.tvSignedInAs = tvSignedInAs;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without container layout params until it is
    // attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends the root its layout params; attaching is a separate step, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // attachToParent true needs a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // A null lookup leaves this block early, and id still holds the id that failed.
    missingId: {
      // The fixed order decides which name is reported. For example, if rvSettings and tvVersion
      // are both absent, id stops at R.id.rvSettings and tvVersion is never checked.
      id = R.id.btnSignOut;
      MaterialButton btnSignOut = ViewBindings.findChildViewById(rootView, id);
      if (btnSignOut == null) {
        break missingId;
      }

      id = R.id.clHeaderLay;
      // The header is an included layout. Its back button, title and cast button are reached through
      // clHeaderLay.
      View clHeaderLay = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderLay == null) {
        break missingId;
      }
      // This method tracks no ids inside the header; those lookups belong to
      // LayoutSettingsHeaderBinding.bind.
      LayoutSettingsHeaderBinding binding_clHeaderLay = LayoutSettingsHeaderBinding.bind(clHeaderLay);

      id = R.id.rvSettings;
      RecyclerView rvSettings = ViewBindings.findChildViewById(rootView, id);
      if (rvSettings == null) {
        break missingId;
      }

      id = R.id.tvSignedInAs;
      TextView tvSignedInAs = ViewBindings.findChildViewById(rootView, id);
      if (tvSignedInAs == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all five ids were found.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, btnSignOut,
          binding_clHeaderLay, rvSettings, tvSignedInAs, tvVersion);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

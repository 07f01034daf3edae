/*
 * Binds the views of fragment_account by id into final fields. inflate() always inflates without
 * attaching, adds the root to the parent if asked, and then passes the root to bind(). bind()
 * looks up the header include and eight TextViews in a fixed order. It either builds the binding
 * with all of them or throws, naming the first id it could not find. Every field is non-null once
 * construction returns.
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

import com.norrenex.tvjapandlibrary.R;

/**
 * Holds the views of fragment_account: the included settings header and eight TextViews, labels and
 * values.
 */
public final class FragmentAccountBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot(). Its type is ConstraintLayout because bind() casts the
   * root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view, so the header's own children are reached through it.
   */
  @NonNull
  public final LayoutSettingsHeaderBinding clHeaderLay;

  @NonNull
  public final TextView tvAccountDetails;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailHeader;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvFirstNameHeader;

  @NonNull
  public final TextView tvLastName;

  @NonNull
  public final TextView tvLastNameHeader;

  @NonNull
  public final TextView tvPersonalInfo;

  /**
   * Private, so instances come only from bind(), which has already checked that every argument was
   * found.
   */
  private FragmentAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutSettingsHeaderBinding clHeaderLay, @NonNull TextView tvAccountDetails,
      @NonNull TextView tvEmail, @NonNull TextView tvEmailHeader, @NonNull TextView tvFirstName,
      @NonNull TextView tvFirstNameHeader, @NonNull TextView tvLastName,
      @NonNull TextView tvLastNameHeader, @NonNull TextView tvPersonalInfo) {
    this.rootView = rootView;
    this.clHeaderLay = clHeaderLay;
    this.tvAccountDetails = tvAccountDetails;
    this.tvEmail = tvEmail;
    this.tvEmailHeader = tvEmailHeader;
    this.tvFirstName = tvFirstName;
    this.tvFirstNameHeader = tvFirstNameHeader;
    this.tvLastName = tvLastName;
    this.tvLastNameHeader = tvLastNameHeader;
    this.tvPersonalInfo = tvPersonalInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach. The root then gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends the root its layout params; attaching is a separate step, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // When this is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // The order of these steps decides which id is reported when several are missing, since only
      // the first is named.
      id = R.id.clHeaderLay;
      // The header is an included layout, wrapped in its own binding.
      View clHeaderLay = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderLay == null) {
        break missingId;
      }
      // The header binding is built before the next lookup. If a later id is missing, it is thrown
      // away along with everything else.
      LayoutSettingsHeaderBinding binding_clHeaderLay = LayoutSettingsHeaderBinding.bind(clHeaderLay);

      id = R.id.tvAccountDetails;
      TextView tvAccountDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountDetails == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvEmailHeader;
      TextView tvEmailHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailHeader == null) {
        break missingId;
      }

      id = R.id.tvFirstName;
      TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tvFirstNameHeader;
      TextView tvFirstNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameHeader == null) {
        break missingId;
      }

      id = R.id.tvLastName;
      TextView tvLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvLastName == null) {
        break missingId;
      }

      id = R.id.tvLastNameHeader;
      TextView tvLastNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameHeader == null) {
        break missingId;
      }

      id = R.id.tvPersonalInfo;
      TextView tvPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfo == null) {
        break missingId;
      }

      // Arguments are positional and eight are TextViews, so keep this order in step with the
      // constructor.
      return new FragmentAccountBinding((ConstraintLayout) rootView, binding_clHeaderLay,
          tvAccountDetails, tvEmail, tvEmailHeader, tvFirstName, tvFirstNameHeader, tvLastName,
          tvLastNameHeader, tvPersonalInfo);
    }
    // Example: if tvLastName is absent, the six lookups before it succeeded and id still holds
    // R.id.tvLastName. getResourceName turns that id into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception is unchecked and nothing in this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

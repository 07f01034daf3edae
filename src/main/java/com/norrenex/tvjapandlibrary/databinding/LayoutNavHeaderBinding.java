/*
 * Wraps the navigation header layout in typed references to its language-switch button and close
 * icon. Either inflate overload builds the view tree from the layout resource and passes its root
 * to bind. bind looks up both children by ID and builds the holder only when both exist, otherwise
 * it throws naming the first absent one.
 */
package com.norrenex.tvjapandlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norrenex.tvjapandlibrary.R;

public final class LayoutNavHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSwitchLanguage;

  @NonNull
  public final ImageView imgClose;

  private LayoutNavHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSwitchLanguage, @NonNull ImageView imgClose) {
    this.rootView = rootView;
    this.btnSwitchLanguage = btnSwitchLanguage;
    this.imgClose = imgClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters without attaching the view; the flag attaches it
    // afterward and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_nav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The button is checked before the close icon, so when both are absent the button's ID is the
    // one reported.
    missingId: {
      id = R.id.btnSwitchLanguage;
      MaterialButton btnSwitchLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchLanguage == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; the cast fails for any other view type.
      return new LayoutNavHeaderBinding((ConstraintLayout) rootView, btnSwitchLanguage, imgClose);
    }
    // Converts the last tried ID into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

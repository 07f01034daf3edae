/*
 * Wraps the home screen's login item layout in typed references to its sign-in button and message
 * text. Either inflate overload builds the view tree from the layout resource and hands it to
 * bind. bind looks up each required child by ID and pairs it with the root, so callers read public
 * fields instead of searching the tree again.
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

public final class LayoutHomeLoginItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSignIn;

  @NonNull
  public final TextView tvLoginMsg;

  private LayoutHomeLoginItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSignIn, @NonNull TextView tvLoginMsg) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.tvLoginMsg = tvLoginMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeLoginItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeLoginItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is left off, so the parent can supply layout parameters
    // while the flag below decides attachment; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_home_login_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeLoginItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, so the
    // exception below names the first missing view; the button is checked before the text.
    missingId: {
      id = R.id.btnSignIn;
      MaterialButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.tvLoginMsg;
      TextView tvLoginMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginMsg == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type fails here with
      // ClassCastException instead of the missing-view message.
      return new LayoutHomeLoginItemBinding((ConstraintLayout) rootView, btnSignIn, tvLoginMsg);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

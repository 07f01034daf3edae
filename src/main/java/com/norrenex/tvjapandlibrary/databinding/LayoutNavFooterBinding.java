/*
 * Wraps the navigation footer layout in a typed reference to its single sign-up button. Either
 * inflate overload builds the view tree from the layout resource and then calls bind. bind checks
 * that the button exists under the root and throws a named error if it does not.
 */
package com.norrenex.tvjapandlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norrenex.tvjapandlibrary.R;

public final class LayoutNavFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSignUp;

  private LayoutNavFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSignUp) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off during inflation and is done afterward only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_nav_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavFooterBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, the block either returns a holder or breaks with the button's ID in
    // id for the message below.
    missingId: {
      id = R.id.btnSignUp;
      MaterialButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding any other root type throws
      // ClassCastException.
      return new LayoutNavFooterBinding((ConstraintLayout) rootView, btnSignUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the toolbar layout, whose root view is an androidx Toolbar containing a logo ImageView.
 * The inflate overloads create the tree and pass its root to bind. bind finds imgLogo by id and
 * reuses the root itself for the toolbar field, so only the logo can be reported missing.
 */
package com.norrenex.tvjapandlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrenex.tvjapandlibrary.R;

public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView imgLogo;

  /**
   * toolbar refers to the same object as rootView and getRoot(), so changes made through either
   * are seen by both.
   */
  @NonNull
  public final Toolbar toolbar;

  private LayoutToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView imgLogo,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the toolbar is returned unattached and its layout_ attributes are not
    // applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is manual below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      // No id lookup is done for the toolbar, because the root is the toolbar. If the root is not
      // a Toolbar, this cast throws ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      return new LayoutToolbarBinding((Toolbar) rootView, imgLogo, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is reached only when imgLogo is absent, so the message always names R.id.imgLogo.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

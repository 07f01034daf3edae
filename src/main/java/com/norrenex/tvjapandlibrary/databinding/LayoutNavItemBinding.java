/*
 * Wraps one navigation menu row layout in a typed reference to its single text view. Either
 * inflate overload builds the view tree from the layout resource and passes its root to bind. bind
 * confirms that the text view exists under the root and keeps it with that root.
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

public final class LayoutNavItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMenu;

  private LayoutNavItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMenu) {
    this.rootView = rootView;
    this.tvMenu = tvMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so the parent only lends layout parameters; passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_nav_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavItemBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup: a null result breaks out with id set to this text view's ID, and the
    // exception below names it.
    missingId: {
      id = R.id.tvMenu;
      TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new LayoutNavItemBinding((ConstraintLayout) rootView, tvMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

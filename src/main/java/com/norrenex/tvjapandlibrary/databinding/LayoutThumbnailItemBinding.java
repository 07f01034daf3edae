/*
 * Binds the thumbnail item layout, a ConstraintLayout root holding one ImageView named
 * imgThumbnail. The inflate overloads create the tree and hand its root to bind. bind returns a
 * binding only when that image view is found and otherwise throws, naming its id.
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

import com.norrenex.tvjapandlibrary.R;

public final class LayoutThumbnailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgThumbnail;

  private LayoutThumbnailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgThumbnail) {
    this.rootView = rootView;
    this.imgThumbnail = imgThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThumbnailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The item is returned unattached and without parent-derived layout params, so the caller must
    // add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThumbnailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root receive matching layout params. The addView below attaches
    // it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_thumbnail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThumbnailItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    // Only R.id.imgThumbnail can reach the error path, because it is the sole child that is looked
    // up.
    missingId: {
      id = R.id.imgThumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutThumbnailItemBinding((ConstraintLayout) rootView, imgThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing child is reported by its package:type/entry name instead of its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

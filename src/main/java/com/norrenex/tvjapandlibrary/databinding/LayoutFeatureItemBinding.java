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

/**
 * Binding for layout_feature_item. The only child it exposes is the feature image.
 */
public final class LayoutFeatureItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFeatureItem;

  private LayoutFeatureItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgFeatureItem) {
    this.rootView = rootView;
    this.imgFeatureItem = imgFeatureItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeatureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves the root detached but with the parent's layout params. addView attaches it
    // only on request and throws if parent is null.
    View root = inflater.inflate(R.layout.layout_feature_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeatureItemBinding bind(@NonNull View rootView) {
    // The id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // The id is set before the lookup so that a failure names this view in the error.
      id = R.id.imgFeatureItem;
      ImageView imgFeatureItem = ViewBindings.findChildViewById(rootView, id);
      if (imgFeatureItem == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutFeatureItemBinding((ConstraintLayout) rootView, imgFeatureItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

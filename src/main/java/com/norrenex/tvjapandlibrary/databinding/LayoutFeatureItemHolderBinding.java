package com.norrenex.tvjapandlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrenex.tvjapandlibrary.R;

/**
 * Binding for layout_feature_item_holder. It wraps the root and the single RecyclerView of feature
 * items.
 */
public final class LayoutFeatureItemHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFeatureItem;

  private LayoutFeatureItemHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFeatureItem) {
    this.rootView = rootView;
    this.rvFeatureItem = rvFeatureItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeatureItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeatureItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation. Attaching is a separate addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_feature_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeatureItemHolderBinding bind(@NonNull View rootView) {
    // The id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.rvFeatureItem;
      // A null result jumps to the throw, so the constructor never receives a missing list.
      RecyclerView rvFeatureItem = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatureItem == null) {
        break missingId;
      }

      // This cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // here.
      return new LayoutFeatureItemHolderBinding((ConstraintLayout) rootView, rvFeatureItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a playback rate row layout in typed references to a divider view and the rate text. Either
 * inflate overload builds the view tree from the layout resource and then calls bind. bind checks
 * that the divider and then the text exist under the root and throws naming the first one missing.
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

public final class LayoutPlaybackRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so whatever view class the layout uses under this ID is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvPlaybackRate;

  private LayoutPlaybackRateBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView tvPlaybackRate) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvPlaybackRate = tvPlaybackRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaybackRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaybackRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off during inflation so the parent only supplies layout parameters; attaching
    // afterward requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_playback_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaybackRateBinding bind(@NonNull View rootView) {
    int id;
    // The divider is looked up first; when both views are absent, only the divider's ID is
    // reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvPlaybackRate;
      TextView tvPlaybackRate = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaybackRate == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, otherwise a ClassCastException is thrown here.
      return new LayoutPlaybackRateBinding((ConstraintLayout) rootView, divider, tvPlaybackRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

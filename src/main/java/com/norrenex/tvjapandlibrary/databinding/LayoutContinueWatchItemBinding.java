package com.norrenex.tvjapandlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrenex.tvjapandlibrary.R;

/**
 * Binding for layout_continue_watch_item. The card, image, progress bar and both titles must all
 * exist in the layout, or bind throws.
 */
public final class LayoutContinueWatchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgContinueWatch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvEpisodeTitle;

  @NonNull
  public final TextView tvProgramTitle;

  private LayoutContinueWatchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView imgContinueWatch,
      @NonNull ProgressBar progressBar, @NonNull TextView tvEpisodeTitle,
      @NonNull TextView tvProgramTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgContinueWatch = imgContinueWatch;
    this.progressBar = progressBar;
    this.tvEpisodeTitle = tvEpisodeTitle;
    this.tvProgramTitle = tvProgramTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContinueWatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContinueWatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The parent only shapes the root's layout params, and
    // addView runs only when attachToParent is true. It throws if that parent is null.
    View root = inflater.inflate(R.layout.layout_continue_watch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContinueWatchItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Each lookup that returns null breaks here with id naming that view. The constructor runs
    // only when all five were found.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imgContinueWatch;
      ImageView imgContinueWatch = ViewBindings.findChildViewById(rootView, id);
      if (imgContinueWatch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvEpisodeTitle;
      TextView tvEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeTitle == null) {
        break missingId;
      }

      id = R.id.tvProgramTitle;
      TextView tvProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which must match the layout's root element.
      return new LayoutContinueWatchItemBinding((ConstraintLayout) rootView, cardView,
          imgContinueWatch, progressBar, tvEpisodeTitle, tvProgramTitle);
    }
    // The resource name turns the int id into a readable name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a list row layout in typed references to its card, delete icon, thumbnail, progress bar
 * and two title texts. Either inflate overload creates the row's view tree from the layout
 * resource and passes its root to bind. bind resolves six children by ID in a fixed order and only
 * constructs the holder once all are found. On the first miss it throws with that view's resource
 * name. A holder built here keeps the same view objects for as long as it is held.
 */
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

public final class LayoutMyListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view a caller adds to a container or hands to a list adapter.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgProgramThumbnail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvEpisodeTitle;

  @NonNull
  public final TextView tvProgramTitle;

  private LayoutMyListItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imgDelete, @NonNull ImageView imgProgramThumbnail,
      @NonNull ProgressBar progressBar, @NonNull TextView tvEpisodeTitle,
      @NonNull TextView tvProgramTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgDelete = imgDelete;
    this.imgProgramThumbnail = imgProgramThumbnail;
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
  public static LayoutMyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off so the parent only supplies layout parameters; attachToParent
    // true needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.layout_my_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyListItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run cardView, imgDelete, imgProgramThumbnail, progressBar, tvEpisodeTitle,
    // tvProgramTitle. For example, if imgDelete and progressBar are both absent, the search stops
    // at imgDelete, id still holds its ID, and only that name appears in the exception.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgProgramThumbnail;
      ImageView imgProgramThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgProgramThumbnail == null) {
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

      // The seven arguments must stay in the constructor's order, because the two ImageView and
      // two TextView parameters share a type and a swap would still compile.
      return new LayoutMyListItemBinding((ConstraintLayout) rootView, cardView, imgDelete,
          imgProgramThumbnail, progressBar, tvEpisodeTitle, tvProgramTitle);
    }
    // Reached only through a break, when id holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a program card layout in typed references to a card container, two images, a progress bar
 * and three text views. Either inflate overload builds the view tree from the layout resource and
 * passes its root to bind. bind resolves seven children by ID in a fixed order, returning a holder
 * only when every one is present. Otherwise it throws with the resource name of the first child
 * that was not found.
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

public final class LayoutNonCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView imgCard;

  @NonNull
  public final ImageView imgNonCategory;

  @NonNull
  public final ImageView imgTrailer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvProgramTitle;

  private LayoutNonCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView imgCard, @NonNull ImageView imgNonCategory, @NonNull ImageView imgTrailer,
      @NonNull ProgressBar progressBar, @NonNull TextView tvCategory, @NonNull TextView tvDate,
      @NonNull TextView tvProgramTitle) {
    this.rootView = rootView;
    this.imgCard = imgCard;
    this.imgNonCategory = imgNonCategory;
    this.imgTrailer = imgTrailer;
    this.progressBar = progressBar;
    this.tvCategory = tvCategory;
    this.tvDate = tvDate;
    this.tvProgramTitle = tvProgramTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNonCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNonCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout parameters; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_non_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNonCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order imgCard, imgNonCategory, imgTrailer, progressBar, tvCategory,
    // tvDate, tvProgramTitle. If, say, tvCategory and tvDate are both absent, the break happens at
    // tvCategory and only that ID reaches the exception.
    missingId: {
      id = R.id.imgCard;
      CardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.imgNonCategory;
      ImageView imgNonCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgNonCategory == null) {
        break missingId;
      }

      id = R.id.imgTrailer;
      ImageView imgTrailer = ViewBindings.findChildViewById(rootView, id);
      if (imgTrailer == null) {
        break missingId;
      }

      // Each lookup is typed by its target variable, so a view found under this ID must be a
      // ProgressBar or the assignment fails with a ClassCastException.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvProgramTitle;
      TextView tvProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramTitle == null) {
        break missingId;
      }

      // The three TextView arguments share a type, so their order must match the constructor or
      // titles and dates would be swapped without a compile error.
      return new LayoutNonCategoryItemBinding((ConstraintLayout) rootView, imgCard, imgNonCategory,
          imgTrailer, progressBar, tvCategory, tvDate, tvProgramTitle);
    }
    // Runs only after a break, with id holding the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

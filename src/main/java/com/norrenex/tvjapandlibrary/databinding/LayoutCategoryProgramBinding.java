package com.norrenex.tvjapandlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrenex.tvjapandlibrary.R;

/**
 * Binding for layout_category_program. The header row, arrow, poster list and category title are
 * all required, and none is null once built.
 */
public final class LayoutCategoryProgramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeaderLay;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final RecyclerView rvPoster;

  @NonNull
  public final TextView tvCategory;

  private LayoutCategoryProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeaderLay, @NonNull ImageView imgArrow,
      @NonNull RecyclerView rvPoster, @NonNull TextView tvCategory) {
    this.rootView = rootView;
    this.clHeaderLay = clHeaderLay;
    this.imgArrow = imgArrow;
    this.rvPoster = rvPoster;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategoryProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCategoryProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root correct layout params. addView
    // then attaches it only when asked. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_category_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCategoryProgramBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Lookups run in field order. The first null jumps past the return to the throw, which names
    // that id.
    missingId: {
      id = R.id.clHeaderLay;
      ConstraintLayout clHeaderLay = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderLay == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.rvPoster;
      RecyclerView rvPoster = ViewBindings.findChildViewById(rootView, id);
      if (rvPoster == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new LayoutCategoryProgramBinding((ConstraintLayout) rootView, clHeaderLay, imgArrow,
          rvPoster, tvCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_program_detail layout: a progress bar, a RecyclerView, and two included
 * layouts that are exposed as their own bindings. inflate creates the layout and passes the root
 * to bind. bind resolves the four required children in order and throws on the first one that is
 * missing.
 */
package com.norrenex.tvjapandlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrenex.tvjapandlibrary.R;

public final class FragmentProgramDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view; the included error layout's children are reached through
   * it.
   */
  @NonNull
  public final LayoutErrorBinding errorLay;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView rvProgramDetail;

  /**
   * Also a nested binding, built from the included toolbar layout in bind.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarLay;

  private FragmentProgramDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutErrorBinding errorLay, @NonNull ProgressBar loader,
      @NonNull RecyclerView rvProgramDetail, @NonNull LayoutToolbarBinding toolbarLay) {
    this.rootView = rootView;
    this.errorLay = errorLay;
    this.loader = loader;
    this.rvProgramDetail = rvProgramDetail;
    this.toolbarLay = toolbarLay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and only when
    // requested.
    View root = inflater.inflate(R.layout.fragment_program_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      // The first lookup, so if this ID is missing the exception names errorLay without checking
      // the others.
      id = R.id.errorLay;
      View errorLay = ViewBindings.findChildViewById(rootView, id);
      if (errorLay == null) {
        break missingId;
      }
      LayoutErrorBinding binding_errorLay = LayoutErrorBinding.bind(errorLay);

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rvProgramDetail;
      RecyclerView rvProgramDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvProgramDetail == null) {
        break missingId;
      }

      id = R.id.toolbarLay;
      View toolbarLay = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLay == null) {
        break missingId;
      }
      // The included toolbar root is wrapped as it is found, so the constructor receives bindings,
      // not raw views, for both included layouts.
      LayoutToolbarBinding binding_toolbarLay = LayoutToolbarBinding.bind(toolbarLay);

      // The cast requires the layout root to be a ConstraintLayout; any other type throws here.
      return new FragmentProgramDetailBinding((ConstraintLayout) rootView, binding_errorLay, loader,
          rvProgramDetail, binding_toolbarLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_sub_category view tree: a list, a loader and two included layouts, the error
 * view and the toolbar, each turned into its own nested binding. Both inflate methods end in bind,
 * which finds the four children in turn and throws, naming the first one absent. Each nested
 * binding is built as soon as its root is found. So the error binding already exists when a later
 * lookup fails, and it is dropped with the throw.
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

/**
 * Holds the views of fragment_sub_category. The error view and the toolbar are included layouts,
 * kept as their own bindings.
 */
public final class FragmentSubCategoryBinding implements ViewBinding {
  /**
   * Private and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutErrorBinding errorLay;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView rvSubCategory;

  @NonNull
  public final LayoutToolbarBinding toolbarLay;

  /**
   * Private, so an instance exists only after bind has found all four children.
   */
  private FragmentSubCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutErrorBinding errorLay, @NonNull ProgressBar loader,
      @NonNull RecyclerView rvSubCategory, @NonNull LayoutToolbarBinding toolbarLay) {
    this.rootView = rootView;
    this.errorLay = errorLay;
    this.loader = loader;
    this.rvSubCategory = rvSubCategory;
    this.toolbarLay = toolbarLay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without container layout params until it is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends the root its layout params; attaching is a separate step, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_sub_category, parent, false);
    // attachToParent true needs a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubCategoryBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // A null lookup breaks to the throw below, with id naming the view that was missing.
    missingId: {
      id = R.id.errorLay;
      // Included layout_error. Its root carries this id, and its children are reached through the
      // nested binding.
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

      // Order decides the reported name. For example, if rvSubCategory and toolbarLay are both
      // absent, id holds R.id.rvSubCategory at the break, and the toolbar is never checked.
      id = R.id.rvSubCategory;
      RecyclerView rvSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvSubCategory == null) {
        break missingId;
      }

      id = R.id.toolbarLay;
      // Included layout_toolbar. The toolbar itself is its root, exposed as toolbarLay.toolbar.
      View toolbarLay = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLay == null) {
        break missingId;
      }
      // The toolbar's inner lookups run inside LayoutToolbarBinding.bind, so id in this method
      // never names them.
      LayoutToolbarBinding binding_toolbarLay = LayoutToolbarBinding.bind(toolbarLay);

      // Reached only when all four ids were found. Throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentSubCategoryBinding((ConstraintLayout) rootView, binding_errorLay, loader,
          rvSubCategory, binding_toolbarLay);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

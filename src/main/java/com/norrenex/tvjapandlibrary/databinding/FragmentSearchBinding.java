/*
 * Wraps the fragment_search view tree: the search field, the results list, the loader, the
 * empty-result block, the cast button and a nested binding for the included error view. Either
 * inflate method ends in bind, and bind can also be called on an existing tree. bind checks each
 * id in turn. It either returns a binding with every field non-null or throws, naming the first id
 * it could not find, so there is never a partly filled result.
 */
package com.norrenex.tvjapandlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrenex.tvjapandlibrary.R;

/**
 * Holds the views of fragment_search. tvNoItemsFound sits inside llEmptySearch, which the fragment
 * shows or hides as a whole.
 */
public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Private and handed out only through getRoot; it is the same object bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediaRouteButton castButton;

  /**
   * This class declares no fields for the error layout's inner views, so they are reached through
   * this object.
   */
  @NonNull
  public final LayoutErrorBinding errorLay;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llEmptySearch;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final TextView tvNoItemsFound;

  /**
   * Private, with parameters in the same order bind passes them, so bind is the only way to build
   * an instance.
   */
  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediaRouteButton castButton, @NonNull LayoutErrorBinding errorLay,
      @NonNull EditText etSearch, @NonNull LinearLayout llEmptySearch, @NonNull ProgressBar loader,
      @NonNull RecyclerView rvSearch, @NonNull TextView tvNoItemsFound) {
    this.rootView = rootView;
    this.castButton = castButton;
    this.errorLay = errorLay;
    this.etSearch = etSearch;
    this.llEmptySearch = llEmptySearch;
    this.loader = loader;
    this.rvSearch = rvSearch;
    this.tvNoItemsFound = tvNoItemsFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends the root its layout params; attaching is a separate step, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // attachToParent true requires a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // A null lookup breaks out to the throw after this block, with id still naming the view that
    // was missing.
    missingId: {
      // Lookups follow this fixed order. For example, with castButton present and both loader and
      // rvSearch absent, id holds R.id.loader at the break, so only loader is named.
      id = R.id.castButton;
      MediaRouteButton castButton = ViewBindings.findChildViewById(rootView, id);
      if (castButton == null) {
        break missingId;
      }

      id = R.id.errorLay;
      // Included layout_error, wrapped in its own binding.
      View errorLay = ViewBindings.findChildViewById(rootView, id);
      if (errorLay == null) {
        break missingId;
      }
      // The error layout's own children are looked up inside LayoutErrorBinding.bind, not tracked
      // by id in this method.
      LayoutErrorBinding binding_errorLay = LayoutErrorBinding.bind(errorLay);

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.llEmptySearch;
      LinearLayout llEmptySearch = ViewBindings.findChildViewById(rootView, id);
      if (llEmptySearch == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rvSearch;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.tvNoItemsFound;
      TextView tvNoItemsFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoItemsFound == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast comes only after every lookup has passed.
      return new FragmentSearchBinding((ConstraintLayout) rootView, castButton, binding_errorLay,
          etSearch, llEmptySearch, loader, rvSearch, tvNoItemsFound);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

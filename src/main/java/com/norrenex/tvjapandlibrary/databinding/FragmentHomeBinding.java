/*
 * Binds the two includes, the loader and the RecyclerView of fragment_home by id. inflate()
 * inflates against the parent without attaching, attaches the root on request, and passes it to
 * bind(). bind() resolves the four ids in order and wraps each include in its own binding as soon
 * as it is found. It throws, naming the first missing id, if any lookup fails.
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
 * Binding for fragment_home. errorLay and toolbarLay are exposed as nested bindings, not views.
 * The other fields are plain views.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutErrorBinding errorLay;

  @NonNull
  public final ProgressBar loader;

  /**
   * Exposed as it is. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvHome;

  @NonNull
  public final LayoutToolbarBinding toolbarLay;

  /**
   * Private, so only bind() builds it, and only after all four lookups have passed.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutErrorBinding errorLay, @NonNull ProgressBar loader,
      @NonNull RecyclerView rvHome, @NonNull LayoutToolbarBinding toolbarLay) {
    this.rootView = rootView;
    this.errorLay = errorLay;
    this.loader = loader;
    this.rvHome = rvHome;
    this.toolbarLay = toolbarLay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params; adding to it is a separate step.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When this is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // A null lookup breaks to the throw below, with id naming the missing view.
    missingId: {
      id = R.id.errorLay;
      View errorLay = ViewBindings.findChildViewById(rootView, id);
      if (errorLay == null) {
        break missingId;
      }
      // Wrapped right away, before loader is looked up.
      LayoutErrorBinding binding_errorLay = LayoutErrorBinding.bind(errorLay);

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rvHome;
      RecyclerView rvHome = ViewBindings.findChildViewById(rootView, id);
      if (rvHome == null) {
        break missingId;
      }

      id = R.id.toolbarLay;
      View toolbarLay = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLay == null) {
        break missingId;
      }
      // The second include is wrapped last, so both nested bindings exist only when every lookup
      // succeeds.
      LayoutToolbarBinding binding_toolbarLay = LayoutToolbarBinding.bind(toolbarLay);

      // Reached only when all four ids were found. Throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, binding_errorLay, loader, rvHome,
          binding_toolbarLay);
    }
    // Example: if rvHome is absent, errorLay and loader were found and id holds R.id.rvHome, whose
    // resource name fills the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception is unchecked and reaches whoever called inflate() or bind().
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

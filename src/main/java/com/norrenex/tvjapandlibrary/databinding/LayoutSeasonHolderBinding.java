/*
 * Binds the season-holder layout, whose root is a ConstraintLayout, to typed references for its
 * RecyclerView and its TextView. The inflate overloads build the tree and pass its root to bind.
 * bind looks up rvSeasons, then tvSeasons, and either returns a complete binding or throws, naming
 * the first id it could not find.
 */
package com.norrenex.tvjapandlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrenex.tvjapandlibrary.R;

public final class LayoutSeasonHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSeasons;

  @NonNull
  public final TextView tvSeasons;

  private LayoutSeasonHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSeasons, @NonNull TextView tvSeasons) {
    this.rootView = rootView;
    this.rvSeasons = rvSeasons;
    this.tvSeasons = tvSeasons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeasonHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached and without parent-derived layout params, so the caller must
    // add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeasonHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params can be computed. Attaching, if
    // requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_season_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSeasonHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If rvSeasons is absent, the block is left with id still set to R.id.rvSeasons, tvSeasons is
    // never searched, and the message names rvSeasons.
    missingId: {
      id = R.id.rvSeasons;
      RecyclerView rvSeasons = ViewBindings.findChildViewById(rootView, id);
      if (rvSeasons == null) {
        break missingId;
      }

      id = R.id.tvSeasons;
      TextView tvSeasons = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasons == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a ConstraintLayout. Any other root type
      // throws ClassCastException here.
      return new LayoutSeasonHolderBinding((ConstraintLayout) rootView, rvSeasons, tvSeasons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a mismatch between the layout file and this class as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the season-item layout to typed references for a selector view and a season-name TextView,
 * under a ConstraintLayout root. The inflate overloads create the tree and hand its root to bind.
 * bind resolves seasonSelector first, then tvSeasonName, and returns a complete binding only when
 * both exist; otherwise it throws with the missing id's resource name.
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

public final class LayoutSeasonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * seasonSelector is typed as plain View, so callers get only View methods on it unless they
   * cast.
   */
  @NonNull
  public final View seasonSelector;

  @NonNull
  public final TextView tvSeasonName;

  private LayoutSeasonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View seasonSelector, @NonNull TextView tvSeasonName) {
    this.rootView = rootView;
    this.seasonSelector = seasonSelector;
    this.tvSeasonName = tvSeasonName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes get no parent to size against,
    // and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done manually below, so bind always
    // receives the item's own root.
    View root = inflater.inflate(R.layout.layout_season_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSeasonItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A null result for seasonSelector breaks out with id equal to R.id.seasonSelector, skipping
    // the tvSeasonName search.
    missingId: {
      id = R.id.seasonSelector;
      View seasonSelector = ViewBindings.findChildViewById(rootView, id);
      if (seasonSelector == null) {
        break missingId;
      }

      id = R.id.tvSeasonName;
      TextView tvSeasonName = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonName == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the root is not a ConstraintLayout.
      return new LayoutSeasonItemBinding((ConstraintLayout) rootView, seasonSelector,
          tvSeasonName);
    }
    // Converts the failing id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

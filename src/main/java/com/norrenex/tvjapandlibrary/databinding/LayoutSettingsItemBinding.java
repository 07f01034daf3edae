/*
 * Binds one settings row layout, a ConstraintLayout root with a divider, an arrow image and a
 * label text, to typed final fields. The inflate overloads create the row and pass its root to
 * bind. bind resolves divider, imgArrow and tvSettingsItem in that order and returns a complete
 * binding, or throws naming the first id that has no view.
 */
package com.norrenex.tvjapandlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrenex.tvjapandlibrary.R;

public final class LayoutSettingsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * divider is held as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final TextView tvSettingsItem;

  private LayoutSettingsItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView imgArrow, @NonNull TextView tvSettingsItem) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgArrow = imgArrow;
    this.tvSettingsItem = tvSettingsItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the row is returned unattached and without parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The row is attached manually afterwards, which
    // keeps the root passed to bind the same either way.
    View root = inflater.inflate(R.layout.layout_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // When one search returns null, the block is left with id naming that view. For example, a
    // missing imgArrow leaves id equal to R.id.imgArrow, and tvSettingsItem is not searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.tvSettingsItem;
      TextView tvSettingsItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsItem == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutSettingsItemBinding((ConstraintLayout) rootView, divider, imgArrow,
          tvSettingsItem);
    }
    // Turns the failing id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

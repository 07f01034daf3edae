/*
 * Binds the views of the fragment_profile layout to typed, final fields. inflate creates the
 * layout, attaches it to a parent only when asked, and passes the root to bind. bind resolves each
 * of the eighteen required child views in declaration order, and builds the object through the
 * private constructor only if all of them exist; otherwise it throws with the name of the first
 * missing ID. Unlike the player and program-detail bindings, this one holds no nested bindings:
 * every field is a direct view reference.
 */
package com.norrenex.tvjapandlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Every field is guaranteed non-null because the only way to get an instance is through bind,
 * which checks each lookup first.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnLay;

  @NonNull
  public final MediaRouteButton castButton;

  @NonNull
  public final ConstraintLayout clHeaderLay;

  @NonNull
  public final ConstraintLayout clUserLay;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgMonogram;

  @NonNull
  public final ImageView imgSettings;

  /**
   * Typed as plain View because that is all the lookup requires, so any view class under this ID
   * is accepted.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView rvProfile;

  @NonNull
  public final TextView tvClearAll;

  @NonNull
  public final TextView tvContinueWatching;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvMyList;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserName;

  /**
   * Only assigns fields. Argument order must match the call in bind, because several parameters
   * share a type (seven TextViews, three ImageViews) and a swap would compile silently.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnLay,
      @NonNull MediaRouteButton castButton, @NonNull ConstraintLayout clHeaderLay,
      @NonNull ConstraintLayout clUserLay, @NonNull ImageView imgArrow,
      @NonNull ImageView imgMonogram, @NonNull ImageView imgSettings, @NonNull View indicator,
      @NonNull ProgressBar loader, @NonNull RecyclerView rvProfile, @NonNull TextView tvClearAll,
      @NonNull TextView tvContinueWatching, @NonNull TextView tvDone, @NonNull TextView tvEdit,
      @NonNull TextView tvError, @NonNull TextView tvMyList, @NonNull TextView tvUserEmail,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnLay = btnLay;
    this.castButton = castButton;
    this.clHeaderLay = clHeaderLay;
    this.clUserLay = clUserLay;
    this.imgArrow = imgArrow;
    this.imgMonogram = imgMonogram;
    this.imgSettings = imgSettings;
    this.indicator = indicator;
    this.loader = loader;
    this.rvProfile = rvProfile;
    this.tvClearAll = tvClearAll;
    this.tvContinueWatching = tvContinueWatching;
    this.tvDone = tvDone;
    this.tvEdit = tvEdit;
    this.tvError = tvError;
    this.tvMyList = tvMyList;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the root passed to bind, the top of the inflated profile layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root gets no parent-derived layout
   * params.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows parent for layout params; attaching is
    // done explicitly below.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is used directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the eighteen views one after another. For example, if tvEdit were absent, the
   * fourteen lookups before it succeed, id is left as R.id.tvEdit, and the exception names that
   * entry.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // A break out of this block jumps to the error path below, skipping the constructor.
    missingId: {
      id = R.id.btnLay;
      // The lookup covers descendants of rootView, not rootView itself; a view of a different
      // class under the ID fails the cast on assignment.
      LinearLayout btnLay = ViewBindings.findChildViewById(rootView, id);
      if (btnLay == null) {
        break missingId;
      }

      id = R.id.castButton;
      MediaRouteButton castButton = ViewBindings.findChildViewById(rootView, id);
      if (castButton == null) {
        break missingId;
      }

      id = R.id.clHeaderLay;
      ConstraintLayout clHeaderLay = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderLay == null) {
        break missingId;
      }

      id = R.id.clUserLay;
      ConstraintLayout clUserLay = ViewBindings.findChildViewById(rootView, id);
      if (clUserLay == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgMonogram;
      ImageView imgMonogram = ViewBindings.findChildViewById(rootView, id);
      if (imgMonogram == null) {
        break missingId;
      }

      id = R.id.imgSettings;
      ImageView imgSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rvProfile;
      RecyclerView rvProfile = ViewBindings.findChildViewById(rootView, id);
      if (rvProfile == null) {
        break missingId;
      }

      id = R.id.tvClearAll;
      TextView tvClearAll = ViewBindings.findChildViewById(rootView, id);
      if (tvClearAll == null) {
        break missingId;
      }

      id = R.id.tvContinueWatching;
      TextView tvContinueWatching = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueWatching == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvMyList;
      TextView tvMyList = ViewBindings.findChildViewById(rootView, id);
      if (tvMyList == null) {
        break missingId;
      }

      id = R.id.tvUserEmail;
      TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      // Final lookup; past this point all required views are known to exist.
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all lookups have passed.
      return new FragmentProfileBinding((ConstraintLayout) rootView, btnLay, castButton, clHeaderLay,
          clUserLay, imgArrow, imgMonogram, imgSettings, indicator, loader, rvProfile, tvClearAll,
          tvContinueWatching, tvDone, tvEdit, tvError, tvMyList, tvUserEmail, tvUserName);
    }
    // Runs only after a break, and converts the failed ID into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps one inflated program-detail header and exposes its fourteen child views as typed, final
 * fields, so callers reach them without repeated id lookups. Both inflate overloads build the tree
 * from R.layout.layout_program_detail_header and pass its root to bind, which finds each child by
 * id in a fixed order and only then calls the private constructor. bind can also be called on its
 * own with a root that was inflated elsewhere. A binding is either complete or not created at all,
 * because the first child that cannot be found stops bind with an exception.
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

import com.google.android.material.button.MaterialButton;
import com.norrenex.tvjapandlibrary.R;

public final class LayoutProgramDetailHeaderBinding implements ViewBinding {
  /**
   * The root of the bound tree. bind casts the supplied view to ConstraintLayout, so a layout
   * whose root is any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnLay;

  @NonNull
  public final MaterialButton btnSignUp;

  @NonNull
  public final ImageView imgList;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgProgramThumbnail;

  @NonNull
  public final ImageView imgTrailer;

  @NonNull
  public final TextView tvCast;

  @NonNull
  public final TextView tvDirectors;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEnglishCC;

  @NonNull
  public final TextView tvEnglishSubtitled;

  @NonNull
  public final TextView tvProgramDescription;

  @NonNull
  public final TextView tvProgramTitle;

  @NonNull
  public final TextView tvYear;

  /**
   * The constructor is private, so every instance comes through bind, which has already checked
   * that each argument is non-null.
   */
  private LayoutProgramDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnLay, @NonNull MaterialButton btnSignUp, @NonNull ImageView imgList,
      @NonNull ImageView imgPlay, @NonNull ImageView imgProgramThumbnail,
      @NonNull ImageView imgTrailer, @NonNull TextView tvCast, @NonNull TextView tvDirectors,
      @NonNull TextView tvEndDate, @NonNull TextView tvEnglishCC, @NonNull TextView tvEnglishSubtitled,
      @NonNull TextView tvProgramDescription, @NonNull TextView tvProgramTitle,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.btnLay = btnLay;
    this.btnSignUp = btnSignUp;
    this.imgList = imgList;
    this.imgPlay = imgPlay;
    this.imgProgramThumbnail = imgProgramThumbnail;
    this.imgTrailer = imgTrailer;
    this.tvCast = tvCast;
    this.tvDirectors = tvDirectors;
    this.tvEndDate = tvEndDate;
    this.tvEnglishCC = tvEnglishCC;
    this.tvEnglishSubtitled = tvEnglishSubtitled;
    this.tvProgramDescription = tvProgramDescription;
    this.tvProgramTitle = tvProgramTitle;
    this.tvYear = tvYear;
  }

  /**
   * Returns the same view that was passed to bind, so the caller can attach it or set it as screen
   * content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgramDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without layout params taken from a parent and is not
    // attached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgramDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from its layout_
    // attributes. Attaching stays false here and is done by hand below, so bind always receives
    // the layout's own root view.
    View root = inflater.inflate(R.layout.layout_program_detail_header, parent, false);
    // A caller that passes true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach and reads the children of the root only, so the result does not
    // depend on what else the parent holds.
    return bind(root);
  }

  @NonNull
  public static LayoutProgramDetailHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each search, so when a break leaves the block, id still names the view that
    // was not found. For example, if tvCast is absent, id equals R.id.tvCast and the seven
    // searches after it never run.
    missingId: {
      id = R.id.btnLay;
      ConstraintLayout btnLay = ViewBindings.findChildViewById(rootView, id);
      if (btnLay == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      MaterialButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.imgList;
      ImageView imgList = ViewBindings.findChildViewById(rootView, id);
      if (imgList == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgProgramThumbnail;
      ImageView imgProgramThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgProgramThumbnail == null) {
        break missingId;
      }

      id = R.id.imgTrailer;
      ImageView imgTrailer = ViewBindings.findChildViewById(rootView, id);
      if (imgTrailer == null) {
        break missingId;
      }

      id = R.id.tvCast;
      TextView tvCast = ViewBindings.findChildViewById(rootView, id);
      if (tvCast == null) {
        break missingId;
      }

      id = R.id.tvDirectors;
      TextView tvDirectors = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectors == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvEnglishCC;
      TextView tvEnglishCC = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglishCC == null) {
        break missingId;
      }

      id = R.id.tvEnglishSubtitled;
      TextView tvEnglishSubtitled = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglishSubtitled == null) {
        break missingId;
      }

      id = R.id.tvProgramDescription;
      TextView tvProgramDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramDescription == null) {
        break missingId;
      }

      id = R.id.tvProgramTitle;
      TextView tvProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramTitle == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // This line is reached only when all fourteen searches found a view.
      return new LayoutProgramDetailHeaderBinding((ConstraintLayout) rootView, btnLay, btnSignUp,
          imgList, imgPlay, imgProgramThumbnail, imgTrailer, tvCast, tvDirectors, tvEndDate,
          tvEnglishCC, tvEnglishSubtitled, tvProgramDescription, tvProgramTitle, tvYear);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child means the layout file and this class disagree. The mismatch is reported as a
    // NullPointerException, not as a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

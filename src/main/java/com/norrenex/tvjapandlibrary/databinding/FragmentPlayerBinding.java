/*
 * Binds the views of the fragment_player layout to typed, final fields so callers reach each
 * control directly instead of searching the tree. inflate builds the layout from its resource,
 * adds it to a parent only when asked, and then hands the root to bind. bind resolves every
 * required child by ID in a fixed order and throws on the first one it cannot find; if all are
 * found, it passes them to the private constructor. The errorLay field holds the binding of an
 * included layout rather than a view, so that layout's children are reached through it.
 */
package com.norrenex.tvjapandlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norrenex.tvjapandlibrary.R;
import com.valsafen.android.api.ValsaFenView;

/**
 * Holds one final reference per required view of the layout. Instances come only from bind,
 * because the constructor is private, so every field is non-null once an instance exists.
 */
public final class FragmentPlayerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; its type
   * matches the cast performed in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView alertCard;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final MediaRouteButton castButton;

  @NonNull
  public final ConstraintLayout clControlsLayout;

  @NonNull
  public final ConstraintLayout clErrorLay;

  @NonNull
  public final ConstraintLayout clNextEpisodeLay;

  @NonNull
  public final FrameLayout controlsHolder;

  @NonNull
  public final CardView cvPlaybackRate;

  /**
   * Unlike the other fields this is not a view but the binding built from the included error
   * layout, so the views inside that layout are reached through its own fields.
   */
  @NonNull
  public final LayoutErrorBinding errorLay;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgCaptions;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgErrorClose;

  @NonNull
  public final ImageView imgForward;

  @NonNull
  public final ImageView imgNextClose;

  @NonNull
  public final ImageView imgNextEpisodeThumbnail;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgPlay1;

  @NonNull
  public final ImageView imgRewind;

  @NonNull
  public final ImageView imgSlowMo;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView rvPlaybackRate;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ValsaFenView valsaFen;

  @NonNull
  public final TextView tvAlertMessage;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEpisodeTitle;

  @NonNull
  public final TextView tvNextEpisode;

  @NonNull
  public final TextView tvNextEpisodeTitle;

  @NonNull
  public final TextView tvProgramTitle;

  /**
   * Only stores references, since bind does all checking before calling this. Many parameters
   * share a type (eleven ImageViews, seven TextViews), so swapping two at the call site in bind
   * would still compile and silently wire the wrong views.
   */
  private FragmentPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull CardView alertCard,
      @NonNull MaterialButton btnOk, @NonNull MediaRouteButton castButton,
      @NonNull ConstraintLayout clControlsLayout, @NonNull ConstraintLayout clErrorLay,
      @NonNull ConstraintLayout clNextEpisodeLay, @NonNull FrameLayout controlsHolder,
      @NonNull CardView cvPlaybackRate, @NonNull LayoutErrorBinding errorLay,
      @NonNull Guideline guideline, @NonNull ImageView imgCaptions, @NonNull ImageView imgClose,
      @NonNull ImageView imgErrorClose, @NonNull ImageView imgForward,
      @NonNull ImageView imgNextClose, @NonNull ImageView imgNextEpisodeThumbnail,
      @NonNull ImageView imgPlay, @NonNull ImageView imgPlay1, @NonNull ImageView imgRewind,
      @NonNull ImageView imgSlowMo, @NonNull ProgressBar loader,
      @NonNull RecyclerView rvPlaybackRate, @NonNull SeekBar seekBar,
      @NonNull ValsaFenView valsaFen, @NonNull TextView tvAlertMessage,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvDuration,
      @NonNull TextView tvEpisodeTitle, @NonNull TextView tvNextEpisode,
      @NonNull TextView tvNextEpisodeTitle, @NonNull TextView tvProgramTitle) {
    this.rootView = rootView;
    this.alertCard = alertCard;
    this.btnOk = btnOk;
    this.castButton = castButton;
    this.clControlsLayout = clControlsLayout;
    this.clErrorLay = clErrorLay;
    this.clNextEpisodeLay = clNextEpisodeLay;
    this.controlsHolder = controlsHolder;
    this.cvPlaybackRate = cvPlaybackRate;
    this.errorLay = errorLay;
    this.guideline = guideline;
    this.imgCaptions = imgCaptions;
    this.imgClose = imgClose;
    this.imgErrorClose = imgErrorClose;
    this.imgForward = imgForward;
    this.imgNextClose = imgNextClose;
    this.imgNextEpisodeThumbnail = imgNextEpisodeThumbnail;
    this.imgPlay = imgPlay;
    this.imgPlay1 = imgPlay1;
    this.imgRewind = imgRewind;
    this.imgSlowMo = imgSlowMo;
    this.loader = loader;
    this.rvPlaybackRate = rvPlaybackRate;
    this.seekBar = seekBar;
    this.valsaFen = valsaFen;
    this.tvAlertMessage = tvAlertMessage;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDuration = tvDuration;
    this.tvEpisodeTitle = tvEpisodeTitle;
    this.tvNextEpisode = tvNextEpisode;
    this.tvNextEpisodeTitle = tvNextEpisodeTitle;
    this.tvProgramTitle = tvProgramTitle;
  }

  /**
   * Returns the same view that was passed to bind, which is the top of the inflated layout rather
   * than any child.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent to build the root's
    // layout params, while leaving the attachment decision to the check below.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    // When attachToParent is true the root is added as the parent's last child, so parent must
    // then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a view is missing the exception is thrown while the
    // root may already be inside parent.
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and fails on the first absent one. For example,
   * if the layout lacked seekBar, every lookup up to rvPlaybackRate succeeds, id holds
   * R.id.seekBar when the block is left, and the exception names that resource.
   */
  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Leaving this labeled block by break skips the constructor call and falls through to the
    // error path, with id still set to the lookup that failed.
    missingId: {
      id = R.id.alertCard;
      // findChildViewById searches the root's children and their subtrees, not the root itself.
      // The result is cast to the declared type, so a view of another class under this ID throws
      // ClassCastException here rather than returning null.
      CardView alertCard = ViewBindings.findChildViewById(rootView, id);
      if (alertCard == null) {
        break missingId;
      }

      id = R.id.btnOk;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.castButton;
      MediaRouteButton castButton = ViewBindings.findChildViewById(rootView, id);
      if (castButton == null) {
        break missingId;
      }

      id = R.id.clControlsLayout;
      ConstraintLayout clControlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (clControlsLayout == null) {
        break missingId;
      }

      id = R.id.clErrorLay;
      ConstraintLayout clErrorLay = ViewBindings.findChildViewById(rootView, id);
      if (clErrorLay == null) {
        break missingId;
      }

      id = R.id.clNextEpisodeLay;
      ConstraintLayout clNextEpisodeLay = ViewBindings.findChildViewById(rootView, id);
      if (clNextEpisodeLay == null) {
        break missingId;
      }

      id = R.id.controlsHolder;
      FrameLayout controlsHolder = ViewBindings.findChildViewById(rootView, id);
      if (controlsHolder == null) {
        break missingId;
      }

      id = R.id.cvPlaybackRate;
      CardView cvPlaybackRate = ViewBindings.findChildViewById(rootView, id);
      if (cvPlaybackRate == null) {
        break missingId;
      }

      id = R.id.errorLay;
      // The included layout is fetched as a plain View because only its root is needed; the views
      // inside it are resolved by LayoutErrorBinding.
      View errorLay = ViewBindings.findChildViewById(rootView, id);
      if (errorLay == null) {
        break missingId;
      }
      // The nested binding is created at this point in the sequence, before the remaining lookups,
      // and it is what the constructor receives in place of the raw view.
      LayoutErrorBinding binding_errorLay = LayoutErrorBinding.bind(errorLay);

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imgCaptions;
      ImageView imgCaptions = ViewBindings.findChildViewById(rootView, id);
      if (imgCaptions == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgErrorClose;
      ImageView imgErrorClose = ViewBindings.findChildViewById(rootView, id);
      if (imgErrorClose == null) {
        break missingId;
      }

      id = R.id.imgForward;
      ImageView imgForward = ViewBindings.findChildViewById(rootView, id);
      if (imgForward == null) {
        break missingId;
      }

      id = R.id.imgNextClose;
      ImageView imgNextClose = ViewBindings.findChildViewById(rootView, id);
      if (imgNextClose == null) {
        break missingId;
      }

      id = R.id.imgNextEpisodeThumbnail;
      ImageView imgNextEpisodeThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgNextEpisodeThumbnail == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgPlay1;
      ImageView imgPlay1 = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay1 == null) {
        break missingId;
      }

      id = R.id.imgRewind;
      ImageView imgRewind = ViewBindings.findChildViewById(rootView, id);
      if (imgRewind == null) {
        break missingId;
      }

      id = R.id.imgSlowMo;
      ImageView imgSlowMo = ViewBindings.findChildViewById(rootView, id);
      if (imgSlowMo == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rvPlaybackRate;
      RecyclerView rvPlaybackRate = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaybackRate == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.valsaFen;
      ValsaFenView valsaFen = ViewBindings.findChildViewById(rootView, id);
      if (valsaFen == null) {
        break missingId;
      }

      id = R.id.tvAlertMessage;
      TextView tvAlertMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertMessage == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvEpisodeTitle;
      TextView tvEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeTitle == null) {
        break missingId;
      }

      id = R.id.tvNextEpisode;
      TextView tvNextEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvNextEpisode == null) {
        break missingId;
      }

      id = R.id.tvNextEpisodeTitle;
      TextView tvNextEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNextEpisodeTitle == null) {
        break missingId;
      }

      // This is the last required lookup, so reaching the return below means every ID resolved.
      id = R.id.tvProgramTitle;
      TextView tvProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. A root of any other type
      // throws ClassCastException here, after all lookups have succeeded.
      return new FragmentPlayerBinding((ConstraintLayout) rootView, alertCard, btnOk, castButton,
          clControlsLayout, clErrorLay, clNextEpisodeLay, controlsHolder, cvPlaybackRate,
          binding_errorLay, guideline, imgCaptions, imgClose, imgErrorClose, imgForward,
          imgNextClose, imgNextEpisodeThumbnail, imgPlay, imgPlay1, imgRewind, imgSlowMo, loader,
          rvPlaybackRate, seekBar, valsaFen, tvAlertMessage, tvCurrentTime, tvDuration,
          tvEpisodeTitle, tvNextEpisode, tvNextEpisodeTitle, tvProgramTitle);
    }
    // Reached only when the block was left by break. It turns the numeric ID into its full
    // resource name (package, type and entry) so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.norrenex.tvjapandlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrenex.tvjapandlibrary.R;

/**
 * Holds the views of fragment_video_option. bind fills every field once, so none is null
 * afterwards. The header is kept as a nested binding, not a plain View.
 */
public final class FragmentVideoOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat autoPlaySwitch;

  @NonNull
  public final SwitchCompat cellularStreamSwitch;

  @NonNull
  public final LayoutSettingsHeaderBinding clHeaderLay;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView tvAutoPlay;

  @NonNull
  public final TextView tvCellularWarning;

  @NonNull
  public final TextView tvStreaming;

  @NonNull
  public final TextView tvWifiStream;

  @NonNull
  public final SwitchCompat wifiStreamSwitch;

  private FragmentVideoOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat autoPlaySwitch, @NonNull SwitchCompat cellularStreamSwitch,
      @NonNull LayoutSettingsHeaderBinding clHeaderLay, @NonNull View divider,
      @NonNull View divider1, @NonNull View divider2, @NonNull TextView tvAutoPlay,
      @NonNull TextView tvCellularWarning, @NonNull TextView tvStreaming,
      @NonNull TextView tvWifiStream, @NonNull SwitchCompat wifiStreamSwitch) {
    this.rootView = rootView;
    this.autoPlaySwitch = autoPlaySwitch;
    this.cellularStreamSwitch = cellularStreamSwitch;
    this.clHeaderLay = clHeaderLay;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.tvAutoPlay = tvAutoPlay;
    this.tvCellularWarning = tvCellularWarning;
    this.tvStreaming = tvStreaming;
    this.tvWifiStream = tvWifiStream;
    this.wifiStreamSwitch = wifiStreamSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root takes its layout params from it. Attaching happens
    // separately below. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_video_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoOptionBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this block. That skips the constructor call and reaches the
    // throw below, with id still holding the first missing view.
    missingId: {
      id = R.id.autoPlaySwitch;
      SwitchCompat autoPlaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoPlaySwitch == null) {
        break missingId;
      }

      id = R.id.cellularStreamSwitch;
      SwitchCompat cellularStreamSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cellularStreamSwitch == null) {
        break missingId;
      }

      id = R.id.clHeaderLay;
      View clHeaderLay = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderLay == null) {
        break missingId;
      }
      // The header is an included layout. Its root is wrapped in its own binding, so the header's
      // children are reached through clHeaderLay.
      LayoutSettingsHeaderBinding binding_clHeaderLay = LayoutSettingsHeaderBinding.bind(clHeaderLay);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.tvAutoPlay;
      TextView tvAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPlay == null) {
        break missingId;
      }

      id = R.id.tvCellularWarning;
      TextView tvCellularWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvCellularWarning == null) {
        break missingId;
      }

      id = R.id.tvStreaming;
      TextView tvStreaming = ViewBindings.findChildViewById(rootView, id);
      if (tvStreaming == null) {
        break missingId;
      }

      id = R.id.tvWifiStream;
      TextView tvWifiStream = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiStream == null) {
        break missingId;
      }

      id = R.id.wifiStreamSwitch;
      SwitchCompat wifiStreamSwitch = ViewBindings.findChildViewById(rootView, id);
      if (wifiStreamSwitch == null) {
        break missingId;
      }

      // This cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, but only after all lookups have passed.
      return new FragmentVideoOptionBinding((ConstraintLayout) rootView, autoPlaySwitch,
          cellularStreamSwitch, binding_clHeaderLay, divider, divider1, divider2, tvAutoPlay,
          tvCellularWarning, tvStreaming, tvWifiStream, wifiStreamSwitch);
    }
    // Lookups stop at the first null, so only one missing id is named even when several views are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

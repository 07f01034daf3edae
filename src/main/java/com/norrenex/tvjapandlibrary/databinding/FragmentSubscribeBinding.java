/*
 * Binds the nine views of the fragment_subscribe layout to typed final fields, either by inflating
 * the layout through inflate or by wrapping an already inflated root through bind. Both inflate
 * overloads end in bind. It looks each view up by id in a fixed order and builds the instance only
 * when every lookup succeeds; otherwise it throws, naming the first missing id. The object keeps
 * no state beyond these references, which never change after construction.
 */
package com.norrenex.tvjapandlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norrenex.tvjapandlibrary.R;

/**
 * Holds the views of fragment_subscribe. The root is a ConstraintLayout, which the fragment
 * disables as a whole while a purchase is being validated.
 */
public final class FragmentSubscribeBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout; callers reach it through getRoot, which narrows the
   * ViewBinding return type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSubscribe;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgPrice;

  @NonNull
  public final LinearLayout llTermsAndPolicy;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView tvAvailablePlan;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTermsAndPolicy;

  /**
   * Private, so instances come only from bind after every view has been found; none of the fields
   * can be null.
   */
  private FragmentSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSubscribe, @NonNull CheckBox checkbox, @NonNull ImageView imgClose,
      @NonNull ImageView imgPrice, @NonNull LinearLayout llTermsAndPolicy,
      @NonNull ProgressBar loader, @NonNull TextView tvAvailablePlan, @NonNull TextView tvInfo,
      @NonNull TextView tvTermsAndPolicy) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.checkbox = checkbox;
    this.imgClose = imgClose;
    this.imgPrice = imgPrice;
    this.llTermsAndPolicy = llTermsAndPolicy;
    this.loader = loader;
    this.tvAvailablePlan = tvAvailablePlan;
    this.tvInfo = tvInfo;
    this.tvTermsAndPolicy = tvTermsAndPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends the root its layout params; attaching is a separate step, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_subscribe, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // The labeled block lets each failed lookup jump to the error code below with one break, with
    // id still set to the view that was not found.
    missingId: {
      id = R.id.btnSubscribe;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // for an id it cannot find instead of throwing.
      MaterialButton btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.checkbox;
      // The terms checkbox inside llTermsAndPolicy.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgPrice;
      ImageView imgPrice = ViewBindings.findChildViewById(rootView, id);
      if (imgPrice == null) {
        break missingId;
      }

      id = R.id.llTermsAndPolicy;
      LinearLayout llTermsAndPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llTermsAndPolicy == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.tvAvailablePlan;
      TextView tvAvailablePlan = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailablePlan == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTermsAndPolicy;
      TextView tvTermsAndPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndPolicy == null) {
        break missingId;
      }

      // Reached only when all nine ids were found.
      return new FragmentSubscribeBinding((ConstraintLayout) rootView, btnSubscribe, checkbox,
          imgClose, imgPrice, llTermsAndPolicy, loader, tvAvailablePlan, tvInfo, tvTermsAndPolicy);
    }
    // Reached only through a break, so id is the first lookup that failed. If tvInfo is missing,
    // for example, id is R.id.tvInfo and tvTermsAndPolicy is never looked up, so each call reports
    // at most one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name has the package:type/entry form, so the message names the id rather than
    // its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

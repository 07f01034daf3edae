/*
 * Binds the header include and ten TextViews of fragment_billing_info by id. inflate() inflates
 * without attaching, adds the root to the parent when asked, and then calls bind(). bind() finds
 * the eleven ids in a set order and builds the binding only if all are present. Otherwise it
 * throws, naming the first missing id. Because the constructor is private, no instance can exist
 * with a null field.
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

/**
 * Holds the views of fragment_billing_info: the included settings header, four label and value
 * pairs, and the two lines of the cancel hint.
 */
public final class FragmentBillingInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot(). Its ConstraintLayout type comes from the cast in bind().
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the include. Its views are reached through it, not through this class.
   */
  @NonNull
  public final LayoutSettingsHeaderBinding clHeaderLay;

  @NonNull
  public final TextView tvCancelMsg;

  @NonNull
  public final TextView tvCancelSubscription;

  @NonNull
  public final TextView tvCurrentPlan;

  @NonNull
  public final TextView tvCurrentPlanValue;

  @NonNull
  public final TextView tvNextBilling;

  @NonNull
  public final TextView tvNextBillingValue;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceValue;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusValue;

  /**
   * Private, so bind() is the only way in and every argument has already passed its null check.
   */
  private FragmentBillingInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutSettingsHeaderBinding clHeaderLay, @NonNull TextView tvCancelMsg,
      @NonNull TextView tvCancelSubscription, @NonNull TextView tvCurrentPlan,
      @NonNull TextView tvCurrentPlanValue, @NonNull TextView tvNextBilling,
      @NonNull TextView tvNextBillingValue, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceValue, @NonNull TextView tvStatus, @NonNull TextView tvStatusValue) {
    this.rootView = rootView;
    this.clHeaderLay = clHeaderLay;
    this.tvCancelMsg = tvCancelMsg;
    this.tvCancelSubscription = tvCancelSubscription;
    this.tvCurrentPlan = tvCurrentPlan;
    this.tvCurrentPlanValue = tvCurrentPlanValue;
    this.tvNextBilling = tvNextBilling;
    this.tvNextBillingValue = tvNextBillingValue;
    this.tvPrice = tvPrice;
    this.tvPriceValue = tvPriceValue;
    this.tvStatus = tvStatus;
    this.tvStatusValue = tvStatusValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps only the params the layout itself gives it, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends the root its layout params; attaching is a separate step, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_billing_info, parent, false);
    // parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingInfoBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run in this order, and the order decides which id is named when more than one is
      // absent.
      id = R.id.clHeaderLay;
      // The header is an included layout, wrapped in its own binding.
      View clHeaderLay = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderLay == null) {
        break missingId;
      }
      // Bound before the remaining lookups. If one of those fails, this header binding is
      // discarded.
      LayoutSettingsHeaderBinding binding_clHeaderLay = LayoutSettingsHeaderBinding.bind(clHeaderLay);

      id = R.id.tvCancelMsg;
      TextView tvCancelMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelMsg == null) {
        break missingId;
      }

      id = R.id.tvCancelSubscription;
      TextView tvCancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSubscription == null) {
        break missingId;
      }

      id = R.id.tvCurrentPlan;
      TextView tvCurrentPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlan == null) {
        break missingId;
      }

      id = R.id.tvCurrentPlanValue;
      TextView tvCurrentPlanValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlanValue == null) {
        break missingId;
      }

      id = R.id.tvNextBilling;
      TextView tvNextBilling = ViewBindings.findChildViewById(rootView, id);
      if (tvNextBilling == null) {
        break missingId;
      }

      id = R.id.tvNextBillingValue;
      TextView tvNextBillingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNextBillingValue == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceValue;
      TextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValue == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all eleven ids were found.
      id = R.id.tvStatusValue;
      TextView tvStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusValue == null) {
        break missingId;
      }

      // Arguments are positional and ten are TextViews, so keep this order in step with the
      // constructor.
      return new FragmentBillingInfoBinding((ConstraintLayout) rootView, binding_clHeaderLay,
          tvCancelMsg, tvCancelSubscription, tvCurrentPlan, tvCurrentPlanValue, tvNextBilling,
          tvNextBillingValue, tvPrice, tvPriceValue, tvStatus, tvStatusValue);
    }
    // Example: if tvPrice is absent, the seven lookups before it passed and id holds R.id.tvPrice,
    // so the message carries that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception is unchecked and not caught here, so the failure reaches whoever called
    // inflate() or bind().
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

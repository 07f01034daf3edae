/*
 * Declares the hook through which the component injects members into a BillingInfoFragment.
 */
package com.norrenex.tvjapandlibrary.ui.billinginfo;

public interface BillingInfoFragment_GeneratedInjector {
  void injectBillingInfoFragment(BillingInfoFragment billingInfoFragment);
}

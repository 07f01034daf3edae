/*
 * Declares the hook through which the component injects members into an AccountFragment.
 */
package com.norrenex.tvjapandlibrary.ui.account;

public interface AccountFragment_GeneratedInjector {
  void injectAccountFragment(AccountFragment accountFragment);
}

/*
 * Declares the hook through which the component injects members into an EmailVerificationFragment.
 */
package com.norrenex.tvjapandlibrary.ui.emailverification;

public interface EmailVerificationFragment_GeneratedInjector {
  void injectEmailVerificationFragment(EmailVerificationFragment emailVerificationFragment);
}

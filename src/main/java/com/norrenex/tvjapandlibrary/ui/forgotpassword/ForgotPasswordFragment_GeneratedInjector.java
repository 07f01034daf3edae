/*
 * Declares the single method through which a ForgotPasswordFragment receives its injected members.
 */
package com.norrenex.tvjapandlibrary.ui.forgotpassword;

public interface ForgotPasswordFragment_GeneratedInjector {
  void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment);
}

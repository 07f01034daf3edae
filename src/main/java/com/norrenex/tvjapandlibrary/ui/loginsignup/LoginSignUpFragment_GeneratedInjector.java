/*
 * Declares the single method through which a LoginSignUpFragment receives its injected members.
 */
package com.norrenex.tvjapandlibrary.ui.loginsignup;

public interface LoginSignUpFragment_GeneratedInjector {
  void injectLoginSignUpFragment(LoginSignUpFragment loginSignUpFragment);
}

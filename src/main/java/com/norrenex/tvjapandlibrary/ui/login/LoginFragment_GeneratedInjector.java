/*
 * Declares the single method through which a LoginFragment receives its injected members.
 */
package com.norrenex.tvjapandlibrary.ui.login;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}

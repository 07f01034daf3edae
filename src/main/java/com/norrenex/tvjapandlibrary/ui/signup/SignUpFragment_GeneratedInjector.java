/*
 * Declares the method a Dagger component implements to inject a SignUpFragment's fields.
 */
package com.norrenex.tvjapandlibrary.ui.signup;

public interface SignUpFragment_GeneratedInjector {
  void injectSignUpFragment(SignUpFragment signUpFragment);
}

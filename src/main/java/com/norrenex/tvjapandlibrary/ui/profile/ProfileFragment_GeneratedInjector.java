/*
 * Declares the method a Dagger component implements to inject a ProfileFragment's fields.
 */
package com.norrenex.tvjapandlibrary.ui.profile;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}

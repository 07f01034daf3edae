/*
 * Registers SignUpViewModel with Hilt's ViewModel multibindings. KeyModule adds the class name to
 * the key set, and BindsModule maps the same name to the SignUpViewModel instance as a ViewModel.
 */
package com.norrenex.tvjapandlibrary.ui.signup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SignUpViewModel_HiltModules {
  private SignUpViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the @StringKey in BindsModule exactly, or the key set and the view model map
      // fall out of step.
      return "com.norrenex.tvjapandlibrary.ui.signup.SignUpViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.norrenex.tvjapandlibrary.ui.signup.SignUpViewModel")
    public abstract ViewModel binds(SignUpViewModel vm);
  }
}

/*
 * Creates SignUpViewModel instances for Dagger from two stored Providers, for AppRepo and
 * UserRepo. get() resolves both providers per call and forwards them to newInstance. create()
 * constructs the factory, and newInstance lets code holding both dependencies build the view model
 * without providers.
 */
package com.norrenex.tvjapandlibrary.ui.signup;

import com.norrenex.tvjapandlibrary.data.AppRepo;
import com.norrenex.tvjapandlibrary.data.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
  private final Provider<AppRepo> appRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  public SignUpViewModel_Factory(Provider<AppRepo> appRepoProvider,
      Provider<UserRepo> userRepoProvider) {
    this.appRepoProvider = appRepoProvider;
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public SignUpViewModel get() {
    // A fresh pair of provider lookups happens on each call, so sharing between view models
    // depends on the providers' own scoping.
    return newInstance(appRepoProvider.get(), userRepoProvider.get());
  }

  public static SignUpViewModel_Factory create(Provider<AppRepo> appRepoProvider,
      Provider<UserRepo> userRepoProvider) {
    return new SignUpViewModel_Factory(appRepoProvider, userRepoProvider);
  }

  public static SignUpViewModel newInstance(AppRepo appRepo, UserRepo userRepo) {
    return new SignUpViewModel(appRepo, userRepo);
  }
}

/*
 * Creates LoginViewModel instances for Dagger from three providers, one each for AppRepo, UserRepo
 * and PrefsStore. Each get call asks every provider for a value in that order. It then hands the
 * three values to the constructor via newInstance, which callers that already hold the
 * dependencies can also call directly.
 */
package com.norrenex.tvjapandlibrary.ui.login;

import com.norrenex.tvjapandlibrary.data.AppRepo;
import com.norrenex.tvjapandlibrary.data.PrefsStore;
import com.norrenex.tvjapandlibrary.data.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AppRepo> appRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<PrefsStore> prefsStoreProvider;

  public LoginViewModel_Factory(Provider<AppRepo> appRepoProvider,
      Provider<UserRepo> userRepoProvider, Provider<PrefsStore> prefsStoreProvider) {
    this.appRepoProvider = appRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.prefsStoreProvider = prefsStoreProvider;
  }

  @Override
  public LoginViewModel get() {
    // The argument order must match the LoginViewModel constructor: appRepo, userRepo, prefsStore.
    return newInstance(appRepoProvider.get(), userRepoProvider.get(), prefsStoreProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<AppRepo> appRepoProvider,
      Provider<UserRepo> userRepoProvider, Provider<PrefsStore> prefsStoreProvider) {
    return new LoginViewModel_Factory(appRepoProvider, userRepoProvider, prefsStoreProvider);
  }

  public static LoginViewModel newInstance(AppRepo appRepo, UserRepo userRepo,
      PrefsStore prefsStore) {
    return new LoginViewModel(appRepo, userRepo, prefsStore);
  }
}

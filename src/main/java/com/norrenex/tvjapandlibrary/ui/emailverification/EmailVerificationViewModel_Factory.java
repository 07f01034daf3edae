/*
 * Constructs EmailVerificationViewModel from three dependencies: an AppRepo, a UserRepo and a
 * PrefsStore. get resolves the three providers in that order and hands the results to newInstance,
 * which calls the constructor; create builds the factory from providers without resolving any. No
 * instance is cached, so each get yields a new view model.
 */
package com.norrenex.tvjapandlibrary.ui.emailverification;

import com.norrenex.tvjapandlibrary.data.AppRepo;
import com.norrenex.tvjapandlibrary.data.PrefsStore;
import com.norrenex.tvjapandlibrary.data.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmailVerificationViewModel_Factory implements Factory<EmailVerificationViewModel> {
  private final Provider<AppRepo> appRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<PrefsStore> prefsStoreProvider;

  public EmailVerificationViewModel_Factory(Provider<AppRepo> appRepoProvider,
      Provider<UserRepo> userRepoProvider, Provider<PrefsStore> prefsStoreProvider) {
    this.appRepoProvider = appRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.prefsStoreProvider = prefsStoreProvider;
  }

  @Override
  public EmailVerificationViewModel get() {
    // Argument order here must match the constructor's parameter order: appRepo, userRepo,
    // prefsStore.
    return newInstance(appRepoProvider.get(), userRepoProvider.get(), prefsStoreProvider.get());
  }

  public static EmailVerificationViewModel_Factory create(Provider<AppRepo> appRepoProvider,
      Provider<UserRepo> userRepoProvider, Provider<PrefsStore> prefsStoreProvider) {
    return new EmailVerificationViewModel_Factory(appRepoProvider, userRepoProvider, prefsStoreProvider);
  }

  public static EmailVerificationViewModel newInstance(AppRepo appRepo, UserRepo userRepo,
      PrefsStore prefsStore) {
    return new EmailVerificationViewModel(appRepo, userRepo, prefsStore);
  }
}

/*
 * Builds ForgotPasswordViewModel instances for Dagger from one AppRepo provider. Each get call
 * asks the provider for an AppRepo and hands it to the constructor through newInstance.
 */
package com.norrenex.tvjapandlibrary.ui.forgotpassword;

import com.norrenex.tvjapandlibrary.data.AppRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  private final Provider<AppRepo> appRepoProvider;

  public ForgotPasswordViewModel_Factory(Provider<AppRepo> appRepoProvider) {
    this.appRepoProvider = appRepoProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    return newInstance(appRepoProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(Provider<AppRepo> appRepoProvider) {
    return new ForgotPasswordViewModel_Factory(appRepoProvider);
  }

  /**
   * Static path shared by get and outside callers; it skips the provider, so the caller supplies
   * the AppRepo itself.
   */
  public static ForgotPasswordViewModel newInstance(AppRepo appRepo) {
    return new ForgotPasswordViewModel(appRepo);
  }
}

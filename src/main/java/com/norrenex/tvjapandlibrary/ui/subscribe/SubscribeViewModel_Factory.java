/*
 * Builds SubscribeViewModel instances for Dagger from two stored providers, one for AppRepo and
 * one for UserRepo. Each get call takes one value from each provider and hands them to
 * newInstance, which calls the constructor. The static create wraps providers into a new factory.
 */
package com.norrenex.tvjapandlibrary.ui.subscribe;

import com.norrenex.tvjapandlibrary.data.AppRepo;
import com.norrenex.tvjapandlibrary.data.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscribeViewModel_Factory implements Factory<SubscribeViewModel> {
  private final Provider<AppRepo> appRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  public SubscribeViewModel_Factory(Provider<AppRepo> appRepoProvider,
      Provider<UserRepo> userRepoProvider) {
    this.appRepoProvider = appRepoProvider;
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public SubscribeViewModel get() {
    // Providers are queried on every call, so whether view models share repositories follows how
    // those providers are scoped.
    return newInstance(appRepoProvider.get(), userRepoProvider.get());
  }

  public static SubscribeViewModel_Factory create(Provider<AppRepo> appRepoProvider,
      Provider<UserRepo> userRepoProvider) {
    return new SubscribeViewModel_Factory(appRepoProvider, userRepoProvider);
  }

  public static SubscribeViewModel newInstance(AppRepo appRepo, UserRepo userRepo) {
    return new SubscribeViewModel(appRepo, userRepo);
  }
}

/*
 * Constructs ErrorViewModel from a single AppRepo: get resolves the held provider and passes the
 * result to newInstance, which calls the constructor. Each get builds a new view model; create
 * wraps a provider without resolving it.
 */
package com.norrenex.tvjapandlibrary.ui.error;

import com.norrenex.tvjapandlibrary.data.AppRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorViewModel_Factory implements Factory<ErrorViewModel> {
  private final Provider<AppRepo> appRepoProvider;

  public ErrorViewModel_Factory(Provider<AppRepo> appRepoProvider) {
    this.appRepoProvider = appRepoProvider;
  }

  @Override
  public ErrorViewModel get() {
    return newInstance(appRepoProvider.get());
  }

  public static ErrorViewModel_Factory create(Provider<AppRepo> appRepoProvider) {
    return new ErrorViewModel_Factory(appRepoProvider);
  }

  public static ErrorViewModel newInstance(AppRepo appRepo) {
    return new ErrorViewModel(appRepo);
  }
}

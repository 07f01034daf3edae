/*
 * Produces SearchViewModel instances from three Providers, for AppRepo, UserRepo and ProgramRepo.
 * get() resolves all three at call time and hands them to newInstance. create() builds the
 * factory. newInstance builds a view model directly from dependencies already in hand.
 */
package com.norrenex.tvjapandlibrary.ui.search;

import com.norrenex.tvjapandlibrary.data.AppRepo;
import com.norrenex.tvjapandlibrary.data.ProgramRepo;
import com.norrenex.tvjapandlibrary.data.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<AppRepo> appRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<ProgramRepo> programRepoProvider;

  public SearchViewModel_Factory(Provider<AppRepo> appRepoProvider,
      Provider<UserRepo> userRepoProvider, Provider<ProgramRepo> programRepoProvider) {
    this.appRepoProvider = appRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.programRepoProvider = programRepoProvider;
  }

  @Override
  public SearchViewModel get() {
    // Providers are read on every get(), so two calls can yield view models holding different
    // repository objects unless those providers return shared instances.
    return newInstance(appRepoProvider.get(), userRepoProvider.get(), programRepoProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<AppRepo> appRepoProvider,
      Provider<UserRepo> userRepoProvider, Provider<ProgramRepo> programRepoProvider) {
    return new SearchViewModel_Factory(appRepoProvider, userRepoProvider, programRepoProvider);
  }

  public static SearchViewModel newInstance(AppRepo appRepo, UserRepo userRepo,
      ProgramRepo programRepo) {
    return new SearchViewModel(appRepo, userRepo, programRepo);
  }
}

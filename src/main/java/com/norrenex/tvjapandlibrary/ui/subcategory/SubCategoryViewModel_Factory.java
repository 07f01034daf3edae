/*
 * Builds SubCategoryViewModel instances for Dagger. It keeps one provider each for AppRepo,
 * UserRepo and ProgramRepo. Every get call pulls one value from each and passes them, in that
 * order, to the constructor through newInstance. The static create wraps providers into a factory,
 * and newInstance serves callers that already hold the three repositories.
 */
package com.norrenex.tvjapandlibrary.ui.subcategory;

import com.norrenex.tvjapandlibrary.data.AppRepo;
import com.norrenex.tvjapandlibrary.data.ProgramRepo;
import com.norrenex.tvjapandlibrary.data.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubCategoryViewModel_Factory implements Factory<SubCategoryViewModel> {
  private final Provider<AppRepo> appRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<ProgramRepo> programRepoProvider;

  public SubCategoryViewModel_Factory(Provider<AppRepo> appRepoProvider,
      Provider<UserRepo> userRepoProvider, Provider<ProgramRepo> programRepoProvider) {
    this.appRepoProvider = appRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.programRepoProvider = programRepoProvider;
  }

  @Override
  public SubCategoryViewModel get() {
    // Each call asks every provider again, so whether two view models share a repository depends
    // on how those providers are scoped.
    return newInstance(appRepoProvider.get(), userRepoProvider.get(), programRepoProvider.get());
  }

  public static SubCategoryViewModel_Factory create(Provider<AppRepo> appRepoProvider,
      Provider<UserRepo> userRepoProvider, Provider<ProgramRepo> programRepoProvider) {
    return new SubCategoryViewModel_Factory(appRepoProvider, userRepoProvider, programRepoProvider);
  }

  public static SubCategoryViewModel newInstance(AppRepo appRepo, UserRepo userRepo,
      ProgramRepo programRepo) {
    return new SubCategoryViewModel(appRepo, userRepo, programRepo);
  }
}

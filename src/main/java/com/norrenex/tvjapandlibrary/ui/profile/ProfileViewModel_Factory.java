/*
 * Builds ProfileViewModel instances for Dagger. Four Providers are stored at construction, and
 * each get() call pulls one value from every provider and passes them, in constructor order, to
 * newInstance. create() is the static way to wire the factory. newInstance lets a caller that
 * already holds the four dependencies skip the providers entirely.
 */
package com.norrenex.tvjapandlibrary.ui.profile;

import com.norrenex.tvjapandlibrary.data.AppRepo;
import com.norrenex.tvjapandlibrary.data.PrefsStore;
import com.norrenex.tvjapandlibrary.data.ProgramRepo;
import com.norrenex.tvjapandlibrary.data.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<AppRepo> appRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<ProgramRepo> programRepoProvider;

  private final Provider<PrefsStore> prefsStoreProvider;

  public ProfileViewModel_Factory(Provider<AppRepo> appRepoProvider,
      Provider<UserRepo> userRepoProvider, Provider<ProgramRepo> programRepoProvider,
      Provider<PrefsStore> prefsStoreProvider) {
    this.appRepoProvider = appRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.programRepoProvider = programRepoProvider;
    this.prefsStoreProvider = prefsStoreProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Every call invokes all four providers, so whether two view models share a repository depends
    // on how those providers are scoped, not on this factory.
    return newInstance(appRepoProvider.get(), userRepoProvider.get(), programRepoProvider.get(), prefsStoreProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<AppRepo> appRepoProvider,
      Provider<UserRepo> userRepoProvider, Provider<ProgramRepo> programRepoProvider,
      Provider<PrefsStore> prefsStoreProvider) {
    return new ProfileViewModel_Factory(appRepoProvider, userRepoProvider, programRepoProvider, prefsStoreProvider);
  }

  public static ProfileViewModel newInstance(AppRepo appRepo, UserRepo userRepo,
      ProgramRepo programRepo, PrefsStore prefsStore) {
    return new ProfileViewModel(appRepo, userRepo, programRepo, prefsStore);
  }
}

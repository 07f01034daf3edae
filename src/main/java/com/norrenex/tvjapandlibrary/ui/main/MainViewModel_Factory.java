/*
 * Creates MainViewModel instances for Dagger from four providers: AppRepo, UserRepo, ProgramRepo
 * and PrefsStore. The constructor only stores the providers. get resolves each one in that order
 * and forwards the values to newInstance, which calls the MainViewModel constructor. create and
 * newInstance are static entry points: the first wraps providers, and the second takes
 * dependencies that are already built.
 */
package com.norrenex.tvjapandlibrary.ui.main;

import com.norrenex.tvjapandlibrary.data.AppRepo;
import com.norrenex.tvjapandlibrary.data.PrefsStore;
import com.norrenex.tvjapandlibrary.data.ProgramRepo;
import com.norrenex.tvjapandlibrary.data.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<AppRepo> appRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<ProgramRepo> programRepoProvider;

  private final Provider<PrefsStore> prefsStoreProvider;

  public MainViewModel_Factory(Provider<AppRepo> appRepoProvider,
      Provider<UserRepo> userRepoProvider, Provider<ProgramRepo> programRepoProvider,
      Provider<PrefsStore> prefsStoreProvider) {
    this.appRepoProvider = appRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.programRepoProvider = programRepoProvider;
    this.prefsStoreProvider = prefsStoreProvider;
  }

  @Override
  public MainViewModel get() {
    // Providers are resolved again on every call, so each MainViewModel gets whatever instances
    // their bindings yield at that moment.
    return newInstance(appRepoProvider.get(), userRepoProvider.get(), programRepoProvider.get(), prefsStoreProvider.get());
  }

  public static MainViewModel_Factory create(Provider<AppRepo> appRepoProvider,
      Provider<UserRepo> userRepoProvider, Provider<ProgramRepo> programRepoProvider,
      Provider<PrefsStore> prefsStoreProvider) {
    return new MainViewModel_Factory(appRepoProvider, userRepoProvider, programRepoProvider, prefsStoreProvider);
  }

  public static MainViewModel newInstance(AppRepo appRepo, UserRepo userRepo,
      ProgramRepo programRepo, PrefsStore prefsStore) {
    return new MainViewModel(appRepo, userRepo, programRepo, prefsStore);
  }
}

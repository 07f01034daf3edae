/*
 * Supplies ProgramDetailViewModel instances to Dagger from five stored Providers: a
 * SavedStateHandle plus the repositories and the preferences store. get() resolves every provider
 * at call time and forwards the results to newInstance. newInstance calls the constructor in the
 * fixed order handle, AppRepo, ProgramRepo, UserRepo, PrefsStore. create() is the static way to
 * build the factory itself.
 */
package com.norrenex.tvjapandlibrary.ui.programdetail;

import androidx.lifecycle.SavedStateHandle;

import com.norrenex.tvjapandlibrary.data.AppRepo;
import com.norrenex.tvjapandlibrary.data.PrefsStore;
import com.norrenex.tvjapandlibrary.data.ProgramRepo;
import com.norrenex.tvjapandlibrary.data.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramDetailViewModel_Factory implements Factory<ProgramDetailViewModel> {
  /**
   * This provider is read on each get(), so each new view model receives whatever handle the
   * provider yields at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppRepo> appRepoProvider;

  private final Provider<ProgramRepo> programRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<PrefsStore> prefsStoreProvider;

  public ProgramDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppRepo> appRepoProvider, Provider<ProgramRepo> programRepoProvider,
      Provider<UserRepo> userRepoProvider, Provider<PrefsStore> prefsStoreProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appRepoProvider = appRepoProvider;
    this.programRepoProvider = programRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.prefsStoreProvider = prefsStoreProvider;
  }

  @Override
  public ProgramDetailViewModel get() {
    // Arguments follow newInstance's parameter order. Every parameter has a distinct type, so a
    // reordering mistake fails to compile rather than sending a dependency to the wrong slot.
    return newInstance(savedStateHandleProvider.get(), appRepoProvider.get(), programRepoProvider.get(), userRepoProvider.get(), prefsStoreProvider.get());
  }

  public static ProgramDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<AppRepo> appRepoProvider,
      Provider<ProgramRepo> programRepoProvider, Provider<UserRepo> userRepoProvider,
      Provider<PrefsStore> prefsStoreProvider) {
    return new ProgramDetailViewModel_Factory(savedStateHandleProvider, appRepoProvider, programRepoProvider, userRepoProvider, prefsStoreProvider);
  }

  public static ProgramDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      AppRepo appRepo, ProgramRepo programRepo, UserRepo userRepo, PrefsStore prefsStore) {
    return new ProgramDetailViewModel(savedStateHandle, appRepo, programRepo, userRepo, prefsStore);
  }
}

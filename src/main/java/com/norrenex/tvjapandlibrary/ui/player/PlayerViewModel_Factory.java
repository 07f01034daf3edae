/*
 * Creates PlayerViewModel instances for Dagger from five providers: a SavedStateHandle plus
 * AppRepo, ProgramRepo, UserRepo and PrefsStore. The constructor stores the providers without
 * calling them. Each get call resolves all five and forwards them to newInstance, which invokes
 * the PlayerViewModel constructor. create wraps a set of providers in a new factory, while
 * newInstance builds a ViewModel straight from ready dependencies.
 */
package com.norrenex.tvjapandlibrary.ui.player;

import androidx.lifecycle.SavedStateHandle;

import com.norrenex.tvjapandlibrary.data.AppRepo;
import com.norrenex.tvjapandlibrary.data.PrefsStore;
import com.norrenex.tvjapandlibrary.data.ProgramRepo;
import com.norrenex.tvjapandlibrary.data.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerViewModel_Factory implements Factory<PlayerViewModel> {
  /**
   * Supplies the SavedStateHandle that is passed first to the PlayerViewModel constructor.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppRepo> appRepoProvider;

  private final Provider<ProgramRepo> programRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<PrefsStore> prefsStoreProvider;

  public PlayerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppRepo> appRepoProvider, Provider<ProgramRepo> programRepoProvider,
      Provider<UserRepo> userRepoProvider, Provider<PrefsStore> prefsStoreProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appRepoProvider = appRepoProvider;
    this.programRepoProvider = programRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.prefsStoreProvider = prefsStoreProvider;
  }

  @Override
  public PlayerViewModel get() {
    // The order is SavedStateHandle, AppRepo, ProgramRepo, UserRepo, PrefsStore. ProgramRepo comes
    // before UserRepo here, unlike in MainViewModel_Factory, so any change to the constructor's
    // parameters must be mirrored in this call, in create and in newInstance.
    return newInstance(savedStateHandleProvider.get(), appRepoProvider.get(), programRepoProvider.get(), userRepoProvider.get(), prefsStoreProvider.get());
  }

  public static PlayerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<AppRepo> appRepoProvider,
      Provider<ProgramRepo> programRepoProvider, Provider<UserRepo> userRepoProvider,
      Provider<PrefsStore> prefsStoreProvider) {
    return new PlayerViewModel_Factory(savedStateHandleProvider, appRepoProvider, programRepoProvider, userRepoProvider, prefsStoreProvider);
  }

  public static PlayerViewModel newInstance(SavedStateHandle savedStateHandle, AppRepo appRepo,
      ProgramRepo programRepo, UserRepo userRepo, PrefsStore prefsStore) {
    // Values pass through unchanged; this factory does no checks on them before construction.
    return new PlayerViewModel(savedStateHandle, appRepo, programRepo, userRepo, prefsStore);
  }
}

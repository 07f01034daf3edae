/*
 * Fills an AccountFragment's prefsStore field from a PrefsStore provider: injectMembers resolves
 * the provider once per call and delegates to the static injectPrefsStore.
 */
package com.norrenex.tvjapandlibrary.ui.account;

import com.norrenex.tvjapandlibrary.data.PrefsStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<PrefsStore> prefsStoreProvider;

  public AccountFragment_MembersInjector(Provider<PrefsStore> prefsStoreProvider) {
    this.prefsStoreProvider = prefsStoreProvider;
  }

  public static MembersInjector<AccountFragment> create(
      Provider<PrefsStore> prefsStoreProvider) {
    return new AccountFragment_MembersInjector(prefsStoreProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    injectPrefsStore(instance, prefsStoreProvider.get());
  }

  public static void injectPrefsStore(AccountFragment instance, PrefsStore prefsStore) {
    // Assigns the field directly, so prefsStore must stay visible to this package and cannot be
    // private.
    instance.prefsStore = prefsStore;
  }
}

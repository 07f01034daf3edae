/*
 * Fills a BillingInfoFragment's prefsStore field: injectMembers takes a PrefsStore from the held
 * provider on each call and passes it to the static injectPrefsStore, which can also set the field
 * without a provider.
 */
package com.norrenex.tvjapandlibrary.ui.billinginfo;

import com.norrenex.tvjapandlibrary.data.PrefsStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillingInfoFragment_MembersInjector implements MembersInjector<BillingInfoFragment> {
  private final Provider<PrefsStore> prefsStoreProvider;

  public BillingInfoFragment_MembersInjector(Provider<PrefsStore> prefsStoreProvider) {
    this.prefsStoreProvider = prefsStoreProvider;
  }

  public static MembersInjector<BillingInfoFragment> create(
      Provider<PrefsStore> prefsStoreProvider) {
    return new BillingInfoFragment_MembersInjector(prefsStoreProvider);
  }

  @Override
  public void injectMembers(BillingInfoFragment instance) {
    injectPrefsStore(instance, prefsStoreProvider.get());
  }

  public static void injectPrefsStore(BillingInfoFragment instance, PrefsStore prefsStore) {
    // Direct assignment requires prefsStore to be non-private and in this package.
    instance.prefsStore = prefsStore;
  }
}

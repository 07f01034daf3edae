/*
 * Fills the prefsStore field of a LoginSignUpFragment. injectMembers asks the provider for a
 * PrefsStore and passes it to the static injectPrefsStore, which assigns the field directly.
 */
package com.norrenex.tvjapandlibrary.ui.loginsignup;

import com.norrenex.tvjapandlibrary.data.PrefsStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginSignUpFragment_MembersInjector implements MembersInjector<LoginSignUpFragment> {
  private final Provider<PrefsStore> prefsStoreProvider;

  public LoginSignUpFragment_MembersInjector(Provider<PrefsStore> prefsStoreProvider) {
    this.prefsStoreProvider = prefsStoreProvider;
  }

  public static MembersInjector<LoginSignUpFragment> create(
      Provider<PrefsStore> prefsStoreProvider) {
    return new LoginSignUpFragment_MembersInjector(prefsStoreProvider);
  }

  @Override
  public void injectMembers(LoginSignUpFragment instance) {
    injectPrefsStore(instance, prefsStoreProvider.get());
  }

  public static void injectPrefsStore(LoginSignUpFragment instance, PrefsStore prefsStore) {
    // A direct field write, so prefsStore on LoginSignUpFragment must stay visible to this package
    // for this line to compile.
    instance.prefsStore = prefsStore;
  }
}

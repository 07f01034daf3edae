/*
 * Sets the prefsStore field of a VideoOptionFragment from a stored PrefsStore provider whenever
 * injectMembers runs.
 */
package com.norrenex.tvjapandlibrary.ui.videoOptions;

import com.norrenex.tvjapandlibrary.data.PrefsStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoOptionFragment_MembersInjector implements MembersInjector<VideoOptionFragment> {
  private final Provider<PrefsStore> prefsStoreProvider;

  public VideoOptionFragment_MembersInjector(Provider<PrefsStore> prefsStoreProvider) {
    this.prefsStoreProvider = prefsStoreProvider;
  }

  public static MembersInjector<VideoOptionFragment> create(
      Provider<PrefsStore> prefsStoreProvider) {
    return new VideoOptionFragment_MembersInjector(prefsStoreProvider);
  }

  @Override
  public void injectMembers(VideoOptionFragment instance) {
    // The provider is queried once per injected fragment.
    injectPrefsStore(instance, prefsStoreProvider.get());
  }

  public static void injectPrefsStore(VideoOptionFragment instance, PrefsStore prefsStore) {
    // Writes the field directly, so prefsStore cannot be private in VideoOptionFragment. The
    // static form also lets callers inject a value they already hold.
    instance.prefsStore = prefsStore;
  }
}

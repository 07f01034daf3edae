/*
 * Fills SettingsFragment's prefsStore field after the fragment already exists, because the
 * fragment receives it by field injection rather than through its constructor. injectMembers reads
 * the provider once per call and passes the value to the static setter.
 */
package com.norrenex.tvjapandlibrary.ui.settings;

import com.norrenex.tvjapandlibrary.data.PrefsStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {

    private final Provider<PrefsStore> prefsStoreProvider;

    public SettingsFragment_MembersInjector(Provider<PrefsStore> prefsStoreProvider) {
        this.prefsStoreProvider = prefsStoreProvider;
    }

    public static MembersInjector<SettingsFragment> create(Provider<PrefsStore> prefsStoreProvider) {
        return new SettingsFragment_MembersInjector(prefsStoreProvider);
    }

    @Override
    public void injectMembers(SettingsFragment instance) {
        injectPrefsStore(instance, prefsStoreProvider.get());
    }

    public static void injectPrefsStore(SettingsFragment instance, PrefsStore prefsStore) {
        // Assigns the field directly, so prefsStore must stay accessible from this package. The
        // field stays unset until this runs.
        instance.prefsStore = prefsStore;
    }
}

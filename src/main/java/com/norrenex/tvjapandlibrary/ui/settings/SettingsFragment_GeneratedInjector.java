/*
 * Declares the method a Dagger component implements to inject a SettingsFragment's fields.
 */
package com.norrenex.tvjapandlibrary.ui.settings;

public interface SettingsFragment_GeneratedInjector {

    void injectSettingsFragment(SettingsFragment fragment);
}

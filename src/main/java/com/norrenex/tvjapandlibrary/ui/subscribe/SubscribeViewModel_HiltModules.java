/*
 * Registers SubscribeViewModel with Hilt. BindsModule maps the view model into Hilt's view model
 * map under its fully qualified class name, and KeyModule contributes the same name to the key
 * set.
 */
package com.norrenex.tvjapandlibrary.ui.subscribe;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SubscribeViewModel_HiltModules {
  private SubscribeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key given below must equal the string KeyModule.provide returns.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.norrenex.tvjapandlibrary.ui.subscribe.SubscribeViewModel")
    public abstract ViewModel binds(SubscribeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.norrenex.tvjapandlibrary.ui.subscribe.SubscribeViewModel";
    }
  }
}

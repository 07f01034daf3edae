/*
 * Registers ErrorViewModel with Hilt's view model lookup: BindsModule binds it into the ViewModel
 * map under its fully qualified class name, and KeyModule adds that same name to the key set.
 */
package com.norrenex.tvjapandlibrary.ui.error;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ErrorViewModel_HiltModules {
  private ErrorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds maps the ViewModel type onto the existing ErrorViewModel binding and creates no object
     * itself.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.norrenex.tvjapandlibrary.ui.error.ErrorViewModel")
    public abstract ViewModel binds(ErrorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.norrenex.tvjapandlibrary.ui.error.ErrorViewModel";
    }
  }
}

/*
 * Makes ProgramDetailViewModel discoverable to Hilt. KeyModule contributes the class name to the
 * view model key set, and BindsModule maps that name to the injected ProgramDetailViewModel as a
 * ViewModel.
 */
package com.norrenex.tvjapandlibrary.ui.programdetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProgramDetailViewModel_HiltModules {
  /**
   * The private constructor keeps the outer class a pure container for the two modules.
   */
  private ProgramDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This string must equal the @StringKey on binds below, so the key set and the view model
      // map agree.
      return "com.norrenex.tvjapandlibrary.ui.programdetail.ProgramDetailViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.norrenex.tvjapandlibrary.ui.programdetail.ProgramDetailViewModel")
    public abstract ViewModel binds(ProgramDetailViewModel vm);
  }
}

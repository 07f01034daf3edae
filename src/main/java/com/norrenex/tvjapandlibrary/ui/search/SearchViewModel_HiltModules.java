/*
 * Registers SearchViewModel with Hilt's ViewModel multibindings. KeyModule adds the class name to
 * the key set, and BindsModule maps the identical name to the SearchViewModel instance as a
 * ViewModel.
 */
package com.norrenex.tvjapandlibrary.ui.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchViewModel_HiltModules {
  private SearchViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the @StringKey in BindsModule character for character, or the two bindings
      // refer to different entries.
      return "com.norrenex.tvjapandlibrary.ui.search.SearchViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.norrenex.tvjapandlibrary.ui.search.SearchViewModel")
    public abstract ViewModel binds(SearchViewModel vm);
  }
}

/*
 * Wraps KeyModule.provide as a Dagger Factory for the subscribe view model's key string, using one
 * shared stateless instance.
 */
package com.norrenex.tvjapandlibrary.ui.subscribe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscribeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SubscribeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized on first access, which creates the single instance lazily.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method causes an exception here rather than a null result.
    return Preconditions.checkNotNullFromProvides(SubscribeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SubscribeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubscribeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

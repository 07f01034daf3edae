/*
 * Exposes ErrorViewModel's key string as a stateless factory. create hands out one shared instance
 * held in a nested holder class, initialized on first use, and get delegates to provide, which
 * throws if the key method returns null.
 */
package com.norrenex.tvjapandlibrary.ui.error;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ErrorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ErrorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ErrorViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ErrorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ErrorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

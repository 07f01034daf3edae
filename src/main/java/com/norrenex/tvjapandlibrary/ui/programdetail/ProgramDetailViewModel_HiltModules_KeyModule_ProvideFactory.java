/*
 * Exposes KeyModule.provide() as a Factory<String> so Dagger can request ProgramDetailViewModel's
 * key. Every create() call returns one shared instance held by a nested class.
 */
package com.norrenex.tvjapandlibrary.ui.programdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProgramDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProgramDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check fails only if provide() returns null. It returns a constant here, so the
    // check passes.
    return Preconditions.checkNotNullFromProvides(ProgramDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: JVM class initialization builds INSTANCE on the first create() call and
   * publishes it safely to all threads.
   */
  private static final class InstanceHolder {
    private static final ProgramDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProgramDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Supplies the Retrofit converter factory to the dependency graph: get resolves a Gson from its
 * provider and passes it, with the held module, to the static provideConverterFactory. Each get
 * calls the module again, so any reuse depends on whatever wraps this factory.
 */
package com.norrenex.tvjapandlibrary.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class NetworkModule_ProvideConverterFactoryFactory implements Factory<Converter.Factory> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideConverterFactoryFactory(NetworkModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Converter.Factory get() {
    return provideConverterFactory(module, gsonProvider.get());
  }

  public static NetworkModule_ProvideConverterFactoryFactory create(NetworkModule module,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideConverterFactoryFactory(module, gsonProvider);
  }

  public static Converter.Factory provideConverterFactory(NetworkModule instance, Gson gson) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null converter factory.
    return Preconditions.checkNotNullFromProvides(instance.provideConverterFactory(gson));
  }
}

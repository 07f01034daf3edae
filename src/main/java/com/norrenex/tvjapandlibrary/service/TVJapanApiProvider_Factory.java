/*
 * Builds TVJapanApiProvider instances for the dependency graph from an OkHttpClient and a Retrofit
 * converter factory. get resolves both providers, client first, then converter factory, and passes
 * them to newInstance, which calls the constructor directly.
 */
package com.norrenex.tvjapandlibrary.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;

public final class TVJapanApiProvider_Factory implements Factory<TVJapanApiProvider> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  public TVJapanApiProvider_Factory(Provider<OkHttpClient> clientProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public TVJapanApiProvider get() {
    // Nothing is cached, so each call resolves both providers again and returns a new
    // TVJapanApiProvider.
    return newInstance(clientProvider.get(), converterFactoryProvider.get());
  }

  public static TVJapanApiProvider_Factory create(Provider<OkHttpClient> clientProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new TVJapanApiProvider_Factory(clientProvider, converterFactoryProvider);
  }

  public static TVJapanApiProvider newInstance(OkHttpClient client,
      Converter.Factory converterFactory) {
    return new TVJapanApiProvider(client, converterFactory);
  }
}

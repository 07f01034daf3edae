/*
 * Dagger module that supplies singleton networking objects: one shared Gson, a Retrofit converter
 * factory built from that Gson, and an OkHttp client with uniform timeouts and full logging.
 */
package com.norrenex.tvjapandlibrary.di

import com.google.gson.Gson
import com.norrenex.tvjapandlibrary.app.Constant
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {

  @Singleton
  @Provides
  fun provideGson(): Gson {
    return Gson()
  }

  @Singleton
  @Provides
  fun provideConverterFactory(gson: Gson): Converter.Factory {
    return GsonConverterFactory.create(gson)
  }

  @Singleton
  @Provides
  fun provideHttpClient(): OkHttpClient {
    // Logging interceptor for HTTP connections
    val logging = HttpLoggingInterceptor()
      .setLevel(HttpLoggingInterceptor.Level.BODY)

    // Connect, read and write timeouts all use Constant.NETWORK_TIMEOUT in seconds, and the logger
    // is an application interceptor at BODY level, so headers and bodies are logged.
    return OkHttpClient.Builder()
      .connectTimeout(Constant.NETWORK_TIMEOUT, TimeUnit.SECONDS)
      .readTimeout(Constant.NETWORK_TIMEOUT, TimeUnit.SECONDS)
      .writeTimeout(Constant.NETWORK_TIMEOUT, TimeUnit.SECONDS)
      .addInterceptor(logging)
      .build()
  }
}

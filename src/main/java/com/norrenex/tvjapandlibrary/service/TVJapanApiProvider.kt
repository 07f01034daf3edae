/*
 * Builds TVJapanApi services from the injected OkHttpClient and converter factory.
 * BaseResponseConverterFactory is registered first, so it claims every response and passes the
 * envelope on to the injected factory. getBaseApi builds a new service on Constant.BASE_URL on
 * each call, while getTVJapanApi caches one service built on the config root URL.
 */
package com.norrenex.tvjapandlibrary.service

import com.norrenex.tvjapandlibrary.app.Constant
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TVJapanApiProvider @Inject constructor(
    private val client: OkHttpClient,
    private val converterFactory: Converter.Factory
) {
    private var api: TVJapanApi? = null

    fun getBaseApi(): TVJapanApi = createApi(Constant.BASE_URL)

    /**
     * Returns null until Constant.config has a rootUrl. Once cached, later changes to rootUrl are
     * not picked up.
     */
    fun getTVJapanApi(): TVJapanApi? {
        // Created lazily once the config provides a root URL
        if (api == null && Constant.config?.rootUrl != null) {
            // The trailing slash is appended because Retrofit rejects base URLs that do not end in
            // "/".
            api = createApi(Constant.config?.rootUrl + '/')
        }
        return api
    }

    private fun createApi(baseUrl: String): TVJapanApi {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(BaseResponseConverterFactory())
            .addConverterFactory(converterFactory)
            .client(client)
            .build()
            .create(TVJapanApi::class.java)
    }
}

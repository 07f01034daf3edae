/*
 * Wraps the remote API calls and exposes the stored language as a flow. Every call goes through
 * getApi, and a null result becomes an Exception with the message "something_went_wrong", so
 * callers must catch it. getConfig and getMenuItems store their results in Constant instead of
 * returning them.
 */
package com.norrenex.tvjapandlibrary.data

import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.model.HomeData
import com.norrenex.tvjapandlibrary.service.TVJapanApi
import com.norrenex.tvjapandlibrary.service.TVJapanApiProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

@Singleton
class AppRepo @Inject constructor(private val apiProvider: TVJapanApiProvider, prefsStore: PrefsStore) {

    val languageFlow: Flow<String> = prefsStore.currentLanguage.filterNotNull()
    private fun getApi(): TVJapanApi {
        // Falls back to the base API whenever the provider has no TVJapanApi to give.
        return apiProvider.getTVJapanApi() ?: apiProvider.getBaseApi()
    }

    suspend fun getConfig(){
        Constant.config = getApi().getConfig() ?: throw Exception("something_went_wrong")
    }

    suspend fun getMenuItems(customerID: String?){
        // A null customerID is sent as an empty string.
        Constant.navMenu = getApi().getMenuItems(customerID.orEmpty()) ?: throw Exception("something_went_wrong")
    }

    suspend fun getHomeData(customerID: String?, language: String?) : HomeData {

        return getApi().getHomeData(customerID.orEmpty(), language.orEmpty()) ?: throw Exception("something_went_wrong")
    }

    suspend fun sendForgotPasswordReq(email: String?, language: String?) : String {

        return getApi().sendForgotPasswordReq(email.orEmpty(), language.orEmpty()) ?: throw Exception("something_went_wrong")
    }

    suspend fun checkGeoLocationBlock() : Boolean {

        return getApi().checkGeoBlocking() ?: throw Exception("something_went_wrong")
    }


}

/*
 * Serializable holder for a status and server UI texts in English and Japanese, read from the JSON
 * keys given in SerializedName.
 */
package com.norrenex.tvjapandlibrary.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Message (
    val status: Status?,
    @SerializedName("geoLocationBlockingUIText") val geoBlockMsg: String?,
    @SerializedName("jpGeoLocationBlockingUIText") val geoBlockMsg_ja: String?,
    @SerializedName("billingTextAndroid") val cancelSubscription: String?,
    @SerializedName("jpBillingTextAndroid") val cancelSubscription_ja: String?
) : Serializable {

    /**
     * Only the exact code "ja" selects Japanese. Null or any other code falls back to the English
     * text, and the same applies below.
     */
    fun getGeoBlockText(language: String?) : String? {
        return if (language == "ja") geoBlockMsg_ja else geoBlockMsg
    }

    fun getCancelSubscriptionText(language: String?) : String? {
        return if (language == "ja") cancelSubscription_ja else cancelSubscription
    }

}

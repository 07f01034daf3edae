/*
 * Holds English and Japanese label pairs for each subscription status and picks one from a
 * UserStatus and a language code.
 */
package com.norrenex.tvjapandlibrary.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Status(
    val active: String?,
    val jpActive: String?,
    val inactive: String?,
    val jpInactive: String?,
    val freeTrial: String?,
    @SerializedName("jpfreetrial") val freeTrial_ja: String?,
    val pending: String?,
    val jpPending: String?,
    val canceled: String?,
    val jpCanceled: String?,
) : Serializable {

    fun getStatusText(language: String?, status: UserStatus?): String? {
        // Only the exact code "ja" selects Japanese, so null or "ja-JP" gets the English label.
        val isJapanese = language == "ja"
        // A null status falls to the else branch and returns an empty string, while a matched
        // status can still return null when that label is absent.
        return when (status) {
            UserStatus.ACTIVE -> if (isJapanese) jpActive else active
            UserStatus.INACTIVE -> if (isJapanese) jpInactive else inactive
            UserStatus.PENDING -> if (isJapanese) jpPending else pending
            UserStatus.CANCELED -> if (isJapanese) jpCanceled else canceled
            UserStatus.FREE_TRIAL -> if (isJapanese) freeTrial_ja else freeTrial
            else -> ""
        }
    }
}

/*
 * Serializable purchasable package with a price and a name in two languages.
 */
package com.norrenex.tvjapandlibrary.model

import java.io.Serializable

data class Package(
    val id: String?,
    val name: String?,
    val jpName: String?,
    val price: String?
) : Serializable {

    /**
     * "ja" returns jpName; anything else returns name.
     */
    fun getName(language: String?): String? {
        return if (language == "ja") jpName else name
    }
}

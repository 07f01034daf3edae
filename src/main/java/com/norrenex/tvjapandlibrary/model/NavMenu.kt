/*
 * Navigation menu entry mapped from JSON, with titles in two languages.
 */
package com.norrenex.tvjapandlibrary.model

import com.google.gson.annotations.SerializedName

data class NavMenu(
    @SerializedName("UIText") val title: String?,
    @SerializedName("jpUIText") val title_ja: String?,
    val categoryID: String?,
    val specialMenuIdentifierKey: String?,
    val key: String?
) {
    /**
     * Only "en" gives English here. Null or any other code returns the Japanese title.
     */
    fun getMenuTitle(language: String?): String? {
        return if(language == "en") title else title_ja
    }
}

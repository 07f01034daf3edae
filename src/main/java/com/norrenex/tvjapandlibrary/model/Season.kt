/*
 * Names a season and lists its episodes, and either may be null.
 */
package com.norrenex.tvjapandlibrary.model

data class Season(
    val name: String?,
    val episodes: List<Episode>?
)

/*
 * Models a subscription as Gson deserializes it: the JSON key "package" fills customerPackage, and
 * DateParser turns endDate into a LocalDateTime.
 */
package com.norrenex.tvjapandlibrary.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.norrenex.tvjapandlibrary.service.DateParser

import java.io.Serializable
import java.time.LocalDateTime

data class Subscription(
    val id: String?,
    val status: String?,
    @SerializedName("package") val customerPackage: Package?,
    @JsonAdapter(DateParser::class) val endDate: LocalDateTime?
): Serializable

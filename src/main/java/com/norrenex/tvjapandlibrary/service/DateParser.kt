/*
 * Gson deserializer that reads timestamps as wall-clock times in America/New_York and converts
 * them to the device's default zone as a LocalDateTime. Text that fails to parse is printed,
 * reported to Crashlytics and turned into null.
 */
package com.norrenex.tvjapandlibrary.service

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class DateParser: JsonDeserializer<LocalDateTime> {
    /**
     * Digits are not pattern letters, so the fraction is matched literally and the input must end
     * in .000000.
     */
    private val formatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.000000")

    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): LocalDateTime? {
        val dateValue = element?.asString ?: return null
        return try {
            // Parsing with a zoned formatter attaches the New York zone to the parsed fields, and
            // the instant is then shifted to the system zone.
            ZonedDateTime.parse(
                dateValue,
                formatter.withZone(ZoneId.of("America/New_York"))
            ).withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
        } catch (e: Exception) {
            e.printStackTrace()
            Firebase.crashlytics.recordException(e)
            null
        }
    }
}

/*
 * Holds one episode's metadata and formats its duration, read as seconds, into hours and minutes.
 */
package com.norrenex.tvjapandlibrary.model

data class Episode(
    val programID: String?,
    val title: String?,
    val titleEN: String?,
    val titleJA: String?,

    val programTitle: String?,

    val description: String?,
    val videoID: String?,
    val thumbnailURL: String?,
    val isPlayAvailable: Boolean,
    val duration: Int,
    val videoURL: String?,
    val castURL: String?,
    val id: String?
) {
    val durationText: String
        get() {

            // Whole minutes, with leftover seconds dropped. E.g. 5430 gives 90, so 1 hour and 30
            // minutes, shown as "1h 30m". 3000 gives "50m".
            val totalSecs = duration / 60
            val hours = totalSecs / 60
            val minutes = totalSecs % 60

            return if (hours > 0) {
                "${hours}h ${minutes}m"
            } else {
                "${minutes}m"
            }
        }
}

/*
 * Holds the metadata a cast session needs for one video, built from either an episode with its
 * program or a continue-watching item.
 */
package com.norrenex.tvjapandlibrary.model

data class CastModel(
  val url: String?,
  val programTitle: String?,
  val episodeTitle: String?,
  val thumbnailUrl: String?,
  val posterUrl: String?,
  val duration: Int,
  var position: Double = 0.0
) {
  /**
   * Position keeps its 0.0 default here, and a missing episode gives duration 0.
   */
  constructor(episode: Episode?, program: Program?, url: String?) : this(
    url,
    program?.title,
    episode?.title,
    episode?.thumbnailURL,
    program?.posterURL,
    episode?.duration ?: 0,
  )

  /**
   * Only this path sets a resume point: skippedAt becomes position, or 0.0 when item or skippedAt
   * is null.
   */
  constructor(item: ContinueWatchItem?, url: String?) : this(
    url,
    item?.localizedProgramTitle,
    item?.localizedTitle,
    item?.thumbnailURL,
    item?.posterURL,
    item?.duration ?: 0,
    item?.skippedAt?.toDouble() ?: 0.0
  )
}

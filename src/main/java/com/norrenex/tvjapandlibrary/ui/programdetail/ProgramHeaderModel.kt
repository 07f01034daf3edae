/*
 * Gathers the display fields of a Program for the header. The secondary constructor copies them
 * across by position, and the trailer flag is the only field computed rather than copied.
 */
package com.norrenex.tvjapandlibrary.ui.programdetail

import com.norrenex.tvjapandlibrary.model.Program

/**
 * isMyList is the only var, so it can be changed after construction. Because this is a data class,
 * that change also alters equals and hashCode.
 */
data class ProgramHeaderModel(
    val thumbnailUrl: String?,
    val startDate: String?,
    val endDate: String?,
    val description: String?,
    val englishCC: String?,
    val englishSubtitled: String?,
    val casts: String?,
    val directors: String?,
    val title: String?,
    val year: String?,
    var isMyList: Boolean,
    val videoID: String?,
    val isTrailerAvailable: Boolean,
    val isFreePreview: Boolean,
) {
    /**
     * Arguments are positional, so they must follow the primary constructor's order; for example,
     * englishSubtitle fills englishSubtitled. isTrailerAvailable is true whenever trailerVideoID
     * is non-null.
     */
    constructor(program: Program) : this(
        program.thumbnailURL,
        program.svodStartDate,
        program.svodEndDate,
        program.description,
        program.englishCC,
        program.englishSubtitle,
        program.casts,
        program.directors,
        program.title,
        program.year,
        program.isMyList,
        program.videoID,
        program.trailerVideoID != null,
        program.isFreePreview
    )
}

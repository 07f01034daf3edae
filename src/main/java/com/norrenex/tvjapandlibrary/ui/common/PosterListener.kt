/*
 * Tap callbacks for program rows; by default a sub-category tap does nothing.
 */
package com.norrenex.tvjapandlibrary.ui.common

interface PosterListener {
    fun onProgramClicked(id:String?)
    fun onSubCategoryClicked(id:String?,   key:String?) {}
}

/*
 * Callback the search grid uses to report a tapped program's id.
 */
package com.norrenex.tvjapandlibrary.ui.search

interface SearchListener {
    fun onProgramSelected(programID: String)
}

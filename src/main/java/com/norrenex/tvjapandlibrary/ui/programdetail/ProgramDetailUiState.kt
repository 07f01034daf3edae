/*
 * A sealed state that is Loading, an Error carrying a message, or Success with the rows to show.
 */
package com.norrenex.tvjapandlibrary.ui.programdetail

sealed class ProgramDetailUiState {
    object Loading : ProgramDetailUiState()
    class Error(val error: String) : ProgramDetailUiState()
    class Success(val listItems: List<ProgramUiItem>) : ProgramDetailUiState()
}

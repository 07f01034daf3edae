/*
 * Lists the four states the search screen can be in: loading, results, error message or empty.
 */
package com.norrenex.tvjapandlibrary.ui.search

import com.norrenex.tvjapandlibrary.model.Program

sealed class SearchUiState {
    object Loading : SearchUiState()
    class Success(val items: List<Program>) : SearchUiState()
    class Error(val error: String) : SearchUiState()
    object Empty : SearchUiState()
}

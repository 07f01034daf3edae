/*
 * Home screen states: loading, a list of HomeViewItem rows, or an error message.
 */
package com.norrenex.tvjapandlibrary.ui.home

sealed class HomeUiState {
    object Loading : HomeUiState()

    class Success(val listItems: List<HomeViewItem>) : HomeUiState()

    class Error(val error: String) : HomeUiState()
}

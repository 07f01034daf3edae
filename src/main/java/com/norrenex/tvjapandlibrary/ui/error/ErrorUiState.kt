/*
 * One-shot states of the geo-block check that the error screen renders.
 */
package com.norrenex.tvjapandlibrary.ui.error

sealed class ErrorUiState {
    object Loading : ErrorUiState()
    class Success(val isAllowed: Boolean) : ErrorUiState()
    class Error(val error: String) : ErrorUiState()
}

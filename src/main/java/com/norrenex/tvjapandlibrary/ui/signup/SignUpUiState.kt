/*
 * Outcomes of a sign-up attempt: in progress, succeeded, or failed with an error string.
 */
package com.norrenex.tvjapandlibrary.ui.signup

sealed class SignUpUiState {
    object Loading : SignUpUiState()

    object Success : SignUpUiState()

    class Error(
        val error: String
    ) : SignUpUiState()
}

/*
 * Email verification screen states: loading, resend message or error, or a confirmed verified
 * address.
 */
package com.norrenex.tvjapandlibrary.ui.emailverification

sealed class EmailVerificationUiState {
    object Loading : EmailVerificationUiState()
    class Success(val message: String) : EmailVerificationUiState()
    class Error(val error: String) : EmailVerificationUiState()

    object Verified : EmailVerificationUiState()
}

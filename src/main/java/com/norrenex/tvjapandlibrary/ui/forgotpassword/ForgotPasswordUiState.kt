/*
 * Forgot-password screen states: loading, success with an optional message, and error with raw
 * text.
 */
package com.norrenex.tvjapandlibrary.ui.forgotpassword

sealed class ForgotPasswordUiState {
    object Loading : ForgotPasswordUiState()
    class Success(val message: String?) : ForgotPasswordUiState()
    class Error(val error: String) : ForgotPasswordUiState()
}

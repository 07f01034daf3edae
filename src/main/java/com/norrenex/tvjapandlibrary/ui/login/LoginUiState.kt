/*
 * Login screen states: loading, an error carrying a message key, success, unverified email or
 * expired subscription.
 */
package com.norrenex.tvjapandlibrary.ui.login

sealed class LoginUiState {
    object Loading : LoginUiState()
    class Error(val error: String) : LoginUiState()
    object Success : LoginUiState()
    object VerifyEmail : LoginUiState()
    object SubscriptionExpired : LoginUiState()
}

/*
 * States a purchase check can report: loading, error text, success, or a subscription already tied
 * to an email.
 */
package com.norrenex.tvjapandlibrary.ui.subscribe

sealed class SubscribeUiState {
    object Loading : SubscribeUiState()
    class Error(val error: String) : SubscribeUiState()
    object Success : SubscribeUiState()
    class SubscriptionExists(val email: String?) : SubscribeUiState()
}

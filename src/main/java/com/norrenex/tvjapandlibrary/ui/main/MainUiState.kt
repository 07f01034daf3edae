package com.norrenex.tvjapandlibrary.ui.main

/**
 * Sealed, so a `when` over the state must handle all five outcomes.
 */
sealed class MainUiState {
    object Error: MainUiState()
    object Success : MainUiState()
    object EmailNotVerified : MainUiState()
    object ForceUpdate : MainUiState()
    object GeoBlock : MainUiState()
}

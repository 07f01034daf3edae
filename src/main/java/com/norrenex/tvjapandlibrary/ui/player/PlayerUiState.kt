/*
 * Player screen states: loading, success carrying a PlayerModel, or error carrying a message.
 */
package com.norrenex.tvjapandlibrary.ui.player

import com.norrenex.tvjapandlibrary.model.PlayerModel

sealed class PlayerUiState {
    object Loading : PlayerUiState()
    class Success(val model: PlayerModel) : PlayerUiState()
    class Error(val error: String) : PlayerUiState()
}

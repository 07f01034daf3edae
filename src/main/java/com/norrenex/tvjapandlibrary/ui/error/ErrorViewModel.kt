/*
 * Runs the geo-block check for the error screen and publishes its progress as ErrorUiState. It
 * also exposes the repository's language flow as LiveData. A check emits Loading, then either
 * Success carrying the repository's verdict or Error carrying a message built from the thrown
 * exception.
 */
package com.norrenex.tvjapandlibrary.ui.error

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.data.AppRepo
import com.norrenex.tvjapandlibrary.util.NetworkUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class ErrorViewModel @Inject constructor(private val appRepo: AppRepo) : ViewModel() {
    /**
     * Holds no value until the first check, so the activity gets no state before retry is pressed.
     */
    private val _uiState = MutableLiveData<ErrorUiState>()
    val uiState: LiveData<ErrorUiState>
        get() = _uiState


    // Falls back to Japanese when the language flow fails
    val currentLanguage: LiveData<String> = appRepo.languageFlow.catch {
        emit("ja")
    }.asLiveData()

    fun checkGeoLocation() {
        viewModelScope.launch {
            try {
                _uiState.value = ErrorUiState.Loading
                // The config is fetched only while Constant.config is still null. An exception
                // from that fetch or from the check becomes an Error state, so Loading is replaced
                // rather than left on screen.
                if (Constant.config == null) {
                    appRepo.getConfig()
                }
                val isAllowed = appRepo.checkGeoLocationBlock()
                _uiState.value = ErrorUiState.Success(isAllowed = isAllowed)
            } catch (e: Exception) {
                e.printStackTrace()
                _uiState.value = ErrorUiState.Error(NetworkUtil.generateError(e))
            }
        }
    }
}

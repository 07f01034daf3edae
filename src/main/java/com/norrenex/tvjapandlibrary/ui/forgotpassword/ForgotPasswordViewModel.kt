/*
 * Runs the forgot-password screen: sendForgotPasswordReq checks the email, then asks AppRepo to
 * send the request with the current language, and the result goes out through uiState. Every
 * request goes through launchDataLoad. It posts Loading, loads the config if it is missing, runs
 * the request and turns any thrown exception into an Error state.
 */
package com.norrenex.tvjapandlibrary.ui.forgotpassword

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

import retrofit2.HttpException

class ForgotPasswordViewModel @Inject constructor(
    private val appRepo: AppRepo
) : ViewModel() {
    private val _uiState = MutableLiveData<ForgotPasswordUiState>()
    val uiState: LiveData<ForgotPasswordUiState> = _uiState
    // Falls back to Japanese when the language flow fails
    val currentLanguage =
        appRepo.languageFlow.catch { emit("ja") }.asLiveData()

    fun sendForgotPasswordReq(email: String?) {
        launchDataLoad {
            val isValidated = validate(email)
            // Validation has already posted its Error, so returning here leaves that state in
            // place of Loading.
            if (!isValidated) return@launchDataLoad
            // The language is read once, as whatever value currentLanguage holds at this moment.
            val response = appRepo.sendForgotPasswordReq(email, currentLanguage.value)
            _uiState.value = ForgotPasswordUiState.Success(response)
        }
    }

    private fun validate(email: String?): Boolean {
        if (email.isNullOrEmpty()) {
            _uiState.value = ForgotPasswordUiState.Error("email_error")
            return false
        }
        // matches() requires the whole string to fit, and the final label must be at least 2
        // letters.
        if (!email.matches(Regex("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}"))) {
            // For example, "user@host" lands here because it has no dot and label after the host.
            _uiState.value = ForgotPasswordUiState.Error("email_error")
            return false
        }
        return true
    }

    private fun launchDataLoad(block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                _uiState.value = ForgotPasswordUiState.Loading
                // The config is fetched before the request. If that fetch throws, the request is
                // skipped and the catch below posts the Error.
                if (Constant.config == null) appRepo.getConfig()
                block()
            } catch (error: Exception) {
                error.printStackTrace()
                // A 401 reply is shown as an unregistered email. Any other failure gets its
                // message from NetworkUtil.generateError.
                if (error is HttpException && error.code() == 401) {
                    _uiState.value = ForgotPasswordUiState.Error("email_not_registered")
                } else
                    _uiState.value = ForgotPasswordUiState.Error(NetworkUtil.generateError(error))
            }
        }
    }
}

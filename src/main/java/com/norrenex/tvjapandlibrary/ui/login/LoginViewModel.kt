/*
 * Drives the login screen: login checks the inputs, calls the user repository and publishes a
 * LoginUiState through uiState. Each attempt runs inside launchDataLoad, which posts Loading,
 * loads the app config when Constant.config is null, runs the block, and turns any exception into
 * an Error state.
 */
package com.norrenex.tvjapandlibrary.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.data.AppRepo
import com.norrenex.tvjapandlibrary.data.PrefsStore
import com.norrenex.tvjapandlibrary.data.UserRepo
import com.norrenex.tvjapandlibrary.util.NetworkUtil

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

import retrofit2.HttpException

class LoginViewModel @Inject constructor(
    private val appRepo: AppRepo,
    private val userRepo: UserRepo,
    private val prefsStore: PrefsStore
) : ViewModel() {

    private val _uiState = MutableLiveData<LoginUiState>()

    // Falls back to Japanese when the language flow fails
    val currentLanguage = appRepo.languageFlow
        .catch { emit("ja") }
        .asLiveData()

    val uiState: LiveData<LoginUiState>
        get() = _uiState

    fun login(email: String?, password: String?) {
        launchDataLoad {
            if (!validate(email, password)) return@launchDataLoad

            val user = userRepo.login(email.orEmpty(), password.orEmpty())
            // The user id is cached before the status checks, so it is stored even when the
            // outcome is VerifyEmail or SubscriptionExpired.
            prefsStore.cacheUser(user.id)

            // Email verification is checked first, so an unverified user whose subscription has
            // also expired sees VerifyEmail.
            if (!user.isValidEmail) {
                _uiState.value = LoginUiState.VerifyEmail
            } else if (!user.isActive()) {
                _uiState.value = LoginUiState.SubscriptionExpired
            } else {
                _uiState.value = LoginUiState.Success
            }
        }
    }

    private fun validate(email: String?, password: String?): Boolean {
        if (email.isNullOrEmpty()) {
            _uiState.value = LoginUiState.Error("email_error")
            return false
        } else {
            val emailPattern = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}"
            if (!email.matches(emailPattern.toRegex())) {
                _uiState.value = LoginUiState.Error("email_error")
                return false
            }
        }
        if (password.isNullOrEmpty() || password.length < 6) {
            _uiState.value = LoginUiState.Error("password_error")
            return false
        }
        return true
    }

    private fun launchDataLoad(block: suspend () -> Unit): Unit {
        viewModelScope.launch {
            try {
                _uiState.value = LoginUiState.Loading
                // Config is fetched only while Constant.config is null; if that call throws, the
                // block never runs and the failure becomes an Error.
                if (Constant.config == null) {
                    appRepo.getConfig()
                }
                block()
            } catch (error: Exception) {
                error.printStackTrace()
                if (error is HttpException) {
                    // A 401 maps to the fixed login_error key; other HTTP codes and non-HTTP
                    // exceptions take their message from NetworkUtil.generateError.
                    if (error.code() == 401)
                        _uiState.value = LoginUiState.Error("login_error")
                    else
                        _uiState.value = LoginUiState.Error(NetworkUtil.generateError(error))
                } else {
                    _uiState.value = LoginUiState.Error(NetworkUtil.generateError(error))
                }
            }
        }
    }
}

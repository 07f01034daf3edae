/*
 * Checks sign-up form fields and submits them through UserRepo, reporting each stage as a
 * SignUpUiState on uiState. signUp posts Loading, then runs validate, which posts the first
 * failing field's error and stops the attempt. Otherwise it builds a request from the configured
 * country and the current language value, then awaits the repository. HTTP 404 and 409 map to
 * fixed error strings, and any other exception goes through NetworkUtil.generateError.
 */
package com.norrenex.tvjapandlibrary.ui.signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.data.AppRepo
import com.norrenex.tvjapandlibrary.data.UserRepo
import com.norrenex.tvjapandlibrary.service.SignUpRequest
import com.norrenex.tvjapandlibrary.util.NetworkUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import retrofit2.HttpException

class SignUpViewModel
@Inject
constructor(
    appRepo: AppRepo,
    private val userRepo: UserRepo,
) : ViewModel() {

    // Falls back to Japanese when the language flow fails
    val currentLanguage: LiveData<String> = appRepo.languageFlow
        .catch {
            emit("ja")
        }
        .asLiveData()


    // Set through .value, which must happen on the main thread; viewModelScope's coroutines run
    // there, and so do the validate calls made from them.
    private val _uiState = MutableLiveData<SignUpUiState>()
    val uiState: LiveData<SignUpUiState>
        get() = _uiState

    fun signUp(
        firstName: String?,
        lastName: String?,
        email: String?,
        password: String?,
        confirmPassword: String?,
        zipCode: String?,
    ) {
        viewModelScope.launch {
            // Posted first so that a validation failure right after it replaces Loading with an
            // Error.
            _uiState.value = SignUpUiState.Loading
            try {
                if (!validate(
                        firstName = firstName,
                        lastName = lastName,
                        email = email,
                        password = password,
                        confirmPassword = confirmPassword,
                        zipCode = zipCode
                    )
                ) {
                    // validate has already posted its Error, so ending the coroutine here still
                    // moves the UI out of Loading.
                    return@launch
                }

                val signUpRequest = SignUpRequest(
                    email,
                    firstName,
                    lastName,
                    password,
                    Constant.config?.country,
                    currentLanguage.value
                )
                signUpRequest.setShippingCode(zipCode)

                // Suspends until the repository returns; Success is posted only if no exception is
                // thrown.
                userRepo.signUp(signUpRequest)
                _uiState.value = SignUpUiState.Success
            } catch (ex: Exception) {
                if (ex is HttpException) {
                    // Example: with config country "us" a 404 gives "zip_code_error"; any other
                    // country, or a null config, gives "postal_code_error".
                    if (ex.code() == 404) {
                        _uiState.value = SignUpUiState.Error(
                            if (Constant.config?.country == "us")
                                "zip_code_error" else
                                "postal_code_error"
                        )
                    } else if (ex.code() == 409) {
                        _uiState.value = SignUpUiState.Error("email_registered")
                    } else {
                        _uiState.value = SignUpUiState.Error(NetworkUtil.generateError(ex))
                    }
                } else {
                    _uiState.value = SignUpUiState.Error(NetworkUtil.generateError(ex))
                }
            }
        }
    }

    // Fields are checked in a fixed order and only the first failure is reported. For example, an
    // empty first name together with a bad email yields only "first_name_error".
    private fun validate(
        firstName: String?,
        lastName: String?,
        email: String?,
        password: String?,
        confirmPassword: String?,
        zipCode: String?
    ): Boolean {
        if (firstName.isNullOrEmpty()) {
            _uiState.value = SignUpUiState.Error("first_name_error")
            return false
        } else if (lastName.isNullOrEmpty()) {
            _uiState.value = SignUpUiState.Error("last_name_error")
            return false
        } else if (email.isNullOrEmpty()) {
            _uiState.value = SignUpUiState.Error("email_error")
            return false
        } else if (!Regex("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}").matches(email)) {
            _uiState.value = SignUpUiState.Error("email_error")
            return false
        } else if (password.isNullOrEmpty() || password.length < 6) {
            _uiState.value = SignUpUiState.Error("password_error")
            return false
        } else if (confirmPassword != password) {
            _uiState.value = SignUpUiState.Error("passwords_not_matched")
            return false
        } else if (zipCode.isNullOrEmpty()) {
            _uiState.value = SignUpUiState.Error(
                if (Constant.config?.country == "us")
                    "zip_code_error" else
                    "postal_code_error"
            )
            return false
        }
        return true
    }
}

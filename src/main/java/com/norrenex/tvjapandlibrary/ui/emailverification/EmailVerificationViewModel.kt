/*
 * Drives the email verification screen by polling until the stored user's email is verified and by
 * resending the verification email on request. Both paths publish to one LiveData of
 * EmailVerificationUiState, and a resend's result never replaces Verified.
 * startCheckingForVerifiedUser launches the polling job, and stopChecking or onCleared cancels it.
 * The class also exposes the app language, with a fixed fallback if that flow fails, and clears
 * the cached user.
 */
package com.norrenex.tvjapandlibrary.ui.emailverification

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

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class EmailVerificationViewModel @Inject constructor(
    private val appRepo: AppRepo,
    private val userRepo: UserRepo,
    private val prefsStore: PrefsStore,
) : ViewModel() {
    /**
     * If the language flow throws, one fallback value is emitted and the flow then completes.
     */
    val currentLanguage = appRepo.languageFlow
        .catch {
            emit("ja")
        }
        .asLiveData()

    private val _uiState = MutableLiveData<EmailVerificationUiState>()
    val uiState: LiveData<EmailVerificationUiState>
        get() = _uiState

    /**
     * Holds the polling job so that stopChecking can cancel it.
     */
    private var job: Job? = null

    /**
     * Once Verified has been reached, a later call, for example when the screen resumes, starts no
     * new polling.
     */
    fun startCheckingForVerifiedUser() {
        if (uiState.value == EmailVerificationUiState.Verified) {
            return
        }

        // Poll every 3 seconds until the email is verified or the job is cancelled
        job = viewModelScope.launch {
            // Skips the first check if the scope is cancelled before the coroutine starts.
            if (!isActive) return@launch

            var userVerified = checkEmailVerification()

            while (!userVerified) {
                delay(3000L)
                // Stops without setting Verified if the job was cancelled during the delay.
                if (!isActive) return@launch
                userVerified = checkEmailVerification()
            }

            // This is reached only after a check returns true, and it ends the job.
            _uiState.value = EmailVerificationUiState.Verified
        }
    }

    fun stopChecking() {
        job?.cancel()
        // Clearing the reference lets a later start assign a fresh job.
        job = null
    }

    private suspend fun checkEmailVerification(): Boolean {
        return try {
            // Loads the config first if it is not cached yet.
            if (Constant.config == null) {
                appRepo.getConfig()
            }

            // If no user ID is stored, the check uses an empty ID.
            userRepo.checkEmailVerification(prefsStore.getUserID().orEmpty())
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun resendEmailVerificationEmail() {
        viewModelScope.launch {
            try {
                _uiState.value = EmailVerificationUiState.Loading

                // Only the first combined value is taken, so each tap sends one email and a later
                // change of user or language sends none.
                userRepo.userIDFlow.combine(appRepo.languageFlow) { userID, lang ->
                    userRepo.resendVerifyEmail(userID, lang)
                }.take(1).collect {
                    // Polling may have set Verified while the resend was in flight, so this keeps
                    // the result from hiding it.
                    if (uiState.value != EmailVerificationUiState.Verified) {
                        _uiState.value =
                            EmailVerificationUiState.Success(it)
                    }
                }
            } catch (e: Exception) {
                // The error is turned into a displayable message.
                if (uiState.value != EmailVerificationUiState.Verified) {
                    _uiState.value =
                        EmailVerificationUiState.Error(NetworkUtil.generateError(e))
                }
            }
        }
    }

    /**
     * Clears both the in-memory user and the persisted one.
     */
    suspend fun clearUserCache() {
        Constant.user = null
        prefsStore.clearUser()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops polling when the ViewModel is discarded.
        stopChecking()
    }
}

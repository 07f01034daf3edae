/*
 * Validates a store purchase token for a subscription and publishes the outcome as a
 * SubscribeUiState through uiState, alongside the current language. validatePurchase first sets
 * Loading, loads the config if Constant.config is unset, then runs validation whenever the user ID
 * or language flow emits. Each result is compared with the global Constant.user.
 */
package com.norrenex.tvjapandlibrary.ui.subscribe

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.data.AppRepo
import com.norrenex.tvjapandlibrary.data.UserRepo
import com.norrenex.tvjapandlibrary.util.NetworkUtil

import javax.inject.Inject

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class SubscribeViewModel @Inject constructor(
    private val appRepo: AppRepo,
    private val userRepo: UserRepo
) : ViewModel() {

    /**
     * If the language flow throws, "ja" is emitted instead and the flow then completes.
     */
    val currentLanguage = appRepo.languageFlow.catch {
        emit("ja")
    }.asLiveData()

    private val _uiState = MutableLiveData<SubscribeUiState>()
    val uiState: LiveData<SubscribeUiState> get() = _uiState

    fun validatePurchase(token: String, subsID: String) {
        viewModelScope.launch {
            _uiState.value = SubscribeUiState.Loading
            try {
                if (Constant.config == null) appRepo.getConfig()

                // combine runs the lambda only after both flows have emitted, then again on each
                // later emission, so validation can run several times; the user ID value itself is
                // ignored.
                val result = combine(
                    userRepo.userIDFlow,
                    appRepo.languageFlow
                ) { _, language ->
                    userRepo.validatePurchaseToken(token, subsID, language)
                }

                result.collect {
                    // A user with a different id yields SubscriptionExists with that email and
                    // leaves Constant.user untouched.
                    if (it.id != Constant.user?.id) {
                        _uiState.value = SubscribeUiState.SubscriptionExists(it.email)
                    } else {
                        // The validated user replaces the global one before the isActive check
                        // decides between Success and the validate_purchase_failed Error.
                        Constant.user = it
                        if (Constant.user?.isActive() == true) _uiState.value =
                            SubscribeUiState.Success else _uiState.value = SubscribeUiState.Error("validate_purchase_failed")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Failures in config loading, validation or collection all end here as an Error
                // carrying NetworkUtil's message.
                _uiState.value = SubscribeUiState.Error(NetworkUtil.generateError(e))
            }
        }
    }
}

/*
 * Runs app start-up and the home screen. fetchAppData loads the config, then stops at a
 * force-update or geo-block state, or hands off to loadHomeData. loadHomeData keeps collecting the
 * user ID and language flows and rebuilds the home items each time either one changes. Two outputs
 * serve different observers: mainUiState for app-level routing and homeUiState for home content,
 * and showLoading resets both. Shared state is read from Constant.config and Constant.user after
 * the repository calls, and fetchJob makes sure only one load pipeline runs at a time.
 */
package com.norrenex.tvjapandlibrary.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.app.FirebaseManager
import com.norrenex.tvjapandlibrary.data.AppRepo
import com.norrenex.tvjapandlibrary.data.PrefsStore
import com.norrenex.tvjapandlibrary.data.ProgramRepo
import com.norrenex.tvjapandlibrary.data.UserRepo
import com.norrenex.tvjapandlibrary.model.CastModel
import com.norrenex.tvjapandlibrary.model.ContinueWatchItem
import com.norrenex.tvjapandlibrary.ui.home.HomeUiState
import com.norrenex.tvjapandlibrary.util.NetworkUtil
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MainViewModel @Inject constructor(
    private val appRepo: AppRepo,
    private val userRepo: UserRepo,
    private val programRepo: ProgramRepo,
    internal val prefsStore: PrefsStore
) : ViewModel() {

    /**
     * Starts at Error and is set back to Error by showLoading, so Error also stands for "not ready
     * yet" until the home collect sets Success.
     */
    private val _mainUiState = MutableLiveData<MainUiState>(MainUiState.Error)
    private val _homeUiState = MutableStateFlow<HomeUiState>(HomeUiState.Loading)
    private val _refreshInfo = MutableLiveData<Boolean>()

    /**
     * Cold flow, so every collector collects languageFlow again. onEach copies each value into
     * language for code that is not in the flow. After an upstream failure the stack trace is
     * printed, "ja" is emitted once and the flow completes.
     */
    val currentLanguage = appRepo.languageFlow.onEach {
        language = it
    }.catch {
        it.printStackTrace()
        emit("ja") // Fallback language
    }

    /**
     * Stays null until currentLanguage has been collected at least once, and is only written as
     * that flow's side effect.
     */
    var language: String? = null

    /**
     * Holds the coroutine started by fetchAppData, whose collect in loadHomeData runs for as long
     * as its source flows keep emitting.
     */
    private var fetchJob: Job? = null

    /**
     * A read failure becomes one null emission, which loadHomeData treats as a signed-out user.
     */
    val userID = prefsStore.userID.catch {
        emit(null)
    }

    val mainUiState: LiveData<MainUiState>
        get() = _mainUiState

    val homeUiState: StateFlow<HomeUiState>
        get() = _homeUiState

    val refreshInfo: LiveData<Boolean>
        get() = _refreshInfo

    /**
     * Fetches the app data required for the application to function.
     * This method handles configuration and initial data loading.
     *
     * @param purchaseToken The purchase token for a pending purchase, if any.
     * @param subsID The subscription ID associated with the pending purchase.
     */
    fun fetchAppData(purchaseToken: String? = null, subsID: String? = null) {
        // A new call (a retry) replaces the previous one, whose flows would otherwise go on.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            try {
                showLoading()

                // Fetch config if not already available
                if (Constant.config == null) {
                    // Runs only while Constant.config is null. Any exception from it reaches the
                    // generic catch below and shows Error.
                    appRepo.getConfig()
                }

                // Check for force update
                if (isOlderVersion(Constant.APP_VERSION, Constant.config?.latestAppVersion)) {
                    // For example, APP_VERSION 1.3.8 against a latest of 1.3.10 gives ForceUpdate.
                    // A null latest version never blocks.
                    _mainUiState.value = MainUiState.ForceUpdate
                    return@launch
                }

                // Check geo-location restrictions
                if (!checkGeoLocationBlock()) {
                    _mainUiState.value = MainUiState.GeoBlock
                    return@launch
                }

                // Load user and home screen data
                loadHomeData(purchaseToken, subsID)

            } catch (e: CancellationException) {
                // CancellationException is an Exception, so without this rethrow a retry or a
                // cleared scope would be reported as an Error state.
                throw e
            } catch (e: Exception) {
                _mainUiState.value = MainUiState.Error
                // NetworkUtil.generateError turns the exception into the message carried by the
                // home Error state.
                _homeUiState.value = HomeUiState.Error(NetworkUtil.generateError(e))
            }
        }
    }

    /**
     * Loads all necessary data for the home screen based on the user's authentication state and selected language.
     * It handles user fetching, pending purchase validation, and home data retrieval.
     *
     * @param purchaseToken The purchase token for a pending purchase.
     * @param subsID The subscription ID related to the purchase.
     */
    private suspend fun loadHomeData(purchaseToken: String?, subsID: String?) {
        // onEach runs only on new user IDs, before combine sees them, so the customer and menu are
        // refetched before home data is built. A language change alone skips this block and does
        // not show loading. combine waits for both flows to emit once, then recomputes on each new
        // value from either.
        userID.onEach { userId ->
            showLoading()
            userRepo.fetchCustomer(userId)
            appRepo.getMenuItems(userId)

            // Specific logic for unverified email users
            if (Constant.user?.isValidEmail == false) {
                // Fires only when isValidEmail is exactly false. A null user or a null flag skips
                // it.
                _mainUiState.value = MainUiState.EmailNotVerified
            }
        }.combine(currentLanguage) { userId, lang ->
            // Validate pending purchase within the flow
            checkForPendingPurchase(purchaseToken, subsID, lang)

            // Called inside the combine transform, so every change of user or language makes a
            // fresh home request.
            val homeData = appRepo.getHomeData(userId, lang)
            // The user ID is passed along so flatMapLatest can choose between the signed-out and
            // signed-in paths.
            homeData to userId
        }.flatMapLatest { (homeData, userId) ->
            // If user is not logged in, just map home data to view items
            if (userId == null) {
                // Signed-out users get a single emission with no continue-watch row.
                flow { emit(homeData.toHomeViewItems(emptyList())) }
            } else {
                // If user is logged in, combine home data with continue watching items
                val homeDataFlow = flow { emit(homeData) }
                // Subscribes to userID a second time. When a new pair arrives, flatMapLatest
                // cancels this inner flow, which drops the previous Firebase subscription.
                val continueWatchFlow = fetchContinueWatchItems()

                // homeDataFlow emits once, so each continue-watch update rebuilds the list with
                // that same home data.
                combine(homeDataFlow, continueWatchFlow) { data, continueWatchItems ->
                    // Update language on each item
                    continueWatchItems.forEach { it?.updateLanguage(language) }
                    data.toHomeViewItems(continueWatchItems)
                }
            }
        }.collect { homeViewItems ->
            // Final update to the UI state
            _mainUiState.value = MainUiState.Success
            // An empty list still sets mainUiState to Success, while the home screen gets the
            // no_items_found error.
            if (homeViewItems.isNotEmpty()) {
                _homeUiState.value = HomeUiState.Success(homeViewItems)
            } else {
                _homeUiState.value = HomeUiState.Error("no_items_found")
            }
        }
    }

    /**
     * Fetches the user's "Continue Watching" items via FirebaseManager.
     * This flow is dependent on the user's ID.
     *
     * @return A Flow emitting a list of ContinueWatchItem objects.
     */
    internal fun fetchContinueWatchItems(): Flow<List<ContinueWatchItem>> = userID
        .filterNotNull()
        .flatMapLatest { userId ->
            FirebaseManager.getContinueWatchItemsFlow(userId).map { it.filterNotNull() }
        }

    /**
     * Checks if there is a valid pending purchase that needs to be activated.
     * If so, it validates the token with the backend and updates the local user object.
     *
     * @param purchaseToken The purchase token to validate.
     * @param subsID The subscription ID.
     * @param language The current app language.
     */
    private suspend fun checkForPendingPurchase(purchaseToken: String?, subsID: String?, language: String?) {
        // No need to check if user is null or already active or no token is provided
        val currentUser = Constant.user ?: return
        // For example, an already active user or a missing token returns here without calling the
        // backend.
        if (currentUser.isActive() || purchaseToken == null) return

        try {
            // A null subsID or language is sent as an empty string.
            val user = userRepo.validatePurchaseToken(purchaseToken, subsID.orEmpty(), language.orEmpty())
            try {
                // The result is stored only if the same user is still signed in, so a response for
                // a user who has switched meanwhile is dropped.
                if (Constant.user?.id == user.id) {
                    Constant.user = user
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            // Failures are printed and swallowed so that home data still loads.
            e.printStackTrace()
        }
    }

    private fun showLoading() {
        // The guard makes mainUiState change only on the transition into Loading. Repeated calls
        // do not notify LiveData observers again.
        if (_homeUiState.value !is HomeUiState.Loading) {
            _homeUiState.value = HomeUiState.Loading
            _mainUiState.value = MainUiState.Error
        }
    }

    /**
     * Fetches the necessary details for casting a video, such as the tokenized URL.
     *
     * @param item The ContinueWatchItem containing the video's cast URL.
     * @return A CastModel object with the tokenized URL, or null on failure.
     */
    suspend fun getCastModel(item: ContinueWatchItem?): CastModel? {
        return try {
            // A null item passes a null castURL. Any exception, including that case failing,
            // yields null.
            val tokenizeUrl = programRepo.getCastTokenizedURL(item?.castURL)
            CastModel(item, tokenizeUrl)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Toggles the application's language between English and Japanese.
     * Updates the language in the preferences store.
     */
    fun updateLanguage(language: String) {
        viewModelScope.launch {
            // Works as a toggle of the passed current language: "en" stores "ja", and any other
            // value, "ja" included, stores "en".
            if (language == "en") {
                prefsStore.setLanguage("ja")
            } else {
                prefsStore.setLanguage("en")
            }
        }
    }

    /**
     * Checks if the user's geo-location is blocked from accessing the service.
     * @return `true` if the location is allowed, `false` if it is blocked.
     */
    private suspend fun checkGeoLocationBlock(): Boolean {
        return try {
            appRepo.checkGeoLocationBlock()
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed check counts as allowed, so start-up goes on.
            true // Allow access on failure
        }
    }

    /**
     * Checks geo-location status and refreshes user information.
     */
    fun checkGeoLocation() {
        // Unlike fetchAppData, the geo check here has no fallback. A failure is only printed, and
        // neither GeoBlock nor a refresh happens.
        viewModelScope.launch {
            try {
                if (Constant.config == null) {
                    appRepo.getConfig()
                }

                // Blocked location shows the geo-block state
                if (!appRepo.checkGeoLocationBlock()) {
                    _mainUiState.value = MainUiState.GeoBlock
                    return@launch
                }

                userRepo.refreshCustomer()
                // Together with the finally block, observers see true and then false after a
                // successful refresh. The GeoBlock and failure paths emit only false.
                _refreshInfo.value = true
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                _refreshInfo.value = false
            }
        }
    }
}

/**
 * Compares dot-separated version numbers part by part, so 1.3.8 is older than 1.3.10 (text order
 * would put it after). Missing parts count as 0; a missing latest version is never newer.
 */
internal fun isOlderVersion(current: String, latest: String?): Boolean {
    // Parts that are not numbers count as 0, so "1.3.x" becomes [1, 3, 0].
    val now = current.split('.').map { it.toIntOrNull() ?: 0 }
    val last = latest?.split('.')?.map { it.toIntOrNull() ?: 0 } ?: return false
    // Walks the longer list. For 1.3.8 against 1.3.10 the first difference is at the third part, 8
    // - 10 = -2, so the result is true. "1.3" against "1.3.0" has no difference and returns false.
    for (i in 0 until maxOf(now.size, last.size)) {
        val diff = now.getOrElse(i) { 0 } - last.getOrElse(i) { 0 }
        if (diff != 0) return diff < 0
    }
    return false
}

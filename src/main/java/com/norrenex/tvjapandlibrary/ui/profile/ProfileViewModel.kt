/*
 * Backs the profile screen's My List and Continue Watching tabs, publishing one ProfileUiState at
 * a time through LiveData. Both loaders go through launchDataLoad, which cancels the previous
 * load, sets Loading, fetches config if it is missing, and then keeps collecting the user ID and
 * language flows. The list therefore reloads whenever either value changes. The delete methods
 * trim the list held in the current state only when that state matches their tab, then ask the
 * backend to remove the same IDs.
 */
package com.norrenex.tvjapandlibrary.ui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.app.FirebaseManager
import com.norrenex.tvjapandlibrary.data.AppRepo
import com.norrenex.tvjapandlibrary.data.PrefsStore
import com.norrenex.tvjapandlibrary.data.ProgramRepo
import com.norrenex.tvjapandlibrary.data.UserRepo
import com.norrenex.tvjapandlibrary.model.CastModel
import com.norrenex.tvjapandlibrary.model.ContinueWatchItem
import com.norrenex.tvjapandlibrary.util.NetworkUtil
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class ProfileViewModel @Inject constructor(
    private val appRepo: AppRepo,
    private val userRepo: UserRepo,
    private val programRepo: ProgramRepo,
    private val prefsStore: PrefsStore
) : ViewModel() {

    // ================================== State Management ==================================

    private val _uiState = MutableLiveData<ProfileUiState>()
    val uiState: LiveData<ProfileUiState> = _uiState

    // ================================== Language ==================================

    val currentLanguage: LiveData<String> =
        appRepo.languageFlow
            .catch { emit("ja") }
            .asLiveData()

    // ================================== Fetch My List ==================================

    fun getMyList() {
        launchDataLoad {
            // combine emits again whenever the user ID or the language changes, so the list is
            // re-fetched with the newest pair; an empty or null user gives null, which ends in the
            // error state.
            combine(userRepo.userIDFlow, appRepo.languageFlow) { userID, language ->
                if (userID.isNullOrEmpty()) {
                    null
                } else {
                    programRepo.getMyList(language, userID)
                }
            }.collect { programs ->
                if (!programs.isNullOrEmpty()) {
                    // The programs are copied into an ArrayList so the delete method can remove
                    // entries in place.
                    _uiState.value = ProfileUiState.MyList(ArrayList(programs))
                } else {
                    _uiState.value = ProfileUiState.Error("no_items_found")
                }
            }
        }
    }

    fun deleteMyListPrograms(deletedIds: List<String>) {
        (_uiState.value as? ProfileUiState.MyList)?.let { state ->
            if (deletedIds.size == state.programs.size) {
                // Equal counts are taken to mean every item was deleted; the IDs themselves are
                // not compared here.
                _uiState.value = ProfileUiState.Error("no_items_found")
            } else {
                // This edits the list inside the current state in place and posts no new value.
                state.programs.removeAll { it.id in deletedIds }
            }
        }

        viewModelScope.launch {
            try {
                // IDs go to the backend as one comma-joined string, for example ["a","b"] becomes
                // "a,b". A failure is only printed, and the local list stays trimmed.
                programRepo.deleteFromMyList(deletedIds.joinToString(","))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // ================================== Fetch Continue Watching ==================================

    fun getContinueWatching() {
        launchDataLoad {
            combine(
                userRepo.userIDFlow.flatMapLatest { userId ->
                    if (!userId.isNullOrEmpty()) {
                        // flatMapLatest drops the previous user's items flow as soon as a new user
                        // ID arrives.
                        FirebaseManager.getContinueWatchItemsFlow(userId)
                    } else {
                        flow { emit(emptyList<ContinueWatchItem>()) }
                    }
                },
                appRepo.languageFlow
            ) { items, language ->
                items.onEach { it?.updateLanguage(language) }
            }.collect { items ->
                if (items.isNotEmpty()) {
                    // Nulls are removed only here, so a list made only of nulls passes the
                    // emptiness check and produces an empty ContinueWatch state.
                    _uiState.value = ProfileUiState.ContinueWatch(ArrayList(items.filterNotNull()))
                } else {
                    _uiState.value = ProfileUiState.Error("no_items_found")
                }
            }
        }
    }

    fun deleteContinueWatchItems(deletedIds: List<String>) {
        (_uiState.value as? ProfileUiState.ContinueWatch)?.let { state ->
            if (deletedIds.size == state.items.size) {
                _uiState.value = ProfileUiState.Error("no_items_found")
            } else {
                // Continue Watching items are matched by programID, not by id as in My List.
                state.items.removeAll { it?.programID in deletedIds }
            }
        }

        // This call runs directly on the caller's thread, outside any coroutine.
        try { FirebaseManager.deletePrograms(deletedIds) } catch (e: Exception) { e.printStackTrace() }
    }

    suspend fun isUserSignedIn(): Boolean {
        return try {
            // Any failure while reading the preference counts as signed out.
            prefsStore.checkSignedInUser()
        } catch (e: Exception) {
            false
        }
    }

    // ================================== Casting ==================================

    suspend fun getCastModel(item: ContinueWatchItem?): CastModel? {
        return try {
            // If tokenizing the URL fails for any reason, the caller gets null instead of a
            // CastModel.
            val castUrl = programRepo.getCastTokenizedURL(item?.castURL)
            CastModel(item, castUrl)
        } catch (e: Exception) {
            null
        }
    }

    // ================================== Shared State Helper ==================================

    private var loadJob: Job? = null

    private fun launchDataLoad(block: suspend () -> Unit) {
        // Each load replaces the one before, so only the list shown now keeps collecting.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            try {
                _uiState.value = ProfileUiState.Loading
                // Config is fetched once, before the first load, and only while Constant.config is
                // still null.
                if (Constant.config == null) appRepo.getConfig()
                block()
            } catch (e: CancellationException) {
                // Rethrowing lets a load replaced by a newer one end quietly instead of showing an
                // error.
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                // Any other failure, including one during collection, replaces the list with a
                // network-derived error message.
                _uiState.value = ProfileUiState.Error(NetworkUtil.generateError(e))
            }
        }
    }
}

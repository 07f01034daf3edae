/*
 * Loads one of three lists into a single UI state stream: a sub-category, a non-categorized
 * program list, or the user's continue-watching items. Each load makes sure the config is fetched
 * first, then keeps collecting the language flow so the list rebuilds whenever the language
 * changes. All loads share one job slot, so starting a new load cancels the one before it. An
 * empty result becomes Error("no_items_found"), and any other exception except cancellation
 * becomes an error built by NetworkUtil.generateError.
 */
package com.norrenex.tvjapandlibrary.ui.subcategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.app.FirebaseManager
import com.norrenex.tvjapandlibrary.data.AppRepo
import com.norrenex.tvjapandlibrary.data.ProgramRepo
import com.norrenex.tvjapandlibrary.data.UserRepo
import com.norrenex.tvjapandlibrary.model.CastModel
import com.norrenex.tvjapandlibrary.model.ContinueWatchItem
import com.norrenex.tvjapandlibrary.util.NetworkUtil

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class SubCategoryViewModel @Inject constructor(
    private val appRepo: AppRepo,
    private val userRepo: UserRepo,
    private val programRepo: ProgramRepo
) : ViewModel() {

    /**
     * Starts as Loading and moves only to Success or Error; nothing here sets it back to Loading
     * on a reload.
     */
    private val _uiState = MutableStateFlow<CategoryUiState>(CategoryUiState.Loading)
    val uiState: StateFlow<CategoryUiState> = _uiState

    // Falls back to Japanese when the language flow fails
    val currentLanguage = appRepo.languageFlow
        .catch { emit("ja") }
        .asLiveData()

    /**
     * A null id is sent to the repository as an empty string.
     */
    fun fetchSubCategory(id: String?) {
        launchDataLoad { language ->
            val items = programRepo.getSubCategory(id ?: "", language).toSubCategoryItems()
            if (items.isNotEmpty())
                _uiState.value = CategoryUiState.Success(items)
            else
                _uiState.value = CategoryUiState.Error("no_items_found")
        }
    }

    /**
     * Returns null instead of throwing when fetching the tokenized cast URL fails; a null item is
     * passed into CastModel unchanged.
     */
    suspend fun getCastModel(item: ContinueWatchItem?): CastModel? = try {
        CastModel(item, programRepo.getCastTokenizedURL(item?.castURL))
    } catch (e: Exception) {
        null
    }

    fun fetchProgramsForKey(key: String?) {
        // This key reads the user's Firebase list instead of the program repository, and the
        // language only relabels the items.
        if (key == "continue-watching") {
            loadContinueWatchItems()
            return
        }
        launchDataLoad { language ->
            val items = programRepo.getNonCategorizedPrograms(key ?: "", language).toNonCategoryItems(key)
            if (items.isNotEmpty())
                _uiState.value = CategoryUiState.Success(items)
            else
                _uiState.value = CategoryUiState.Error("no_items_found")
        }
    }

    private fun loadContinueWatchItems() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            try {
                // The config is requested only while Constant.config is still null, so once one
                // load has it, later loads skip the call.
                if (Constant.config == null) appRepo.getConfig()
                // transformLatest drops the previous user's Firebase flow when the user ID
                // changes; an empty user ID yields an empty list, which ends up as an error state.
                userRepo.userIDFlow.transformLatest { userID ->
                    emitAll(
                        if (!userID.isNullOrEmpty()) FirebaseManager.getContinueWatchItemsFlow(userID)
                        else flow { emit(emptyList()) }
                    )
                }.combine(appRepo.languageFlow) { list, language ->
                    list.forEach { it?.updateLanguage(language) }
                    // Runs again whenever either the user's list or the language emits; items are
                    // relabelled before nulls are dropped.
                    prepareContinueWatchList(list.filterNotNull())
                }.collect { items ->
                    if (items.isEmpty()) {
                        _uiState.value = CategoryUiState.Error("no_items_found")
                    } else {
                        _uiState.value = CategoryUiState.Success(items)
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so that a load cancelled by a newer one is not reported as an error
                // state.
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                _uiState.value = CategoryUiState.Error(NetworkUtil.generateError(e))
            }
        }
    }

    private fun prepareContinueWatchList(
        items: List<ContinueWatchItem>
    ): List<SubCategoryViewItem> {
        val resultList = mutableListOf<SubCategoryViewItem>()
        // The header always comes first, so a size above 1 means at least one real item. For
        // example, 3 items give 4 entries, while 0 items leave only the header, which returns an
        // empty list and so becomes Error.
        resultList.add(SubCategoryViewItem.HeaderItem("continue_watching", true))
        items.forEach { resultList.add(SubCategoryViewItem.ContinueWatch(it)) }
        return if (resultList.size > 1) resultList else emptyList()
    }

    /**
     * The one active load, shared by both loaders; it is replaced and cancelled on each new
     * request.
     */
    private var loadJob: Job? = null

    /**
     * The block gets each emitted language code and must set the UI state itself.
     */
    private fun launchDataLoad(block: suspend (String) -> Unit) {
        // Each load (recreated view, retry) replaces the one before it.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            try {
                if (Constant.config == null) appRepo.getConfig()
                // The block runs again on every language emission, so the list reloads whenever
                // the language changes; collection lasts until the next load replaces it.
                appRepo.languageFlow.collect { block(it) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                _uiState.value = CategoryUiState.Error(NetworkUtil.generateError(e))
            }
        }
    }
}

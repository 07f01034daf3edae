/*
 * Keeps one in-memory list of programs and publishes the screen state for searching it.
 * Construction calls getAllPrograms, which fetches config if missing and then reloads the full
 * list each time the user ID or language emits, writing Loading, Empty, Success or Error to
 * uiState. setQuery filters that cached list by title or casts without calling the repository,
 * writing to the same LiveData, so whichever runs last sets the shown state.
 */
package com.norrenex.tvjapandlibrary.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.data.AppRepo
import com.norrenex.tvjapandlibrary.data.ProgramRepo
import com.norrenex.tvjapandlibrary.data.UserRepo
import com.norrenex.tvjapandlibrary.model.Program
import com.norrenex.tvjapandlibrary.util.NetworkUtil

import javax.inject.Inject

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class SearchViewModel @Inject constructor(
    private val appRepo: AppRepo,
    private val userRepo: UserRepo,
    internal val programRepo: ProgramRepo
) : ViewModel() {

    /**
     * If the language flow throws, "ja" is emitted once and the flow then completes.
     */
    val currentLanguage: LiveData<String> = appRepo.languageFlow
        .catch { emit("ja") }
        .asLiveData()

    private val _uiState: MutableLiveData<SearchUiState> = MutableLiveData()
    internal val allProgram: ArrayList<Program> = ArrayList()

    init {
        getAllPrograms()
    }

    val uiState: LiveData<SearchUiState>
        get() = _uiState

    fun setQuery(query: String?) {
        // A query arriving while nothing is loaded, for example during Loading or after Empty or
        // Error, changes nothing.
        if (allProgram.isEmpty()) return
        if (query.isNullOrEmpty()) {
            _uiState.value = SearchUiState.Success(allProgram)
        } else {
            // Both sides are lowercased, so " Drama " matches "drama night"; a null title or cast
            // list counts as no match.
            val normalizedQuery = query.trim().lowercase()
            val newProgramList = allProgram.filter {
                val matchTitle = it.title?.lowercase()?.contains(normalizedQuery) ?: false
                val matchCast = it.casts?.lowercase()?.contains(normalizedQuery) ?: false
                matchTitle || matchCast
            }
            if (newProgramList.isEmpty()) {
                _uiState.value = SearchUiState.Empty
            } else {
                _uiState.value = SearchUiState.Success(newProgramList)
            }
        }
    }

    fun getAllPrograms() {
        viewModelScope.launch {
            try {
                _uiState.value = SearchUiState.Loading

                // Config is fetched only when none has been stored yet.
                if (Constant.config == null) {
                    appRepo.getConfig()
                }

                // Reload programs whenever the user or the language changes
                userRepo.userIDFlow
                    .combine(appRepo.languageFlow) { _, lang ->
                        allProgram.clear() // Clear old data from previous language flow before loading the new one.
                        // Runs for each new value from either flow once both have emitted; the
                        // user ID only triggers the reload.
                        programRepo.getAllPrograms(lang)
                    }.collect { data ->
                        if (data.isNullOrEmpty()) {
                            _uiState.value = SearchUiState.Empty
                        } else {
                            // The list was cleared in the combine step, so it holds only the
                            // latest language's programs.
                            allProgram.addAll(data)
                            _uiState.value = SearchUiState.Success(allProgram)
                        }
                    }
            } catch (error: Exception) {
                // Any failure ends collection, and no further reload happens until getAllPrograms
                // is called again.
                error.printStackTrace()
                _uiState.value = SearchUiState.Error(
                    NetworkUtil.generateError(error)
                )
            }
        }
    }
}

/*
 * Backs a program detail screen. fetchProgram combines the signed-in user ID, the app language and
 * that user's per-video skipped-at positions into one stream. For each combination it loads the
 * program and publishes a list item for the selected season through uiState. Each emission caches
 * the program and positions in lateinit fields, which the later methods read, so those methods
 * need a prior successful load. The selected season index lives in SavedStateHandle and is reset
 * to 0 whenever it no longer fits the loaded program.
 */
package com.norrenex.tvjapandlibrary.ui.programdetail

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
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
import com.norrenex.tvjapandlibrary.model.Program
import com.norrenex.tvjapandlibrary.util.NetworkUtil
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class ProgramDetailViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val appRepo: AppRepo,
    private val programRepo: ProgramRepo,
    private val userRepo: UserRepo,
    prefsStore: PrefsStore
) : ViewModel() {

    /**
     * Starts as Loading; only fetchProgram's collector and onSeasonSelected replace it.
     */
    private val _uiState =
        MutableStateFlow<ProgramDetailUiState>(ProgramDetailUiState.Loading)
    /**
     * Exposed as a read-only StateFlow so collectors cannot write to it.
     */
    val uiState: StateFlow<ProgramDetailUiState> get() = _uiState

    /**
     * Reads 0 when no index has been saved yet, such as on first open.
     */
    private val currentSeasonIndex: Int
        get() = savedStateHandle.get<Int>("arg_season_index") ?: 0

    private fun setCurrentSeasonIndex(seasonIndex: Int) {
        savedStateHandle["arg_season_index"] = seasonIndex
    }

    /**
     * Both this field and skippedAtInfo are assigned only inside fetchProgram's combine, so
     * reading either before the first emission throws UninitializedPropertyAccessException.
     */
    private lateinit var program: Program

    private lateinit var skippedAtInfo: Map<String, Int>

    /**
     * An error in the language flow ends it with "ja" as the final value.
     */
    val currentLanguage: LiveData<String> =
        appRepo.languageFlow.catch { emit("ja") }.asLiveData()

    /**
     * An upstream error becomes a single null, which the code below treats as signed out.
     */
    val userID: Flow<String?> = prefsStore.userID.catch { emit(null) }

    private var fetchJob: Job? = null

    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    fun fetchProgram(programID: String?) {
        // A new fetch (recreated view, retry) replaces the previous collection.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            try {
                // Loads the config before the program request when it has not been set yet.
                if (Constant.config == null) appRepo.getConfig()
                // Skipped-at positions for the current user, or an empty map when signed out
                val programItemsFlow = userID.transformLatest { id ->
                    emitAll(
                        if (id != null) FirebaseManager.getProgramItemsFlow(
                            id,
                            programID ?: ""
                        ) else
                            flow { emit(mapOf<String, Int>()) })
                }
                // Each user ID change refreshes the customer record before joining the language,
                // and a change to either one requests the program again.
                userID.onEach {
                    userRepo.fetchCustomer(it)
                }
                    .combine(appRepo.languageFlow) { id, language ->
                        programRepo.getProgram(
                            programID ?: "",
                            id ?: "",
                            language,
                            true
                        )
                    }.combine(programItemsFlow)
                    { program, skippedAtInfo ->
                        this@ProgramDetailViewModel.skippedAtInfo = skippedAtInfo.mapNotNull { (k, v) -> if (k != null && v != null) k to v else null }.toMap()
                        this@ProgramDetailViewModel.program = program
                        // Fall back to the first season if the saved index is out of range
                        if (currentSeasonIndex >= (program.seasons?.size ?: 0))
                            setCurrentSeasonIndex(0)
                        this@ProgramDetailViewModel.program.toProgramListItem(
                            currentSeasonIndex,
                            this@ProgramDetailViewModel.skippedAtInfo
                        )
                    }
                    .collect {
                        // A null or empty list item is reported as an error rather than as an
                        // empty success.
                        _uiState.value = if (it.isNullOrEmpty())
                            ProgramDetailUiState.Error("something_went_wrong")
                        else
                            ProgramDetailUiState.Success(it)
                    }
            } catch (ex: CancellationException) {
                // Rethrown so that cancellation by a newer fetch or by the scope is not turned
                // into an Error state.
                throw ex
            } catch (ex: Exception) {
                ex.printStackTrace()
                _uiState.value =
                    ProgramDetailUiState.Error(NetworkUtil.generateError(ex))
            }
        }
    }

    suspend fun getCastModel(videoID: String): CastModel? {
        // Uses the program's single video when it has no seasons, otherwise the matching episode
        // in the selected season, which may be null if no episode matches.
        val video = if (program.seasons.isNullOrEmpty())
            program.video
        else
            program.seasons?.get(currentSeasonIndex)?.episodes?.find { it.videoID == videoID }
        // Any exception from fetching the tokenized cast URL yields null instead of propagating.
        return try {
            CastModel(
                video,
                program,
                programRepo.getCastTokenizedURL(video?.castURL)
            ).also {
                // Playback resumes from the stored skipped-at value, or from 0.0 when the video
                // has none.
                it.position = skippedAtInfo[videoID]?.toDouble() ?: 0.0
            }
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * Chooses the video the same way as getCastModel, but makes no network call.
     */
    fun getContinueWatchItem(videoID: String): ContinueWatchItem {
        val video = if (program.seasons.isNullOrEmpty())
            program.video
        else
            program.seasons?.get(currentSeasonIndex)?.episodes?.find { it.videoID == videoID }

        return ContinueWatchItem(
            program,
            video,
            skippedAtInfo[videoID]?.toDouble() ?: 0.0
        )
    }

    /**
     * The position falls back to 0.0 when the video has no stored skipped-at value.
     */
    fun preparePlayerBundle(videoID: String) = Bundle().also {
        it.putString("arg_program_id", program.id)
        it.putString("arg_video_id", videoID)
        it.putDouble("arg_skipped_at", skippedAtInfo[videoID]?.toDouble() ?: 0.0)
    }

    fun prepareTrailerInfo() = Bundle().also {
        it.putString("arg_program_id", program.id)
        it.putString("arg_trailer_id", program.trailerVideoID)
    }

    fun onSeasonSelected(index: Int) {
        program.seasons?.let {
            // Indices out of range, and programs without seasons, are ignored, leaving uiState
            // unchanged.
            if (index < it.size) {
                setCurrentSeasonIndex(index)
                _uiState.value =
                    ProgramDetailUiState.Success(
                        program.toProgramListItem(
                            currentSeasonIndex,
                            skippedAtInfo
                        )
                    )
            }
        }
    }

    fun addOrRemoveFromMyList(isMyList: Boolean) {
        // The flag is updated before the request so the UI sees the change at once. A failure is
        // only logged, and the local flag keeps the new value.
        program.isMyList = isMyList

        viewModelScope.launch {
            try {
                if (program.isMyList)
                    programRepo.addToMyList(program.id ?: "")
                else
                    programRepo.deleteFromMyList(program.id ?: "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

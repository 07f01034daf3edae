/*
 * Turns navigation arguments into a PlayerUiState for a video player, handling a series episode, a
 * movie or a trailer. loadProgramInfo copies the bundle into the SavedStateHandle. prepareToPlay
 * reads those ids back, loads the program for the current user and language, and builds a
 * PlayerModel through prepareModel and createPlayerModel. Those helpers also set currentEpisode
 * and nextEpisode, which the continue-watching, cast and autoplay methods read later, so those
 * methods reflect whatever model was last built. playNextEpisode swaps videoID and runs
 * prepareToPlay again.
 */
package com.norrenex.tvjapandlibrary.ui.player

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
import com.norrenex.tvjapandlibrary.model.Episode
import com.norrenex.tvjapandlibrary.model.PlayerModel
import com.norrenex.tvjapandlibrary.model.Program
import com.norrenex.tvjapandlibrary.model.Season
import com.norrenex.tvjapandlibrary.util.NetworkUtil
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class PlayerViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val appRepo: AppRepo,
    private val programRepo: ProgramRepo,
    private val userRepo: UserRepo,
    private val prefsStore: PrefsStore
) : ViewModel() {

    internal var program: Program? = null

    private var currentEpisode: Episode? = null
    private var nextEpisode: Episode? = null

    /**
     * If the language flow fails, "ja" is emitted once and the flow then completes.
     */
    val currentLanguage =
        appRepo.languageFlow.catch { emit("ja") }.asLiveData()

    /**
     * These properties use the same keys as the incoming bundle and are stored in the
     * SavedStateHandle rather than in fields, so the ids can be restored with that handle. They
     * stay null until loadProgramInfo runs.
     */
    private var programID: String?
        set(value) = savedStateHandle.set("arg_program_id", value)
        get() = savedStateHandle.get("arg_program_id")

    private var videoID: String?
        set(value) = savedStateHandle.set("arg_video_id", value)
        get() = savedStateHandle.get("arg_video_id")

    private var trailerID: String?
        set(value) = savedStateHandle.set("arg_trailer_id", value)
        get() = savedStateHandle.get("arg_trailer_id")

    private var title: String?
        set(value) = savedStateHandle.set("arg_title", value)
        get() = savedStateHandle.get("arg_title")

    private var category: String?
        set(value) = savedStateHandle.set("arg_category", value)
        get() = savedStateHandle.get("arg_category")

    private val _state = MutableLiveData<PlayerUiState>()
    val state: LiveData<PlayerUiState>
        get() = _state

    /**
     * A key missing from the bundle stores null and overwrites any earlier value.
     */
    fun loadProgramInfo(bundle: Bundle) {
        trailerID = bundle.getString("arg_trailer_id")
        title = bundle.getString("arg_title")
        category = bundle.getString("arg_category")
        programID = bundle.getString("arg_program_id")
        videoID = bundle.getString("arg_video_id")
    }

    private var playJob: Job? = null

    fun prepareToPlay() {
        // A new preparation (retry, next episode) replaces the previous one and its flows.
        playJob?.cancel()
        playJob = viewModelScope.launch {
            try {
                _state.value = PlayerUiState.Loading
                // The config is fetched only while Constant.config is still null.
                if (Constant.config == null)
                    appRepo.getConfig()

                // TV Japan episode
                if (programID != null || trailerID == null) {
                    // combine runs again whenever either the user id or the language emits, so
                    // either change reloads the program and pushes a new state. collect does not
                    // return while the flows stay active, so playJob runs until it is cancelled.
                    combine(userRepo.userIDFlow, appRepo.languageFlow) { userID, language ->
                        program = programRepo.getProgram(programID.orEmpty(), userID, language)
                        prepareModel()
                    }.collect {
                        setPlayerModel(it)
                    }
                } else {
                    // Trailer
                    val model = prepareModel()
                    setPlayerModel(model)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                _state.value = PlayerUiState.Error(NetworkUtil.generateError(e))
            }
        }
    }

    private fun setPlayerModel(model: PlayerModel?) {
        if (model != null) {
            _state.value = PlayerUiState.Success(model)
        } else {
            _state.value = PlayerUiState.Error("player_error")
        }
    }

    /**
     * Three conditions must all hold: the model has a next video id, the last createPlayerModel
     * found a next episode, and autoplay is enabled. storeNextEpisode runs before prepareToPlay,
     * while nextEpisode still points at the episode about to play.
     */
    suspend fun playNextEpisode(model: PlayerModel): Boolean {
        if (model.nextVideoID != null && nextEpisode != null) {
            if (getAutoPlay()) {
                videoID = model.nextVideoID
                storeNextEpisode()
                prepareToPlay()
                return true
            }
        }
        return false
    }

    suspend fun getAutoPlay(): Boolean {
        return prefsStore.getAutoPlay()
    }

    suspend fun getWifiStreamOnly(): Boolean {
        return prefsStore.getWifiStreamOnly()
    }

    suspend fun getCellularWarning(): Boolean {
        return prefsStore.getCellularWarning()
    }

    /**
     * Any exception from fetching the tokenized URL makes this return null.
     */
    suspend fun getCastModel() = try {
        CastModel(
            currentEpisode,
            program, programRepo.getCastTokenizedURL(currentEpisode?.castURL)
        )
    } catch (e: Exception) {
        null
    }

    fun getContinueWatchItem(skippedAt: Double) =
        ContinueWatchItem(program, currentEpisode, skippedAt)

    fun storeContinueWatching(skippedAt: Double) {
        // Example: with a duration of 1800, endedAt is 1790. A skippedAt of 3 stores nothing, 900
        // saves progress, and 1795 saves the next episode at 0.0 if there is one. With no
        // currentEpisode, endedAt is 0.0, so any skippedAt of 5 or more takes the else branch.
        val endedAt = currentEpisode?.let { it.duration - 10.0 } ?: 0.0
        if (skippedAt < 5)
            return

        if (skippedAt < endedAt) {
            val item = ContinueWatchItem(program, currentEpisode, skippedAt)
            FirebaseManager.storeContinueWatching(item)
        } else {
            if (nextEpisode != null)
                storeNextEpisode()
        }
    }

    private fun storeNextEpisode() {
        val item = ContinueWatchItem(program, nextEpisode, 0.0)
        FirebaseManager.storeContinueWatching(item)
    }

    /**
     * A program with seasons and no video is treated as a series, and the seasons are scanned in
     * order until one holds videoID. Every other case is played as a movie from videoID, including
     * a null program. A trailer prefers the loaded program's title and category over the bundle
     * values.
     */
    private suspend fun prepareModel(): PlayerModel? {
        if (trailerID == null) { // for full episode
            val seasons = program?.seasons
            if (!seasons.isNullOrEmpty() && program?.video == null) {
                for (seasonIndex in seasons.indices) {
                    val model = createPlayerModel(seasons[seasonIndex], seasonIndex)
                    if (model != null)
                        return model
                }
            } else { // movie
                val params = programRepo.getTheoParams(videoID)
                currentEpisode = program?.video
                return PlayerModel(params, program?.title, program?.category, null)
            }
        } else { // for trailer
            val params = programRepo.getTheoParams(trailerID)
            program?.let { program ->
                return PlayerModel(params, program.title, program.category)
            }
            return PlayerModel(params, title, category)
        }
        return null
    }

    private suspend fun createPlayerModel(season: Season, seasonIndex: Int): PlayerModel? {
        val episodes = season.episodes ?: return null

        // The episode is matched by videoID. If it is absent, only currentEpisode is cleared, so
        // nextEpisode keeps its earlier value.
        val episode = episodes.find { it.videoID == videoID }
        if (episode == null) {
            currentEpisode = null
            return null
        }

        val position = episodes.indexOf(episode)
        val params = programRepo.getTheoParams(videoID)
        nextEpisode = getNextEpisode(position, seasonIndex, season)
        currentEpisode = episode

        return PlayerModel(params, program?.title, episode.title, nextEpisode)
    }

    /**
     * Example: index 4 in a five-episode season at seasonIndex 0 of 2 gives the first episode of
     * seasons[1]. Index 2 gives episodes[3]. The last episode of the last season gives null. The
     * result is also null when Constant.user is null.
     */
    private fun getNextEpisode(index: Int, seasonIndex: Int, season: Season): Episode? {
        var nextEpisode: Episode? = null
        if (index == -1 || Constant.user == null) {
            return null
        }

        val seasons = program?.seasons ?: return null
        val episodes = season.episodes ?: return null
        if (index < (episodes.size - 1)) {
            nextEpisode = episodes[index + 1]
        } else {
            if (index == episodes.size - 1 && seasonIndex < seasons.size - 1) {
                // If the next season has null or empty episodes, there is no next episode.
                nextEpisode = seasons[seasonIndex + 1].episodes?.firstOrNull()
            }
        }
        return nextEpisode
    }

}

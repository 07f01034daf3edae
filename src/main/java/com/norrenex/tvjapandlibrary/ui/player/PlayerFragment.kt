/*
 * Plays a program stream in the valsaFen player view, driven by the view model's PlayerUiState.
 * Loading shows a loader with disabled controls, Success builds a Verizon Media source from the
 * model's params and starts playback at seekPosition, and Error shows the error layout. Player
 * events then update the seek bar, captions button, loader and next-episode card, while a
 * main-looper Handler hides the controls TIMEOUT ms after they appear unless playback is paused.
 * Network callbacks and the Wi-Fi-only and cellular-warning preferences decide whether and when
 * viewModel.prepareToPlay is called.
 */
package com.norrenex.tvjapandlibrary.ui.player

import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.gms.cast.framework.CastButtonFactory
import com.norrenex.tvjapandlibrary.MainActivity
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.databinding.FragmentPlayerBinding
import com.norrenex.tvjapandlibrary.model.CastModel
import com.norrenex.tvjapandlibrary.model.PlayerModel
import com.norrenex.tvjapandlibrary.util.getCurrentLanguageRes
import com.norrenex.tvjapandlibrary.util.getErrorMessage
import com.valsafen.android.api.event.player.PlayerEventTypes
import com.valsafen.android.api.player.track.texttrack.TextTrack
import com.valsafen.android.api.player.track.texttrack.TextTrackMode
import com.valsafen.android.api.player.track.texttrack.TextTrackType
import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.api.source.verizonmedia.VerizonMediaAssetType
import com.valsafen.android.api.source.verizonmedia.VerizonMediaSource
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PlayerFragment : Hilt_PlayerFragment(), PlayerListener {
    /**
     * Assigned in onCreateView and never cleared, so onDestroy still reaches the player view
     * through it after onDestroyView.
     */
    private lateinit var binding: FragmentPlayerBinding
    internal val viewModel by viewModels<PlayerViewModel>()
    private var isError: Boolean = false
    /**
     * Assigned only on a Success state; the ENDED and time-based listeners read it freely because
     * the player gets a source only in playUrl, after this is set.
     */
    internal lateinit var model: PlayerModel
    /**
     * Runs on the main looper; it holds the pending hideRunnable and defers UI work posted from
     * observers and coroutines.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * First CEA608 track found by configureCC, or null when the stream has none, in which case the
     * captions button does nothing.
     */
    private var textTrack: TextTrack? = null
    /**
     * Set by the language observer; showError and the alert methods read it, so they depend on
     * that observer having delivered a language first.
     */
    private lateinit var langRes: Resources
    /**
     * Start position applied in playUrl; storeContinueWatching overwrites it with the playhead on
     * pause, and next-episode playback resets it to 0.0.
     */
    internal var seekPosition = 0.0
    private var isPaused = false
    /**
     * True while the user drags the seek bar, so TIMEUPDATE does not move the thumb under their
     * finger; cleared only when the player confirms the seek.
     */
    private var isSeek = false
    private var isControlsShown = false
    /**
     * Once set, checkForNextEpisode stops showing the card until configureNextEpisode resets it on
     * the next Success.
     */
    internal var isNextEpisodeDismiss = false
    /**
     * Gates tap-to-toggle of the controls: true only while the player is visible and no Wi-Fi
     * alert is shown.
     */
    private var canShowControls = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { viewModel.loadProgramInfo(it) }
        // Forced landscape for the whole fragment; onDestroy puts back portrait on mobile or
        // unspecified elsewhere.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        // A saved position (recreated fragment) takes precedence over the arguments; a missing key
        // yields 0.0, which starts playback from the beginning.
        seekPosition = (savedInstanceState ?: arguments)?.getDouble("arg_skipped_at") ?: 0.0
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Same key that onCreate reads, so a recreated fragment resumes from the last position
        // stored here.
        outState.putDouble("arg_skipped_at", seekPosition)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlayerBinding.inflate(inflater, container, false)
        // Re-hides the system bars each time the window regains focus, since swiping only reveals
        // them transiently.
        binding.root.viewTreeObserver.addOnWindowFocusChangeListener { hasFocus ->
            if (hasFocus) hideSystemUi()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addClickListeners()
        addTheoListeners()
        // The preference reads inside are suspend calls, and the result decides whether
        // prepareToPlay runs at all.
        lifecycleScope.launch {
            checkNetworkCapabilities()
        }
        CastButtonFactory.setUpMediaRouteButton(requireContext().applicationContext, binding.castButton)
        binding.rvPlaybackRate.setHasFixedSize(true)
        binding.rvPlaybackRate.adapter = PlayBackRateAdapter(this)
        binding.guideline.setGuidelinePercent(if (Constant.isMobile) 0.8f else 0.85f)
        // Labels are re-read from language-specific Resources each time the language changes, not
        // from the app's default locale.
        viewModel.currentLanguage.observe(viewLifecycleOwner, {
            langRes = requireContext().getCurrentLanguageRes(it)
            binding.errorLay.btnRetry.text = langRes.getString(R.string.msg_retry)
            binding.tvNextEpisode.text = langRes.getString(R.string.next_episode)
        })
        // State handling is posted to a later main-thread message instead of running inside the
        // observer callback.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            handler.post { configureStates(state) }
        }
    }

    override fun onResume() {
        super.onResume()
        hideSystemUi()
        binding.valsaFen.onResume()
        // Outside Success the state handling itself decides whether controls appear.
        if (viewModel.state.value is PlayerUiState.Success) showControls()
    }

    override fun onPause() {
        super.onPause()
        hideControls()
        // Saved before the player view pauses so the playhead request still reflects where the
        // user stopped.
        storeContinueWatching()
        binding.valsaFen.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The activity outlives this fragment, so the bars hidden for playback are restored here.
        showSystemUi()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and clears the source before the player view is destroyed.
        stopPlayer()
        binding.valsaFen.onDestroy()
        if (Constant.isMobile) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    private fun hideSystemUi() {
        activity?.window?.also {
            // Lets content draw behind the system bars; with the behavior below a swipe shows them
            // only briefly.
            WindowCompat.setDecorFitsSystemWindows(it, false)
            val controller = WindowInsetsControllerCompat(it, binding.root)
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    private fun showSystemUi() {
        activity?.window?.also {
            WindowCompat.setDecorFitsSystemWindows(it, true)
            val controller = WindowInsetsControllerCompat(it, binding.root)
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
    }

    /**
     * Loading hides the player and zeroes the controls but keeps the control layout visible with
     * the loader in place of the play button.
     */
    private fun configureStates(state: PlayerUiState) {
        when (state) {
            is PlayerUiState.Error -> showError(state.error)
            PlayerUiState.Loading -> {
                showOrHidePlayer(false)
                disableControls()
                showControls()
                showOrHideLoader(true)
            }
            is PlayerUiState.Success -> {
                // Must be set before playUrl and configureNextEpisode, which both read it.
                model = state.model
                playUrl()
                configureNextEpisode()
            }
            else -> Unit
        }
    }

    private fun playUrl() {
        // params must hold a String under "cid"; a missing or non-String value makes this cast
        // throw.
        val cid = model.params["cid"] as String
        val src = VerizonMediaSource.Builder(cid).orderedParameters(model.params).assetType(
            VerizonMediaAssetType.ASSET
        ).contentProtected(true).build()
        val sourceDescription = SourceDescription.Builder.sourceDescription(src).build()
        binding.valsaFen.player.source = sourceDescription
        // Position is set before play, so playback starts at seekPosition; 0.0 starts at the
        // beginning.
        binding.valsaFen.player.currentTime = seekPosition
        binding.valsaFen.player.play()
        binding.tvProgramTitle.text = model.programTitle
        if (model.episodeTitle != null) {
            binding.tvEpisodeTitle.text = model.episodeTitle
            binding.tvEpisodeTitle.isVisible = true
        } else {
            binding.tvEpisodeTitle.isVisible = false
        }
        // Casting is offered for everything except trailers.
        binding.castButton.isVisible = !model.isTrailer
    }

    private fun stopPlayer() {
        binding.valsaFen.player.stop()
        binding.valsaFen.player.source = null
    }

    private fun configureNextEpisode() {
        isNextEpisodeDismiss = false
        binding.tvNextEpisodeTitle.text = model.nextEpisodeTitle
        // The close and play listeners below are replaced on every Success, so they always act on
        // the current model.
        Glide.with(this).load(model.nextEpisodeThumbnail).into(binding.imgNextEpisodeThumbnail)
        binding.imgNextClose.setOnClickListener {
            isNextEpisodeDismiss = true
            binding.clNextEpisodeLay.isVisible = false
        }
        binding.imgPlay1.setOnClickListener {
            isNextEpisodeDismiss = true
            // Reset so the next episode starts from the beginning, then the current source is
            // stopped before handing over to playNextEpisodeSuspend.
            seekPosition = 0.0
            binding.clNextEpisodeLay.isVisible = false
            stopPlayer()
            lifecycleScope.launch { playNextEpisodeSuspend() }
        }
    }

    private fun addClickListeners() {
        binding.controlsHolder.setOnClickListener {
            // Taps are ignored until LOADEDDATA makes the player visible, and again during errors
            // or the Wi-Fi alert.
            if (!canShowControls) return@setOnClickListener
            if (isControlsShown) hideControls()
            else showControls()
        }
        binding.imgClose.setOnClickListener { findNavController().popBackStack() }
        binding.imgErrorClose.setOnClickListener { findNavController().popBackStack() }
        binding.imgCaptions.setOnClickListener {
            textTrack?.let {
                if (it.mode != TextTrackMode.SHOWING) {
                    it.mode = TextTrackMode.SHOWING
                    binding.imgCaptions.setImageResource(R.drawable.ic_closed_caption)
                } else {
                    it.mode = TextTrackMode.DISABLED
                    binding.imgCaptions.setImageResource(R.drawable.ic_closed_caption_off)
                }
            }
        }
        binding.imgPlay.setOnClickListener {
            // isPaused flips immediately instead of waiting for the PLAYING or PAUSE event, so
            // showControls below already sees the new value and only schedules auto-hide when
            // playing.
            if (isPaused) binding.valsaFen.player.play()
            else binding.valsaFen.player.pause()
            isPaused = !isPaused
            showControls()
        }
        binding.imgForward.setOnClickListener {
            binding.valsaFen.player.requestCurrentTime { current ->
                val endTime = binding.valsaFen.player.duration
                // Skips only when the target is before the end; no clamping, so at 95 of 100 the
                // tap does nothing.
                if (current + SEEK_DURATION < endTime) {
                    binding.valsaFen.player.currentTime = current + SEEK_DURATION
                }
            }
        }
        binding.imgRewind.setOnClickListener {
            binding.valsaFen.player.requestCurrentTime { current ->
                if (current - SEEK_DURATION > 0) {
                    binding.valsaFen.player.currentTime = current - SEEK_DURATION
                }
            }
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Fires for both user drags and TIMEUPDATE changes, keeping the label in step with
                // the thumb.
                binding.tvCurrentTime.text = getTimeStamp(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // While dragging, the controls stay visible and TIMEUPDATE is blocked via isSeek.
                handler.removeCallbacks(hideRunnable)
                isSeek = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Restarts the hide timer on release; progress is whole seconds, so the seek lands
                // on a whole-second position.
                handler.postDelayed(hideRunnable, TIMEOUT)
                seekBar?.let { sb ->
                    binding.valsaFen.player.setCurrentTime(sb.progress.toDouble()) {
                        isSeek = false
                    }
                }
            }
        })
        binding.errorLay.btnRetry.setOnClickListener {
            binding.clErrorLay.isVisible = false
            isError = false
            // Retry calls prepareToPlay directly, without repeating the network checks.
            viewModel.prepareToPlay()
        }
        binding.imgSlowMo.setOnClickListener {
            if (binding.cvPlaybackRate.isVisible) binding.cvPlaybackRate.isVisible = false
            else binding.cvPlaybackRate.isVisible = true
        }
    }

    private fun addTheoListeners() {
        binding.valsaFen.player.addEventListener(PlayerEventTypes.ERROR) {
            Log.d("THEO_ERROR", "" + it.errorObject.localizedMessage)
            it.errorObject.printStackTrace()
            // Until a retry, isError blocks saving progress, changing playback rate and handing
            // off to cast.
            isError = true
            showError("player_error")
        }
        // Buffering swaps the play button for the loader until PLAYING or PAUSE swaps it back.
        binding.valsaFen.player.addEventListener(PlayerEventTypes.WAITING) {
            showOrHideLoader(true)
        }
        binding.valsaFen.player.addEventListener(PlayerEventTypes.PLAYING) {
            isPaused = false
            showOrHideLoader(false)
            binding.imgPlay.setImageResource(R.drawable.ic_baseline_pause_circle_outline_24)
        }
        binding.valsaFen.player.addEventListener(PlayerEventTypes.PAUSE) {
            isPaused = true
            showOrHideLoader(false)
            binding.imgPlay.setImageResource(R.drawable.ic_play)
        }
        binding.valsaFen.player.addEventListener(PlayerEventTypes.ENDED) {
            lifecycleScope.launch {
                // getAutoPlay suspends, so this runs in a coroutine; with no next video or
                // autoplay off the player simply stays at the end.
                if (model.nextVideoID != null && viewModel.getAutoPlay()) {
                    seekPosition = 0.0
                    stopPlayer()
                    playNextEpisodeOrPopBack()
                }
            }
        }
        binding.valsaFen.player.addEventListener(PlayerEventTypes.TIMEUPDATE) {
            if (isSeek) return@addEventListener
            // Checked on every tick so the card appears and disappears as playback crosses the
            // last 30 seconds.
            checkForNextEpisode(it.currentTime)
            val currentTime = it.currentTime.toInt()
            // Updates only below max: before DURATIONCHANGE max is 0, so nothing moves; with a
            // duration of 100.7 the max is 100 and the final second is not shown.
            if (currentTime < binding.seekBar.max) {
                binding.seekBar.progress = currentTime
                binding.tvCurrentTime.text = getTimeStamp(currentTime)
            }
        }
        binding.valsaFen.player.addEventListener(PlayerEventTypes.DURATIONCHANGE) {
            // Duration is truncated to whole seconds, the unit the seek bar and getTimeStamp work
            // in.
            binding.seekBar.max = it.duration.toInt()
            binding.tvDuration.text = getTimeStamp(it.duration.toInt())
        }
        binding.valsaFen.player.addEventListener(PlayerEventTypes.SEEKED) {
            // After a seek the card is rechecked, so jumping into or out of the last 30 seconds
            // shows or hides it at once.
            checkForNextEpisode(it.currentTime)
        }
        binding.valsaFen.player.addEventListener(PlayerEventTypes.LOADEDDATA) {
            // Once data is loaded the player shows, controls unlock and captions are detected;
            // showing controls is posted so it runs after these changes.
            showOrHidePlayer(true)
            enableControls()
            configureCC()
            handler.post { showControls() }
        }
    }

    private fun disableControls() {
        binding.tvDuration.text = "00:00"
        binding.tvCurrentTime.text = "00:00"
        binding.seekBar.progress = 0
        // With max 0, TIMEUPDATE cannot move the bar until DURATIONCHANGE sets a real maximum.
        binding.seekBar.max = 0
        binding.imgSlowMo.isEnabled = false
        binding.seekBar.isEnabled = false
        binding.imgRewind.isEnabled = false
        binding.imgForward.isEnabled = false
    }

    private fun enableControls() {
        binding.seekBar.isEnabled = true
        binding.imgRewind.isEnabled = true
        binding.imgForward.isEnabled = true
        binding.imgSlowMo.isEnabled = true
    }

    private fun showOrHideLoader(canShow: Boolean) {
        if (canShow) {
            binding.loader.isVisible = true
            binding.imgPlay.isVisible = false
        } else {
            binding.loader.isVisible = false
            binding.imgPlay.isVisible = true
        }
    }

    /**
     * Also sets canShowControls; hiding closes the next-episode card and rate panel, which would
     * otherwise float over the loader or error layout.
     */
    private fun showOrHidePlayer(canShow: Boolean) {
        canShowControls = canShow
        if (canShow) binding.valsaFen.isVisible = true
        else {
            binding.valsaFen.isVisible = false
            binding.clNextEpisodeLay.isVisible = false
            binding.cvPlaybackRate.isVisible = false
        }
    }

    private fun showError(error: String) {
        hideControls()
        showOrHideLoader(false)
        showOrHidePlayer(false)
        // With isWifi false this hides the alert card only and leaves controls alone.
        updateAlertVisibilities(canShow = false, isWifi = false)
        val message = getErrorMessage(error, langRes)
        binding.clErrorLay.isVisible = true
        binding.errorLay.tvError.text = message
    }

    /**
     * Splits whole seconds: 3725 gives 1 h, 62 min, 5 s, shown as "01:02:05"; 125 gives "02:05"
     * because the hour part is dropped when zero.
     */
    private fun getTimeStamp(time: Int): String {
        val seconds = time % 60
        val mins = time / 60
        val hrs = mins / 60
        return if (hrs > 0) {
            String.format("%02d:%02d:%02d", hrs, mins % 60, seconds)
        } else {
            String.format("%02d:%02d", mins, seconds)
        }
    }

    private fun showControls() {
        // Cancelling first means every call restarts the full 5-second timer; while paused no
        // timer is set and the controls stay until tapped.
        handler.removeCallbacks(hideRunnable)
        binding.clControlsLayout.isVisible = true
        isControlsShown = true
        if (!isPaused) handler.postDelayed(hideRunnable, TIMEOUT)
    }

    /**
     * Unlike hideControls it does not remove callbacks, since it is the callback that was posted.
     */
    private val hideRunnable = Runnable {
        isControlsShown = false
        binding.clControlsLayout.isVisible = false
        binding.cvPlaybackRate.isVisible = false
    }

    private fun hideControls() {
        handler.removeCallbacks(hideRunnable)
        binding.cvPlaybackRate.isVisible = false
        binding.clControlsLayout.isVisible = false
        isControlsShown = false
    }

    /**
     * Takes the first CEA608 track and shows the button with the off icon; a stream without one
     * hides the button and clears the reference.
     */
    private fun configureCC() {
        for (track in binding.valsaFen.player.textTracks) {
            if (track.type == TextTrackType.CEA608) {
                textTrack = track
                binding.imgCaptions.setImageResource(R.drawable.ic_closed_caption_off)
                binding.imgCaptions.isVisible = true
                return
            }
        }
        textTrack = null
        binding.imgCaptions.isVisible = false
    }

    private fun checkForNextEpisode(currentTime: Double) {
        val duration = binding.valsaFen.player.duration
        val timeLeft = duration - currentTime
        // Shows the card when under 30 seconds remain: duration 1500 at 1480 leaves 20, so it
        // appears if a next video exists, the card was not dismissed and autoplay is on; any other
        // time hides it.
        if (timeLeft < 30 && timeLeft >= 0 && duration > 0) {
            lifecycleScope.launch {
                if (model.nextVideoID != null && !isNextEpisodeDismiss) {
                    if (viewModel.getAutoPlay()) {
                        if (binding.clNextEpisodeLay.isVisible.not()) {
                            binding.clNextEpisodeLay.isVisible = true
                            binding.cvPlaybackRate.isVisible = false
                        }
                    }
                }
            }
        } else {
            binding.clNextEpisodeLay.isVisible = false
        }
    }

    private fun storeContinueWatching() {
        // onPause can run before any Success, when model is still uninitialized.
        val isTrailer = this::model.isInitialized && model.isTrailer
        if (!isError && !isTrailer && Constant.user != null) {
            // The playhead arrives asynchronously; it is stored both locally for resumption and in
            // the view model.
            binding.valsaFen.player.requestCurrentTime {
                seekPosition = it
                viewModel.storeContinueWatching(it)
            }
        }
    }

    private suspend fun checkNetworkCapabilities() {
        // Order matters: Wi-Fi plays at once; otherwise the Wi-Fi-only preference blocks playback
        // with an alert; cellular plays with an optional warning; any remaining case plays anyway.
        when {
            isWifiConnected() -> {
                viewModel.prepareToPlay()
            }
            viewModel.getWifiStreamOnly() -> {
                handler.post { showWifiAlert() }
            }
            isCellularConnected() -> {
                if (viewModel.getCellularWarning()) {
                    handler.post { showCellularDataAlert() }
                }
                viewModel.prepareToPlay()
            }
            else -> viewModel.prepareToPlay()
        }
    }

    /**
     * The Wi-Fi alert offers only leaving the player, and while shown it hides the controls and
     * blocks tapping them.
     */
    private fun showWifiAlert() {
        binding.tvAlertMessage.text = langRes.getString(R.string.change_wifi_setting)
        updateAlertVisibilities(canShow = true, isWifi = true)
        binding.btnOk.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    /**
     * The cellular warning is informational: playback already started, and OK only dismisses the
     * card.
     */
    private fun showCellularDataAlert() {
        binding.tvAlertMessage.text = langRes.getString(R.string.cellular_stream_connected)
        updateAlertVisibilities(canShow = true, isWifi = false)
        binding.btnOk.setOnClickListener {
            updateAlertVisibilities(canShow = false, isWifi = false)
        }
    }

    private fun updateAlertVisibilities(canShow: Boolean, isWifi: Boolean) {
        binding.alertCard.isVisible = canShow
        // Controls are touched only for the Wi-Fi alert; dismissing it re-enables taps and shows
        // the controls.
        if (isWifi) {
            canShowControls = canShow.not()
            if (canShow) hideControls()
            else showControls()
        }
    }

    override fun onPlaybackRateSelected(rate: Double) {
        // The rate is ignored while in error, but the panel closes either way.
        if (!isError) binding.valsaFen.player.playbackRate = rate
        binding.cvPlaybackRate.isVisible = false
    }

    override fun onCastSessionConnected() {
        if (isError) return
        lifecycleScope.launch {
            // getCastModel suspends; a null result leaves local playback untouched.
            viewModel.getCastModel()?.let {
                loadCastModel(it)
            }
        }
    }

    private fun loadCastModel(model: CastModel) {
        // The cast model takes the local playhead so the cast session continues from the same
        // point, then the player screen is left.
        binding.valsaFen.player.requestCurrentTime {
            model.position = it
            val item = viewModel.getContinueWatchItem(it)
            (activity as? MainActivity)?.loadCastMedia(model, item)
            findNavController().popBackStack()
        }
    }

    override fun onInternetConnected(isWifi: Boolean, isMobileData: Boolean) {
        val state = viewModel.state.value
        when {
            // Recovering from a "no_internet" error reruns prepareToPlay whatever the connection
            // type; this branch is checked first.
            state is PlayerUiState.Error && state.error == "no_internet" -> {
                binding.clErrorLay.isVisible = false
                viewModel.prepareToPlay()
            }
            isWifi -> {
                updateAlertVisibilities(canShow = false, isWifi = true)
                // Switching to Wi-Fi dismisses the Wi-Fi alert and either starts loading or
                // resumes play, even if the user had paused.
                if (state !is PlayerUiState.Success) viewModel.prepareToPlay()
                else binding.valsaFen.player.play()
            }
            isMobileData -> {
                lifecycleScope.launch {
                    // On mobile data with the Wi-Fi-only preference set, playback pauses behind
                    // the Wi-Fi alert.
                    if (viewModel.getWifiStreamOnly()) {
                        binding.valsaFen.player.pause()
                        showWifiAlert()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Auto-hide delay for the controls, in milliseconds (5000).
         */
        private const val TIMEOUT: Long = 5 * 1000
        /**
         * Forward and rewind step, in the same units as the player's currentTime.
         */
        private const val SEEK_DURATION = 10
    }
}

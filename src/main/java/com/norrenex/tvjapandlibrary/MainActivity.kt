/*
 * Hosts the app's fragments and routes device-level events to whichever fragment last registered
 * itself as the single BaseListener. On creation it installs the splash screen, sets up Cast,
 * measures the display into Constant and watches the view model, which can redirect the user to
 * ErrorActivity when geo blocked. Connectivity, cast-state and session listeners are added in
 * onResume and removed in onPause, so fragments hear them only while the activity is in the
 * foreground. progressCallback instead lives from onCreate to onDestroy. Casting goes through
 * loadCastMedia, which remembers the item being played so its position can later be handed to
 * FirebaseManager.storeContinueWatching.
 */
package com.norrenex.tvjapandlibrary

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.content.res.Configuration
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.WindowInsets
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.app.FirebaseManager
import com.norrenex.tvjapandlibrary.model.CastModel
import com.norrenex.tvjapandlibrary.model.ContinueWatchItem
import com.norrenex.tvjapandlibrary.ui.base.BaseListener
import com.norrenex.tvjapandlibrary.ui.error.ErrorActivity
import com.norrenex.tvjapandlibrary.ui.main.MainUiState
import com.norrenex.tvjapandlibrary.ui.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Main activity, appears right after splash screen.
 * Launches [ErrorActivity] if geo blocked.
 * Host point for each fragments from inside.
 * Carries CAST related codes for interaction between CAST device and this device.
 *
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), SessionManagerListener<CastSession> {

    // Store current media info from normal media source page
    private var continueWatchItem: ContinueWatchItem? = null

    // Listener for pushing base related params through base fragment
    private var baseListener: BaseListener? = null
    /**
     * Only one listener is held, so each call replaces the previous one, and passing null stops
     * all forwarding of network and cast events.
     */
    fun setBaseListener(baseListener: BaseListener?) {
        this.baseListener = baseListener
    }

    // for showing media
    private var castSession: CastSession? = null
    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var castContext: CastContext
    private lateinit var sessionManager: SessionManager

    // For network listening
    private val handler = Handler(Looper.getMainLooper())
    private val viewModel: MainViewModel by viewModels()
    private val connectivityManager by lazy { getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    /**
     * Network callbacks do not arrive on the main thread, so the result is posted to the
     * main-looper handler before reaching the fragment. The flags describe the active network
     * rather than the one passed in, and a null capabilities object reports both transports as
     * false.
     */
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            handler.post {
                // notify connectivity changes to the active fragment
                baseListener?.onInternetConnected(
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false,
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false,
                )
            }
        }
    }

    // For device position or dimension changes
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rotation or resizing changes the window, so the stored Constant width and height would
        // otherwise stay stale.
        loadDeviceDimension()
    }

    /**
     * installSplashScreen must run before super.onCreate, and castContext must be set here because
     * onResume uses it unconditionally.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Install splash screen
        installSplashScreen()

        // Startup
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // CAST init & subscription
        castContext = CastContext.getSharedInstance(applicationContext)
        sessionManager = castContext.sessionManager
        // Added here and removed in onDestroy, so progress is stored even while paused, unlike
        // castStateCallback.
        castContext.addCastStateListener(progressCallback)

        // Other startup tasks
        loadDeviceDimension()
        subscribe()

        // The orientation is set only on first creation; recreated activities keep whatever
        // orientation is already requested.
        if (savedInstanceState == null) {
            if (Constant.isMobile)
                requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
            else
                requestedOrientation = SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    // Event from android system
    override fun onResume() {
        super.onResume()
        // register for events
        castContext.addCastStateListener(castStateCallback)
        registerConnectivityListener()
        sessionManager.addSessionManagerListener(this, CastSession::class.java)
        // A session connected before this point (or while paused) sends no start event here.
        castSession = sessionManager.currentCastSession

        // isPaused is false on the first resume, so the geo check runs only when returning from a
        // pause, and, since it is never reset, on every later resume.
        if (isPaused) viewModel.checkGeoLocation()
    }

    private var isPaused = false
    override fun onPause() {
        super.onPause()
        // detach all event listeners
        isPaused = true
        castContext.removeCastStateListener(castStateCallback)
        unregisterConnectivityListener()
        sessionManager.removeSessionManagerListener(this, CastSession::class.java)
    }

    override fun onDestroy() {
        // The cast context outlives this activity.
        castContext.removeCastStateListener(progressCallback)
        super.onDestroy()
    }

    // Subscription for any observable from view model, like geo block.
    private fun subscribe() {
        // Observed with the activity as lifecycle owner. GeoBlock finishes this activity after
        // starting ErrorActivity, so Back cannot return here; every other state is ignored.
        viewModel.mainUiState.observe(this) {
            when (it) {
                MainUiState.GeoBlock -> {
                    // Handle geo blocked user
                    val intent = Intent(this, ErrorActivity::class.java)
                    startActivity(intent)
                    finish()
                }
                else -> {}
            }
        }
    }

    /**
     * For calculating exact dimensions of the device's display,
     * stored in [Constant.DEVICE_WIDTH] & [Constant.DEVICE_HEIGHT].
     */
    private fun loadDeviceDimension() {
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // On API 30+ the size is the window bounds minus display-cutout and navigation-bar insets,
        // counted even when hidden; e.g. bounds 1080x2400 with a 80 px top cutout and 126 px
        // bottom bar give 1080x2194.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val insets =
                windowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.displayCutout() or WindowInsets.Type.navigationBars())
            val insetsWidth = insets.right + insets.left
            val insetsHeight = insets.top + insets.bottom
            val size = Size(
                windowMetrics.bounds.width() - insetsWidth,
                windowMetrics.bounds.height() - insetsHeight
            )

            Constant.DEVICE_HEIGHT = size.height
            Constant.DEVICE_WIDTH = size.width
        } else {
            // Older releases fall back to the deprecated Display.getSize.
            val display = windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)

            Constant.DEVICE_HEIGHT = size.y
            Constant.DEVICE_WIDTH = size.x
        }
    }

    // For casting
    fun isCastConnected() = castSession?.isConnected
    /**
     * Progress of the previously cast item is saved first, even if this load then gives up. The
     * early returns skip both the load and the completion.
     */
    fun loadCastMedia(model: CastModel, item: ContinueWatchItem, completion: (() -> Unit)? = null) {
        // update the lastly store media info
        storeContinueWatchingInfo(castSession)

        // load first class media info
        if (castSession == null || !castSession!!.isConnected || model.url == null) return
        val remoteMediaClient = castSession!!.remoteMediaClient ?: return

        // call back after remote set the media
        remoteMediaClient.registerCallback(object : RemoteMediaClient.Callback() {
            override fun onStatusUpdated() {
                completion?.invoke()
                remoteMediaClient.unregisterCallback(this)
            }
        })

        // launch cast
        continueWatchItem = item
        // Position is in seconds and Cast expects milliseconds, so 12.5 becomes 12500.
        remoteMediaClient.load(
            MediaLoadRequestData.Builder()
                .setMediaInfo(prepareMediaInfo(model))
                .setAutoplay(true)
                .setCurrentTime((model.position * 1000).toLong())
                .build()
        )
    }
    /**
     * Reads the receiver's approximate position in ms and converts it to whole seconds, using 0
     * when there is no media client. continueWatchItem is always cleared afterwards, so each item
     * is stored at most once, and it is dropped unsaved when the session is null.
     */
    private fun storeContinueWatchingInfo(castSession: CastSession?) {
        continueWatchItem?.let { item ->
            castSession?.let { castSession ->
                item.skippedAt = (castSession.remoteMediaClient?.approximateStreamPosition?.div(1000))?.toInt() ?: 0
                // Saves only positions from 5 s up to 10 s before the end; with duration 1500,
                // 1489 is stored but 1490 and 3 are not. skippedAt is updated on the item either
                // way.
                if (item.skippedAt >= 5 && item.skippedAt < (item.duration - 10))
                    FirebaseManager.storeContinueWatching(item)
            }
        }
        continueWatchItem = null
    }
    /**
     * Null titles become empty strings. The thumbnail is added before the poster, so it sits at
     * image index 0. Duration is converted from seconds to milliseconds, and the stream is
     * declared as buffered DASH.
     */
    private fun prepareMediaInfo(model: CastModel): MediaInfo {
        val mediaMetaData = MediaMetadata().apply {
            putString(MediaMetadata.KEY_TITLE, model.programTitle ?: "")
            putString(MediaMetadata.KEY_SUBTITLE, model.episodeTitle ?: "")
            addImage(WebImage(Uri.parse(model.thumbnailUrl)))
            addImage(WebImage(Uri.parse(model.posterUrl)))
        }

        // loadCastMedia already returns on a null url, so the empty-string fallback is not reached
        // from there.
        return MediaInfo.Builder(model.url ?:"")
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("application/dash+xml")
            .setMetadata(mediaMetaData)
            .setStreamDuration(model.duration * 1000L)
            .build()
    }

    // Any cast state change stores the current watching progress
    private val progressCallback = CastStateListener {
        // Uses the session manager's current session rather than the castSession field, which is
        // not updated while paused. Because storing clears the item, only the first state change
        // after a load records its progress.
        storeContinueWatchingInfo(castContext.sessionManager.currentCastSession)
    }

    // Call back for cast session state changes
    private val castStateCallback = CastStateListener {
        // Registered only between onResume and onPause, so background state changes are not
        // forwarded.
        baseListener?.onCastStateChanged(it)
    }

    // Cast session events listener methods
    override fun onSessionStarting(session: CastSession) = Unit
    override fun onSessionEnding(session: CastSession) = Unit
    /**
     * Started and resumed sessions both become the active session and report "connected"; start
     * failure, resume failure and end all clear it and report "disconnected".
     */
    override fun onSessionStarted(session: CastSession, sessionId: String) {
        castSession = session
        baseListener?.onCastSessionConnected()
    }
    override fun onSessionResuming(session: CastSession, sessionId: String) = Unit
    override fun onSessionSuspended(session: CastSession, reason: Int) = Unit
    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        castSession = session
        baseListener?.onCastSessionConnected()
    }
    override fun onSessionStartFailed(session: CastSession, error: Int) {
        castSession = null
        baseListener?.onCastSessionDisconnected()
    }
    override fun onSessionResumeFailed(session: CastSession, error: Int) {
        castSession = null
        baseListener?.onCastSessionDisconnected()
    }
    override fun onSessionEnded(session: CastSession, error: Int) {
        castSession = null
        baseListener?.onCastSessionDisconnected()
    }

    // Method helpers for listening different connectivity state
    private fun registerConnectivityListener() {
        // A request with both transports matches a network that has either Wi-Fi or cellular.
        val networkRequest = NetworkRequest.Builder().apply {
            addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        }.build()
        // Registering the same callback twice throws IllegalArgumentException, so this call must
        // stay paired with the unregister in onPause.
        connectivityManager.registerNetworkCallback(networkRequest, callback)
    }
    private fun unregisterConnectivityListener() {
        connectivityManager.unregisterNetworkCallback(callback)
    }
}

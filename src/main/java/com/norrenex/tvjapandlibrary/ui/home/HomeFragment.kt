/*
 * Renders the home screen from the activity-scoped MainViewModel. While the view is at least
 * STARTED it collects two flows: the language flow, which refreshes localized text and the logo,
 * and the home UI state flow, which switches between loader, error layout and list and feeds items
 * to HomeAdapter. Between onResume and onPause a Timer posts to the main-thread handler every 3000
 * ms to advance the featured carousel. HomeListener callbacks navigate with the NavController of
 * the MainFragment two levels up.
 */
package com.norrenex.tvjapandlibrary.ui.home

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.gms.cast.framework.CastButtonFactory
import com.norrenex.tvjapandlibrary.MainActivity
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.databinding.FragmentHomeBinding
import com.norrenex.tvjapandlibrary.model.ContinueWatchItem
import com.norrenex.tvjapandlibrary.ui.home.adapter.HomeAdapter
import com.norrenex.tvjapandlibrary.ui.main.MainFragment
import com.norrenex.tvjapandlibrary.ui.main.MainViewModel
import com.norrenex.tvjapandlibrary.util.getCurrentLanguageRes
import com.norrenex.tvjapandlibrary.util.getErrorMessage
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch

/**
 * A fragment that displays the home screen.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(), HomeListener {

    /**
     * Assigned in onCreateView and read later by handler posts, including those queued from the
     * Timer thread.
     */
    internal lateinit var binding: FragmentHomeBinding
    /**
     * Scoped to the activity, so the last home state survives this fragment's view being
     * recreated; onViewCreated relies on this when deciding whether to reload.
     */
    internal val viewModel: MainViewModel by activityViewModels()
    /**
     * Resources for the selected language, used for every UI string instead of the fragment's own
     * resources. Only the language collector assigns it, and configureStates reads it.
     */
    internal lateinit var langRes: Resources
    /**
     * Bound to the main looper so that work coming from the Timer thread can touch views.
     */
    internal val handler = Handler(Looper.getMainLooper())

    /**
     * Resolved lazily two parent levels up; the cast throws if that fragment is not a
     * MainFragment. The navigation actions used below all start from mainFragment.
     */
    private val parent: MainFragment by lazy { requireParentFragment().requireParentFragment() as MainFragment }
    /**
     * Kept outside the view binding, so a recreated view reuses the same adapter instead of
     * building a new one.
     */
    private var homeAdapter: HomeAdapter? = null
    /**
     * Null whenever the carousel is not scrolling.
     */
    private var timer: Timer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        configureToolbar()

        // Assigning fix size to RecyclerView
        binding.rvHome.setHasFixedSize(true)

        // Only starts a reload; the outcome reaches the screen through the homeUiState collector.
        binding.errorLay.btnRetry.setOnClickListener {
            viewModel.fetchAppData()
        }

        // Retry when the last load failed and the connection is back
        var error = false
        // Otherwise the existing state is shown again. For example, a stored Error with the
        // connection now back gives error = true, which triggers a fetch. A restored instance also
        // triggers a fetch.
        if (viewModel.homeUiState.value is HomeUiState.Error) {
            error = isInternetConnected()
        }
        if (savedInstanceState != null || error) {
            viewModel.fetchAppData()
        }

        // Subscribe to viewModel
        subscribe()
    }

    override fun onResume() {
        super.onResume()
        startTimer()
    }

    override fun onPause() {
        super.onPause()
        stopTimer()
    }

    /**
     * Removing child views and requesting a layout makes the list rebind its rows for the new
     * configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Refresh recycler view
        binding.rvHome.removeAllViews()
        binding.rvHome.layoutManager?.requestLayout()
    }

    private fun configureToolbar() {
        val toolbar = binding.toolbarLay.toolbar
        // CastButtonFactory attaches the Cast route picker to the media_route_menu_item of this
        // menu.
        toolbar.inflateMenu(R.menu.cast_menu_item)
        CastButtonFactory.setUpMediaRouteButton(
            requireContext(), toolbar.menu, R.id.media_route_menu_item
        )
        toolbar.setNavigationIcon(R.drawable.ic_menu)
        // The safe cast means a tap does nothing when the grandparent is not a MainFragment.
        toolbar.setNavigationOnClickListener {
            (parentFragment?.parentFragment as? MainFragment)?.toggleDrawer()
        }
    }

    private fun subscribe() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and relaunched on
            // return, so no view updates happen while the screen is stopped.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Each emission reloads langRes and rewrites the retry text and any visible
                    // error message, because nothing else redraws them on a language change. The
                    // "ja" value selects the Japanese logo.
                    viewModel.currentLanguage.collect { lang ->
                        langRes = requireContext().getCurrentLanguageRes(lang)
                        binding.errorLay.btnRetry.text = langRes.getString(R.string.msg_retry)

                        // Update error message if screen is in ERROR state
                        if (viewModel.homeUiState.value is HomeUiState.Error) {
                            val error = (viewModel.homeUiState.value as HomeUiState.Error).error
                            binding.errorLay.tvError.text =
                                this@HomeFragment.getErrorMessage(error, langRes)
                        }

                        // Update logo
                        if (lang == "ja")
                            binding.toolbarLay.imgLogo.setImageResource(R.drawable.ic_logo_small_ja)
                        else
                            binding.toolbarLay.imgLogo.setImageResource(R.drawable.ic_logo_small)
                    }
                }

                launch {
                    // Posting defers rendering to a later main-thread turn; the handler runs posts
                    // in the order they arrive, so states are drawn in the order they were
                    // emitted.
                    viewModel.homeUiState.collect { state ->
                        handler.post { configureStates(state) }
                    }
                }
            }
        }
    }

    /**
     * Error shows the error layout with a localized message. Loading shows only the loader.
     * Success shows the list and binds its items.
     */
    internal fun configureStates(homeUiState: HomeUiState) {
        when (homeUiState) {
            is HomeUiState.Error -> {
                updateVisibility(error = true)

                binding.errorLay.tvError.text = getErrorMessage(homeUiState.error, langRes)
            }

            HomeUiState.Loading -> updateVisibility(loader = true)
            is HomeUiState.Success -> {
                updateVisibility(home = true)

                configureHomeData(homeUiState.listItems)
            }
        }
    }

    /**
     * The first Success creates the adapter. Later ones call setItems on it and reattach it when a
     * new RecyclerView has none.
     */
    private fun configureHomeData(listItems: List<HomeViewItem>) {
        homeAdapter?.let { adapter ->
            if (binding.rvHome.adapter == null) {
                binding.rvHome.adapter = adapter
            }
            adapter.setItems(listItems, langRes)
        } ?: run {
            homeAdapter = HomeAdapter(listItems, langRes, this)
            binding.rvHome.adapter = homeAdapter
        }
    }

    /**
     * The flags are independent. The loader is hidden whenever loader is false. For example, error
     * = true gives loader GONE, list GONE, error VISIBLE. With all flags false, only the loader is
     * hidden.
     */
    private fun updateVisibility(
        loader: Boolean = false,
        error: Boolean = false,
        home: Boolean = false,
    ) {
        if (loader) {
            binding.loader.visibility = View.VISIBLE
            binding.rvHome.visibility = View.GONE
            binding.errorLay.rootLay.visibility = View.GONE
        } else {
            binding.loader.visibility = View.GONE
        }

        if (error) {
            binding.rvHome.visibility = View.GONE
            binding.errorLay.rootLay.visibility = View.VISIBLE
        }

        if (home) {
            binding.rvHome.visibility = View.VISIBLE
            binding.errorLay.rootLay.visibility = View.GONE
        }
    }

    private fun startTimer() {
        // Cancelling first keeps a repeated onResume from leaving two timers running.
        stopTimer()

        // Create a Timer object
        timer = Timer()

        // Schedule a TimerTask to run immediately and repeat every 3000ms
        timer?.scheduleAtFixedRate(object : TimerTask() {
            // Runs on the Timer's own thread, hence the post. A delay of 0 means the first scroll
            // happens right on resume.
            override fun run() {
                // Run the scrollFeaturedItem() method on the UI thread using the Handler object
                handler.post { scrollFeaturedItem() }
            }
        }, 0, 3000)
    }

    /**
     * A cancelled Timer cannot be scheduled again, so startTimer always builds a fresh one.
     */
    private fun stopTimer() {
        // Cancel the TimerTask and dispose the Timer object
        timer?.cancel()
        timer = null
    }

    /**
     * getChildAt(0) is the first attached child, not adapter position 0. Once the featured row
     * scrolls out of view, the check fails and nothing moves.
     */
    internal fun scrollFeaturedItem() {
        binding.rvHome.getChildAt(0)?.let { view ->
            binding.rvHome.getChildViewHolder(view).let { vh ->
                if (vh is HomeAdapter.FeatureItemViewHolder) {
                    vh.scrollToNextItem()
                }
            }
        }
    }

    /**
     * Ids go in as nullable strings under the argument keys the destinations read.
     */
    override fun onFeatureItemClicked(id: String?) {
        val bundle = Bundle()
        bundle.putString("arg_program_id", id)
        parent.findNavController().navigate(
            R.id.action_mainFragment_to_programDetailFragment,
            bundle
        )
    }

    override fun onSubCategoryClicked(id: String?, key: String?) {
        val bundle = Bundle()
        bundle.putString("arg_category_id", id)
        bundle.putString("arg_menu_key", key)
        parent.findNavController().navigate(
            R.id.action_mainFragment_to_subCategoryFragment,
            bundle
        )
    }

    override fun onProgramClicked(id: String?) {
        val bundle = Bundle()
        bundle.putString("arg_program_id", id)
        parent.findNavController().navigate(
            R.id.action_mainFragment_to_programDetailFragment,
            bundle
        )
    }

    override fun onSignUp() {
        parent.findNavController().navigate(R.id.action_mainFragment_to_loginSignUpFragment)
    }

    override fun onSignIn() {
        parent.findNavController().navigate(R.id.action_mainFragment_to_loginFragment)
    }

    /**
     * Only an existing, inactive user is sent to subscribe. A null user makes the comparison null
     * == false, which is false, so playback continues. Then a live Cast session decides between
     * casting and the local player.
     */
    override fun onContinueWatchItemClicked(item: ContinueWatchItem?) {
        // Check if user has not subscribed to any program
        if (Constant.user?.isActive() == false) {
            parent.findNavController().navigate(
                R.id.action_mainFragment_to_subscribeFragment
            )
            return
        }

        val isCasting = (activity as? MainActivity)?.isCastConnected() ?: false
        if (isCasting) {
            loadCastMedia(item)
        } else {
            // When item or skippedAt is null, the offset becomes 0.0, so playback starts from the
            // beginning.
            parent.findNavController().navigate(
                R.id.action_mainFragment_to_playerFragment,
                bundleOf(
                    "arg_video_id" to item?.videoID,
                    "arg_program_id" to item?.programID,
                    "arg_skipped_at" to (item?.skippedAt?.toDouble() ?: 0.0),
                )
            )
        }
    }

    private fun loadCastMedia(item: ContinueWatchItem?) {
        val context = activity as? MainActivity
        // Runs in the fragment's lifecycleScope because getCastModel suspends. Nothing is sent
        // when it returns null or item is null.
        lifecycleScope.launch {
            viewModel.getCastModel(item)?.let { videoModel ->
                item?.let { context?.loadCastMedia(videoModel, it) }
            }
        }
    }

    /**
     * Only reloads when the stored error code is "no_internet"; other errors wait for Retry. The
     * connection-type flags are not used.
     */
    override fun onInternetConnected(isWifi: Boolean, isMobileData: Boolean) {
        if (viewModel.homeUiState.value is HomeUiState.Error) {
            val err = (viewModel.homeUiState.value as HomeUiState.Error).error
            if (err == "no_internet") {
                viewModel.fetchAppData()
            }
        }
    }
}

/*
 * Shows one program's details in a RecyclerView and loads them through ProgramDetailViewModel,
 * using a program ID taken from the fragment arguments or from saved state. The view model's
 * uiState flow decides what is shown: configureStates and updateVisibility switch between a
 * loader, an error panel and the list. A language LiveData separately supplies the localized
 * resources that the error text and the adapter use. Actions from the adapter return through
 * ProgramDetailListener and either update the view model or navigate. Play either sends media to a
 * connected cast session through MainActivity or opens the player.
 */
package com.norrenex.tvjapandlibrary.ui.programdetail

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.gms.cast.framework.CastButtonFactory
import com.norrenex.tvjapandlibrary.MainActivity
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.databinding.FragmentProgramDetailBinding
import com.norrenex.tvjapandlibrary.ui.programdetail.adapters.ProgramDetailAdapter
import com.norrenex.tvjapandlibrary.util.getCurrentLanguageRes
import com.norrenex.tvjapandlibrary.util.getErrorMessage
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProgramDetailFragment : Hilt_ProgramDetailFragment(), ProgramDetailListener {
    private val viewModel: ProgramDetailViewModel by viewModels()

    /**
     * Assigned in onCreateView, so every view access must happen after the view is created.
     */
    private lateinit var binding: FragmentProgramDetailBinding

    /**
     * Set only by the currentLanguage observer, and read in configureStates and configureData, so
     * a language value has to arrive before an Error or Success state is rendered.
     */
    private lateinit var langRes: Resources

    /**
     * Kept on the fragment rather than the view, so a recreated view reuses the same adapter
     * instead of building a new one.
     */
    private var adapter: ProgramDetailAdapter? = null

    private var programID: String? = null

    /**
     * Bound to the main looper, so work posted here always runs on the UI thread.
     */
    internal val handler: Handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments win over saved state, and both are read under the same "arg_program_id" key
        // that onSaveInstanceState writes.
        val bundle = arguments ?: savedInstanceState
        bundle?.let {
            programID = bundle.getString("arg_program_id")
        }
        // The first load is delayed by 400 ms and happens only on a fresh creation, because a
        // recreated fragment starts its fetch in onViewCreated instead.
        if (savedInstanceState == null) {
            handler.postDelayed({
                viewModel.fetchProgram(programID)
            }, 400L)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("arg_program_id", programID)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProgramDetailBinding.inflate(
            layoutInflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the loader at once so the error panel disappears before the new request finishes.
        binding.errorLay.btnRetry.setOnClickListener {
            updateVisibility(loader = true)
            viewModel.fetchProgram(programID)
        }
        configureToolbar()
        subscribe()
        // The 400 ms delayed fetch runs only on a fresh creation, so this is the only load a
        // restored fragment gets.
        if (savedInstanceState != null) {
            // When the fragment is recreated, fetch the program again
            viewModel.fetchProgram(programID)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Setting the adapter again drops the current rows through the recycler, and requesting a
        // layout makes them be built again for the new configuration.
        binding.rvProgramDetail.adapter = binding.rvProgramDetail.adapter
        binding.rvProgramDetail.layoutManager?.requestLayout()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun subscribe() {
        viewModel.currentLanguage.observe(viewLifecycleOwner) {
            langRes = requireContext().getCurrentLanguageRes(it)
            binding.errorLay.btnRetry.text = langRes.getString(R.string.msg_retry)
            // Only the exact code "ja" selects the Japanese logo, and every other language falls
            // back to the default logo.
            if (it == "ja") {
                binding.toolbarLay.imgLogo.setImageResource(R.drawable.ic_logo_small_ja)
            } else {
                binding.toolbarLay.imgLogo.setImageResource(R.drawable.ic_logo_small)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle collects only while the fragment is at least STARTED. Each state
            // is posted to the handler, so it renders on a later main-thread pass rather than
            // inside the collector.
            viewModel.uiState.flowWithLifecycle(lifecycle).collect {
                handler.post {
                    configureStates(it)
                }
            }
        }
    }

    private fun configureToolbar() {
        val toolbar = binding.toolbarLay.toolbar
        toolbar.inflateMenu(R.menu.cast_menu_item)
        CastButtonFactory.setUpMediaRouteButton(
            requireContext(),
            toolbar.menu,
            R.id.media_route_menu_item
        )
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun configureStates(state: ProgramDetailUiState) {
        when (state) {
            is ProgramDetailUiState.Error -> {
                updateVisibility(error = true)
                binding.errorLay.tvError.text = getErrorMessage(state.error, langRes)
            }

            ProgramDetailUiState.Loading -> {
                updateVisibility(loader = true)
            }

            is ProgramDetailUiState.Success -> {
                // Any state hides the loader, and Success then shows the list and hides the error
                // panel before the rows are bound.
                updateVisibility(category = true)
                configureData(state.listItems)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun configureData(listItems: List<ProgramUiItem>) {
        adapter?.let {
            // After the view is recreated, the RecyclerView is new and empty, so the retained
            // adapter must be attached again before its items are replaced.
            if (binding.rvProgramDetail.adapter == null) {
                binding.rvProgramDetail.adapter = it
            }
            it.setItems(listItems)
        } ?: run {
            // Only the first Success creates the adapter, with the language resources current at
            // that moment.
            val adapter = ProgramDetailAdapter(langRes, listItems, this@ProgramDetailFragment)
            this.adapter = adapter
            binding.rvProgramDetail.adapter = adapter
        }
    }

    /**
     * Each flag shows its own view and hides the others it affects, and the loader is hidden
     * whenever loader is false. For example, updateVisibility(error = true) hides the loader and
     * list and shows the error panel. A call with all flags false only hides the loader.
     */
    private fun updateVisibility(
        loader: Boolean = false,
        error: Boolean = false,
        category: Boolean = false
    ) {
        if (loader) {
            binding.loader.visibility = View.VISIBLE
            binding.rvProgramDetail.visibility = View.GONE
            binding.errorLay.rootLay.visibility = View.GONE
        } else {
            binding.loader.visibility = View.GONE
        }
        if (error) {
            binding.rvProgramDetail.visibility = View.GONE
            binding.errorLay.rootLay.visibility = View.VISIBLE
        }
        if (category) {
            binding.rvProgramDetail.visibility = View.VISIBLE
            binding.errorLay.rootLay.visibility = View.GONE
        }
    }

    override fun onSeasonSelected(index: Int) {
        viewModel.onSeasonSelected(index)
    }

    override fun onSignUp() {
        findNavController().navigate(
            R.id.action_programDetailFragment_to_loginSignUpFragment,
        )
    }

    override fun onPlay(videoID: String) {
        // With no user in Constant, the subscription check is skipped and playback continues. An
        // inactive user is sent to the subscribe screen instead.
        Constant.user?.let {
            if (!it.isActive()) {
                findNavController().navigate(
                    R.id.action_programDetailFragment_to_subscribeFragment
                )
                return
            }
        }
        // A missing or non-MainActivity host counts as not casting, so playback falls back to the
        // in-app player.
        val isCastingConnected = (activity as? MainActivity)?.isCastConnected() == true
        if (isCastingConnected) {
            loadCastMedia(videoID)
        } else {
            findNavController().navigate(
                R.id.action_programDetailFragment_to_playerFragment,
                viewModel.preparePlayerBundle(videoID)
            )
        }
    }

    override fun onMyListSelected(isMyList: Boolean) {
        viewModel.addOrRemoveFromMyList(isMyList)
    }

    override fun onTrailerSelected() {
        findNavController().navigate(
            R.id.action_programDetailFragment_to_playerFragment,
            viewModel.prepareTrailerInfo()
        )
    }

    private fun loadCastMedia(videoID: String) {
        val main = activity as? MainActivity
        lifecycleScope.launch {
            // When the view model returns no cast model, nothing is loaded and the user gets no
            // feedback.
            val castModel = viewModel.getCastModel(videoID)
            castModel?.let {
                val continueWatchItem = viewModel.getContinueWatchItem(videoID)
                main?.loadCastMedia(castModel, continueWatchItem)
            }
        }
    }

    override fun onInternetConnected(isWifi: Boolean, isMobileData: Boolean) {
        val value = viewModel.uiState.value
        // Retry only when the last load failed for lack of a connection
        if (value is ProgramDetailUiState.Error && value.error == "no_internet") {
            updateVisibility(loader = true)
            viewModel.fetchProgram(programID)
        }
    }

}

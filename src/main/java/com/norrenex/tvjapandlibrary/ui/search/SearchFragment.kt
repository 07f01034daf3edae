/*
 * Hosts the search screen, which has a text field feeding queries to SearchViewModel and a grid
 * showing results, an empty message, a loader or an error panel. subscribe observes the current
 * language to localize static texts. It also observes uiState, posting each state to the main
 * handler, where configureStates sets panel visibility and, on success, hands the results to the
 * adapter. Tapping a poster opens the program detail screen through the grandparent MainFragment's
 * nav controller. Loads are retried by the retry button, by view creation after an error when a
 * connection exists, and by onInternetConnected after a no_internet error.
 */
package com.norrenex.tvjapandlibrary.ui.search

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.content.res.Configuration
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastState
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.databinding.FragmentSearchBinding
import com.norrenex.tvjapandlibrary.model.Program
import com.norrenex.tvjapandlibrary.ui.main.MainFragment
import com.norrenex.tvjapandlibrary.util.getCurrentLanguageRes
import com.norrenex.tvjapandlibrary.util.getErrorMessage
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SearchFragment: Hilt_SearchFragment(), SearchListener {

    private lateinit var binding: FragmentSearchBinding
    private lateinit var langRes: Resources

    private var searchAdapter: SearchAdapter? = null

    private val viewModel by viewModels<SearchViewModel>()
    /**
     * Requires this fragment to sit two levels below a MainFragment; otherwise the cast throws on
     * first use.
     */
    private val parent by lazy { requireParentFragment().requireParentFragment() as MainFragment }
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        binding = FragmentSearchBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        configureViews()
        subscribe()

        // The view model's state outlives the view, so a returning screen reloads only if it last
        // failed and a connection is available.
        if (viewModel.uiState.value is SearchUiState.Error && isInternetConnected())
            viewModel.getAllPrograms()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (!Constant.isMobile) {
            // Non-mobile layouts use 4 columns in landscape and 3 in portrait, while mobile keeps
            // the span set in configureViews.
            val spanCount: Int = if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) 4 else 3
            val gridLayoutManager = GridLayoutManager(requireContext(), spanCount)
            binding.rvSearch.layoutManager = gridLayoutManager
        }
    }

    private fun configureViews() {
        binding.rvSearch.setHasFixedSize(true)
        val spanCount: Int
        if (!Constant.isMobile) {
            spanCount =
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 4 else 3
        } else {
            // Mobile always uses 2 columns regardless of orientation.
            spanCount = 2
        }
        val gridLayoutManager = GridLayoutManager(requireContext(), spanCount)
        binding.rvSearch.layoutManager = gridLayoutManager

        CastButtonFactory.setUpMediaRouteButton(requireContext(), binding.castButton)

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Sends the full text to the view model on every edit, with no debounce applied
                // here.
                viewModel.setQuery(s.toString())
            }
        })

        binding.errorLay.btnRetry.setOnClickListener {
            viewModel.getAllPrograms()
        }
    }

    private fun subscribe() {
        viewModel.currentLanguage.observe(viewLifecycleOwner) {
            // configureStates reads langRes for error text, so an Error rendered before this
            // observer first fires would hit an uninitialized lateinit.
            langRes = requireContext().getCurrentLanguageRes(it)

            binding.tvNoItemsFound.text = langRes.getString(R.string.no_items_found)
            binding.etSearch.hint = langRes.getString(R.string.what_are_you_looking_for)
            binding.errorLay.btnRetry.text = langRes.getString(R.string.msg_retry)
        }

        viewModel.uiState.observe(viewLifecycleOwner) {
            // Locks input while loading or after an error, so typing is possible only once
            // programs are loaded or the result is empty.
            binding.etSearch.isEnabled = it == SearchUiState.Empty || it is SearchUiState.Success

            // Runs the rendering after the current observer callback returns instead of inline.
            handler.post {
                configureStates(it)
            }
        }
    }

    private fun configureStates(state: SearchUiState) {
        when (state) {
            SearchUiState.Empty -> updateVisibility(isEmpty = true)
            is SearchUiState.Error -> {
                updateVisibility(error = true)
                binding.errorLay.tvError.text = getErrorMessage(state.error, langRes)
            }
            SearchUiState.Loading -> updateVisibility(loader = true)
            is SearchUiState.Success -> {
                updateVisibility(success = true)
                configureSearchData(state.items)
            }
        }
    }

    private fun configureSearchData(listItems: List<Program>) {
        // The adapter survives view recreation, but a new RecyclerView starts without one, so it
        // is reattached before the items are replaced.
        if (searchAdapter != null) {
            if (binding.rvSearch.adapter == null)
                binding.rvSearch.adapter = searchAdapter

            searchAdapter?.setItems(listItems)
            return
        }

        searchAdapter = SearchAdapter(this, listItems)
        binding.rvSearch.adapter = searchAdapter
    }

    /**
     * Each call passes one flag, so all four panels are set and only the chosen one stays visible;
     * for example, loader = true hides the grid, empty view and error panel.
     */
    private fun updateVisibility(loader: Boolean = false, isEmpty: Boolean = false, success: Boolean = false, error: Boolean = false) {
        binding.loader.visibility = if (loader) View.VISIBLE else View.GONE
        binding.rvSearch.visibility = if (success) View.VISIBLE else View.GONE
        binding.llEmptySearch.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.errorLay.rootLay.visibility = if (error) View.VISIBLE else View.GONE
    }

    override fun onProgramSelected(programID: String) {
        val bundle = Bundle().apply {
            putString("arg_program_id", programID)
        }
        // Navigates with the grandparent's controller, which resolves
        // action_mainFragment_to_programDetailFragment.
        parent.findNavController().navigate(R.id.action_mainFragment_to_programDetailFragment, bundle)
    }

    override fun onInternetConnected(isWifi: Boolean, isMobileData: Boolean) {
        // Reloads on reconnect only after a no_internet error, so other errors are not retried
        // from here.
        if (viewModel.uiState.value is SearchUiState.Error && (viewModel.uiState.value as SearchUiState.Error).error == "no_internet")
            viewModel.getAllPrograms()
    }

    override fun onCastStateChanged(state: Int) {
        // Hides the cast button when no cast devices are available and shows it in every other
        // cast state.
        if(state == CastState.NO_DEVICES_AVAILABLE) binding.castButton.visibility = View.GONE else binding.castButton.visibility = View.VISIBLE
    }
}

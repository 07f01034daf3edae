/*
 * The fragment shows the sub-category rows for either a category ID or a menu key, taken from its
 * arguments or its saved state. Loading goes through the view model, whose UI state flow is
 * collected while the view is started and posted to the main thread. There configureStates
 * switches between the loader, the error panel and the list. The language observer sets langRes,
 * which the error text and the adapter read, so it must be set before an error or success state
 * arrives. Adapter callbacks lead to program detail, the player, the subscribe screen or cast
 * playback.
 */
package com.norrenex.tvjapandlibrary.ui.subcategory

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.gms.cast.framework.CastButtonFactory
import com.norrenex.tvjapandlibrary.MainActivity
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.databinding.FragmentSubCategoryBinding
import com.norrenex.tvjapandlibrary.model.ContinueWatchItem
import com.norrenex.tvjapandlibrary.model.Program
import com.norrenex.tvjapandlibrary.util.getCurrentLanguageRes
import com.norrenex.tvjapandlibrary.util.getErrorMessage
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SubCategoryFragment : Hilt_SubCategoryFragment(), ContinueWatchListener {

    private val viewModel: SubCategoryViewModel by viewModels()
    private lateinit var binding: FragmentSubCategoryBinding
    /**
     * fetchData uses this when it is non-null and ignores key.
     */
    private var categoryID: String? = null
    private var key: String? = null
    /**
     * The adapter is kept across view recreation and refilled with setItems rather than rebuilt.
     */
    private var adapter: SubCategoryAdapter? = null
    /**
     * Reading this before currentLanguage first emits throws UninitializedPropertyAccessException.
     */
    private lateinit var langRes: Resources
    /**
     * Main-thread handler, used for the delayed first fetch and for applying each UI state.
     */
    val handler = Handler(Looper.getMainLooper())

    companion object {
        const val ARG_CATEGORY_ID = "arg_category_id"
        const val ARG_MENU_KEY    = "arg_menu_key"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments ?: savedInstanceState)?.let { bundle ->
            categoryID = bundle.getString(ARG_CATEGORY_ID)
            key        = bundle.getString(ARG_MENU_KEY)
        }
        // First load is delayed slightly; restored instances load in onViewCreated instead
        if (savedInstanceState == null) {
            // The fetch runs after 400 ms; its state reaches the screen once subscribe starts
            // collecting in onViewCreated.
            handler.postDelayed({ fetchData() }, 400L)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The same keys as the arguments, so onCreate reads either bundle the same way.
        outState.putString(ARG_CATEGORY_ID, categoryID)
        outState.putString(ARG_MENU_KEY, key)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSubCategoryBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.errorLay.btnRetry.setOnClickListener {
            // The first positional parameter is loader, so this shows the loader and hides the
            // list and error panel before the refetch.
            updateVisibility(true)
            fetchData()
        }
        configureToolbar()
        subscribe()
        // This matches the skip in onCreate, so a fresh instance and a restored one each start one
        // initial fetch.
        if (savedInstanceState != null) {
            fetchData()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Setting the adapter again drops the current item views through the recycler, and
        // relayouting makes them rebuild for the new configuration.
        binding.rvSubCategory.adapter = binding.rvSubCategory.adapter
        binding.rvSubCategory.layoutManager?.requestLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view; detaching it lets the old RecyclerView go.
        binding.rvSubCategory.adapter = null
    }

    /**
     * For example, with ID "12" and key "news" only sub-category 12 is fetched; with no ID, the
     * key is passed even when it is null.
     */
    private fun fetchData() {
        val id = categoryID
        if (id != null) viewModel.fetchSubCategory(id)
        else            viewModel.fetchProgramsForKey(key)
    }

    private fun subscribe() {
        viewModel.currentLanguage.observe(viewLifecycleOwner) { lang ->
            langRes = requireContext().getCurrentLanguageRes(lang)
            binding.errorLay.btnRetry.text = langRes.getString(R.string.msg_retry)
            if (lang == "ja") {
                binding.toolbarLay.imgLogo.setImageResource(R.drawable.ic_logo_small_ja)
            } else {
                binding.toolbarLay.imgLogo.setImageResource(R.drawable.ic_logo_small)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(lifecycle).collect {
                // Posting moves the UI work to a later turn of the main loop instead of running it
                // inside the collector.
                handler.post { configureStates(it) }
            }
        }
    }

    private fun configureToolbar() {
        binding.toolbarLay.toolbar.apply {
            inflateMenu(R.menu.cast_menu_item)
            CastButtonFactory.setUpMediaRouteButton(
                requireContext(),
                menu,
                R.id.media_route_menu_item
            )
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener { findNavController().popBackStack() }
        }
    }

    internal fun configureStates(state: CategoryUiState) {
        when (state) {
            is CategoryUiState.Error -> {
                updateVisibility(error = true)
                binding.errorLay.tvError.text = getErrorMessage(state.error, langRes)
            }
            CategoryUiState.Loading -> updateVisibility(loader = true)
            is CategoryUiState.Success -> {
                updateVisibility(category = true)
                configureData(state.listItems)
            }
        }
    }

    private fun configureData(listItems: List<SubCategoryViewItem>) {
        val adapter = adapter
        if (adapter != null) {
            // onDestroyView cleared the old list's adapter, so a recreated view gets the kept
            // adapter reattached here.
            if (binding.rvSubCategory.adapter == null)
                binding.rvSubCategory.adapter = adapter
            adapter.setItems(listItems)
        } else {
            // The first success builds the adapter with the langRes current at that moment.
            this.adapter = SubCategoryAdapter(listItems, this, langRes).also {
                binding.rvSubCategory.adapter = it
            }
        }
    }

    /**
     * The flags act independently. With error set, the loader and the list are hidden and the
     * error panel is shown. With every flag false, only the loader is hidden and the other views
     * keep their state.
     */
    private fun updateVisibility(
        loader: Boolean = false,
        error: Boolean = false,
        category: Boolean = false
    ) {
        if (loader) {
            binding.loader.visibility = View.VISIBLE
            binding.rvSubCategory.visibility = View.GONE
            binding.errorLay.rootLay.visibility = View.GONE
        } else {
            binding.loader.visibility = View.GONE
        }
        if (error) {
            binding.rvSubCategory.visibility = View.GONE
            binding.errorLay.rootLay.visibility = View.VISIBLE
        }
        if (category) {
            binding.rvSubCategory.visibility = View.VISIBLE
            binding.errorLay.rootLay.visibility = View.GONE
        }
    }

    override fun onProgramClicked(id: String?) {
        val bundle = Bundle().apply { putString("arg_program_id", id) }
        findNavController().navigate(
            R.id.action_subCategoryFragment_to_programDetailFragment,
            bundle
        )
    }

    override fun onContinueWatchClicked(item: ContinueWatchItem?) {
        // Only an explicit false redirects; a null user carries on to playback.
        if (Constant.user?.isActive() == false) {
            findNavController().navigate(R.id.action_subCategoryFragment_to_subscribeFragment)
            return
        }
        // Cast is used only when the host is a MainActivity that reports a connection; otherwise
        // the local player opens.
        val isCast = (activity as? MainActivity)?.isCastConnected() ?: false
        if (isCast) {
            loadCastMedia(item)
        } else {
            findNavController().navigate(
                R.id.action_subCategoryFragment_to_playerFragment,
                Bundle().apply {
                    putString("arg_video_id",   item?.videoID)
                    putString("arg_program_id", item?.programID)
                    // A null item or skippedAt becomes 0.0.
                    putDouble("arg_skipped_at", (item?.skippedAt?.toDouble() ?: 0.0))
                }
            )
        }
    }

    override fun onTrailerSelected(program: Program?) {
        findNavController().navigate(
            R.id.action_subCategoryFragment_to_playerFragment,
            Bundle().apply {
                putString("arg_title",       program?.title)
                putString("arg_category",    program?.category)
                putString("arg_trailer_id",  program?.trailerVideoID)
            }
        )
    }

    private fun loadCastMedia(item: ContinueWatchItem?) {
        val mainActivity = activity as? MainActivity
        // This is the fragment's lifecycleScope, not the view's, and mainActivity is captured
        // before the launch, so the call can finish after the view is gone.
        lifecycleScope.launch {
            val model = viewModel.getCastModel(item)
            // When either the model or the item is null, nothing is cast and nothing is shown.
            if (model != null && item != null) {
                mainActivity?.loadCastMedia(model, item)
            }
        }
    }

    override fun onInternetConnected(isWifi: Boolean, isMobileData: Boolean) {
        val state = viewModel.uiState.value
        // Only a no_internet error refetches automatically; other errors wait for the retry
        // button.
        if (state is CategoryUiState.Error && state.error == "no_internet") {
            updateVisibility(loader = true)
            fetchData()
        }
    }
}

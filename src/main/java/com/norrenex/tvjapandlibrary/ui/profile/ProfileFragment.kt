/*
 * Profile screen that shows the signed-in user's name and monogram, and a single RecyclerView that
 * switches between the saved-programs list and the continue-watching list. Header taps ask
 * ProfileViewModel for data. The uiState observer then shows the loader, an error or the list, and
 * it creates or refills the matching adapter. Edit, Done and Clear all drive the active adapter's
 * edit mode, and Done sends the collected ids to the view model for deletion. Item taps come back
 * through ProfileListener and navigate with the grandparent MainFragment's NavController.
 */
package com.norrenex.tvjapandlibrary.ui.profile

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.gms.cast.framework.CastButtonFactory
import com.norrenex.tvjapandlibrary.MainActivity
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.databinding.FragmentProfileBinding
import com.norrenex.tvjapandlibrary.model.Config
import com.norrenex.tvjapandlibrary.model.ContinueWatchItem
import com.norrenex.tvjapandlibrary.model.Program
import com.norrenex.tvjapandlibrary.model.User
import com.norrenex.tvjapandlibrary.ui.main.MainFragment
import com.norrenex.tvjapandlibrary.util.generateTextDrawable
import com.norrenex.tvjapandlibrary.util.getCurrentLanguageRes
import com.norrenex.tvjapandlibrary.util.getErrorMessage
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

private const val USER = "user"
private const val CONFIG = "config"

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment(), ProfileListener {
    private lateinit var binding: FragmentProfileBinding
    /**
     * Two fragment levels up; the cast throws if that ancestor is not a MainFragment. Every
     * navigation in this screen goes through its NavController.
     */
    private val parent: MainFragment by lazy { requireParentFragment().requireParentFragment() as MainFragment }
    private val viewModel: ProfileViewModel by viewModels()

    private lateinit var myListAdapter: MyListAdapter
    private lateinit var watchHistoryAdapter: WatchHistoryAdapter
    private lateinit var langRes: Resources
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Remembers the last tab chosen, so getData reloads that same tab.
     */
    private var isMyList = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the shared config and user from saved state only when the static config is
        // empty, using the same keys that onSaveInstanceState writes.
        if (Constant.config == null) {
            Constant.config = savedInstanceState?.getSerializable("config") as? Config
            Constant.user = savedInstanceState?.getSerializable("user") as? User
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("config", Constant.config)
        outState.putSerializable("user", Constant.user)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // Nothing is set up for a signed-out user. Observers and click listeners are attached
            // before getData, because getData works by firing a header click.
            if (viewModel.isUserSignedIn()) {
                subscribe()
                configureViews()
                addClickListeners()
                getData()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Drops the current item views and asks for a new layout, because each view holder reads
        // the orientation for its card width only when it is created.
        binding.rvProfile.layoutManager?.removeAllViews()
        binding.rvProfile.layoutManager?.requestLayout()
    }

    private fun getData() {
        // Fires the header's click listener, so the indicator move and the data request follow the
        // same path as a user tap.
        if (isMyList) {
            binding.tvMyList.performClick()
        } else {
            binding.tvContinueWatching.performClick()
        }
    }

    private fun configureViews() {
        // The receiver is the user's name. Its first character, upper-cased, becomes the monogram
        // letter; a null name leaves the monogram unset.
        with(Constant.user?.getName()) {
            binding.tvUserEmail.text = Constant.user?.email
            binding.tvUserName.text = this
            this?.let {
                it.first().uppercaseChar().toString().let { letter ->
                    configureMonogram(letter)
                }
            }
        }
        binding.rvProfile.setHasFixedSize(true)
        CastButtonFactory.setUpMediaRouteButton(requireContext(), binding.castButton)
    }

    private fun configureMonogram(text: String) {
        val params = binding.imgMonogram.layoutParams as ConstraintLayout.LayoutParams
        // The monogram takes 20% of the width on mobile and 10% otherwise.
        if (Constant.isMobile) {
            params.matchConstraintPercentWidth = 0.2f
        } else {
            params.matchConstraintPercentWidth = 0.1f
        }
        binding.imgMonogram.layoutParams = params
        // Posted so that the drawable is generated after the new layout params have been applied.
        binding.imgMonogram.post {
            binding.imgMonogram.generateTextDrawable(
                text,
                Color.parseColor("#63E32E59"),
                Color.parseColor("#e32e59")
            )
        }
    }

    private fun addClickListeners() {
        binding.tvMyList.setOnClickListener {
            isMyList = true
            selectHeader(it.id)
            viewModel.getMyList()
        }
        binding.tvContinueWatching.setOnClickListener {
            isMyList = false
            selectHeader(it.id)
            viewModel.getContinueWatching()
        }
        binding.tvEdit.setOnClickListener {
            // Only the adapter of the visible tab enters edit mode; the fragment's own buttons are
            // switched by setEditMode below.
            if (isMyList) {
                myListAdapter.setEditMode(true)
            } else {
                watchHistoryAdapter.setEditMode(true)
            }
            setEditMode(true)
        }
        binding.tvDone.setOnClickListener {
            if (isMyList) {
                // The ids are handed over before the adapter's setEditMode(false), which clears
                // deletedIds.
                viewModel.deleteMyListPrograms(myListAdapter.deletedIds)
                myListAdapter.setEditMode(false)
            } else {
                // Watch history ids are nullable, so nulls are dropped before they are sent.
                viewModel.deleteContinueWatchItems(watchHistoryAdapter.deletedIds.filterNotNull())
                watchHistoryAdapter.setEditMode(false)
            }
            setEditMode(false)
        }
        // Only empties the adapter and collects its ids; nothing is sent until Done is tapped.
        binding.tvClearAll.setOnClickListener {
            if (isMyList) {
                myListAdapter.clearAll()
            } else {
                watchHistoryAdapter.clearAll()
            }
        }
        binding.imgSettings.setOnClickListener {
            parent.findNavController().navigate(R.id.action_mainFragment_to_settingsFragment)
        }
        binding.clUserLay.setOnClickListener {
            parent.findNavController().navigate(R.id.action_mainFragment_to_accountFragment)
        }
    }

    private fun selectHeader(id: Int) {
        val params = binding.indicator.layoutParams as ConstraintLayout.LayoutParams
        // Constraining both edges to the tapped header centres the indicator under it.
        params.startToStart = id
        params.endToEnd = id
        binding.indicator.layoutParams = params
    }

    private fun subscribe() {
        viewModel.currentLanguage.observe(viewLifecycleOwner) {
            // Kept in langRes because configureStates also needs it to translate error messages.
            langRes = requireContext().getCurrentLanguageRes(it)
            binding.tvMyList.text = langRes.getString(R.string.my_list)
            binding.tvContinueWatching.text = langRes.getString(R.string.continue_watching)
            binding.tvEdit.text = langRes.getString(R.string.edit)
            binding.tvDone.text = langRes.getString(R.string.done)
            binding.tvClearAll.text = langRes.getString(R.string.clear_all)
        }

        viewModel.uiState.observe(viewLifecycleOwner) {
            // Defers rendering to a later pass of the main looper instead of running it inside the
            // observer call.
            handler.post {
                configureStates(it)
            }
        }
    }

    private fun configureStates(state: ProfileUiState) {
        when (state) {
            is ProfileUiState.Error -> {
                updateVisibility(error = true)
                binding.tvError.text = getErrorMessage(state.error, langRes)
            }

            // Shows only the loader and hides the list, the error text and the button row.
            ProfileUiState.Loading -> {
                updateVisibility(loader = true)
            }

            is ProfileUiState.MyList -> {
                // Both list states use the myList flag, which shows the RecyclerView and the
                // button row, and both leave edit mode.
                updateVisibility(myList = true)
                setEditMode(false)
                configureMyListData(state.programs)
            }

            is ProfileUiState.ContinueWatch -> {
                updateVisibility(myList = true)
                setEditMode(false)
                configureWatchHistoryData(state.items)
            }
        }
    }

    private fun configureMyListData(listItems: List<Program>) {
        // The adapters are swapped onto the same RecyclerView when the tab changes. An existing
        // adapter is refilled through setItems, which also resets its edit mode and deleted ids.
        if (::myListAdapter.isInitialized) {
            binding.rvProfile.adapter = myListAdapter
            myListAdapter.setItems(listItems)
        } else {
            myListAdapter = MyListAdapter(listItems, this)
            binding.rvProfile.adapter = myListAdapter
        }
    }

    private fun configureWatchHistoryData(listItems: List<ContinueWatchItem>) {
        if (::watchHistoryAdapter.isInitialized) {
            binding.rvProfile.adapter = watchHistoryAdapter
            watchHistoryAdapter.setItems(listItems)
        } else {
            watchHistoryAdapter = WatchHistoryAdapter(listItems, this)
            binding.rvProfile.adapter = watchHistoryAdapter
        }
    }

    private fun setEditMode(isEditMode: Boolean) {
        // Edit is shown only outside edit mode; Done and Clear all are shown only inside it.
        binding.tvEdit.visibility = if (isEditMode) View.GONE else View.VISIBLE
        binding.tvDone.visibility = if (isEditMode) View.VISIBLE else View.GONE
        binding.tvClearAll.visibility = if (isEditMode) View.VISIBLE else View.GONE
    }

    private fun updateVisibility(
        loader: Boolean = false,
        error: Boolean = false,
        myList: Boolean = false
    ) {
        // Only the flagged views are shown, so a call with no arguments hides all four. The
        // RecyclerView and the button row share the myList flag.
        binding.loader.visibility = if (loader) View.VISIBLE else View.GONE
        binding.rvProfile.visibility = if (myList) View.VISIBLE else View.GONE
        binding.tvError.visibility = if (error) View.VISIBLE else View.GONE
        binding.btnLay.visibility = if (myList) View.VISIBLE else View.GONE
    }

    override fun onContinueWatchItemSelected(item: ContinueWatchItem?) {
        // Order matters: an inactive user goes to the subscribe screen even while casting, and the
        // player only opens when no cast session is connected.
        if (Constant.user != null && !Constant.user!!.isActive()) {
            parent.findNavController().navigate(R.id.action_mainFragment_to_subscribeFragment)
        } else if ((activity as? MainActivity)?.isCastConnected() == true) {
            loadCastMedia(item)
        } else {
            parent.findNavController().navigate(
                R.id.action_mainFragment_to_playerFragment, bundleOf(
                    "arg_video_id" to item?.videoID,
                    "arg_program_id" to item?.programID,
                    "arg_skipped_at" to (item?.skippedAt?.toDouble() ?: 0.0)
                )
            )
        }
    }

    private fun loadCastMedia(item: ContinueWatchItem?) {
        // The activity is captured before the coroutine starts; nothing is cast unless both the
        // cast model and the item are non-null.
        val activity = activity as? MainActivity
        lifecycleScope.launch {
            viewModel.getCastModel(item)?.let {
                item?.let { watchItem -> activity?.loadCastMedia(it, watchItem) }
            }
        }
    }

    override fun onMyListProgramSelected(programID: String?) {
        parent.findNavController().navigate(
            R.id.action_mainFragment_to_programDetailFragment,
            bundleOf("arg_program_id" to programID)
        )
    }

    override fun onInternetConnected(isWifi: Boolean, isMobileData: Boolean) {
        // Reloads the current tab only when the last state was an error with the "no_internet"
        // code.
        if (viewModel.uiState.value is ProfileUiState.Error) {
            if ((viewModel.uiState.value as ProfileUiState.Error).error == "no_internet") {
                getData()
            }
        }
    }
}

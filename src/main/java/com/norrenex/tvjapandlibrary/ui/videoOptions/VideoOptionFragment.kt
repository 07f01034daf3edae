/*
 * Shows a settings screen with three switches for auto-play, the cellular streaming warning and
 * Wi-Fi-only streaming, all backed by the injected PrefsStore. onCreateView inflates the binding,
 * then onViewCreated observes the stored language. Each emitted language code loads matching
 * Resources into langRes and calls configureViews, which relabels the views, sets up the cast
 * button, loads the three stored flags into the switches and attaches listeners that write each
 * toggle back to the store. Preference reads and writes run as coroutines in the fragment's
 * lifecycleScope.
 */
package com.norrenex.tvjapandlibrary.ui.videoOptions

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.gms.cast.framework.CastButtonFactory
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.data.PrefsStore
import com.norrenex.tvjapandlibrary.databinding.FragmentVideoOptionBinding
import com.norrenex.tvjapandlibrary.util.getCurrentLanguageRes
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

@AndroidEntryPoint
class VideoOptionFragment : Hilt_VideoOptionFragment() {
    /**
     * Assigned in onCreateView, so every later use depends on the view having been created first.
     */
    private lateinit var binding: FragmentVideoOptionBinding

    @Inject
    lateinit var prefsStore: PrefsStore
    /**
     * Language-specific resources that configureViews reads, so they must be set before it runs;
     * the observer assigns them just before that call.
     */
    lateinit var langRes: Resources

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVideoOptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.clHeaderLay.imgBack.setOnClickListener {
            findNavController().popBackStack()
        }

        // Fall back to Japanese if the stored language can't be read
        prefsStore.currentLanguage
            .catch { emit("ja") }
            .asLiveData()
            .observe(viewLifecycleOwner) { currentLang ->
                this.langRes = requireContext().getCurrentLanguageRes(currentLang)
                // Runs again on every language emission, so the labels update and each switch gets
                // a new listener in place of its old one.
                configureViews()
            }
    }

    private fun configureViews() {
        binding.clHeaderLay.tvTitle.text = langRes.getString(R.string.video_options)
        CastButtonFactory.setUpMediaRouteButton(requireContext(),
            binding.clHeaderLay.castButton)
        binding.tvStreaming.text = langRes.getString(R.string.streaming)
        binding.tvWifiStream.text = langRes.getString(R.string.stream_over_wifi)
        binding.tvCellularWarning.text = langRes.getString(R.string.cellular_stream_warning)
        binding.tvAutoPlay.text = langRes.getString(R.string.auto_play)

        // The reads are suspending calls, so each switch shows its stored value only once its read
        // completes.
        lifecycleScope.launch {
            binding.autoPlaySwitch.isChecked = prefsStore.getAutoPlay()
            binding.cellularStreamSwitch.isChecked = prefsStore.getCellularWarning()
            binding.wifiStreamSwitch.isChecked = prefsStore.getWifiStreamOnly()
        }

        // Each toggle saves only its own flag, and the write is launched without waiting for it to
        // finish.
        binding.autoPlaySwitch.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launch {
                prefsStore.setAutoPlay(isChecked)
            }
        }

        binding.cellularStreamSwitch.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launch {
                prefsStore.setCellularWarning(isChecked)
            }
        }

        binding.wifiStreamSwitch.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launch {
                prefsStore.setWifiStreamOnly(isChecked)
            }
        }
    }
}

/*
 * Runs the settings screen. It watches the stored current language, and on each value it builds a
 * Resources object for that language and then relabels the header, the buttons and the list. Taps
 * on list items either move to another screen or open a link from the loaded config. Sign-out
 * sends a fragment result, clears the user and goes back. langRes is set only inside the language
 * observer, so configureViews must not run before the first value arrives.
 */
package com.norrenex.tvjapandlibrary.ui.settings

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.gms.cast.framework.CastButtonFactory
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.data.PrefsStore
import com.norrenex.tvjapandlibrary.databinding.FragmentSettingsBinding
import com.norrenex.tvjapandlibrary.model.SettingsItem
import com.norrenex.tvjapandlibrary.util.getCurrentLanguageRes
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment(), SettingsListener {
    private lateinit var binding: FragmentSettingsBinding
    private lateinit var langRes: Resources

    @Inject
    lateinit var prefsStore: PrefsStore

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the language flow fails, "ja" is used so the screen still gets labels. The observer
        // is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        prefsStore.currentLanguage.catch { emit("ja") }.asLiveData()
            .observe(viewLifecycleOwner) { currentLanguage ->
                langRes = requireContext().getCurrentLanguageRes(currentLanguage)
                configureViews()
            }

        binding.clHeaderLay.imgBack.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.btnSignOut.setOnClickListener {
            lifecycleScope.launch {
                // The result is set before popping back, so the previous screen receives
                // "settings_result" = true when it becomes active again.
                setFragmentResult("settings_result", Bundle().apply {
                    putBoolean("settings_result", true)
                })
                // The in-memory user and the stored user are both cleared, so the signed-out state
                // does not depend on either one alone.
                Constant.user = null
                prefsStore.clearUser()
                findNavController().popBackStack()
            }
        }
    }

    private fun configureViews() {

        binding.clHeaderLay.tvTitle.text = langRes.getString(R.string.settings)
        binding.btnSignOut.text = langRes.getString(R.string.sign_out)
        // If no user is set, null is passed as the email argument.
        binding.tvSignedInAs.text = langRes.getString(R.string.signed_in_as, Constant.user?.email)
        binding.tvVersion.text = "v${Constant.APP_VERSION}(${Constant.APP_VERSION_CODE})"

        CastButtonFactory.setUpMediaRouteButton(requireContext(), binding.clHeaderLay.castButton)
        binding.rvSettings.setHasFixedSize(true)
        // A new adapter is built on each language change so every row looks up its label again in
        // the new Resources.
        binding.rvSettings.adapter = SettingsAdapter(langRes, this)
    }

    /**
     * Entries not listed here fall to else and do nothing when tapped.
     */
    override fun onItemSelected(item: SettingsItem) = when (item) {
        SettingsItem.MY_ACCOUNT -> findNavController().navigate(R.id.action_settingsFragment_to_accountFragment)
        SettingsItem.BILLING_INFO -> findNavController().navigate(R.id.action_settingsFragment_to_billingInfoFragment)
        SettingsItem.VIDEO_OPTIONS -> findNavController().navigate(R.id.action_settingsFragment_to_videoOptionFragment)
        SettingsItem.FAQ -> launchURL(Constant.config?.faqURL)
        SettingsItem.PRIVACY_POLICY -> launchURL(Constant.config?.privacyPolicyURL)
        else -> {}
    }

    private fun launchURL(url: String?) {
        // Without a link (no config loaded) the tap does nothing.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url ?: return))
        // The catch covers the case where no installed app can open the link, for example
        // ActivityNotFoundException. The error is logged instead of crashing the app.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

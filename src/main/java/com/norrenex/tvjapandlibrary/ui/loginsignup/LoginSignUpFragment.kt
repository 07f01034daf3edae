/*
 * Shows a landing screen that offers sign-in or sign-up, with its logo and texts drawn from the
 * language stored in PrefsStore. onViewCreated observes that language for as long as the view
 * lives, and each value it delivers reruns configure. configure loads a Resources for that
 * language, picks the logo, renders HTML-formatted strings and sets the message width.
 * onConfigurationChanged reapplies only the width, using the orientation of the new configuration.
 * The close button pops this screen, and the two buttons navigate to the sign-in and sign-up
 * screens.
 */
package com.norrenex.tvjapandlibrary.ui.loginsignup

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.data.PrefsStore
import com.norrenex.tvjapandlibrary.databinding.FragmentLoginSignUpBinding
import com.norrenex.tvjapandlibrary.util.getCurrentLanguageRes
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.catch

@AndroidEntryPoint
class LoginSignUpFragment : Hilt_LoginSignUpFragment() {

    @Inject
    lateinit var prefsStore: PrefsStore

    private lateinit var binding: FragmentLoginSignUpBinding
    /**
     * Replaced on every configure call and read only within it, so texts always come from the most
     * recently observed language rather than from the app's default resources.
     */
    private lateinit var langRes: Resources

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoginSignUpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fall back to Japanese if the stored language can't be read
        prefsStore.currentLanguage
            .catch { emit("ja") }
            .asLiveData()
            .observe(viewLifecycleOwner) {
                configure(it ?: "ja")
            }

        binding.apply {
            imgClose.setOnClickListener { findNavController().popBackStack() }
            btnSignIn.setOnClickListener { findNavController().navigate(R.id.action_loginSignUpFragment_to_loginFragment) }
            btnSignUp.setOnClickListener {
                findNavController().navigate(R.id.action_loginSignUpFragment_to_signUpFragment)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        setupMsgWidth(isLandscape)
    }

    /**
     * The suppression covers the one-argument Html.fromHtml overload used on devices below API 24.
     */
    @Suppress("DEPRECATION")
    private fun configure(language: String) {
        langRes = requireContext().getCurrentLanguageRes(language)

        // Only the exact code "ja" gets the Japanese logo; any other value, including the fallback
        // from a failed read, is compared as is.
        if (language == "ja")
            binding.imgLogo.setImageResource(R.drawable.ic_logo_ja)
        else
            binding.imgLogo.setImageResource(R.drawable.ic_logo)

        binding.tvSignUpTitle.text = langRes.getString(R.string.sign_up_for_one_week)
        val msg = langRes.getString(R.string.watch_japanese_dramas)
        val signUpText = langRes.getString(R.string.new_to_dLibraryJapan)
        val signInText = langRes.getString(R.string.already_account_sign_in)

        // The flag-taking fromHtml overload exists only from API 24 (N), so older devices use the
        // legacy one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.tvSignUpMsg.text = Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY)
            binding.btnSignUp.text = Html.fromHtml(signUpText, Html.FROM_HTML_MODE_LEGACY)
            binding.btnSignIn.text = Html.fromHtml(signInText, Html.FROM_HTML_MODE_LEGACY)
        } else {
            binding.tvSignUpMsg.text = Html.fromHtml(msg)
            binding.btnSignUp.text = Html.fromHtml(signUpText)
            binding.btnSignIn.text = Html.fromHtml(signInText)
        }

        // Orientation comes from the fragment's own resources, not langRes, so the width follows
        // the device rather than the language.
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        setupMsgWidth(isLandscape)
    }

    private fun setupMsgWidth(isLandscape: Boolean) {
        // Phones always use 80% of the width; other devices use 50% in landscape and 65% in
        // portrait, so a tablet turned to landscape narrows the message from 0.65 to 0.5.
        val widthPercent = if (Constant.isMobile) {
            0.8f
        } else {
            if (isLandscape) 0.5f else 0.65f
        }

        val param = binding.tvSignUpMsg.layoutParams as ConstraintLayout.LayoutParams
        param.matchConstraintPercentWidth = widthPercent
    }
}

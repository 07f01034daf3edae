/*
 * Runs the forgot-password screen: the user enters an email and taps send, and the view model
 * answers with ForgotPasswordUiState values that this fragment shows as a loader or an alert. A
 * second observed value, the current language, sets langRes. Every label and the error text come
 * from langRes, so the language must arrive before any Error state. While the view exists, the
 * root is resized so the keyboard does not cover the field.
 */
package com.norrenex.tvjapandlibrary.ui.forgotpassword

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.databinding.FragmentForgotPasswordBinding
import com.norrenex.tvjapandlibrary.util.getCurrentLanguageRes
import com.norrenex.tvjapandlibrary.util.getErrorMessage
import com.norrenex.tvjapandlibrary.util.hideKeyboard
import com.norrenex.tvjapandlibrary.util.setViewGroupEnabled
import com.norrenex.tvjapandlibrary.util.showSimpleAlert
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ForgotPasswordFragment : Hilt_ForgotPasswordFragment() {

    private val viewModel: ForgotPasswordViewModel by viewModels()
    /**
     * Set only by the currentLanguage observer; because it is lateinit, reading it before that
     * observer runs throws.
     */
    private lateinit var langRes: Resources

    private lateinit var binding: FragmentForgotPasswordBinding

    /**
     * Defers state handling to a later turn of the main thread instead of running it inside the
     * observer callback.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentForgotPasswordBinding.inflate(inflater, container, false)

        // On API 30 and above, insets are handled by hand in enableKeyBoardResizing; older
        // versions fall back to the window's adjust-resize mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            enableKeyBoardResizing()
        } else {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureClickListeners()
        subscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Only the API 30+ path is undone here; the window again fits its content inside the
        // system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            disableKeyBoardResizing()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        configureTextField(isLandscape)
    }

    private fun enableKeyBoardResizing() {
        activity?.window?.setDecorFitsSystemWindows(false)
        // Pads the top by the status bar height and the bottom by the keyboard height, e.g. a 600
        // px keyboard gives 600 px of bottom padding; the insets are returned unconsumed.
        binding.root.setOnApplyWindowInsetsListener { view, insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val statusSystemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.root.setPadding(0, statusSystemBars.top, 0, imeInsets.bottom)
            insets
        }
    }

    private fun disableKeyBoardResizing() {
        activity?.window?.setDecorFitsSystemWindows(true)
    }

    private fun subscribe() {
        viewModel.currentLanguage.observe(viewLifecycleOwner) { currentLang ->
            langRes = requireContext().getCurrentLanguageRes(currentLang)
            configureViews(currentLang)
        }

        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            handler.post { configureStates(uiState) }
        }
    }

    private fun configureStates(uiState: ForgotPasswordUiState) {
        when(uiState) {
            is ForgotPasswordUiState.Loading -> {
                updateVisibility(true)
            }

            is ForgotPasswordUiState.Error -> {
                updateVisibility(false)
                // Uses langRes, so the currentLanguage observer must already have run.
                showSimpleAlert(getErrorMessage(uiState.error, langRes), buttonText = "Ok") {}
            }

            is ForgotPasswordUiState.Success -> {
                updateVisibility(false)
                showSimpleAlert(uiState.message, buttonText = "Ok") {}
            }
        }
    }

    private fun configureViews(currentLang: String) {
        // Only the exact code "ja" picks the Japanese logo; any other value gets the default.
        val logoIcon =
            if (currentLang == "ja") com.norrenex.tvjapandlibrary.R.drawable.ic_logo_ja
            else com.norrenex.tvjapandlibrary.R.drawable.ic_logo
        binding.imgLogo.setImageResource(logoIcon)

        binding.tvForgotPasswordTitle.text =
            langRes.getString(com.norrenex.tvjapandlibrary.R.string.forgot_password_title)
        binding.etEmail.hint = langRes.getString(com.norrenex.tvjapandlibrary.R.string.email)
        binding.btnEmailMe.text =
            langRes.getString(com.norrenex.tvjapandlibrary.R.string.email_me)
        binding.tvForgotPasswordMsg.text =
            langRes.getString(com.norrenex.tvjapandlibrary.R.string.forgot_password_msg)

        // Orientation comes from the fragment's own resources, not langRes.
        val isLandscape =
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        configureTextField(isLandscape)
    }

    private fun configureTextField(isLandscape: Boolean) {
        // Share of the parent width for the email field: 0.75 on mobile in any orientation, else
        // 0.30 in landscape and 0.50 in portrait.
        val userWidth = if (Constant.isMobile) 0.75f else if (isLandscape) 0.30f else 0.50f
        val layoutParams = binding.etEmail.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.matchConstraintPercentWidth = userWidth
    }

    private fun configureClickListeners() {
        binding.imgClose.setOnClickListener {
            it.hideKeyboard(activity?.window)
            findNavController().popBackStack()
        }

        binding.clMainLay.setOnClickListener {
            it.hideKeyboard(activity?.window)
        }

        binding.btnEmailMe.setOnClickListener {
            // Input is trimmed, so an all-space entry is sent as an empty string; nothing else is
            // checked here.
            val emailTxt = binding.etEmail.text.toString().trim()
            viewModel.sendForgotPasswordReq(emailTxt)
        }
    }

    /**
     * Loading disables the whole tree under root and shows the loader; Success and Error both
     * reverse this.
     */
    private fun updateVisibility(isLoading: Boolean) {
        if (isLoading) {
            binding.root.setViewGroupEnabled(false)
            binding.loader.visibility = View.VISIBLE
        } else {
            binding.root.setViewGroupEnabled(true)
            binding.loader.visibility = View.GONE
        }
    }
}

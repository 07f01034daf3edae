/*
 * Shows a screen that asks the user to verify their email address. It offers a button to resend
 * the mail and a button to go back and use a different address, and the back button does nothing
 * here. The email comes from Constant.user on first creation and from the saved state after that.
 * While the fragment is resumed, the view model is polled. Each uiState it emits is applied 100 ms
 * later through a main-thread Handler, and a Verified state disables the screen and navigates to
 * the subscribe screen 2 s later. Clearing the handler in onDestroyView keeps delayed work from
 * touching a destroyed view.
 */
package com.norrenex.tvjapandlibrary.ui.emailverification

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.databinding.FragmentEmailVerificationBinding
import com.norrenex.tvjapandlibrary.util.getCurrentLanguageRes
import com.norrenex.tvjapandlibrary.util.getErrorMessage
import com.norrenex.tvjapandlibrary.util.setViewGroupEnabled
import com.norrenex.tvjapandlibrary.util.showSimpleAlert
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EmailVerificationFragment : Hilt_EmailVerificationFragment() {

    private val viewModel: EmailVerificationViewModel by viewModels()

    private lateinit var binding: FragmentEmailVerificationBinding

    /**
     * Null until currentLanguage first emits; until then texts set from it are null and error
     * alerts are skipped.
     */
    private var langRes: Resources? = null

    private var email: String? = null

    /**
     * Bound to the main looper so posted work runs on the UI thread and may touch binding.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Kept as a field so launchSubscribe can remove an earlier posting of the same Runnable before
     * posting it again.
     */
    private val runnable = Runnable {
        findNavController().navigate(R.id.action_emailVerificationFragment_to_subscribeFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated instance reads the saved value instead, so the shown address survives
        // recreation even if Constant.user is null by then.
        if (savedInstanceState == null) {
            email = Constant.user?.email
        } else {
            email = savedInstanceState.getString(EMAIL)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EMAIL, email)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEmailVerificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Consume back press so the user can't leave this screen
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {

                }
            }
        )
        configureClickListeners()
        subscribe()
        // Sets the initial widths from the current orientation; onConfigurationChanged applies
        // them again when the activity reports a change without recreating.
        configureWidth(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        binding.tvVerifyEmail.setTextAppearance(
            if (Constant.isMobile) {
                com.google.android.material.R.style.TextAppearance_MaterialComponents_Body2
            } else {
                com.google.android.material.R.style.TextAppearance_MaterialComponents_Body1
            }
        )
        binding.tvVerifyEmail.setTextColor(Color.WHITE)
        binding.imgVerification.setImageResource(R.drawable.ic_info)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configureWidth(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    override fun onResume() {
        super.onResume()
        // Polling runs only between onResume and onPause, which stops it.
        viewModel.startCheckingForVerifiedUser()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopChecking()
    }

    /**
     * States still waiting to be applied and a pending navigation go with the view; a new view
     * gets the current state again from its observer.
     */
    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun configureWidth(isLandscape: Boolean) {
        // Phones ignore orientation: the card is 0.75 and the buttons are 0.8 of the parent width.
        // A tablet in landscape uses 0.3 for both, and a tablet in portrait uses 0.5 for both.
        val cardWidthPercent = when {
            Constant.isMobile -> {
                0.75f
            }

            isLandscape -> {
                0.3f
            }

            else -> {
                0.5f
            }
        }
        (binding.cardView.layoutParams as ConstraintLayout.LayoutParams)
            .matchConstraintPercentWidth = cardWidthPercent
        val buttonWidthPercent = when {
            Constant.isMobile -> {
                0.8f
            }

            isLandscape -> {
                0.3f
            }

            else -> {
                0.5f
            }
        }
        (binding.btnSignOut.layoutParams as ConstraintLayout.LayoutParams)
            .matchConstraintPercentWidth = buttonWidthPercent
        (binding.btnResendEmail.layoutParams as ConstraintLayout.LayoutParams)
            .matchConstraintPercentWidth = buttonWidthPercent
    }

    /**
     * Subscribe to view model properties
     */
    private fun subscribe() {
        viewModel.currentLanguage.observe(viewLifecycleOwner) {
            // Every language change rebuilds all texts. The verification message is formatted with
            // the stored email.
            langRes = requireContext().getCurrentLanguageRes(it)
            binding.btnResendEmail.text = langRes?.getString(R.string.resend_verification_mail)
            binding.btnSignOut.text = langRes?.getString(R.string.use_different_email)
            binding.tvVerification.text = langRes?.getString(R.string.verification)
            binding.tvVerifyEmail.text = langRes?.getString(R.string.msg_verify_email, email)
            binding.tvInfo.text = langRes?.getString(R.string.check_your_email)
        }
        viewModel.uiState.observe(viewLifecycleOwner) {
            // Each emission is deferred by 100 ms, and several emissions run in the order they
            // arrived. onDestroyView drops any that are still pending.
            handler.postDelayed({
                handleUiStates(it)
            }, 100)
        }
    }

    private fun handleUiStates(uiState: EmailVerificationUiState) {
        // Only Loading shows the loader and disables the views. Every other state enables them
        // again first.
        updateVisibility(uiState == EmailVerificationUiState.Loading)
        when (uiState) {
            EmailVerificationUiState.Verified -> {
                binding.tvInfo.text = langRes?.getString(R.string.email_verified)
                binding.imgVerification.setImageResource(R.drawable.ic_verified)
                // Runs after updateVisibility has enabled the views, so the screen stays disabled
                // while navigation is pending.
                binding.root.setViewGroupEnabled(false)
                launchSubscribe()
            }

            is EmailVerificationUiState.Success -> {
                showSimpleAlert(uiState.message) {}
            }

            is EmailVerificationUiState.Error -> {
                // Error alerts are shown only once localized resources exist.
                langRes?.let {
                    showSimpleAlert(getErrorMessage(uiState.error, it), "Ok") {}
                }
            }

            else -> {}
        }
    }


    /**
     * Configure click listeners to all click event
     *
     */
    private fun configureClickListeners() {
        binding.apply {
            btnSignOut.setOnClickListener {
                // The result is set before the cache is cleared and the stack is popped. Popping
                // back to mainFragment with inclusive false keeps mainFragment itself on the
                // stack.
                lifecycleScope.launch {
                    setFragmentResult(
                        "verify_email_result",
                        Bundle().apply { putBoolean("verify_email_result", true) }
                    )
                    viewModel.clearUserCache()
                    findNavController().popBackStack(R.id.mainFragment, false)
                }
            }

            btnResendEmail.setOnClickListener {
                // The outcome arrives through uiState as Loading, then Success or Error.
                viewModel.resendEmailVerificationEmail()
            }
        }

    }

    private fun updateVisibility(loader: Boolean) {
        if (loader) {
            binding.root.setViewGroupEnabled(false)
            binding.loaderLay.visibility = View.VISIBLE
        } else {
            binding.root.setViewGroupEnabled(true)
            binding.loaderLay.visibility = View.GONE
        }
    }

    private fun launchSubscribe() {
        // Removing first means repeated Verified states schedule one navigation, 2000 ms after the
        // latest one.
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 2000)
    }

    companion object {
        /**
         * Bundle key under which the email survives instance-state saving.
         */
        private const val EMAIL = "email"
    }
}

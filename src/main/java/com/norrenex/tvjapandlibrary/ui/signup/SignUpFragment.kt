/*
 * Collects the sign-up form, passes the trimmed fields to SignUpViewModel and reacts to its UI
 * state. Loading shows a loader over a disabled form, Error shows an alert, and Success navigates
 * to email verification. onCreate and onSaveInstanceState carry the two password-visibility flags
 * and the shared Constant.config across recreation. onViewCreated wires the observers first, then
 * the click listeners and view setup. The language observer sets langRes, which every displayed
 * string and error message is read from. On API 30 and above the keyboard is handled through
 * window insets, and on older versions through the window's soft-input mode.
 */
package com.norrenex.tvjapandlibrary.ui.signup

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.databinding.FragmentSignUpBinding
import com.norrenex.tvjapandlibrary.model.Config
import com.norrenex.tvjapandlibrary.util.getCurrentLanguageRes
import com.norrenex.tvjapandlibrary.util.getErrorMessage
import com.norrenex.tvjapandlibrary.util.hideKeyboard
import com.norrenex.tvjapandlibrary.util.setViewGroupEnabled
import com.norrenex.tvjapandlibrary.util.showKeyboard
import com.norrenex.tvjapandlibrary.util.showSimpleAlert
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SignUpFragment : Hilt_SignUpFragment() {

    /**
     * Keys for the saved-state Bundle; each is written in onSaveInstanceState and read back in
     * onCreate.
     */
    companion object {
        private const val HIDE_PASSWORD = "hide_password"
        private const val HIDE_CONFIRM_PASSWORD = "hide_confirm_password"
        private const val CONFIG = "config"
    }

    private lateinit var binding: FragmentSignUpBinding
    private lateinit var langRes: Resources
    private val viewModel: SignUpViewModel by viewModels()
    /**
     * Bound to the main looper so UI-state updates can be posted to a later pass of the main loop
     * rather than handled inside the observer callback.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * True means the field is masked; each flag flips when its eye icon is tapped and is restored
     * from the Bundle after recreation.
     */
    private var hidePassword = true
    private var hideConfirmPassword = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            hidePassword = savedInstanceState.getBoolean(HIDE_PASSWORD)
            hideConfirmPassword = savedInstanceState.getBoolean(HIDE_CONFIRM_PASSWORD)

            // The saved Config is restored only when the shared value is gone, so a live
            // Constant.config takes priority. A saved value that is not a Config leaves it null.
            if (Constant.config == null) {
                val config = savedInstanceState.getSerializable(CONFIG)
                Constant.config = if (config is Config) config else null
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentSignUpBinding.inflate(inflater, container, false)

        // API 30 and above pad the root from window insets; older versions ask the window to
        // resize for the keyboard instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            enableKeyBoardResizing()
        } else {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribe()
        addClickListeners()
        configureViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the inset path is undone here; on older versions the soft-input mode set in
        // onCreateView stays on the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            disableKeyBoardResizing()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(HIDE_PASSWORD, hidePassword)
        outState.putBoolean(HIDE_CONFIRM_PASSWORD, hideConfirmPassword)
        outState.putSerializable(CONFIG, Constant.config)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configureTextField(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    private fun enableKeyBoardResizing() {
        // Toggle resizing on
        activity?.window?.setDecorFitsSystemWindows(false)

        // Pads the top by the status-bar height and the bottom by the keyboard height. For
        // example, a 60px status bar and an 800px keyboard give padding (0, 60, 0, 800), so the
        // form sits above the keyboard. The insets are returned so they still reach the children.
        binding.root.setOnApplyWindowInsetsListener { _, insets ->
            // Query all the margin
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())

            // Apply the margin to the view
            binding.root.setPadding(0, statusBarInsets.top, 0, imeInsets.bottom)

            insets
        }
    }

    private fun disableKeyBoardResizing() {
        // Toggle resizing off
        activity?.window?.setDecorFitsSystemWindows(true)
    }

    private fun subscribe() {
        viewModel.currentLanguage.observe(viewLifecycleOwner) {
            // Holds Resources for the chosen language code; configureTexts and the error alert
            // both read their strings from it.
            langRes = requireContext().getCurrentLanguageRes(it)
            configureTexts(it)
        }

        viewModel.uiState.observe(viewLifecycleOwner) {
            // The state is applied on a later main-loop pass, not directly inside the LiveData
            // callback.
            handler.post {
                configureStates(it)
            }
        }
    }

    private fun configureStates(state: SignUpUiState) {
        // Success and Error both hide the loader and re-enable the form before navigating or
        // alerting; Loading does the reverse.
        when (state) {
            is SignUpUiState.Success -> {
                updateVisibility(false)

                findNavController().navigate(R.id.action_signUpFragment_to_emailVerificationFragment)
            }
            is SignUpUiState.Error -> {
                updateVisibility(false)
                // The error is turned into text through langRes; the empty callback means
                // dismissing the alert only closes it.
                showSimpleAlert(getErrorMessage(state.error, langRes), "Ok") {}
            }
            is SignUpUiState.Loading -> {
                updateVisibility(true)
            }
        }
    }

    private fun configureViews() {
        // Focuses the first-name field and opens the keyboard as soon as the view is ready.
        binding.etFirstName.requestFocus()
        binding.root.showKeyboard(activity?.window)
        configureToggle()
        configureConfirmPasswordToggle()
        configureTextField(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    private fun configureTexts(language: String) {
        // Only the code "ja" gets the Japanese logo; every other code gets the default logo.
        if (language == "ja") {
            binding.imgLogo.setImageResource(R.drawable.ic_logo_ja)
        } else {
            binding.imgLogo.setImageResource(R.drawable.ic_logo)
        }
        binding.tvSignUpTitle.text = langRes.getString(R.string.signup)
        binding.etEmail.hint = langRes.getString(R.string.email)
        binding.etPassword.hint = langRes.getString(R.string.password)
        binding.etFirstName.hint = langRes.getString(R.string.first_name)
        binding.etLastName.hint = langRes.getString(R.string.last_name)
        binding.etConfirmPassword.hint = langRes.getString(R.string.confirm_password)
        binding.btnCreateAccount.text = langRes.getString(R.string.create_my_account)
        // A country of "us" gets the zip-code hint; any other country, or a null config, gets the
        // postal-code hint.
        if (Constant.config?.country == "us") {
            binding.etZipCode.hint = langRes.getString(R.string.zip_code)
        } else {
            binding.etZipCode.hint = langRes.getString(R.string.postal_code)
        }
        // The format string takes the terms and privacy URLs in that order; both are null when no
        // config is loaded.
        val msg = langRes.getString(
            R.string.create_my_account_privacy_terms, Constant.config?.termsOfUseURL, Constant.config?.privacyPolicyURL
        )
        // The message is parsed as HTML so its links render. The flag-taking overload is used only
        // above API 24 (N). LinkMovementMethod below makes those links tappable.
        binding.tvSignUpMsg.text = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(msg)
        }
        binding.tvSignUpMsg.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun configureTextField(isLandscape: Boolean) {
        // Mobile devices always use 75% of the parent width. Other devices use 30% in landscape
        // and 50% in portrait. Only the email field's percentage width is set here.
        val textFieldWidth = if (Constant.isMobile) 0.75f else if (isLandscape) 0.3f else 0.5f
        (binding.etEmail.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth =
            textFieldWidth
    }

    /**
     * A PasswordTransformationMethod masks the text and a HideReturnsTransformationMethod shows it
     * plainly. The selection is then set to the end so the cursor stays after the last character
     * once the method is swapped.
     */
    private fun configureToggle() {
        if (hidePassword) {
            binding.imgToggle.setImageResource(R.drawable.ic_eye_lock)
            binding.etPassword.transformationMethod =
                PasswordTransformationMethod()
        } else {
            binding.imgToggle.setImageResource(R.drawable.ic_eye)
            binding.etPassword.transformationMethod =
                HideReturnsTransformationMethod()
        }
        binding.etPassword.setSelection(binding.etPassword.length())
    }

    /**
     * Same handling as configureToggle, driven by hideConfirmPassword for the confirm-password
     * field and its icon.
     */
    private fun configureConfirmPasswordToggle() {
        if (hideConfirmPassword) {
            binding.imgConfirmPasswordToggle.setImageResource(R.drawable.ic_eye_lock)
            binding.etConfirmPassword.transformationMethod =
                PasswordTransformationMethod()
        } else {
            binding.imgConfirmPasswordToggle.setImageResource(R.drawable.ic_eye)
            binding.etConfirmPassword.transformationMethod =
                HideReturnsTransformationMethod()
        }
        binding.etConfirmPassword.setSelection(binding.etConfirmPassword.length())
    }

    private fun addClickListeners() {
        binding.imgClose.setOnClickListener {
            it.hideKeyboard(activity?.window)
            findNavController().popBackStack()
        }

        // Tapping the background of the main layout dismisses the keyboard.
        binding.clMainLay.setOnClickListener {
            it.hideKeyboard(activity?.window)
        }

        binding.imgToggle.setOnClickListener {
            hidePassword = !hidePassword
            configureToggle()
        }

        binding.imgConfirmPasswordToggle.setOnClickListener {
            hideConfirmPassword = !hideConfirmPassword
            configureConfirmPasswordToggle()
        }

        binding.btnCreateAccount.setOnClickListener {
            signUp()
        }
    }

    /**
     * All six fields are trimmed, the passwords included, so leading and trailing spaces in a
     * password are dropped before viewModel.signUp receives them.
     */
    private fun signUp() {
        val firstName = binding.etFirstName.text.toString().trim()
        val lastName = binding.etLastName.text.toString().trim()
        val email = binding.etEmail.text.toString().trim()
        val password = binding.etPassword.text.toString().trim()
        val confirmPassword = binding.etConfirmPassword.text.toString().trim()
        val zipCode = binding.etZipCode.text.toString().trim()

        viewModel.signUp(firstName, lastName, email, password, confirmPassword, zipCode)
    }

    /**
     * True disables the root view group through setViewGroupEnabled and shows the loader; false
     * re-enables it and removes the loader from layout with GONE.
     */
    private fun updateVisibility(loader: Boolean) {
        if (loader) {
            binding.root.setViewGroupEnabled(false)
            binding.loader.visibility = View.VISIBLE
        } else {
            binding.root.setViewGroupEnabled(true)
            binding.loader.visibility = View.GONE
        }
    }
}

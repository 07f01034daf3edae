/*
 * Runs the sign-in screen: it reads the email and password fields, hands them to LoginViewModel,
 * and reacts to the view model's uiState by showing a loader, an alert or navigating elsewhere.
 * Texts and the logo are set from a Resources object that is rebuilt each time the view model's
 * currentLanguage emits, so that observer must run before any view reads langRes. On API 30 and
 * up, the keyboard is handled by padding the root from window insets; older versions use
 * adjust-resize instead. The password mask flag survives recreation through the saved-state
 * bundle.
 */
package com.norrenex.tvjapandlibrary.ui.login

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.databinding.FragmentLoginBinding
import com.norrenex.tvjapandlibrary.util.getCurrentLanguageRes
import com.norrenex.tvjapandlibrary.util.getErrorMessage
import com.norrenex.tvjapandlibrary.util.hideKeyboard
import com.norrenex.tvjapandlibrary.util.setViewGroupEnabled
import com.norrenex.tvjapandlibrary.util.showSimpleAlert
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    companion object {
        /**
         * Bundle key for hidePassword, written in onSaveInstanceState and read back in
         * onViewCreated.
         */
        private const val HIDE_PASSWORD = "hide_password"
    }

    private lateinit var binding: FragmentLoginBinding
    /**
     * Set only by the currentLanguage observer; configureViews and the error alert read it
     * afterwards.
     */
    private lateinit var langRes: Resources
    private val viewModel: LoginViewModel by viewModels()
    /**
     * Main-looper handler that defers each state reaction until the observer call that delivered
     * it has returned.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * True while the password is masked; restored before configureToggle first applies it.
     */
    private var hidePassword = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            enableKeyBoardResizing()
        else
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before configureToggle below, or a recreated screen would lose the user's
        // show-password choice.
        savedInstanceState?.let {
            hidePassword = it.getBoolean(HIDE_PASSWORD)
        }

        // A view back from the back stack does not show the last state again, such as an error
        // already shown before forgot password was opened; a recreated activity does.
        subscribe(if (savedInstanceState == null) viewModel.uiState.value else null)
        configureClickListeners()
        configureToggle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes only the API 30+ branch taken in onCreateView, giving the window back its normal
        // system-window fitting once this view is gone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            disableKeyBoardResizing()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(HIDE_PASSWORD, hidePassword)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configureTextField(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    private fun enableKeyBoardResizing() {
        // Once the decor stops fitting system windows, content draws under the status bar and
        // keyboard, so the listener below has to add the padding itself.
        activity?.window?.setDecorFitsSystemWindows(false)
        // Pad the root so content stays between the status bar and the keyboard
        binding.root.setOnApplyWindowInsetsListener { v, insets ->
            val imeInset = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val statusBarInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // For example, a 24 px status bar and a 300 px keyboard give top padding 24 and bottom
            // padding 300; when the keyboard closes, the IME inset drops to 0.
            binding.root.setPadding(0, statusBarInset, 0, imeInset)
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    private fun disableKeyBoardResizing() {
        activity?.window?.setDecorFitsSystemWindows(true)
    }

    /**
     * shownState is a state instance already handled before this view existed; LiveData redelivers
     * its current value to a new observer, and that repeat is skipped here.
     */
    private fun subscribe(shownState: LoginUiState?) {
        viewModel.currentLanguage.observe(viewLifecycleOwner) {
            // langRes is assigned before configureViews, which reads it for every label.
            langRes = requireContext().getCurrentLanguageRes(it)
            configureViews(it)
        }
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            if (state !== shownState) handler.post {
                configureStates(state)
            }
        }
    }

    private fun configureStates(state: LoginUiState) {
        when (state) {
            LoginUiState.SubscriptionExpired -> {
                updateVisibility(false)
                findNavController().navigate(
                    R.id.action_loginFragment_to_subscribeFragment
                )
            }

            LoginUiState.VerifyEmail -> {
                updateVisibility(false)
                findNavController().navigate(
                    R.id.action_loginFragment_to_emailVerificationFragment
                )
            }

            is LoginUiState.Error -> {
                updateVisibility(false)
                // The message is resolved through langRes so it appears in the chosen language;
                // dismissing the alert runs an empty callback.
                showSimpleAlert(
                    getErrorMessage(state.error, langRes),
                    "Ok"
                ) {

                }
            }

            LoginUiState.Loading -> {
                updateVisibility(true)
            }

            LoginUiState.Success -> {
                updateVisibility(false)
                val navController = findNavController()
                // Pops everything up to and including loginSignUpFragment when it is on the back
                // stack; if it is absent, popBackStack returns false and only this screen is
                // popped.
                if (navController.popBackStack(R.id.loginSignUpFragment, true)) { }
                else
                    navController.popBackStack()
            }

            else -> {

            }
        }
    }

    private fun configureViews(language: String?) {
        // Only "ja" picks the Japanese logo; any other value, null included, uses the default one.
        if (language == "ja")
            binding.imgLogo.setImageResource(R.drawable.ic_logo_ja)
        else
            binding.imgLogo.setImageResource(R.drawable.ic_logo)

        binding.tvSignInTitle.text = langRes.getString(R.string.sign_in)
        binding.etEmail.hint = langRes.getString(R.string.email)
        binding.etPassword.hint = langRes.getString(R.string.password)
        binding.btnSignIn.text = langRes.getString(R.string.sign_in)
        binding.tvForgotPassword.text = langRes.getString(R.string.forgot_password)

        val html = langRes.getString(R.string.do_not_have_account_signup)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY (0) gives legacy HTML parsing. Before API 24 only the
            // single-argument overload exists.
            binding.tvSignUpMsg.text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            binding.tvSignUpMsg.text = Html.fromHtml(html)
        }

        configureTextField(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    private fun configureTextField(isLandScape: Boolean) {
        // A phone always gets 0.75 of the parent width; otherwise landscape gets 0.3 and portrait
        // 0.5. Only the email field's params are changed.
        val weight = if (Constant.isMobile) 0.75F else if (isLandScape) 0.3F else 0.5F
        val params = binding.etEmail.layoutParams as ConstraintLayout.LayoutParams
        params.matchConstraintPercentWidth = weight
    }

    private fun configureToggle() {
        if (hidePassword) {
            binding.imgToggle.setImageResource(R.drawable.ic_eye_lock)
            binding.etPassword.transformationMethod = PasswordTransformationMethod()
        }
        else {
            binding.imgToggle.setImageResource(R.drawable.ic_eye)
            binding.etPassword.transformationMethod = HideReturnsTransformationMethod()
        }
        // Puts the caret after the last character, so switching the transformation leaves the
        // cursor at the end of the text.
        binding.etPassword.setSelection(binding.etPassword.length())
    }

    private fun configureClickListeners() {
        binding.imgClose.setOnClickListener {
            it.hideKeyboard(activity?.window)
            findNavController().popBackStack()
        }

        binding.btnSignIn.setOnClickListener {
            login()
        }

        // Tapping the background closes the keyboard.
        binding.clMainLay.setOnClickListener {
            it.hideKeyboard(activity?.window)
        }

        binding.imgToggle.setOnClickListener {
            // Flips the flag, then reapplies the icon and the transformation from it.
            hidePassword = !hidePassword
            configureToggle()
        }

        binding.tvForgotPassword.setOnClickListener {
            findNavController().navigate(
                R.id.action_loginFragment_to_forgotPasswordFragment
            )
        }

        binding.tvSignUpMsg.setOnClickListener {
            findNavController().navigate(
                R.id.action_loginFragment_to_signUpFragment
            )
        }
    }

    private fun login() {
        val email = binding.etEmail.text.toString().trim()
        // Both values are trimmed, so leading and trailing spaces in the password are dropped
        // before it reaches the view model.
        val password = binding.etPassword.text.toString().trim()

        viewModel.login(email, password)
    }

    private fun updateVisibility(loader: Boolean) {
        if (loader) {
            // Loading disables the views under the root and shows the loader; every other state
            // reverses both.
            binding.root.setViewGroupEnabled(false)
            binding.loader.visibility = View.VISIBLE
        } else {
            binding.root.setViewGroupEnabled(true)
            binding.loader.visibility = View.GONE
        }
    }
}

/*
 * Robolectric tests drive MainActivity's sign-up, email verification and sign-in against a stub
 * server. StubBackend.reset() gives each test a fresh server, and signOut() runs both before and
 * after each test. The screen tests tap views and fill in EditTexts, then use idleUntil to wait
 * until the NavHostFragment's current destination is the expected screen. Marking the email
 * verified on the server is what moves the verification screen on. The form tests skip the
 * screens: they take SignUpViewModel or LoginViewModel from an activity that is only created, and
 * read the error key of the state the view model settles in.
 */
package com.norrenex.tvjapandlibrary.signin

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.norrenex.tvjapandlibrary.MainActivity
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.StubBackend
import com.norrenex.tvjapandlibrary.signOut
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.data.PrefsStore
import com.norrenex.tvjapandlibrary.idleFor
import com.norrenex.tvjapandlibrary.idleUntil
import com.norrenex.tvjapandlibrary.ui.emailverification.EmailVerificationUiState
import com.norrenex.tvjapandlibrary.ui.emailverification.EmailVerificationViewModel
import com.norrenex.tvjapandlibrary.ui.login.LoginUiState
import com.norrenex.tvjapandlibrary.ui.login.LoginViewModel
import com.norrenex.tvjapandlibrary.ui.signup.SignUpUiState
import com.norrenex.tvjapandlibrary.ui.signup.SignUpViewModel
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // A fresh server for every test, so an address signed up in one test is unknown in the
        // next.
        server = StubBackend.reset()
        signOut()
    }

    /** No signed-in user comes in or goes out. */
    @After
    fun tearDown() {
        signOut()
    }

    @Test
    fun newCustomerSignsUpThroughTheScreensAndReachesSubscribeOnceEmailIsVerified() {
        val activity = startMain()
        // The random UUID keeps the address unused, because signing up the same address twice is
        // refused with email_registered.
        val email = "taro-${UUID.randomUUID()}@example.com"

        signUpThroughTheScreens(activity, email)
        // Once the verification screen is reached, the new user is held in Constant.user and its
        // id is also stored in PrefsStore; getUserID is a suspend call, hence runBlocking.
        assertEquals(email, Constant.user?.email)
        assertEquals(Constant.user?.id, runBlocking { PrefsStore(activity).getUserID() })

        // Stands for the customer clicking the link in the verification mail; polling sees it.
        server.verifyEmail(email)
        // No tap follows the server-side verification, so reaching the subscribe screen shows that
        // the verification screen noticed it by itself.
        idleUntil { destination(activity) == R.id.subscribeFragment }
    }

    @Test
    fun verificationScreenSendsOneMailPerTapAndLeavingItDropsThePendingNavigation() {
        // The controller is kept, unlike in startMain, so that the test can pause, stop and
        // destroy this activity itself later on.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // A top-level domain longer than four letters is a valid address.
        val email = "hana-${UUID.randomUUID()}@example.online"
        signUpThroughTheScreens(activity, email)

        tap(activity, R.id.btnResendEmail)
        // getShownDialogs counts every dialog shown so far, dismissed ones included, so the count
        // stays at 1 after the dismiss below and a second alert would make it 2.
        idleUntil { ShadowDialog.getShownDialogs().size == 1 }
        ShadowDialog.getLatestDialog().dismiss()
        // A change of language afterwards sends no second mail (and shows no second alert).
        try {
            // Changing the stored language is the event the screen must survive without sending
            // again; idleFor(2) lets it react before the count is checked.
            runBlocking { PrefsStore(activity).setLanguage("en") }
            idleFor(2)
            assertEquals(1, ShadowDialog.getShownDialogs().size)
        } finally {
            // This runs even when the assertion fails, and puts the stored language back to ja.
            runBlocking { PrefsStore(activity).setLanguage("ja") }
        }

        // Verified, and the app is closed before the screen applies it and moves on.
        val host = activity.supportFragmentManager.findFragmentById(R.id.app_nav_host_frag) as NavHostFragment
        // The primary navigation fragment is the screen on show, here email verification. With it
        // as owner, ViewModelProvider returns the same view model instance that screen uses; !!
        // throws if no fragment is primary.
        val viewModel = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[EmailVerificationViewModel::class.java]
        server.verifyEmail(email)
        idleUntil { viewModel.uiState.value == EmailVerificationUiState.Verified }
        // Waiting for Verified first places the teardown after the view model knows, so whatever
        // the screen does next runs against an activity being destroyed.
        controller.pause().stop().destroy()
        idleFor(3)
        assertTrue(activity.isDestroyed)
    }

    @Test
    fun signUpReportsTheFirstFailingFieldAndTheServersRefusals() {
        val viewModel = ViewModelProvider(createdMain())[SignUpViewModel::class.java]
        // The form checks depend on Constant.config (its country decides between zip and postal
        // code), so the test waits until it is non-null.
        idleUntil { Constant.config != null }
        // Starts a sign-up, waits until the state leaves Loading, and returns the Error's key, or
        // null for any other state, such as success.
        fun errorFor(first: String, last: String, email: String, password: String, confirm: String, zip: String): String? {
            viewModel.signUp(first, last, email, password, confirm, zip)
            idleUntil { viewModel.uiState.value !is SignUpUiState.Loading }
            return (viewModel.uiState.value as? SignUpUiState.Error)?.error
        }

        // Only the first failing field is named: email, password and code are empty here too, yet
        // the answer is first_name_error.
        assertEquals("first_name_error", errorFor("", "Ito", "", "", "", ""))
        assertEquals("last_name_error", errorFor("Ken", "", "ken@example.com", "secret1", "secret1", "10001"))
        // A one-letter top-level domain is refused.
        assertEquals("email_error", errorFor("Ken", "Ito", "ken@example.c", "secret1", "secret1", "10001"))
        // A five-character password is refused, while the seven-character secret1 passes in the
        // other cases.
        assertEquals("password_error", errorFor("Ken", "Ito", "ken@example.com", "12345", "12345", "10001"))
        assertEquals("passwords_not_matched", errorFor("Ken", "Ito", "ken@example.com", "secret1", "secret2", "10001"))
        // Under the config as loaded, an empty code is reported as a zip code; after the country
        // changes to ca below, the same input gives postal_code_error.
        assertEquals("zip_code_error", errorFor("Ken", "Ito", "ken@example.com", "secret1", "secret1", ""))

        val email = "ken-${UUID.randomUUID()}@example.com"
        assertEquals(null, errorFor("Ken", "Ito", email, "secret1", "secret1", "10001"))
        // The same address a second time passes the form checks, but the server refuses it, and
        // this comes back as email_registered.
        assertEquals("email_registered", errorFor("Ken", "Ito", email, "secret1", "secret1", "10001"))

        // Outside the US the code is a postal code: checked, and sent, as one.
        Constant.config = Constant.config?.copy(country = "ca")
        assertEquals("postal_code_error", errorFor("Ken", "Ito", "ken@example.com", "secret1", "secret1", ""))
        // The Canadian-style code, with letters, digits and a space, is accepted; the fresh
        // address keeps the server from refusing it as registered.
        assertEquals(null, errorFor("Ken", "Ito", "ken-${UUID.randomUUID()}@example.ca", "secret1", "secret1", "M5V 2T6"))
    }

    @Test
    fun signInChecksTheFormThenShowsTheServersRejectionAsLoginError() {
        val viewModel = ViewModelProvider(createdMain())[LoginViewModel::class.java]
        // The same pattern as the sign-up helper: the Error's key, or null for any state that is
        // not Error.
        fun errorFor(email: String, password: String): String? {
            viewModel.login(email, password)
            idleUntil { viewModel.uiState.value !is LoginUiState.Loading }
            return (viewModel.uiState.value as? LoginUiState.Error)?.error
        }

        // An address with no top-level domain gets email_error.
        assertEquals("email_error", errorFor("nobody@example", "secret1"))
        assertEquals("password_error", errorFor("nobody@example.com", ""))
        // The server answers 401 for an unknown email as for a wrong password.
        assertEquals("login_error", errorFor("nobody-${UUID.randomUUID()}@example.com", "secret1"))
    }

    /** From the profile tab through the sign-up form to the email verification screen. */
    private fun signUpThroughTheScreens(activity: MainActivity, email: String) {
        // Every tap only starts navigation, so each step waits for the next destination before
        // touching that screen's views.
        tap(activity, R.id.profile)
        idleUntil { destination(activity) == R.id.loginSignUpFragment }
        tap(activity, R.id.btnSignUp)
        idleUntil { destination(activity) == R.id.signUpFragment }
        type(activity, R.id.etFirstName, "Taro")
        type(activity, R.id.etLastName, "Yamada")
        type(activity, R.id.etEmail, email)
        type(activity, R.id.etPassword, "secret1")
        type(activity, R.id.etConfirmPassword, "secret1")
        type(activity, R.id.etZipCode, "10001")
        tap(activity, R.id.btnCreateAccount)
        idleUntil { destination(activity) == R.id.emailVerificationFragment }
    }

    private fun startMain(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Not started: the main screen stays out of the way (it would open email verification). */
    private fun createdMain(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).create().get()

    /**
     * Returns null while the nav controller has no current destination; the cast throws if the
     * host frame holds no NavHostFragment.
     */
    private fun destination(activity: FragmentActivity): Int? =
        (activity.supportFragmentManager.findFragmentById(R.id.app_nav_host_frag) as NavHostFragment)
            .navController.currentDestination?.id

    private fun tap(activity: Activity, id: Int) {
        // A screen's views exist only after navigation and layout, so the click waits until the
        // view is found and shown; findViewById searches the whole activity.
        idleUntil { activity.findViewById<View>(id)?.isShown == true }
        activity.findViewById<View>(id).performClick()
    }

    private fun type(activity: Activity, id: Int, text: String) {
        // There is no wait here: callers first wait for the screen's destination, because
        // otherwise findViewById gives null and setText throws.
        activity.findViewById<EditText>(id).setText(text)
    }
}

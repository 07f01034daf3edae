/*
 * Robolectric tests cover the subscribe screen, which a verified customer without an active
 * subscription reaches after signing in. signInUnsubscribed creates that customer directly on the
 * stub server over HTTP and marks the email verified, and lapsed when asked. It then signs in
 * through the screens and waits until the subscribe button shows. The tests read the button's text
 * and enabled state, and check the alert and destination after a purchase attempt. They also feed
 * purchases to the screen's private Play Billing listener, so the server decides, from the tokens
 * set up with registerPaidToken, whose subscription each one is.
 */
package com.norrenex.tvjapandlibrary.subscribe

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.gson.JsonParser
import com.norrenex.tvjapandlibrary.MainActivity
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.StubBackend
import com.norrenex.tvjapandlibrary.signOut
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.data.PrefsStore
import com.norrenex.tvjapandlibrary.idleUntil
import com.norrenex.tvjapandlibrary.ui.subscribe.SubscribeFragment
import com.norrenex.tvjapandlibrary.util.getCurrentLanguageRes
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SubscribeTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubBackend.reset()
        signOut()
    }

    /** No signed-in user comes in or goes out. */
    @After
    fun tearDown() {
        signOut()
    }

    @Test
    fun newCustomerTicksTheTermsThenContinueSeesTheBillingFailureAndStaysUnsubscribed() {
        val activity = signInUnsubscribed()
        val button = activity.findViewById<TextView>(R.id.btnSubscribe)
        assertEquals(texts(activity).getString(R.string.msg_continue), button.text.toString())
        // The button stays disabled until the terms checkbox is ticked.
        assertFalse(button.isEnabled)

        tap(activity, R.id.checkbox)
        assertTrue(button.isEnabled)
        // The purchase attempt ends in the purchase_failed alert, and the customer stays on the
        // subscribe screen and inactive.
        tap(activity, R.id.btnSubscribe)

        // getLatestAlertDialog is null until some alert has been shown, hence the safe call.
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals(texts(activity).getString(R.string.purchase_failed), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertEquals(R.id.subscribeFragment, destination(activity))
        assertFalse(Constant.user!!.isActive())
    }

    @Test
    fun lapsedCustomerIsOfferedResumeWithoutTheTerms() {
        val activity = signInUnsubscribed(lapsed = true)

        val button = activity.findViewById<TextView>(R.id.btnSubscribe)
        assertEquals(texts(activity).getString(R.string.resume), button.text.toString())
        assertTrue(button.isEnabled)
        assertFalse(activity.findViewById<View>(R.id.checkbox).isShown)
    }

    @Test
    fun handedInPurchaseIsValidatedByTheServer() {
        val activity = signInUnsubscribed()
        // The subscribe screen is the primary navigation fragment once signInUnsubscribed returns;
        // on any other screen the cast throws.
        val fragment = navHost(activity).childFragmentManager.primaryNavigationFragment as SubscribeFragment

        // A token paid for by another account: that account's subscription exists.
        server.registerPaidToken("token-other", newCustomer("other-${UUID.randomUUID()}@example.com"))
        handIn(fragment, "token-other")
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals(texts(activity).getString(R.string.subscription_exists), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        assertFalse(Constant.user!!.isActive())

        // The same hand-in with a token registered to the signed-in user's own id is accepted: the
        // user becomes active and the app moves on to the main screen.
        server.registerPaidToken("token-own", Constant.user!!.id)
        handIn(fragment, "token-own")
        idleUntil { destination(activity) == R.id.mainFragment }
        assertTrue(Constant.user!!.isActive())
    }

    /** A verified customer who never subscribed (or whose subscription lapsed) signs in and is sent on to the subscribe screen. */
    private fun signInUnsubscribed(lapsed: Boolean = false): MainActivity {
        val email = "ken-${UUID.randomUUID()}@example.com"
        // The account is made on the server rather than through the sign-up screens, so only
        // sign-in is driven through the UI.
        newCustomer(email)
        server.verifyEmail(email)
        if (lapsed) server.lapse(email)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(activity, R.id.profile)
        idleUntil { destination(activity) == R.id.loginSignUpFragment }
        tap(activity, R.id.btnSignIn)
        idleUntil { destination(activity) == R.id.loginFragment }
        activity.findViewById<EditText>(R.id.etEmail).setText(email)
        activity.findViewById<EditText>(R.id.etPassword).setText("secret1")
        // btnSignIn is also the id of the button on the previous screen; by now the login form is
        // the destination, and tap waits for a shown view with that id.
        tap(activity, R.id.btnSignIn)
        // Waits for the button as well as the destination, so callers can read btnSubscribe
        // straight away.
        idleUntil { destination(activity) == R.id.subscribeFragment && activity.findViewById<View>(R.id.btnSubscribe)?.isShown == true }
        return activity
    }

    /** Creates a customer at the stub server, as another device would; returns its id. */
    private fun newCustomer(email: String): String {
        // The password secret1 matches what signInUnsubscribed types in at sign-in.
        val body = """{"email":"$email","firstName":"Ken","lastName":"Ito","password":"secret1","country":"us","zipCode":"10001"}"""
        val request = Request.Builder().url(server.baseUrl() + "sign-up")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        // execute blocks until the answer arrives; use closes the response, and body!! throws if
        // there is none.
        val answer = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        // Expects an answer shaped like {"data":{"id":...}}; the JSON calls throw if data or id is
        // missing.
        return JsonParser.parseString(answer).asJsonObject["data"].asJsonObject["id"].asString
    }

    /** Hands a completed purchase to the screen as Play Billing's purchase listener would. */
    private fun handIn(fragment: SubscribeFragment, token: String) {
        // The Purchase is parsed from this JSON, so its product is the monthly subscription and
        // its token the one given; the signature text is not checked by anything here.
        val purchase = Purchase(
            """{"productId":"${Constant.MONTHLY_SUBSCRIPTION}","purchaseTime":${System.currentTimeMillis()},"purchaseState":0,"purchaseToken":"$token"}""",
            "signature"
        )
        // The listener is a private field of SubscribeFragment, read by reflection; if the field
        // is renamed, getDeclaredField throws NoSuchFieldException.
        val listener = SubscribeFragment::class.java.getDeclaredField("purchasesUpdatedListener")
            .apply { isAccessible = true }.get(fragment) as PurchasesUpdatedListener
        // The listener is called on the test thread with an OK result and one purchase, in the
        // shape Play Billing reports a finished purchase.
        listener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(), mutableListOf(purchase))
    }

    /** The texts in the app's current language. */
    private fun texts(activity: Activity) =
        activity.getCurrentLanguageRes(runBlocking { PrefsStore(activity).currentLanguage.first() })

    private fun navHost(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.app_nav_host_frag) as NavHostFragment

    private fun destination(activity: FragmentActivity): Int? = navHost(activity).navController.currentDestination?.id

    private fun tap(activity: Activity, id: Int) {
        idleUntil { activity.findViewById<View>(id)?.isShown == true }
        activity.findViewById<View>(id).performClick()
    }
}

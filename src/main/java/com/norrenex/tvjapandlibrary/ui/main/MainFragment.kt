/*
 * Hosts the app's main screen: a bottom navigation bar over a child navigation host, plus a side
 * drawer menu built from `Constant.navMenu`. On a fresh start it checks subscription purchases
 * through the billing client, then asks the shared `MainViewModel` to fetch app data, passing the
 * newest purchase token if there is one. The fragment observes the view model's UI state, language
 * and user ID. It uses them to lock or unlock the drawer, rebuild the menu and localize its text,
 * or route to the email check, sign-up or forced-update screens. Bottom-bar taps and drawer
 * toggles are gated by the same state.
 */
package com.norrenex.tvjapandlibrary.ui.main

import android.app.AlertDialog
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.net.Uri

import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.databinding.FragmentMainBinding
import com.norrenex.tvjapandlibrary.model.NavMenu
import com.norrenex.tvjapandlibrary.model.NavigationListItem
import com.norrenex.tvjapandlibrary.ui.main.menu.MenuAdapter
import com.norrenex.tvjapandlibrary.ui.main.menu.MenuItemDecoration
import com.norrenex.tvjapandlibrary.ui.main.menu.MenuListener
import com.norrenex.tvjapandlibrary.util.getCurrentLanguageRes

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainFragment : Hilt_MainFragment(), MenuListener {

    /**
     * Scoped to the activity, so this fragment and others in the same activity share one view
     * model.
     */
    private val viewModel: MainViewModel by activityViewModels()
    /**
     * Created on the first `Success` state, then reused and refilled on later ones; language
     * changes touch it only once it exists.
     */
    private lateinit var menuAdapter: MenuAdapter
    /**
     * Localized resources for the current language, set by the language collector in `subscribe`
     * and read by `configureTexts`, the menu and the update dialog.
     */
    private lateinit var langRes: Resources
    private lateinit var childNavController: NavController
    private lateinit var binding: FragmentMainBinding
    private var currentLanguage: String? = null
    private var isUserSignedIn = false
    /**
     * Main-thread handler used to defer state handling and navigation to a later pass of the main
     * loop.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Purchase updates are only logged; purchase state is read separately through
     * `queryPurchasesAsync` in `checkForPurchases`.
     */
    private val updateListener = PurchasesUpdatedListener { billingResult: BillingResult, list: MutableList<Purchase>? ->
        Log.d("SPLASH_PURCHASE", "$billingResult $list")
    }

    /**
     * Built lazily because `requireContext()` works only once the fragment is attached; the first
     * use is in `startBillingConnection` from `onCreate`.
     */
    private val billingClient by lazy {
        BillingClient.newBuilder(requireContext())
            .setListener(updateListener)
            .enablePendingPurchases()
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Result listeners are registered in `onCreate`, so they are in place before any child
        // screen returns a result.
        handleFragmentResult()
        // Only on a fresh start, not when restored from saved state
        if (savedInstanceState == null) {
            // Every path through the billing setup ends in a call to `viewModel.fetchAppData`, so
            // app data loading starts here.
            startBillingConnection()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribing before `configureViews` means a state already held by the view model can
        // arrive while the views are still being set up; `configureStates` is posted, so it runs
        // after this method returns.
        subscribe()
        configureViews()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Post required to wait until layout readjustment happens
        binding.clMenu.post {
            // Reads the orientation from the new configuration, because `resources` may not have
            // been updated yet inside the post.
            val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
            configureNavMenu(isLandscape)
        }
    }

    private fun configureViews() {
        val navHostFragment =
            (childFragmentManager.findFragmentById(R.id.bottom_nav_host) as NavHostFragment)
        childNavController = navHostFragment.navController
        // Returning `false` leaves the tapped item unselected, so the current tab stays shown.
        binding.bottomNavView.setOnItemSelectedListener { item ->
            if (viewModel.mainUiState.value == MainUiState.Error && Constant.config == null)
                return@setOnItemSelectedListener false
            // Blocked while the signed-in user's e-mail is not valid
            if (Constant.user?.isValidEmail == false) return@setOnItemSelectedListener false
            // A signed-out user tapping Profile is sent to sign-up instead of the profile tab.
            if (item.itemId == R.id.profile && !isUserSignedIn) {
                onSignUp()
                return@setOnItemSelectedListener false
            }
            NavigationUI.onNavDestinationSelected(
                item,
                childNavController
            )
            return@setOnItemSelectedListener true
        }
        // The drawer is usable only on the home destination, after a non-error state, with a menu
        // present; any other tab locks it closed.
        childNavController.addOnDestinationChangedListener { _, destination, _ ->
            lockDrawer(
                viewModel.mainUiState.value == MainUiState.Error
                        || Constant.navMenu == null
                        || destination.id != R.id.home
            )
        }

        binding.navHeader.imgClose.setOnClickListener {
            binding.drawer.closeDrawer(GravityCompat.START)
        }
        binding.navHeader.btnSwitchLanguage.setOnClickListener {
            // Passes the current language code, or an empty string if none has been collected yet;
            // the view model decides the next language from it.
            viewModel.updateLanguage(currentLanguage.orEmpty())
        }

        val isLandscape =
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        configureNavMenu(isLandscape)
    }

    private fun configureNavMenu(isLandscape: Boolean) {
        // On mobile the layout width of the menu is left as it is; on other devices it scales with
        // `Constant.DEVICE_WIDTH`.
        if (!Constant.isMobile) {
            // Set nav menu to 30% of width in landscape and 45% width in portrait mode.
            val ratio = if (isLandscape) 0.3f else 0.45f
            val layoutParams = binding.clMenu.layoutParams
            // For example, a device width of 1920 gives 576 pixels in landscape (ratio 0.3), and
            // 1080 gives 486 pixels in portrait (ratio 0.45).
            layoutParams.width = (Constant.DEVICE_WIDTH * ratio).toInt()
            binding.clMenu.layoutParams = layoutParams
        }
    }

    private fun configureTexts() {
        binding.navHeader.apply {
            btnSwitchLanguage.text = langRes.getString(R.string.language)
        }
    }

    private fun subscribe() {
        viewModel.mainUiState.observe(viewLifecycleOwner) {
            // Posting defers the state handling to a later pass of the main loop instead of
            // running it inside the observer callback.
            handler.post {
                configureStates(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors run only while the view is at least STARTED. They are cancelled when
            // it stops and restarted when it starts again.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.currentLanguage.collect {
                        currentLanguage = it
                        // `langRes` must be set before `configureTexts` and the menu adapter can
                        // read it.
                        langRes = requireContext().getCurrentLanguageRes(it)
                        configureTexts()
                        if (::menuAdapter.isInitialized) menuAdapter.setResource(langRes, it)
                    }
                }
                launch {
                    viewModel.userID.collect {
                        // A null user ID means signed out; this flag gates the Profile tab and the
                        // email-verification redirect.
                        isUserSignedIn = it != null
                    }
                }
            }
        }
    }

    private fun configureStates(state: MainUiState) {
        when (state) {
            MainUiState.EmailNotVerified -> {
                // Posted once more, so the navigation runs after the pending work already queued
                // on the main looper.
                handler.post {
                    if (isUserSignedIn)
                        findNavController().navigate(R.id.action_mainFragment_to_emailVerificationFragment)
                }
            }
            MainUiState.Success -> {
                val navItems = Constant.navMenu
                // A `Success` without a nav menu still leaves the drawer locked.
                if (navItems != null) {
                    lockDrawer(false)
                    setUpNavMenu(navItems)
                } else
                    lockDrawer(true)
            }
            MainUiState.Error -> {
                lockDrawer(true)
            }
            MainUiState.ForceUpdate -> {
                // Show force update alert
                showForceUpdateAlert()
            }
            // No handling here.
            MainUiState.GeoBlock -> {} // MainActivity opens ErrorActivity for this state.
        }
    }

    private fun setUpNavMenu(items: List<List<NavMenu>>) {
        binding.rvMenu.setHasFixedSize(true)
        // `items` is a list of menu groups; it is turned into the flat item list the adapter
        // shows.
        val navItems = NavigationListItem.toNavigationItems(items)
        if (::menuAdapter.isInitialized) {
            // The adapter may still be detached if the view was recreated while the fragment kept
            // its adapter, so it is reattached first.
            if (binding.rvMenu.adapter == null) binding.rvMenu.adapter = menuAdapter
            menuAdapter.setItems(navItems, langRes)
        } else {
            menuAdapter =
                MenuAdapter(
                    navItems, langRes,
                    this,
                    currentLanguage
                )
            binding.rvMenu.adapter = menuAdapter
        }
        for (i in 0 until binding.rvMenu.itemDecorationCount) binding.rvMenu.removeItemDecorationAt(
            i
        )
        // Running totals of group sizes. For example, group sizes [3, 2, 4] give [3, 5, 9], and
        // `MenuItemDecoration` receives them with the divider drawable.
        val sums = ArrayList(items.map { it.size }.runningReduce { acc, i ->
            acc + i
        })

        // Remove the last "sum" calculate if registered user exists, no need to show the divider
        // at last
        if (Constant.user != null) {
            // With sizes [3, 2, 4] and a user present, [3, 5, 9] becomes [3, 5].
            sums.removeLast()
        }
        val divider =
            ContextCompat.getDrawable(
                requireContext(), R.drawable.nav_menu_divider
            )
        val dividerItemDecoration = MenuItemDecoration(
            sums,
            divider
        )
        binding.rvMenu.addItemDecoration(dividerItemDecoration)
    }

    /**
     * `true` locks the drawer closed and also closes it if open; `false` unlocks it.
     */
    private fun lockDrawer(canLock: Boolean) {
        if (canLock) {
            binding.drawer.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                GravityCompat.START
            )
            binding.drawer.closeDrawer(GravityCompat.START)
        } else binding.drawer.setDrawerLockMode(
            DrawerLayout.LOCK_MODE_UNLOCKED,
            GravityCompat.START
        )
    }

    fun toggleDrawer() {
        // Does nothing while the drawer is locked closed, so callers cannot open it on non-home
        // tabs or in error states.
        if (binding.drawer.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED) return
        if (binding.drawer.isDrawerVisible(GravityCompat.START)) binding.drawer.closeDrawer(
            GravityCompat.START
        )
        else binding.drawer.openDrawer(GravityCompat.START)
    }

    override fun onSignUp() {
        findNavController().navigate(R.id.action_mainFragment_to_loginSignUpFragment)
    }

    override fun onMenuSelected(navMenu: NavMenu) {
        // The drawer is closed first, and navigation is posted so it runs on a later pass of the
        // main loop.
        binding.drawer.closeDrawer(GravityCompat.START)
        binding.drawer.post {
            val bundle = Bundle()
            // Both values go in as strings under fixed argument keys for the sub-category
            // destination; either may be null.
            bundle.putString("arg_category_id", navMenu.categoryID)
            bundle.putString("arg_menu_key", navMenu.specialMenuIdentifierKey)
            findNavController().navigate(
                R.id.action_mainFragment_to_subCategoryFragment,
                bundle
            )
        }
    }

    private fun startBillingConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            // Only a successful setup that also supports subscriptions leads to the purchase
            // query; every other outcome fetches app data with no purchase info.
            override fun onBillingSetupFinished(billing: BillingResult) {
                val isBillingClientReady =
                    billing.responseCode == BillingClient.BillingResponseCode.OK
                val isSubSupported =
                    isBillingClientReady && billingClient.isFeatureSupported(
                        BillingClient.FeatureType.SUBSCRIPTIONS
                    ).responseCode == BillingClient.BillingResponseCode.OK
                if (isSubSupported) checkForPurchases()
                else viewModel.fetchAppData()
            }

            // A disconnect also falls back to fetching app data with no purchase info, with no
            // reconnect attempt.
            override fun onBillingServiceDisconnected() {
                viewModel.fetchAppData()
            }
        })
    }

    private fun stopBillingConnection() {
        billingClient.endConnection()
    }

    private fun checkForPurchases() {
        val queryPurchaseHistory = QueryPurchasesParams.newBuilder().apply {
            setProductType(BillingClient.ProductType.SUBS)
        }.build()

        // Handles the result in the callback. Each path calls `fetchAppData` exactly once and then
        // ends the billing connection.
        billingClient.queryPurchasesAsync(queryPurchaseHistory)
        { billingResult, purchaseList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchaseList.isNotEmpty()) {
                // Chooses the newest purchase by `purchaseTime`; if two share that time, the first
                // in the list wins.
                val latestPurchaseTimestamp = purchaseList.maxOfOrNull { it.purchaseTime }
                val latestPurchase =
                    purchaseList.firstOrNull { it.purchaseTime == latestPurchaseTimestamp }
                // Only a purchase in PURCHASED state sends its token and first product; a pending
                // one falls through to the plain fetch below.
                if (latestPurchase?.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    // Ok here we can try to send the token to service request
                    viewModel.fetchAppData(latestPurchase.purchaseToken, latestPurchase.products.firstOrNull())
                    stopBillingConnection()
                    return@queryPurchasesAsync
                }
            }
            viewModel.fetchAppData()
            stopBillingConnection()
        }
    }

    private fun showForceUpdateAlert() {
        // Not cancelable, with a single button, so the user can only leave by going to the store
        // page.
        val dialog = AlertDialog.Builder(requireContext()).setPositiveButton("Ok") { _, _ ->
            openPlayStoreUrl()
        }
        // The message comes from `langRes`, so it follows the selected language.
        dialog.setMessage(langRes.getString(R.string.update_msg)).setCancelable(false)
            .create().show()
    }

    private fun openPlayStoreUrl() {
        try {
            val url =
                "https://play.google.com/store/apps/details?id=com.norrenex.tvjapandlibrary"

            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            // The activity is finished only after the store page was launched; if `startActivity`
            // throws, the error is logged and recorded, and the app stays open.
            requireActivity().finish()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun handleFragmentResult() {
        setFragmentResultListener("settings_result") { _, bundle ->
            if (bundle.getBoolean("settings_result")) {
                // 1. programmatically navigate back to home
                binding.bottomNavView.selectedItemId = R.id.home
            }
        }
        // The request key and the bundle's boolean key are the same string in both listeners; a
        // missing key reads as `false`, so nothing happens.
        setFragmentResultListener("verify_email_result") { _, bundle ->
            if (bundle.getBoolean("verify_email_result")) {
                // 1. directly move to login signUp destination.
                findNavController().navigate(R.id.action_mainFragment_to_loginSignUpFragment)
            }
        }
    }
}

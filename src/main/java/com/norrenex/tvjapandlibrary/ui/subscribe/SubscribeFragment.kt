/*
 * Sells one monthly subscription through Google Play Billing and passes the resulting purchase
 * token to the view model for validation. onCreate opens the billing connection and restores the
 * pending, agreed and country flags; the view then observes language and UI state from the view
 * model. Tapping subscribe queries product details and launches the billing flow. Purchases arrive
 * either through purchasesUpdatedListener or through queryPurchasesAsync (run on resume and after
 * setup), and both are posted to the main thread into handlePurchase, which skips a token it has
 * already sent. The view model's uiState then toggles the loader, shows errors, pops back to
 * mainFragment on success, or shows an already-subscribed dialog.
 */
package com.norrenex.tvjapandlibrary.ui.subscribe

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.databinding.FragmentSubscribeBinding
import com.norrenex.tvjapandlibrary.util.getCurrentLanguageRes
import com.norrenex.tvjapandlibrary.util.getErrorMessage
import com.norrenex.tvjapandlibrary.util.setViewGroupEnabled
import com.norrenex.tvjapandlibrary.util.showSimpleAlert
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class SubscribeFragment : Hilt_SubscribeFragment() {

    private val viewModel: SubscribeViewModel by viewModels()
    private lateinit var langRes: Resources
    private lateinit var binding: FragmentSubscribeBinding

    /**
     * Billing callbacks and state updates are re-posted through this main-looper handler, so view
     * and dialog work runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Lazy because the listener it reads is declared further down. Its first use is in onCreate,
     * after construction, when that listener is set and requireContext has a context.
     */
    internal val billingClient by lazy {
        BillingClient.newBuilder(requireContext()).setListener(purchasesUpdatedListener).enablePendingPurchases().build()
    }

    /**
     * When true, the user must tick the terms checkbox before the button enables. When false, the
     * button is enabled at once.
     */
    private var isPendingStatus = true
    private var isBillingAvailable = false
    /**
     * Token last sent for validation. The same purchase can arrive from both the update listener
     * and queryPurchasesAsync, and this stops it being validated twice.
     */
    private var currentPurchaseToken: String? = null
    private var country: String? = null
    private var isAgreed = false

    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        processPurchases(billingResult, purchases)
    }

    companion object {
        private const val PENDING = "pending"
        private const val AGREED = "agreed"
        private const val COUNTRY = "country"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startBillingConnection()

        // A fresh start reads the global user and config. A recreated fragment restores the flags
        // saved in onSaveInstanceState instead, so the checkbox state and country survive
        // rotation.
        if (savedInstanceState == null) {
            isPendingStatus = Constant.user?.isPendingStatus() ?: false
            country = Constant.config?.country
        } else {
            isPendingStatus = savedInstanceState.getBoolean(PENDING)
            isAgreed = savedInstanceState.getBoolean(AGREED)
            country = savedInstanceState.getString(COUNTRY)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Listen for the 'back' button pressed
        this.activity?.onBackPressedDispatcher?.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Pops back to mainFragment and keeps it, rather than returning to whatever
                    // screen lies between.
                    findNavController().popBackStack(R.id.mainFragment, false)
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSubscribeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribe()
        setClickListeners()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(PENDING, isPendingStatus)
        outState.putBoolean(AGREED, isAgreed)
        outState.putString(COUNTRY, country)
    }

    override fun onResume() {
        super.onResume()
        checkForPurchases()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopConnection()
    }

    private fun subscribe() {
        // langRes is assigned only here. Alerts and labels that read it must therefore run after
        // the first language value arrives, or the lateinit access throws.
        viewModel.currentLanguage.observe(viewLifecycleOwner) { lang ->
            langRes = requireContext().getCurrentLanguageRes(lang)
            configureViews()
        }

        viewModel.uiState.observe(viewLifecycleOwner) {
            // Posting defers the state handling until after the current callback returns.
            handler.post { configureStates(it) }
        }
    }

    private fun configureStates(state: SubscribeUiState) {
        // Every state other than Loading hides the loader and re-enables the views.
        updateVisibility(state == SubscribeUiState.Loading)

        when (state) {
            is SubscribeUiState.Error -> showSimpleAlert(getErrorMessage(state.error, langRes)) {}

            SubscribeUiState.Success -> findNavController().popBackStack(R.id.mainFragment, false)

            is SubscribeUiState.SubscriptionExists -> showAccountExistsAlert(state.email)

            else -> {}
        }
    }

    private fun configureViews() {
        binding.tvAvailablePlan.text = langRes.getString(R.string.available_plan)

        if (isPendingStatus) {
            binding.btnSubscribe.text = langRes.getString(R.string.msg_continue)
            binding.tvInfo.text = langRes.getString(R.string.subscribe_info_pending)
            binding.llTermsAndPolicy.visibility = View.VISIBLE
            setButtonStatus(false)
        } else {
            binding.btnSubscribe.text = langRes.getString(R.string.resume)
            binding.tvInfo.text = langRes.getString(R.string.subscribe_info)
            binding.llTermsAndPolicy.visibility = View.GONE
            setButtonStatus(true)
        }

        // Only the exact value "us" picks the US price image. Null or any other country falls back
        // to the CA image.
        if (country == "us")
            binding.imgPrice.setImageResource(R.drawable.ic_price_usa)
        else binding.imgPrice.setImageResource(R.drawable.ic_price_ca)

        val text: String =
            langRes.getString(R.string.agree_terms, Constant.config?.termsOfUseURL, Constant.config?.privacyPolicyURL)
        // The flags overload needs API 24 (N). Older devices use the single-argument form.
        binding.tvTermsAndPolicy.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(text)
        }
        // Without a movement method, the links parsed from the HTML would display but not respond
        // to taps.
        binding.tvTermsAndPolicy.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setClickListeners() {
        // setButtonStatus writes isChecked back with the same value, so the listener does not fire
        // again and there is no loop.
        binding.checkbox.setOnCheckedChangeListener { _, canEnable ->
            setButtonStatus(canEnable)
        }
        binding.imgClose.setOnClickListener { findNavController().popBackStack(R.id.mainFragment, false) }
        binding.btnSubscribe.setOnClickListener {
            // False until onBillingSetupFinished runs, and false again after a disconnect.
            if (isBillingAvailable) {
                launchBilling()
            } else {
                showSimpleAlert(langRes.getString(R.string.purchase_failed)) {}
            }
        }
    }

    private fun setButtonStatus(canEnable: Boolean) {
        isAgreed = canEnable
        binding.checkbox.isChecked = canEnable
        binding.btnSubscribe.isEnabled = canEnable
    }

    private fun updateVisibility(loader: Boolean) {
        if (loader) {
            binding.root.setViewGroupEnabled(false)
            binding.loader.visibility = View.VISIBLE
        } else {
            binding.root.setViewGroupEnabled(true)
            binding.loader.visibility = View.GONE
        }
    }

    private fun startBillingConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                isBillingAvailable = false
            }

            // Marks billing usable and checks existing subscriptions right away. A subscription
            // bought earlier is then picked up without a new purchase flow.
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                isBillingAvailable = true
                checkForPurchases()
            }
        })
    }

    private fun stopConnection() {
        billingClient.endConnection()
    }

    /**
     * Queries one fixed subscription product. It launches the flow with the first product returned
     * and that product's first offer token, and shows a failure alert if either is missing.
     */
    private fun launchBilling() {
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("com.tvjapandlibrary.monthly_subscription_free_trial")
                .setProductType(BillingClient.ProductType.SUBS).build()
        )

        val queryParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build()

        lifecycleScope.launch {
            // The suspend query runs on the IO dispatcher. The code after it resumes in
            // lifecycleScope to launch the flow and show alerts.
            val result = withContext(Dispatchers.IO) {
                billingClient.queryProductDetails(queryParams)
            }
            val productDetail = result.productDetailsList?.firstOrNull()
            val offerToken = productDetail?.subscriptionOfferDetails?.firstOrNull()?.offerToken

            if (productDetail != null && offerToken != null) {
                val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setOfferToken(offerToken).setProductDetails(productDetail).build()
                )

                val billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build()
                billingClient.launchBillingFlow(requireActivity(), billingFlowParams)
            } else {
                showSimpleAlert(langRes.getString(R.string.purchase_failed)) {}
            }
        }
    }

    /**
     * Runs on resume and after billing setup. Among owned subscriptions it takes the most recent
     * by purchaseTime; for times 1000 and 2000, the one at 2000 goes to handlePurchase.
     */
    private fun checkForPurchases() {
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()) { billingResult, purchases ->
            if (billingResult.responseCode == BillingResponseCode.OK && purchases.isNotEmpty()) {
                val purchaseToBeVerified = purchases.maxByOrNull { it.purchaseTime } // take the latest purchase
                purchaseToBeVerified?.let { handler.post { handlePurchase(it) } }
            }
        }
    }

    /**
     * OK with a non-empty list handles the newest purchase. OK with an empty list, or any code
     * other than USER_CANCELED, shows the failure alert. USER_CANCELED shows the cancellation
     * alert instead.
     */
    private fun processPurchases(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        handler.post {
            if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
                purchases.maxByOrNull { it.purchaseTime }?.let {
                    handlePurchase(it)
                } ?: showSimpleAlert(langRes.getString(R.string.purchase_failed)) {}
            } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED) {
                showSimpleAlert(langRes.getString(R.string.purchase_cancelled)) {}
            } else {
                showSimpleAlert(langRes.getString(R.string.purchase_failed)) {}
            }
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        // The token is recorded before validation starts. A second delivery of the same purchase
        // is ignored even if that validation has not finished.
        if (purchase.purchaseToken == currentPurchaseToken) return  // Already handled
        // Only PURCHASED is validated. Any other state, such as PENDING, shows the failure alert.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Log.d("PURCHASE_", "Purchase completed")
            if (Constant.user != null) {
                currentPurchaseToken = purchase.purchaseToken
                // The first product id is passed on, and it is empty if the purchase lists
                // none.
                viewModel.validatePurchase(purchase.purchaseToken, purchase.products.firstOrNull().orEmpty())
            } else {
                showSimpleAlert(langRes.getString(R.string.something_went_wrong)) {}
            }
        } else {
            showSimpleAlert(langRes.getString(R.string.purchase_failed)) {}
        }
    }

    /**
     * Non-cancelable dialog, so only its OK button closes it. The given email is formatted into
     * the already_purchased message.
     */
    private fun showAccountExistsAlert(email: String?) {
        val dialogClickListener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, _ ->
            dialog.cancel()
        }

        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        builder.setTitle(langRes.getString(R.string.subscription_exists))
            .setMessage(langRes.getString(R.string.already_purchased, email))
            .setCancelable(false)
            .setPositiveButton("Ok", dialogClickListener)
            .create()
            .show()
    }
}

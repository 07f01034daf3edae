/*
 * Shows the signed-in user's billing details (plan, status, price, next billing date and a cancel
 * hint) in the chosen app language. The stored language arrives as a flow observed as LiveData,
 * and each emission builds localized Resources and relabels every view through configureViews. The
 * values themselves are read from the shared Constant.user and Constant.config. When the
 * activity-scoped MainViewModel's refreshInfo emits true, only the status, price and date are
 * re-read; the labels and the cancel text are left as they were.
 */
package com.norrenex.tvjapandlibrary.ui.billinginfo

import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import com.google.android.gms.cast.framework.CastButtonFactory
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.data.PrefsStore
import com.norrenex.tvjapandlibrary.databinding.FragmentBillingInfoBinding
import com.norrenex.tvjapandlibrary.ui.main.MainViewModel
import com.norrenex.tvjapandlibrary.util.getCurrentLanguageRes
import dagger.hilt.android.AndroidEntryPoint
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.catch

@AndroidEntryPoint
class BillingInfoFragment : Hilt_BillingInfoFragment() {

    private lateinit var binding: FragmentBillingInfoBinding
    /**
     * Assigned only inside the language observer, so configureViews must not run before the first
     * language emission.
     */
    lateinit var langRes: Resources
    private var language: String? = null

    @Inject
    lateinit var prefsStore: PrefsStore
    /**
     * Gives an abbreviated month, a two-digit day, a comma and a four-digit year; the locale is
     * overridden to English at format time, so month names stay English whatever the app language.
     */
    private val formatter = DateTimeFormatter.ofPattern("MMM dd',' yyyy")


    /**
     * Bound to the main looper, so refresh updates run as a later main-thread message rather than
     * inside the observer callback.
     */
    private val handler = Handler(Looper.getMainLooper())


    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentBillingInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.clHeaderLay.imgBack.setOnClickListener {
            findNavController().popBackStack()
        }

        // Fall back to Japanese if the stored language cannot be read
        prefsStore.currentLanguage
            .catch { emit("ja") }
            .asLiveData()
            .observe(viewLifecycleOwner, Observer {
                language = it
                langRes = requireContext().getCurrentLanguageRes(it)
                configureViews(language)
            })

        // A false emission is ignored; the refresh path does not touch langRes, so it does not
        // need the language observer to have fired.
        mainViewModel.refreshInfo.observe(viewLifecycleOwner, Observer {
            if (it) {
                handler.post {
                    binding.tvStatusValue.text = Constant.config?.messages?.status
                        ?.getStatusText(language, Constant.user?.getStatus())
                    setBillingDate()
                }
            }
        })


    }

    private fun configureViews(language: String?) {
        binding.clHeaderLay.tvTitle.text = langRes.getString(R.string.billing_info)
        CastButtonFactory.setUpMediaRouteButton(requireContext(), binding.clHeaderLay.castButton)

        binding.tvCurrentPlan.text = langRes.getString(R.string.current_plan)
        binding.tvStatus.text = langRes.getString(R.string.status)
        binding.tvPrice.text = langRes.getString(R.string.price)
        binding.tvNextBilling.text = langRes.getString(R.string.next_billing_date)
        binding.tvCurrentPlanValue.text = Constant.user?.subscription?.customerPackage?.getName(language)
        binding.tvStatusValue.text =
            Constant.config?.messages?.status?.getStatusText(language, Constant.user?.getStatus())
        setBillingDate()
        val cancelSubText = Constant.config?.messages?.getCancelSubscriptionText(language)
        // The platform check ignores case, so "Android" matches too; the else branch clears both
        // fields, so text from an earlier emission does not linger after the conditions stop
        // holding.
        if (Constant.user?.platform?.lowercase() == "android" && cancelSubText != null && Constant.user?.isActiveStatus() == true) {
            binding.tvCancelMsg.text = cancelSubText
            binding.tvCancelSubscription.text =
                langRes.getString(R.string.to_cancel_subscription)
        } else {
            binding.tvCancelMsg.text = ""
            binding.tvCancelSubscription.text = ""
        }
    }

    private fun setBillingDate() {
        // A null user or a non-true result both take the else branch and blank the price and date.
        if (Constant.user?.isActive() == true) {
            binding.tvPriceValue.text = Constant.user?.subscription?.customerPackage?.price
            binding.tvNextBillingValue.text =
                Constant.user?.subscription?.endDate?.format(formatter.withLocale(Locale("en")))
        } else {
            binding.tvPriceValue.text = ""
            binding.tvNextBillingValue.text = ""
        }
    }

}

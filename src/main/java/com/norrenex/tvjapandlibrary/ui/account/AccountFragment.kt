/*
 * Shows the user's account page, with every label taken from a Resources object picked by the
 * stored language. Once the view exists, the fragment observes the language flow for the view's
 * lifetime. Each value it emits rebuilds langRes and then reruns configureViews, which fills the
 * headers and the user's email and names from Constant.user. configureViews must only run after
 * langRes has been set.
 */
package com.norrenex.tvjapandlibrary.ui.account

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController

import com.google.android.gms.cast.framework.CastButtonFactory
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.data.PrefsStore
import com.norrenex.tvjapandlibrary.databinding.FragmentAccountBinding
import com.norrenex.tvjapandlibrary.util.getCurrentLanguageRes

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.flow.catch

@AndroidEntryPoint
class AccountFragment : Hilt_AccountFragment() {

    private lateinit var binding: FragmentAccountBinding

    @Inject
    lateinit var prefsStore: PrefsStore
    /**
     * Holds no value until the first language emission; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var langRes: Resources

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.clHeaderLay.imgBack.setOnClickListener {
            findNavController().popBackStack()
        }

        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and starts
        // again with a new view. A read failure emits "ja" once, and after that the flow
        // completes.
        prefsStore.currentLanguage
            .catch {
                // Fall back to Japanese when the stored language can't be read
                emit("ja")
            }
            .asLiveData()
            .observe(viewLifecycleOwner) {
                langRes = requireContext().getCurrentLanguageRes(it)
                configureViews()
            }
    }

    private fun configureViews() {
        binding.clHeaderLay.tvTitle.text = langRes.getString(R.string.my_account)

        // Runs again on every language change, so the button is set up once per emission.
        CastButtonFactory.setUpMediaRouteButton(requireContext(), binding.clHeaderLay.castButton)

        binding.tvAccountDetails.text = langRes.getString(R.string.account_details)
        binding.tvEmailHeader.text = langRes.getString(R.string.email)
        binding.tvPersonalInfo.text = langRes.getString(R.string.personal_information)
        binding.tvFirstNameHeader.text = langRes.getString(R.string.first_name)
        binding.tvLastNameHeader.text = langRes.getString(R.string.last_name)

        // When Constant.user is null, these three fields are set to null.
        binding.tvEmail.text = Constant.user?.email
        binding.tvFirstName.text = Constant.user?.firstName
        binding.tvLastName.text = Constant.user?.lastName
    }

}

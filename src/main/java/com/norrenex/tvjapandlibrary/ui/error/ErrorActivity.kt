/*
 * Shows a geo-block screen whose retry button asks ErrorViewModel to check the location again. The
 * observed ErrorUiState then drives the loader, an alert, or a switch to MainActivity. The
 * language LiveData localizes the texts and sets langRes, which the error alert reads later. So
 * the language observer must have fired before an Error state is handled.
 */
package com.norrenex.tvjapandlibrary.ui.error

import android.app.AlertDialog
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.norrenex.tvjapandlibrary.MainActivity
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.databinding.ActivityErrorBinding
import com.norrenex.tvjapandlibrary.util.getCurrentLanguageRes
import com.norrenex.tvjapandlibrary.util.setViewGroupEnabled
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ErrorActivity : Hilt_ErrorActivity() {
    private lateinit var binding: ActivityErrorBinding
    private lateinit var langRes: Resources
    private val viewModel: ErrorViewModel by viewModels()
    /**
     * Main-thread handler that queues each state change as its own message rather than handling it
     * inside the observer callback.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.errorLay.btnRetry.setOnClickListener {
            viewModel.checkGeoLocation()
        }
        subscribe()
    }

    private fun subscribe() {
        viewModel.currentLanguage.observe(this) { lang ->
            langRes = getCurrentLanguageRes(lang)
            binding.errorLay.tvError.text = Constant.config?.messages?.getGeoBlockText(lang)
            binding.errorLay.btnRetry.text = langRes.getString(R.string.msg_retry)
        }
        viewModel.uiState.observe(this) { errorState ->
            handler.post { handleState(errorState) }
        }
    }

    private fun handleState(errorUiState: ErrorUiState) {
        // Loading shows the loader and disables every view under the root, so another tap can't
        // start a second check; any other state re-enables them.
        if (errorUiState == ErrorUiState.Loading) {
            binding.loader.visibility = View.VISIBLE
            binding.root.setViewGroupEnabled(false)
        } else {
            binding.loader.visibility = View.GONE
            binding.root.setViewGroupEnabled(true)
        }
        if (errorUiState is ErrorUiState.Success) {
            // A Success with isAllowed false leaves the screen as it is, so the user can retry.
            if (errorUiState.isAllowed) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
        if (errorUiState is ErrorUiState.Error) {
            // The error field holds a string resource name: it is turned into an id within this
            // package, and the text is then read from langRes so the alert uses the current
            // language.
            val errorString = resources.getIdentifier(
                errorUiState.error, "string", packageName
            )
            showSimpleAlert(langRes.getString(errorString)) {}
        }
    }

    private fun showSimpleAlert(message: String, block: () -> Unit) {
        val builder = AlertDialog.Builder(this)
        // Tapping Ok runs block; the only caller here passes an empty lambda.
        builder.setPositiveButton("Ok") { _, _ ->
            block.invoke()
        }
        builder.setMessage(message)
        val alertDialog = builder.create()
        alertDialog.show()
    }


}

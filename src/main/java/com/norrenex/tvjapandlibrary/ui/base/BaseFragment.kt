/*
 * Gives fragments a base that passes itself to the host MainActivity on each resume and offers
 * checks on the active network's transport. The BaseListener callbacks are left empty, so
 * subclasses override only the ones they need.
 */
package com.norrenex.tvjapandlibrary.ui.base

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import androidx.fragment.app.Fragment

import com.norrenex.tvjapandlibrary.MainActivity

open class BaseFragment : Fragment(), BaseListener {

    /**
     * Lazy, so requireContext is first called at the first network check, which must happen while
     * the fragment is attached.
     */
    private val connectivityManager: ConnectivityManager by lazy {
        requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.setBaseListener(this)
    }

    override fun onInternetConnected(isWifi: Boolean, isMobileData: Boolean) {  }

    /**
     * Judges connection by transport type alone. If none of the three transports is present, or no
     * capabilities come back, the result is false.
     */
    fun isInternetConnected(): Boolean {
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
    }

    fun isWifiConnected(): Boolean {
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
    }

    fun isCellularConnected(): Boolean {
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
    }

    override fun onCastSessionConnected() { }

    override fun onCastSessionDisconnected() { }

    override fun onCastStateChanged(state: Int) { }
}

/*
 * Declares the connectivity and cast-session callbacks that BaseFragment implements.
 */
package com.norrenex.tvjapandlibrary.ui.base

interface BaseListener {

    fun onInternetConnected(isWifi: Boolean, isMobileData: Boolean)

    fun onCastSessionConnected()

    fun onCastSessionDisconnected()

    fun onCastStateChanged(state: Int)

}

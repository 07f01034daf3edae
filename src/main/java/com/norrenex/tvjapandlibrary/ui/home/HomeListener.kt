/*
 * Callbacks for the home screen's feature, continue-watch, sign-up and sign-in taps, on top of the
 * PosterListener callbacks.
 */
package com.norrenex.tvjapandlibrary.ui.home

import com.norrenex.tvjapandlibrary.model.ContinueWatchItem
import com.norrenex.tvjapandlibrary.ui.common.PosterListener

interface HomeListener : PosterListener {
    fun onFeatureItemClicked(id: String?)
    fun onContinueWatchItemClicked(item: ContinueWatchItem?)
    fun onSignUp()
    fun onSignIn()
}

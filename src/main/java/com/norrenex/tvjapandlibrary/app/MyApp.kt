/*
 * Hilt's application class. On creation it fills Constant's device fields and turns on Crashlytics
 * collection, so those fields are valid only once this onCreate has run.
 */
package com.norrenex.tvjapandlibrary.app

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.provider.Settings
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class MyApp : Hilt_MyApp() {

    override fun onCreate() {
        super.onCreate()
        updateDeviceInfo()
        Firebase.crashlytics.setCrashlyticsCollectionEnabled(true)
    }

    @SuppressLint("HardwareIds")
    private fun updateDeviceInfo() {
        Constant.densityScale = resources.displayMetrics.density
        Constant.DEVICE_ID =
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        Constant.APP_VERSION = "1.3.8"
        Constant.APP_VERSION_CODE = 52
        // Small and normal size classes count as mobile; large and xlarge do not.
        Constant.isMobile =
            (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}

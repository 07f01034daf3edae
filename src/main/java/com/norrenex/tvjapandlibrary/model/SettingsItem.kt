/*
 * Enumerates the settings entries, each tied to a string value; items lists all five in a fixed
 * order.
 */
package com.norrenex.tvjapandlibrary.model

enum class SettingsItem(val value: String) {
    MY_ACCOUNT("my_account"),
    BILLING_INFO("billing_info"),
    VIDEO_OPTIONS("video_options"),
    FAQ("faq"),
    PRIVACY_POLICY("privacy_policy");

    companion object {
        val items = listOf(MY_ACCOUNT, BILLING_INFO, VIDEO_OPTIONS, FAQ, PRIVACY_POLICY)
    }
}

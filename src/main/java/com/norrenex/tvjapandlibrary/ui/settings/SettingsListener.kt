/*
 * Receives the settings entry whose row the user tapped.
 */
package com.norrenex.tvjapandlibrary.ui.settings

import com.norrenex.tvjapandlibrary.model.SettingsItem

interface SettingsListener {

    fun onItemSelected(item: SettingsItem)
}

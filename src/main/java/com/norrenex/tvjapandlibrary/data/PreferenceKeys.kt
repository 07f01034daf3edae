/*
 * Holds the typed DataStore keys that PrefsStore reads and writes and that the migration fills.
 * The string names are what is saved on disk, so renaming one leaves its stored value unread.
 */
package com.norrenex.tvjapandlibrary.data

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

internal object PreferenceKeys {
    val USERID = stringPreferencesKey("pref_user_id")
    val CURRENT_LANGUAGE = stringPreferencesKey("pref_current_language")
    val AUTOPLAY = booleanPreferencesKey("pref_autoplay")
    val WIFI_STREAM_ONLY = booleanPreferencesKey("pref_wifi_stream_only")
    val CELLULAR_STREAM_WARNING = booleanPreferencesKey("pref_cellular_stream_warning")

}

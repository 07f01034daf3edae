package com.norrenex.tvjapandlibrary.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.migrations.SharedPreferencesView
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import org.json.JSONObject

private const val STORE_NAME = "tv_japan_datastore"

/**
 * DataStore applies these migrations before the first read or write of this store completes.
 */
internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = STORE_NAME, produceMigrations = ::sharedPreferencesMigration)

private val keysToMigrate = setOf(
    "com.norrenex.tvjapan.preferences.loggedInUser",
    "com.norrenex.tvjapan.preferences.userPreferredLang",
    "com.norrenex.tvjapan.preferences.autoPlaySetting"
)

private fun sharedPreferencesMigration(context: Context): List<SharedPreferencesMigration<Preferences>>{
    return listOf(
        SharedPreferencesMigration(
            context = context,
            sharedPreferencesName = "com.norrenex.tvjapan.preferences",
            keysToMigrate = keysToMigrate,
            shouldRunMigration = getShouldRunMigration(),
            migrate = getMigrationFunction()
        )
    )
}

/**
 * The migration runs whenever any old key name is missing from the store's key names. Only the
 * names are checked, never their values.
 */
private fun getShouldRunMigration(): suspend (Preferences) -> Boolean {
    return { preferences ->
        // Reruns only when a key to be migrated is not present
        val prefKeys = preferences.asMap().map {
            it.key.name
        }
        keysToMigrate.find { !prefKeys.contains(it)} != null
    }
}

private fun getMigrationFunction(): suspend (SharedPreferencesView, Preferences) -> Preferences{
    return { sharedPreferences, currentData ->

        val currentDataList = currentData.asMap().map {
            it.key.name
        }
        // Reads all values which are not present in the new Datastore
        sharedPreferences.getAll()
            .filter { !currentDataList.contains(it.key) }
            .toList()
            .fold(currentData.toMutablePreferences()){ newPreferences, value ->
                when(value.first){
                    "com.norrenex.tvjapan.preferences.loggedInUser" -> {
                        // Malformed JSON, or a record without "id", is logged and skipped. The
                        // other keys still migrate.
                        try {
                            (value.second as? String?)?.let { JSONObject(it) }?.getString("id")?.let {
                                newPreferences[PreferenceKeys.USERID] = it
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "com.norrenex.tvjapan.preferences.userPreferredLang" -> {
                        // Only "english" and "japanese" map to a code. Any other value leaves
                        // CURRENT_LANGUAGE unset.
                        if (value.second == "english") {
                            newPreferences[PreferenceKeys.CURRENT_LANGUAGE] = "en"
                        } else if (value.second == "japanese") {
                            newPreferences[PreferenceKeys.CURRENT_LANGUAGE] = "ja"
                        }
                    }
                    "com.norrenex.tvjapan.preferences.autoPlaySetting" -> {
                        (value.second as? Boolean?)?.let {
                            // This is reached only when the stored value is a Boolean. Other types
                            // are dropped, not coerced.
                            newPreferences[PreferenceKeys.AUTOPLAY] = it
                        }
                    }
                }
            // Entries matching no branch add nothing, so the result is currentData plus any
            // converted values.
            newPreferences
            }.toPreferences()
    }
}

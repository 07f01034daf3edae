/*
 * Persists the user ID, language and playback settings in a Preferences DataStore, and copies
 * three values from a legacy SharedPreferences file. The file-level dataStore delegate creates the
 * store and runs sharedPreferencesMigration before data is first read. PrefsStore then reads
 * values either as flows, which update on each change, or as one-shot snapshots through
 * firstOrNull. All writes go through edit.
 */
package com.norrenex.tvjapandlibrary.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.migrations.SharedPreferencesView
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import org.json.JSONObject

private const val STORE_NAME = "tv_japan_datastore"

/**
 * The delegate keeps a single DataStore for this name, and its migrations complete before any data
 * is read from it.
 */
internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = STORE_NAME, produceMigrations = ::sharedPreferencesMigration)

/**
 * These legacy SharedPreferences key names both select what is migrated and decide whether the
 * migration runs.
 */
private val keysToMigrate = setOf(
    "com.norrenex.tvjapan.preferences.loggedInUser",
    "com.norrenex.tvjapan.preferences.userPreferredLang",
    "com.norrenex.tvjapan.preferences.autoPlaySetting"
)

internal fun sharedPreferencesMigration(context: Context): List<SharedPreferencesMigration<Preferences>>{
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

private fun getShouldRunMigration(): suspend (Preferences) -> Boolean {
    return { preferences ->
        // Reruns only when a key to be migrated is not present
        val prefKeys = preferences.asMap().map {
            it.key.name
        }
        // True when at least one of the three names is missing from the current key names. For
        // example, if only the loggedInUser name is present, the result is true.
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
                        try {
                            (value.second as? String?)?.let { JSONObject(it) }?.getString("id")?.let {
                                newPreferences[PreferenceKeys.USERID] = it
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "com.norrenex.tvjapan.preferences.userPreferredLang" -> {
                        // Maps the stored words to language codes, so "english" becomes "en". Any
                        // other value writes nothing, and currentLanguage then falls back to "ja".
                        if (value.second == "english") {
                            newPreferences[PreferenceKeys.CURRENT_LANGUAGE] = "en"
                        } else if (value.second == "japanese") {
                            newPreferences[PreferenceKeys.CURRENT_LANGUAGE] = "ja"
                        }
                    }
                    "com.norrenex.tvjapan.preferences.autoPlaySetting" -> {
                        (value.second as? Boolean?)?.let {
                            newPreferences[PreferenceKeys.AUTOPLAY] = it
                        }
                    }
                }
            newPreferences
            }.toPreferences()
    }
}

@Singleton
class PrefsStore @Inject constructor(@ApplicationContext context: Context) {

    private val dataStore: DataStore<Preferences> = context.dataStore

    /**
     * The store emits a new snapshot on every edit, so distinctUntilChanged drops repeats caused
     * by unrelated keys.
     */
    val userID: Flow<String?> =
        getValueAsFlow(PreferenceKeys.USERID, null).distinctUntilChanged()
    /**
     * Emits "ja" when no language is stored, so this flow yields no null even though its type
     * allows one.
     */
    val currentLanguage: Flow<String?> =
        getValueAsFlow(PreferenceKeys.CURRENT_LANGUAGE, "ja").distinctUntilChanged()

    // User
    suspend fun cacheUser(userID: String?) {
        // A null userID is stored as an empty string rather than removed; clearUser removes the
        // key.
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.USERID] = userID ?: ""
        }
    }
    suspend fun getUserID(): String? {
        // Reads one snapshot and returns null when no user ID is saved.
        return dataStore.data.firstOrNull()?.let {
            it[PreferenceKeys.USERID]
        }
    }
    suspend fun checkSignedInUser(): Boolean {
        // True whenever a USERID entry exists, whatever its value.
        return getUserID() != null
    }
    suspend fun clearUser() {
        dataStore.edit { prefs ->
            prefs.remove(PreferenceKeys.USERID)
        }
    }

    // Language
    suspend fun setLanguage(language: String) {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.CURRENT_LANGUAGE] = language
        }
    }

    // Settings
    suspend fun getAutoPlay(): Boolean {
        // Each of these getters reads one snapshot and returns false when the setting was never
        // written.
        return dataStore.data.firstOrNull()?.let {
            it[PreferenceKeys.AUTOPLAY]
        } ?: false
    }
    suspend fun setAutoPlay(autoPlay: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.AUTOPLAY] = autoPlay
        }
    }
    suspend fun getWifiStreamOnly(): Boolean {
        return dataStore.data.firstOrNull()?.let {
            it[PreferenceKeys.WIFI_STREAM_ONLY]
        } ?: false
    }
    suspend fun setWifiStreamOnly(enable: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.WIFI_STREAM_ONLY] = enable
        }
    }
    suspend fun getCellularWarning(): Boolean {
        return dataStore.data.firstOrNull()?.let {
            it[PreferenceKeys.CELLULAR_STREAM_WARNING]
        } ?: false
    }
    suspend fun setCellularWarning(enable: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.CELLULAR_STREAM_WARNING] = enable
        }
    }

    // Read errors other than IOException are rethrown; IOException yields empty preferences
    private fun <T> getValueAsFlow(
        key: Preferences.Key<T>,
        defaultValue: T?,
    ): Flow<T?> {
        // Maps each snapshot to the key's value or the default. After an IOException, the empty
        // preferences make the flow emit the default once and then complete.
        return dataStore.data
            .catch {
                if (it is IOException) {
                    emit(emptyPreferences())
                } else {
                    throw it
                }
            }
            .map { it[key] ?: defaultValue }
    }
}

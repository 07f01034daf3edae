/*
 * Holds app-wide values in one singleton: fixed keys, paths and strings shared across screens,
 * plus mutable process-wide state that other code fills in and later reads. MyApp writes the
 * device fields at startup. FirebaseManager and CastOptionsProvider read user and config, so those
 * must be set before their first use.
 */
package com.norrenex.tvjapandlibrary.app

import com.norrenex.tvjapandlibrary.model.Config
import com.norrenex.tvjapandlibrary.model.NavMenu
import com.norrenex.tvjapandlibrary.model.User

object Constant {
    /**
     * The backend's base URL; the system property tvjapan.baseUrl points it elsewhere, e.g. at the
     * local stub server for tests and runs.
     */
    val BASE_URL: String get() = System.getProperty("tvjapan.baseUrl", "https://app.videolibrary.example/api/v5/")

    /**
     * Matches a local part, an '@', a domain, then a dot and a top-level part of 2 to 4 letters.
     * The pattern has no anchors, so whether it must match the whole input depends on how the
     * caller applies it.
     */
    const val EMAIL_REGEX = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}"
    const val NETWORK_TIMEOUT = 30L
    const val COUNTRY_US = "us"
    const val LANGUAGE_ENGLISH = "en"
    const val LANGUAGE_JAPANESE = "ja"
    const val PLATFORM = "android"

    const val CONTINUE_WATCHING = "continue-watching"
    const val COMING_SOON = "coming-soon"
    const val LAST_CHANCE = "last-chance"
    const val PROGRAM_TYPE_SERIES = "series"

    var DEVICE_WIDTH = 0
    var DEVICE_HEIGHT = 0
    /**
     * Assigned in MyApp.onCreate from the secure settings; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var DEVICE_ID: String
    var APP_VERSION = "1.0"
    var APP_VERSION_CODE = 1
    var densityScale = 1f
    var isMobile = true
    /**
     * Null while no one is signed in; FirebaseManager.storeContinueWatching then writes nothing.
     */
    var user: User? = null
    var navMenu: List<List<NavMenu>>? = null
    /**
     * FirebaseManager reads firebaseURL from this only once, when its lazy database is first
     * touched, so a config set or changed after that point is not picked up there.
     */
    var config: Config? = null
    /**
     * Receiver id used by CastOptionsProvider whenever config or its castReceiverID is null.
     */
    const val CAST_RECEIVER_ID = "YOUR_CAST_RECEIVER_ID"

    //Error Messages
    const val NO_INTERNET = "no_internet"
    const val SOMETHING_WENT_WRONG = "something_went_wrong"
    const val VERIFY_ERROR = "verify_error"
    const val FIRST_NAME_ERROR = "first_name_error"
    const val LAST_NAME_ERROR = "last_name_error"
    const val PASSWORD_ERROR = "password_error"
    const val EMAIL_ERROR = "email_error"
    const val ZIP_CODE_ERROR = "zip_code_error"
    const val POSTAL_CODE_ERROR = "postal_code_error"
    const val LOGIN_ERROR = "login_error"
    const val PASSWORD_NOT_MATCHED = "passwords_not_matched"
    const val EMAIL_NOT_REGISTERED = "email_not_registered"
    const val EMAIL_REGISTERED = "email_registered"
    const val TIMEOUT = "timeout"
    const val NO_ITEMS_FOUND = "no_items_found"
    const val PLAYER_ERROR = "player_error"
    const val VALIDATE_PURCHASE_FAILED = "validate_purchase_failed"

    //Settings constants
    const val SETTINGS_RESULT = "settings_result"
    const val VERIFY_EMAIL_RESULT = "verify_email_result"

    const val MONTHLY_SUBSCRIPTION = "com.tvjapandlibrary.monthly_subscription_free_trial"

    //Argument constants
    const val ARG_MENU_KEY = "arg_menu_key"
    const val ARG_CATEGORY = "arg_category"
    const val ARG_CATEGORY_ID = "arg_category_id"
    const val ARG_PROGRAM_ID = "arg_program_id"
    const val ARG_VIDEO_ID = "arg_video_id"
    const val ARG_SEASON_INDEX = "arg_season_index"
    const val ARG_TRAILER_ID = "arg_trailer_id"
    const val ARG_SKIPPED_AT = "arg_skipped_at"
    const val ARG_TITLE = "arg_title"

    /**
     * The quoted comma is emitted literally, giving an abbreviated month, a two-digit day, a comma
     * and a four-digit year.
     */
    const val SUBS_END_DATE_FORMAT = "MMM dd',' yyyy"
    const val PLAY_STORE_URL =
        "https://play.google.com/store/apps/details?id=com.norrenex.tvjapandlibrary"
}

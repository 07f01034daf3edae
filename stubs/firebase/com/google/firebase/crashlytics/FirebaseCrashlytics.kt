// Stand-in for Firebase Crashlytics (it cannot start here: no Google services, no build id):
// only the members this app calls. Nothing is collected or sent.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
    }

    /**
     * Ignored here; Firebase records it as a non-fatal report.
     */
    fun recordException(throwable: Throwable) {
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}

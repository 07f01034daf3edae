// Stand-in for Firebase's Kotlin entry point (com.google.firebase.ktx.Firebase), which the app's
// Firebase.database(url) and Firebase.crashlytics hang off: only what this app calls.
package com.google.firebase.ktx

object Firebase

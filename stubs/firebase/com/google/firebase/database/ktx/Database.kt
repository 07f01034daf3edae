// Stand-in for the Firebase Realtime Database's Kotlin extension (Firebase.database(url)): only
// what this app calls. Each URL gets its own in-memory database.
package com.google.firebase.database.ktx

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase

fun Firebase.database(url: String): FirebaseDatabase = FirebaseDatabase.getInstance(url)

// Stand-in for the Firebase Realtime Database (the SDK is not served here): a small working
// in-memory database, one per database URL, kept for the life of the process. Only the members
// this app calls.
package com.google.firebase.database

class FirebaseDatabase private constructor() {
    val reference: DatabaseReference = DatabaseReference(MemoryTree(), emptyList())

    companion object {
        private val instances = HashMap<String, FirebaseDatabase>()

        @JvmStatic
        fun getInstance(url: String): FirebaseDatabase = synchronized(instances) {
            instances.getOrPut(url.trimEnd('/')) { FirebaseDatabase() }
        }
    }
}

// Stand-in for the Firebase Realtime Database's DatabaseError: only the members this app calls.
// The in-memory database has no rules or network, so it never cancels a listener.
package com.google.firebase.database

class DatabaseError internal constructor(val message: String) {
    fun toException(): DatabaseException = DatabaseException("Firebase Database error: $message")
}

// Stand-in for the Firebase Realtime Database's DatabaseException, returned by
// DatabaseError.toException.
package com.google.firebase.database

class DatabaseException(message: String) : RuntimeException(message)

package com.norrenex.tvjapandlibrary.app

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Suspends until one read finishes. A failed read resumes with Error rather than throwing.
 */
suspend fun DatabaseReference.singleValueEvent(): EventResponse = suspendCancellableCoroutine { continuation ->
    val listener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            continuation.resume(EventResponse.Success(snapshot))
        }

        override fun onCancelled(error: DatabaseError) {
            continuation.resume(EventResponse.Error(error))
        }

    }

    // A single-value listener fires at most once, so the continuation is resumed only once.
    addListenerForSingleValueEvent(listener)
}

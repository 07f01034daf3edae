/*
 * Stores and reads continue-watching progress in Firebase Realtime Database under
 * continue-watching/{userId}/{programId}/{videoId}. The database and its root reference are built
 * lazily from Constant.config's firebaseURL. If that URL is null at first access, every write and
 * flow quietly does nothing and the one-shot read throws. singleValueEvent turns one listener
 * callback into a suspend result, while the two flows keep a listener attached until collection
 * stops.
 */
package com.norrenex.tvjapandlibrary.app

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.norrenex.tvjapandlibrary.model.ContinueWatchItem
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Errors come back as EventResponse.Error rather than being thrown, so each caller decides how to
 * fail.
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

    // A single-value listener detaches after its first callback, so the continuation is resumed at
    // most once.
    addListenerForSingleValueEvent(listener)
}

object FirebaseManager {
    private val firebaseDb by lazy {
        Constant.config?.firebaseURL?.let { Firebase.database(it) }
    }

    private val continueWatchingRef by lazy { firebaseDb?.reference?.child("continue-watching") }

    fun storeContinueWatching(item: ContinueWatchItem) {
        Constant.user?.id?.run {
            // Segments are joined with '/', so child() addresses nested nodes; e.g. user u1,
            // program p2 and video v3 write to continue-watching/u1/p2/v3, replacing any earlier
            // value.
            val ref = continueWatchingRef?.child(this + "/" + item.programID + "/" + item.videoID)
            ref?.setValue(item)
        }
    }

    suspend fun getContinueWatchItems(userID: String): List<ContinueWatchItem?>{
        val dbValue = continueWatchingRef?.child(userID)
            ?.singleValueEvent()

        return when (dbValue) {
            is EventResponse.Success -> {
                parseContinueWatchNode(dbValue.snapShot)
            }

            is EventResponse.Error -> {
                // A cancelled read surfaces as the DatabaseException built from the error.
                throw dbValue.error.toException()
            }

            else -> {
                // Reached only when the reference is null, meaning no database URL was configured.
                throw Exception("something_went_wrong")
            }
        }
    }

    /**
     * Mapping each program id to null in one updateChildren call removes all those program nodes,
     * with every video under them, in a single update.
     */
    fun deletePrograms(ids: List<String>) {
        continueWatchingRef?.child(Constant.user?.id.toString())
            ?.updateChildren(ids.associateWith { null })
    }

    fun getContinueWatchItemsFlow(userID: String): Flow<List<ContinueWatchItem?>> {
        return callbackFlow {
            val listener = object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // A missing node sends an empty list, so collectors still get a value for
                    // users with no entries.
                    if (snapshot.exists()) {
                        // trySend does not block the database callback; if the channel buffer is
                        // full the value is dropped.
                        trySend(parseContinueWatchNode(snapshot))
                    } else {
                        trySend(listOf())
                    }
                }
                override fun onCancelled(error: DatabaseError) {
                    // Closes the flow with the error, so collectors see the failure.
                    close(error.toException())
                }
            }

            // With a null reference nothing is attached, and the flow stays open without emitting
            // until the collector cancels.
            continueWatchingRef?.child(userID)?.addValueEventListener(listener)
            // Detaching when collection ends stops the database from delivering into a closed
            // channel.
            awaitClose { continueWatchingRef?.child(userID)?.removeEventListener(listener) }
        }
    }

    fun getProgramItemsFlow(userID: String, programID: String): Flow<Map<String?, Int?>> {
        return callbackFlow {
            val listener = object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    if (snapshot.exists()) {
                        // Maps each video id under the program to its skippedAt, e.g. {v3: 120}; a
                        // child that fails to parse maps to null.
                        trySend(snapshot.children.associate {
                            it.key to it.getValue(ContinueWatchItem::class.java)
                                ?.skippedAt
                        })
                    } else {
                        trySend(mapOf())
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    close(error.toException())
                }
            }

            continueWatchingRef?.child(userID + "/" + programID)?.addValueEventListener(listener)
            awaitClose {
                continueWatchingRef?.child(userID + "/" + programID)?.removeEventListener(listener)
            }
        }
    }

    // Most recently watched video of each program, newest first
    private fun parseContinueWatchNode(snapshot: DataSnapshot): List<ContinueWatchItem?> =
        snapshot.children.map { programNode ->
            programNode.children.map {
                // Each item takes its videoID from its node key. Per program, the item with the
                // largest inTime wins (a null item counts as 0) and gets the program key as
                // programID. An empty program yields null. E.g. p1 at 50 and p2 at 90 sort to [p2,
                // p1].
                it.getValue(ContinueWatchItem::class.java)?.apply { videoID = it.key.orEmpty() }
            }.maxByOrNull { it?.inTime ?: 0 }?.apply { programID = programNode.key.orEmpty() }
        }.sortedByDescending { it?.inTime ?: 0 }
}

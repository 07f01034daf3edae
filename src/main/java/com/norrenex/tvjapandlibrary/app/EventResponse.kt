/*
 * Carries the result of a one-shot database read: either its snapshot or its error.
 */
package com.norrenex.tvjapandlibrary.app

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError

sealed class EventResponse {
    class Success(val snapShot: DataSnapshot): EventResponse()
    class Error(val error: DatabaseError): EventResponse()
}

/*
 * Models an account with its subscription and derives the display name and status checks from the
 * raw subscriptionStatus string.
 */
package com.norrenex.tvjapandlibrary.model

import java.io.Serializable
import java.time.LocalDateTime

data class User(
    val id: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val subscriptionStatus: String?,
    val subscriptionValidity: String?,
    val isValidEmail: Boolean,
    val zipOrPostalCode: String?,
    val zipCode: String?,
    val cardNumber: String?,
    val subscription: Subscription?,
    val platform: String?,
) : Serializable {
    fun getName(): String {
        // A null part is rendered as the text "null" inside the result.
        return "$firstName $lastName"
    }

    fun getStatus(): UserStatus? {
        // valueOf needs the exact constant name, so a string like "active" throws
        // IllegalArgumentException; a null status returns null.
        return subscriptionStatus?.let { status ->
            UserStatus.valueOf(status)
        }
    }

    fun isPendingStatus(): Boolean {
        return subscriptionStatus == UserStatus.PENDING.status
    }

    fun isActiveStatus(): Boolean {
        return subscriptionStatus == UserStatus.ACTIVE.status
    }

    // A canceled subscription stays active until its end date.
    fun isActive(): Boolean =
        if (subscriptionStatus == UserStatus.ACTIVE.status) {
            true
        } else if (subscriptionStatus == UserStatus.CANCELED.status) {
            // The end date is compared with the device's local clock, and a missing end date
            // counts as inactive.
            val time = LocalDateTime.now()
            val endDate = subscription?.endDate
            endDate != null && time < endDate
        } else
            false
}

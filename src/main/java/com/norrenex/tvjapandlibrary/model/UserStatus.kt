/*
 * Subscription states; each status string matches its constant's name exactly.
 */
package com.norrenex.tvjapandlibrary.model

enum class UserStatus(val status: String) {
    ACTIVE("ACTIVE"),
    INACTIVE("INACTIVE"),
    CANCELED("CANCELED"),
    FREE_TRIAL("FREE_TRIAL"),
    PENDING("PENDING")
}

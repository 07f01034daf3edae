/*
 * Sign-up request body. setShippingCode writes zipCode only when country is exactly lowercase
 * "us", and writes postalCode otherwise.
 */
package com.norrenex.tvjapandlibrary.service

data class SignUpRequest(
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val password: String?,
    val country: String?,
    val language: String?,
    val platform: String = "android"
) {
    var zipCode: String? = null

    var postalCode: String? = null

    fun setShippingCode(code: String?) {
        if (country == "us") {
            zipCode = code
        } else {
            postalCode = code
        }
    }
}

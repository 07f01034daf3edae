/*
 * Keeps the current user in the shared Constant.user field, which every method here either reads
 * or overwrites. Each call reaches the API through getApi, and most turn a null response into an
 * exception. userIDFlow links stored preferences to loading: each emitted ID triggers
 * fetchCustomer.
 */
package com.norrenex.tvjapandlibrary.data

import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.model.User
import com.norrenex.tvjapandlibrary.service.SignUpRequest
import com.norrenex.tvjapandlibrary.service.TVJapanApi
import com.norrenex.tvjapandlibrary.service.TVJapanApiProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

@Singleton
class UserRepo @Inject constructor(
    private val apiProvider: TVJapanApiProvider,
    private val prefsStore: PrefsStore
) {

    // Loads the customer whenever the stored user ID changes
    val userIDFlow: Flow<String> = prefsStore.userID.map { it.orEmpty() }.onEach {
        fetchCustomer(it)
    }

    private fun getApi(): TVJapanApi {
        // Falls back to the base API when the provider returns no other instance.
        return apiProvider.getTVJapanApi() ?: apiProvider.getBaseApi()
    }

    suspend fun fetchCustomer(customerID: String?) {
        // A user that is already loaded wins, so later ID emissions don't refetch; refreshCustomer
        // forces a reload instead.
        if (Constant.user != null) return
        if (customerID.isNullOrEmpty()) return
        val fetchedUser = getApi().getCustomer(customerID) ?: throw Exception("something_went_wrong")

        Constant.user = fetchedUser
    }

    suspend fun refreshCustomer() {
        val userID = Constant.user?.id ?: return
        Constant.user =  getApi().getCustomer(userID) ?: throw Exception("something_went_wrong")
    }

    suspend fun checkEmailVerification(customerID: String): Boolean {
        // Overwrites the cached user even with null, which then makes this return false.
        Constant.user = getApi().getCustomer(customerID)

        return Constant.user?.isValidEmail == true
    }

    suspend fun login(email: String, password: String): User {
        Constant.user = getApi().login(email, password)
        return Constant.user ?: throw Exception("something_went_wrong")
    }

    suspend fun signUp(request: SignUpRequest) {
        val fetchedUser = getApi().signUp(request) ?: throw Exception("something_went_wrong")
        // Stores the new ID so later userIDFlow collections can load this customer.
        prefsStore.cacheUser(fetchedUser.id)
        Constant.user = fetchedUser
    }

    suspend fun validatePurchaseToken(
        purchaseToken: String,
        subscriptionID: String,
        language: String
    ): User {
        // Uses the first configured package, and a missing config or user ID is sent as an empty
        // string.
        val packageID = Constant.config?.packages?.firstOrNull()?.id
        return getApi().validatePurchaseToken(Constant.user?.id.orEmpty(), purchaseToken, subscriptionID, packageID.orEmpty(), language) ?: throw Exception("something_went_wrong")
    }

    suspend fun resendVerifyEmail(customerID: String, language: String): String {
        return getApi().resendVerifyEmail(customerID, language)  ?: throw Exception("something_went_wrong")

    }
}

/*
 * Wraps the API provider's service so callers get non-null results, turning each null response
 * into an Exception with the message "something_went_wrong". Every call resolves the service again
 * through getApi. Only getProgram keeps state: the last program and the customer and language it
 * was fetched for. My-list additions and deletions read the customer ID from Constant.user, while
 * getMyList takes it as a parameter.
 */
package com.norrenex.tvjapandlibrary.data

import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.model.Program
import com.norrenex.tvjapandlibrary.service.TVJapanApiProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProgramRepo @Inject constructor(private val apiProvider: TVJapanApiProvider) {

    /**
     * Uses the TV Japan API when the provider returns one and falls back to the base API when it
     * returns null.
     */
    private fun getApi() = apiProvider.getTVJapanApi() ?: apiProvider.getBaseApi()


    @Throws(Exception::class)
    suspend fun getSubCategory(id: String, language: String) = getApi().getSubCategory(id, language) ?: throw Exception("something_went_wrong")

    @Throws(Exception::class)
    suspend fun getNonCategorizedPrograms(key: String, language: String) =
        getApi().getNonCategorizedPrograms(key, language) ?: throw Exception("something_went_wrong")


    private var _program: Program? = null
    /**
     * Customer ID and language of the cached program, checked together with its id to decide
     * whether to refetch.
     */
    private var programRequest: Pair<String, String>? = null

    // Reuses the cached program unless a refresh is requested or a different ID, customer or
    // language is asked for.
    @Throws(Exception::class)
    suspend fun getProgram(programID: String, customerID: String, language: String, canRefresh: Boolean = false): Program {
        if (canRefresh || _program == null || programID != _program!!.id || programRequest != customerID to language) {
            _program = getApi().getProgram(programID, customerID, language)
            programRequest = customerID to language
        }
        // A null fetch leaves _program null, so the next call fetches again rather than reusing a
        // failure.
        return _program ?: throw Exception("something_went_wrong")
    }

    @Throws(Exception::class)
    suspend fun getAllPrograms(language: String) = getApi().getAllPrograms(language)?.programs ?: throw Exception("something_went_wrong")

    @Throws(Exception::class)
    suspend fun getTheoParams(videoID: String?) = getApi().getTheoParams(videoID) ?: throw Exception("something_went_wrong")

    @Throws(Exception::class)
    suspend fun getCastTokenizedURL(castURL: String?) = getApi().getCastUrl(castURL) ?: throw Exception("something_went_wrong")

    suspend fun addToMyList(programID: String) {
        // Throws when there is no user or user id, and also when the API call itself returns null.
        Constant.user?.id?.let { getApi().addToMyList(it, programID) } ?: throw Exception("something_went_wrong")
    }

    suspend fun deleteFromMyList(programIDs: String) {
        Constant.user?.id?.let { getApi().deleteFromMyList(it, programIDs) } ?: throw Exception("something_went_wrong")
    }

    @Throws(Exception::class)
    suspend fun getMyList(language: String, customerID: String) = getApi().getMyList(customerID, language) ?: throw Exception("something_went_wrong")


}

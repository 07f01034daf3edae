/*
 * Declares the Retrofit endpoints for sign-in, customers, home, menus, program listings, my-list,
 * passwords, config, geo-location, playback tokens and purchases. Paths are relative, so they
 * resolve against whichever base URL TVJapanApiProvider builds the service with. Each declared
 * return type is the payload that BaseResponseConverterFactory unwraps from the BaseResponse
 * envelope. Every call is a suspend function, so it must run inside a coroutine.
 */
package com.norrenex.tvjapandlibrary.service

import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.model.CategoryProgram
import com.norrenex.tvjapandlibrary.model.Config
import com.norrenex.tvjapandlibrary.model.HomeData
import com.norrenex.tvjapandlibrary.model.NavMenu
import com.norrenex.tvjapandlibrary.model.Program
import com.norrenex.tvjapandlibrary.model.User
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TVJapanApi {
    /**
     * Form-encoded POST, so email and password travel in the request body rather than the URL.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("sign-in")
    suspend fun login(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("platform") platform: String = "android"
    ): User

    /**
     * The body is serialized by the injected converter factory, because
     * BaseResponseConverterFactory only handles responses.
     */
    @Headers("Accept: application/json")
    @POST("sign-up")
    suspend fun signUp(@Body request: SignUpRequest): User

    @GET("customers/{customerID}")
    suspend fun getCustomer(
        @Path("customerID") customerID: String
    ): User

    /**
     * customerID and language are query parameters, so they appear in the URL.
     */
    @GET("home")
    suspend fun getHomeData(
        @Query("customerID") customerID: String,
        @Query("language") language: String,
        @Query("platform") platform: String = "android"
    ): HomeData

    /**
     * Menu items come back grouped, as an outer list of lists.
     */
    @GET("menu-items")
    suspend fun getMenuItems(
        @Query("customerID") customerID: String,
        @Query("platform") platform: String = "android"
    ): List<List<NavMenu>>

    @GET("customers/{customerID}/my-list")
    suspend fun getMyList(
        @Path("customerID") customerID: String,
        @Query("language") language: String
    ): List<Program>

    /**
     * key fills the last path segment, and getAllPrograms is the same endpoint with key fixed to
     * "all".
     */
    @GET("programs/filter/{key}")
    suspend fun getNonCategorizedPrograms(
        @Path("key") key: String,
        @Query("language") language: String,
        @Query("platform") platform: String = "android"
    ): CategoryProgram

    @GET("programs/filter/all")
    suspend fun getAllPrograms(
        @Query("language") language: String,
        @Query("platform") platform: String = "android"
    ): CategoryProgram

    @GET("categories/{categoryID}/programs")
    suspend fun getSubCategory(
        @Path("categoryID") categoryID: String,
        @Query("language") language: String,
        @Query("platform") platform: String = "android"
    ): CategoryProgram

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("customers/resend-verify-email")
    suspend fun resendVerifyEmail(
        @Field("customerID") customerID: String,
        @Field("language") language: String
    ): String

    @GET("programs/{programID}")
    suspend fun getProgram(
        @Path("programID") programID: String,
        @Query("customerID") customerID: String,
        @Query("language") language: String,
        @Query("platform") platform: String = "android"
    ): Program

    /**
     * All program IDs go in a single programIDs query value, in whatever format the caller builds.
     */
    @DELETE("customers/{customerID}/my-list")
    suspend fun deleteFromMyList(
        @Path("customerID") customerID: String,
        @Query("programIDs") programIDs: String
    ): String

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("customers/{customerID}/my-list")
    suspend fun addToMyList(
        @Path("customerID") customerID: String,
        @Field("programID") programID: String
    ): String

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("forgot-password")
    suspend fun sendForgotPasswordReq(
        @Field("email") email: String,
        @Field("language") language: String
    ): String

    /**
     * version defaults to Constant.APP_VERSION, so callers usually pass nothing.
     */
    @GET("config")
    suspend fun getConfig(
        @Query("version") version: String = Constant.APP_VERSION,
        @Query("platform") platform: String = "android"
    ): Config

    @GET("geo-location")
    suspend fun checkGeoBlocking(): Boolean

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("theo-tokenized-url")
    suspend fun getTheoParams(
        @Field("videoID") videoID: String?,
        @Field("platform") platform: String = "android"
    ): LinkedHashMap<String, String>

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("chromeCast-tokenized-url")
    suspend fun getCastUrl(
        @Field("videoURL") videoURL: String?,
        @Field("platform") platform: String = "android"
    ): String

    /**
     * Kotlin parameter names differ from the wire names: userID is sent as customerID and
     * subscriptionID as googleSubscriptionID.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("validate-android-purchase")
    suspend fun validatePurchaseToken(
        @Field("customerID") userID: String,
        @Field("purchaseToken") token: String,
        @Field("googleSubscriptionID") subscriptionID: String,
        @Field("packageID") packageID: String,
        @Field("language") language: String
    ): User
}

package ca.zalbezo.network.features.legacyprofile

import ca.zalbezo.network.marketplace_api.mobile_profile_v2.Profile
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A wrapper around our Legacy Profile api. The endpoints, params and so on are all defined here.
 */

interface ILegacyProfileApi {


    /**
     * Profile API
     *
     * Path: /api/profile/v2/{profileId}
     * HttpMethod: GET
     * Consumes: Nothing
     * Produces: json
     *
     */
    @GET("/api/profile/v2/{profileId}")
    fun get(@Path("profileId") profileId: String): Response<Profile>


    /**
     * User profile
     *
     * Path: /api/profile/v2/{profileId}/sync
     * HttpMethod: PATCH
     */
    @PATCH("/api/profile/v2/{profileId}/sync")
    fun sync(@Path("profileId") id: String): Response<String>

    /**
     * User profile API
     *
     * Path: /api/profile/v2/{profileId}/notificationTokens
     * HttpMethod: POST
     * Consumes: Json
     *
     */

    @POST("/api/profile/v2/{profileId}/notificationTokens")
    fun postNotificationTokens(@Body jsonArray: JsonArray?, @Path("profileId") id: String?): Response<String>

    /**
     * Add Saved Ad
     *
     * Path: /api/profile/v2/{profileId}/savedad
     * HttpMethod: POST
     * Consumes: Json
     *
     */
    @POST("/api/profile/v2/{profileId}/savedad")
    fun saveAd(@Body jsonBody: JsonObject?, @Path("profileId") profileId: String?): Response<String>

    /**
     * Add Saved Search
     *
     * Path: /api/profile/v2/{profileId}/savedsearch
     * HttpMethod: POST
     * Consumes: Json
     *
     */
    @POST("/api/profile/v2/{profileId}/savedsearch")
    fun saveSearch(@Body jsonBody: JsonObject?, @Path("profileId") profileId: String?): Response<String>

    /**
     * Delete Saved Search
     *
     * Path: /api/profile/v2/{profileId}/savedsearch?id={id}
     * HttpMethod: DELETE
     */
    @DELETE("/api/profile/v2/{profileId}/savedsearch")
    fun deleteSavedSearch(@Path("profileId") profileId: String?, @Query("id") savedSearchId: String?): Response<String>

}

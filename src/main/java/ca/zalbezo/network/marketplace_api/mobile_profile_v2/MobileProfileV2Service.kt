/*
 * Retrofit interface for the version-2 profile API; every call is a suspend function that returns
 * a Response, so HTTP error codes come back as results to check rather than being thrown. The
 * profile id in the path chooses which profile is affected, and the body types are Gson-mapped
 * data classes. Most endpoints return Response<Unit?>, so callers only need the status code.
 */
package ca.zalbezo.network.marketplace_api.mobile_profile_v2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MobileProfileV2Service {
    /**
     * This is the only call whose path has no profileId segment.
     */
    @POST("/$PATH/createOrUpdateMreProfile")
    suspend fun createOrUpdateMreProfile(@Body mreProfilePayload: MREProfilePayload): Response<MREProfileResponse?>

    /**
     * The body is nullable, so callers must check it before reading the profile.
     */
    @GET("/$PATH/{profileId}")
    suspend fun fetchProfile(@Path("profileId") profileId: String): Response<Profile?>

    /**
     * This POST shares its URL with removeSavedAd, so only the HTTP method chooses between adding
     * and removing, and the delete names the ad by sourceId and foreignId.
     */
    @POST("/$PATH/{profileId}/$SAVED_LISTING_PATH")
    suspend fun updateSavedAd(
        @Path("profileId") profileId: String,
        @Body savedVehicle: SavedVehicle
    ): Response<Unit?>

    @POST("/$PATH/{profileId}/savedsearch")
    suspend fun updateSavedSearch(
        @Path("profileId") profileId: String,
        @Body savedSearch: SavedSearch
    ): Response<Unit?>

    /**
     * Sends the whole list in one request and returns a SaveAdsResponse, unlike the single-ad
     * updateSavedAd.
     */
    @POST("/$PATH/{profileId}/saveVehicles")
    suspend fun saveVehicles(
        @Path("profileId") profileId: String,
        @Body listOfVehicle: List<SavedVehicle?>
    ): Response<SaveAdsResponse?>

    @DELETE("/$PATH/{profileId}/$SAVED_LISTING_PATH")
    suspend fun removeSavedAd(
        @Path("profileId") profileId: String,
        @Query("sourceId") sourceId: Int,
        @Query("foreignId") foreignId: String
    ): Response<Unit?>

    @DELETE("/$PATH/{profileId}/savedsearch")
    suspend fun removeSavedSearch(
        @Path("profileId") profileId: String,
        @Query("id") savedSearchId: String
    ): Response<Unit?>

    @POST("/$PATH/{profileId}/settings")
    suspend fun updateSettings(
        @Path("profileId") profileId: String,
        @Body settings: Settings
    ): Response<Unit?>

    /**
     * The same URL serves fetchProfile (GET), updateProfile (POST) and removeProfile (DELETE).
     */
    @POST("/$PATH/{profileId}")
    suspend fun updateProfile(
        @Path("profileId") profileId: String,
        @Body profile: Profile
    ): Response<Unit?>

    @PATCH("/$PATH/{profileId}/sync")
    suspend fun syncProfile(@Path("profileId") profileId: String): Response<Unit?>

    @DELETE("/$PATH/{profileId}")
    suspend fun removeProfile(@Path("profileId") profileId: String): Response<Unit?>

    /**
     * Retrofit matches parameters by their annotations, not their order. It throws if the
     * profileId path value is null.
     */
    @POST("/$PATH/{profileId}/notificationTokens")
    suspend fun postNotificationTokens(
        @Body tokens: List<MREToken?>,
        @Path("profileId") id: String?
    ): Response<Unit?>

    companion object {
        // The annotations add the leading slash, which makes Retrofit resolve these paths from the
        // host root and drop any path in the base URL.
        const val PATH = "api/profile/v2"
        const val SAVED_LISTING_PATH = "savedad"
    }
}

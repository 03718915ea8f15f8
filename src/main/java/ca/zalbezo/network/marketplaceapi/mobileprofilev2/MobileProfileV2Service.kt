/*
 * Retrofit declarations for the profile v2 HTTP routes: reading, replacing, syncing and deleting a
 * profile, registering notification tokens, updating settings, and adding or deleting saved
 * searches and saved ads. Every route is built from the shared path constant and keyed by a
 * profileId path segment. Each returns a Retrofit Response, so callers check the status code and
 * error body themselves.
 */
package ca.zalbezo.network.marketplaceapi.mobileprofilev2

import ca.zalbezo.network.features.legacyprofile.Profile
import ca.zalbezo.network.features.legacyprofile.SavedSearch
import ca.zalbezo.network.features.legacyprofile.SavedVehicle
import ca.zalbezo.network.features.legacyprofile.Settings
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MobileProfileV2Service {

    companion object {
        const val path = "api/profile/v2"

        internal const val savedAdPath = "savedad"
    }

    /**
     * The leading slash makes Retrofit resolve each route from the base URL's host root, so any
     * path on the base URL is replaced rather than prefixed; the same holds for every route below.
     */
    @GET(value = "/$path/{profileId}")
    suspend fun fetchProfile(@Path("profileId") profileId: String): Response<Profile>

    @POST("/$path/{profileId}")
    suspend fun updateProfile(@Path("profileId") profileId: String, @Body profile: Profile): Response<Unit>

    @PATCH("/$path/{profileId}/sync")
    suspend fun syncProfile(@Path("profileId") profileId: String): Response<Unit>

    /**
     * This route takes a single token, while the plural route below takes a list of them in one
     * request.
     */
    @POST("/$path/{profileId}/notificationToken")
    suspend fun updateNotificationToken(
        @Path("profileId") profileId: String,
        @Body notificationTokens: NotificationToken
    ): Response<Unit>

    @POST("/$path/{profileId}/notificationTokens")
    suspend fun updateNotificationTokens(
        @Path("profileId") profileId: String,
        @Body notificationTokens: List<NotificationToken>
    ): Response<Unit>

    @POST("/$path/{profileId}/settings")
    suspend fun updateSettings(@Path("profileId") profileId: String, @Body settings: Settings): Response<Unit>

    @DELETE("/$path/{profileId}")
    suspend fun removeProfile(@Path("profileId") profileId: String): Response<Unit>

    @POST("/$path/{profileId}/savedsearch")
    suspend fun updateSavedSearch(
        @Path("profileId") profileId: String,
        @Body savedSearch: SavedSearch
    ): Response<Unit>

    /**
     * The saved search to delete goes in the query string; for example, profileId p1 and id 42
     * give DELETE /api/profile/v2/p1/savedsearch?id=42.
     */
    @DELETE("/$path/{profileId}/savedsearch")
    suspend fun removeSavedSearch(
        @Path("profileId") profileId: String,
        @Query("id") savedSearchId: String
    ): Response<Unit>

    @POST("/$path/{profileId}/savedad")
    suspend fun updateSavedAd(
        @Path("profileId") profileId: String,
        @Body savedVehicle: SavedVehicle
    ): Response<Unit>

    /**
     * A saved ad is addressed by the pair of sourceId and foreignId sent as query parameters, not
     * by a single id.
     */
    @DELETE("/$path/{profileId}/savedad")
    suspend fun removeSavedAd(
        @Path("profileId") profileId: String,
        @Query("sourceId") sourceId: Int,
        @Query("foreignId") foreignId: String
    ): Response<Unit>
}

/*
 * Declares a Retrofit endpoint that posts a JSON array of notification tokens to one profile's
 * notificationTokens path and returns the raw response body.
 */
package ca.zalbezo.userapp.notifications

import com.google.gson.JsonArray

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

internal interface NotificationTokenRetrofitInterface {

    @POST("/api/profile/v2/{profileId}/notificationTokens")
    fun postNotificationTokens(
        @Body postNotificationTokensArray: JsonArray?,
        @Path("profileId") profileId: String?
    ): Call<ResponseBody>?
}

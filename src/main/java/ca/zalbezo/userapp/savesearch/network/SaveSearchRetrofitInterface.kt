/*
 * Declares Retrofit calls for a profile's saved searches: a POST that sends a JSON object to the
 * savedsearch path, and a DELETE that removes one search given by its id query parameter.
 */
package ca.zalbezo.userapp.savesearch.network

import com.google.gson.JsonObject

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SaveSearchRetrofitInterface {

    @POST("/api/profile/v2/{profileId}/savedsearch")
    fun postSavedSearch(
        @Body jsonBody: JsonObject?,
        @Path("profileId") profileId: String?
    ): Call<ResponseBody>?

    @DELETE("/api/profile/v2/{profileId}/savedsearch")
    fun deleteSavedSearchById(
        @Path("profileId") profileId: String?,
        @Query("id") savedSearchId: String?
    ): Call<ResponseBody>?
}

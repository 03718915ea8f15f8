/*
 * Declares the Retrofit GET that fetches news feature articles for a language, PV flag and count
 * as a list.
 */
package ca.zalbezo.appwidgets

import ca.zalbezo.appwidgets.models.GetNewsFeatureArticles
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

internal interface WidgetsRetrofitInterface {
    @GET("/api/Articles/GetNewsFeaturesArticles?")
    fun getWidgetsData(
        @Query("lang") language: String,
        @Query("isPV") isPv: Boolean,
        @Query("count") count: Int
    ): Call<List<GetNewsFeatureArticles>>
}

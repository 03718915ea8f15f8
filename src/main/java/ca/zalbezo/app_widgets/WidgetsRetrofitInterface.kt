/*
 * Declares the widget articles call; Retrofit returns an unexecuted Call, so the caller decides
 * whether it runs synchronously or asynchronously.
 */
package ca.zalbezo.app_widgets

import ca.zalbezo.app_widgets.models.GetNewsFeatureArticles
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface WidgetsRetrofitInterface {
    @GET("/api/Articles/GetNewsFeaturesArticles?")
    fun getWidgetsData(
        @Query("lang") language: String,
        @Query("isPV") isPv: Boolean,
        @Query("count") count: Int
    ): Call<List<GetNewsFeatureArticles>>
}

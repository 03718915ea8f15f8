/*
 * Gson wrapper that decodes the JSON Items array into a list of MyGarageListing records.
 */
package ca.zalbezo.network.sellapi.mygaragev2.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MyGarageListingsResponse(
    @SerializedName("Items")
    val items: List<MyGarageListing>
)

/*
 * Wraps the listings array found under the JSON key Items.
 */
package ca.zalbezo.network.sellapi.mygaragev2

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MyGarageListingsResponse(@SerializedName("Items") val items: List<MyGarageListing>)

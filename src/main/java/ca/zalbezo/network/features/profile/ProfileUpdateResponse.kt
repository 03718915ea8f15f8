/*
 * Wraps the JSON catId field of the reply as privateCatId.
 */
package ca.zalbezo.network.features.profile

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@JvmInline
@Keep
value class ProfileUpdateResponse(@SerializedName("catId") val privateCatId: String?)

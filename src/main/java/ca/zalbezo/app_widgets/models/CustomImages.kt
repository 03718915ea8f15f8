/*
 * Gson-mapped image entry whose serialized img620 field fills thumbnail.
 */
package ca.zalbezo.app_widgets.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CustomImages(@SerializedName("img620") var thumbnail: String): Serializable

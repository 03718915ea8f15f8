/*
 * Gson-mapped article record from the widget feed; a thumbnail comes from its customImages
 * entries.
 */
package ca.zalbezo.app_widgets.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable, so a list of these can travel inside an Intent; publicationDate is var because the
 * provider rewrites it to display form after download.
 */
data class GetNewsFeatureArticles(@SerializedName("title") var title: String,
                                      @SerializedName("link") var urlDeeplink: String,
                                      @SerializedName("description") var description: String,
                                      @SerializedName("publicationDate") var publicationDate: String,
                                      @SerializedName("customImages") var customImages: List<CustomImages>) : Serializable

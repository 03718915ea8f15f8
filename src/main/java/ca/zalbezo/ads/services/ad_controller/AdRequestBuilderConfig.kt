/*
 * Holds the inputs for building an ad request (sizes, screen, experiment names and unit id, plus
 * an optional extras bundle, content URL and user id) and can print them as one tab-indented line
 * per field.
 */
package ca.zalbezo.ads.services.ad_controller

import android.os.Bundle

import ca.zalbezo.ads.services.ad_auction.utils.AdScreen

import com.google.android.gms.ads.AdSize

data class AdRequestBuilderConfig(
    val adSizes: List<AdSize>,
    val adScreen: AdScreen,
    val experiments: List<String>,
    val unitId: String,
    val adMobBundle: Bundle? = null,
    val contentUrl: String? = null,
    val userId: String? = null
) {

    fun toStringPretty(): String = buildString {
        append("AdRequestBuilderConfig:\n")
        append("\tadSizes: $adSizes\n")
        append("\tadScreen: $adScreen\n")
        append("\texperiments: $experiments\n")
        append("\tunitId: $unitId\n")
        append("\tadMobBundle: $adMobBundle\n")
        append("\tcontentUrl: $contentUrl\n")
        // The last field has no trailing newline, so the string ends right after the user id.
        append("\tuserId: $userId")
    }
}

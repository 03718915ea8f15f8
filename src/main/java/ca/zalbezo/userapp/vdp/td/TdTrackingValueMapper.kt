/*
 * Builds tracking path strings and a click URL from fixed campaign, placement and ad identifiers,
 * picking the French or default placement and ad ids by the current language. getTdPath joins a
 * placement id with semicolon-separated key=value pairs, and tdClickUrl puts a fixed base URL in
 * front of that path.
 */
package ca.zalbezo.userapp.vdp.td

import ca.zalbezo.userapp.legacy.AnalyticsIdentifiersService
import ca.zalbezo.utils.AndroidUtils
import kotlin.random.Random

object TdTrackingValueMapper {
    private const val randomMin = 1
    private const val randomMax = 9999999

    private const val campaignId = "125810381"
    private const val placementIdDefault = "B21834812.282828777"
    private const val placementIdFrench = "B21834812.282827463"
    private const val adIdDefault = "460970014"
    private const val adIdFrench = "460876097"

    private const val clickBaseUrl = "https://ad.doubleclick.net/ddm/trackclk/N307601.140810ZALBEZO.CAEN/"

    private const val adIdParam = "dc_trk_aid"
    private const val campaignIdParam = "dc_trk_cid"
    private const val cacheBusterParam = "ord"
    private const val latitudeParam = "dc_lat"
    private const val deviceIdParam = "dc_rdid"
    private const val childDirectedParam = "tag_for_child_directed_treatment"

    /**
     * buildMap keeps insertion order, so placement P and ad A without impression give
     * P;dc_trk_aid=A;dc_trk_cid=125810381;dc_lat=1;dc_rdid=<device
     * id>;tag_for_child_directed_treatment=1.
     */
    fun getTdPath(placementId: String, adId: String, isImpressionUrl: Boolean): String {
        val pairs = buildMap {
            put(adIdParam, adId)
            put(campaignIdParam, campaignId)
            if(isImpressionUrl) {
                // Only impression paths get the cache-busting value, drawn from 1 to 9999998 since
                // the upper bound is exclusive.
                put(cacheBusterParam, Random.nextInt(randomMin, randomMax).toString())
            }
            put(latitudeParam, "1")
            put(deviceIdParam, AnalyticsIdentifiersService.deviceAdvertisingId)
            put(childDirectedParam, "1")
        }
        return placementId + pairs.map { ";${it.key}=${it.value}" }.joinToString("")
    }

    // Evaluated on every access so the current language is used
    val adId: String
        get() = if(AndroidUtils.isFrench) {
            adIdFrench
        } else {
            adIdDefault
        }

    val placementId: String
        get() = if(AndroidUtils.isFrench) {
            placementIdFrench
        } else {
            placementIdDefault
        }

    /**
     * Passes false so click URLs never carry the cache-busting value, reading placementId and adId
     * at call time.
     */
    val tdClickUrl: String
        get() = clickBaseUrl + getTdPath(placementId, adId, false)

}

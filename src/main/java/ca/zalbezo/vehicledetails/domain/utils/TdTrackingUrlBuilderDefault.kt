/*
 * Builds ad-tracking click and impression URLs for a province by joining a fixed host, a fixed
 * path and a semicolon-separated query. Each build reads the current locale from the injected
 * provider, picks a placement ID from a province-and-locale table, then picks advertiser and
 * campaign IDs that split only on Ontario versus any other province. Both public methods share one
 * query builder and differ only in path and whether a random ord value is added. An unlisted
 * province or locale yields null instead of a URL.
 */
package ca.zalbezo.vehicledetails.domain.utils

import ca.zalbezo.models.vehicle.Province
import ca.zalbezo.utils.locale.LocaleType

/**
 * The providers are invoked on every build rather than cached, so a changed advertising ID or app
 * language shows up in the next URL.
 */
internal class TdTrackingUrlBuilderDefault(
    private val advertisingIdProvider: () -> String,
    private val localeTypeProvider: () -> LocaleType,
    private val randomIntProvider: () -> Int,
) : TdTrackingUrlBuilder {

    /**
     * Six provinces, each with En and Fr; any other province or locale type has no entry, which is
     * how callers end up with null.
     */
    private val placementIdsByKey: Map<ProvinceLocaleKey, String> = mapOf(
        ProvinceLocaleKey(Province.Ontario, LocaleType.En) to ONTARIO_EN_PLACEMENT_ID,
        ProvinceLocaleKey(Province.Ontario, LocaleType.Fr) to ONTARIO_FR_PLACEMENT_ID,
        ProvinceLocaleKey(Province.Quebec, LocaleType.En) to QUEBEC_EN_PLACEMENT_ID,
        ProvinceLocaleKey(Province.Quebec, LocaleType.Fr) to QUEBEC_FR_PLACEMENT_ID,
        ProvinceLocaleKey(Province.NewBrunswick, LocaleType.En) to NEW_BRUNSWICK_EN_PLACEMENT_ID,
        ProvinceLocaleKey(Province.NewBrunswick, LocaleType.Fr) to NEW_BRUNSWICK_FR_PLACEMENT_ID,
        ProvinceLocaleKey(Province.NovaScotia, LocaleType.En) to NOVA_SCOTIA_EN_PLACEMENT_ID,
        ProvinceLocaleKey(Province.NovaScotia, LocaleType.Fr) to NOVA_SCOTIA_FR_PLACEMENT_ID,
        ProvinceLocaleKey(Province.PrinceEdwardIsland, LocaleType.En) to PEI_EN_PLACEMENT_ID,
        ProvinceLocaleKey(Province.PrinceEdwardIsland, LocaleType.Fr) to PEI_FR_PLACEMENT_ID,
        ProvinceLocaleKey(Province.NewfoundlandAndLabrador, LocaleType.En) to NEWFOUNDLAND_EN_PLACEMENT_ID,
        ProvinceLocaleKey(Province.NewfoundlandAndLabrador, LocaleType.Fr) to NEWFOUNDLAND_FR_PLACEMENT_ID,
    )

    /**
     * Any locale other than Fr takes the English ID, so unlike the placement lookup this never
     * fails.
     */
    private fun advertiserIdFor(province: Province, type: LocaleType): String {
        return if (province == Province.Ontario) {
            if (type == LocaleType.Fr) ONTARIO_FR_AID else ONTARIO_EN_AID
        } else {
            if (type == LocaleType.Fr) NON_ONTARIO_FR_AID else NON_ONTARIO_EN_AID
        }
    }

    /**
     * Ontario uses one campaign ID for both languages; elsewhere the locale picks it.
     */
    private fun campaignIdFor(province: Province, type: LocaleType): String {
        return if (province == Province.Ontario) {
            ONTARIO_CAMPAIGN_ID
        } else {
            if (type == LocaleType.Fr) NON_ONTARIO_FR_CAMPAIGN_ID else NON_ONTARIO_EN_CAMPAIGN_ID
        }
    }

    private fun placementIdFor(province: Province, type: LocaleType): String? {
        // The lookup matches because the data class key compares by value, so a freshly built key
        // equals the stored one.
        return placementIdsByKey[ProvinceLocaleKey(province, type)]
    }

    private fun buildTrackingQuery(
        province: Province,
        withRandomOrd: Boolean,
    ): String? {
        // The locale is read once so placement, advertiser and campaign all agree even if the
        // language changes mid-build.
        val type: LocaleType = localeTypeProvider.invoke()
        // Returning here before the other providers run means an unmapped province never invokes
        // the advertising ID or random providers.
        val placementId: String = placementIdFor(province, type) ?: return null
        return buildString {
            append(placementId)
            append(PARAM_SEPARATOR)
            // mutableMapOf keeps insertion order, so the query always reads aid, cid, optional
            // ord, rdid, tdv; for example Quebec in Fr as an impression with random 42 gives
            // B30697709.377388173;dc_trk_aid=569949447;dc_trk_cid=160531089;ord=42;dc_rdid=<advertising
            // ID>;dc_tdv=1.
            val params = mutableMapOf(
                AID_PARAM_KEY to advertiserIdFor(province, type),
                CID_PARAM_KEY to campaignIdFor(province, type),
            )
            // Only impressions carry ord, with a fresh value from the random provider on each
            // call.
            if (withRandomOrd) params[ORD_PARAM_KEY] = randomIntProvider.invoke().toString()
            params[RDID_PARAM_KEY] = advertisingIdProvider.invoke()
            params[TDV_PARAM_KEY] = TDV_VALUE
            append(params.map { "${it.key}=${it.value}" }.joinToString(separator = PARAM_SEPARATOR))
        }
    }

    /**
     * Click URLs omit ord, so the same province, locale and advertising ID always give the same
     * URL.
     */
    override fun getClickUrl(province: Province): String? {
        val trackingQuery = buildTrackingQuery(province, false) ?: return null
        return buildString {
            append(BASE_URL)
            append(CLICK_PATH)
            append(trackingQuery)
        }
    }

    override fun getImpressionUrl(province: Province): String? {
        val trackingQuery = buildTrackingQuery(province, true) ?: return null
        return buildString {
            append(BASE_URL)
            append(IMPRESSION_PATH)
            append(trackingQuery)
        }
    }

    /**
     * Used only as the placement map key.
     */
    data class ProvinceLocaleKey(
        val province: Province,
        val localeType: LocaleType,
    )

    companion object {
        private const val PARAM_SEPARATOR = ";"
        private const val AID_PARAM_KEY = "dc_trk_aid"
        private const val CID_PARAM_KEY = "dc_trk_cid"
        private const val ORD_PARAM_KEY = "ord"
        private const val RDID_PARAM_KEY = "dc_rdid"
        private const val TDV_PARAM_KEY = "dc_tdv"
        private const val TDV_VALUE = "1"

        /**
         * A URL is BASE_URL plus path plus query with no separator added, so each path must keep
         * its trailing slash.
         */
        private const val BASE_URL = "https://ad.doubleclick.net"
        private const val CLICK_PATH = "/ddm/trackclk/N307601.140810EXAMPLESITE.CAEN/"
        private const val IMPRESSION_PATH = "/ddm/trackimp/N307601.140810EXAMPLESITE.CAEN/"

        private const val PLACEMENT_PREFIX = "B30697709."
        private const val QUEBEC_EN_PLACEMENT_ID = "${PLACEMENT_PREFIX}377387597"
        private const val QUEBEC_FR_PLACEMENT_ID = "${PLACEMENT_PREFIX}377388173"
        private const val NEW_BRUNSWICK_EN_PLACEMENT_ID = "${PLACEMENT_PREFIX}377387882"
        private const val NEW_BRUNSWICK_FR_PLACEMENT_ID = "${PLACEMENT_PREFIX}377387921"
        private const val NOVA_SCOTIA_EN_PLACEMENT_ID = "${PLACEMENT_PREFIX}377389529"
        private const val NOVA_SCOTIA_FR_PLACEMENT_ID = "${PLACEMENT_PREFIX}377389532"
        private const val PEI_EN_PLACEMENT_ID = "${PLACEMENT_PREFIX}377555194"
        private const val PEI_FR_PLACEMENT_ID = "${PLACEMENT_PREFIX}377555902"
        private const val NEWFOUNDLAND_EN_PLACEMENT_ID = "${PLACEMENT_PREFIX}377387903"
        private const val NEWFOUNDLAND_FR_PLACEMENT_ID = "${PLACEMENT_PREFIX}377388140"

        private const val ONTARIO_PLACEMENT_PREFIX = "B21834812."
        private const val ONTARIO_EN_PLACEMENT_ID = "${ONTARIO_PLACEMENT_PREFIX}282828777"
        private const val ONTARIO_FR_PLACEMENT_ID = "${ONTARIO_PLACEMENT_PREFIX}282827460"

        private const val NON_ONTARIO_EN_AID = "569949450"
        private const val NON_ONTARIO_FR_AID = "569949447"
        private const val ONTARIO_EN_AID = "460970014"
        private const val ONTARIO_FR_AID = "460876097"

        private const val NON_ONTARIO_EN_CAMPAIGN_ID = "160531680"
        private const val NON_ONTARIO_FR_CAMPAIGN_ID = "160531089"
        private const val ONTARIO_CAMPAIGN_ID = "125810381"
    }
}

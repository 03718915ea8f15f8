package ca.zalbezo.network.features.legacyprofile

/**
 * Has no leading slash, unlike the full paths declared in ILegacyProfileApi.
 */
object LegacyProfileApi {

    /**
     * This is the base path to use for this API
     */
    const val Path = "api/profile/v2"
}

package ca.zalbezo.report_ad.domain.providers

import ca.zalbezo.report_ad.constants.ReportAdReason

/** Provides various pieces of config settings for the report ad screen. */
interface ReportAdConfigProvider {
    /** Terms of use URL for use in "Terms of Use". */
    val termsOfUseUrl: String

    /** Privacy Policy URL for use in "Privacy Policy". */
    val privacyPolicyUrl: String

    /** Contact email address. */
    val email: String

    /** The ID of the vehicle advertisement being reported. */
    val vehicleAdId: String

    /** Current report ad reason. */
    val reportAdReason: ReportAdReason
}

/*
 * Lists known dealer permission keys, each with a string value that can be looked up in
 * DealerDetail.permissions.
 */
package ca.zalbezo.network.marketplace_api.dealer

import androidx.annotation.Keep

@Keep
enum class DealerPermissions(val value: String) {
    enableDealerPage("EnableDealerPage"),
    isPaidDealerPage("IsPaidDealerPage"),
    enableTextConnect("EnableTextConnect"),
}

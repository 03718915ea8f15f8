/*
 * Carries the requested Google ad sizes, screen and optional user id.
 */
package ca.zalbezo.ads.services.ad_auction.utils

import com.google.android.gms.ads.AdSize

class AdAuctionContext(
    val adSizes: List<AdSize>,
    val adScreen: AdScreen,
    val userId: String? = null
)

/*
 * Aliases Google's ad size class so it stays distinct from the local AdSize enum.
 */
package ca.zalbezo.ads.services.ad_auction.utils

typealias GoogleAdSize = com.google.android.gms.ads.AdSize

/*
 * Lists the known ad sizes by width and height; toString gives WxH, and isSame compares dimensions
 * with a Google size, returning false for null.
 */
package ca.zalbezo.ads.services.ad_auction.utils

enum class AdSize(val width: Int, val height: Int) {
    MediumRectangle(300, 250),
    MobileLeaderboard(320, 50),
    MobileBanner(300, 50),
    Interstitial(9999, 9999),
    Unknown(-1, -1);

    override fun toString(): String {
        return "${width}x$height"
    }

    fun isSame(other: GoogleAdSize?): Boolean {
        other ?: return false
        return this.width == other.width && this.height == other.height
    }
}

/*
 * Records where and how an upsell listing was shown in a search list so statistics can be filled:
 * the ad source, a 1-based position and the number of upsells on the page. Static factories set up
 * each kind of source, and getStatsCollectorKey maps the source and docked flag to a numeric stats
 * key. The docked flag can only be set once the source is TOP_AD, so the factories assign mSource
 * before calling setTopAdDocked.
 */
package ca.zalbezo.userapp.model;

import ca.zalbezo.userapp.model.ga.ATAdTrackingInfo;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.TMGLog;

import java.io.Serializable;

/**
 * This object is used to keep track of the association of an upsell with a
 * position in a Search List view, in order to fill the required data for statistics collection.
 */
public class UpSellInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Numeric ids exposed through getKey; getStatsCollectorKey returns only TopAdDetailDocked,
     * TopAdDetail, PLSwipeAdDetail or OrganicAdDetail.
     */
    public enum StatsCollectorKey {
        TopAdSearchView(58),
        TopAdDetail(57),
        TopAdDetailDocked(67),
        OrganicAdDetail(49),
        PLSwipeAdDetail(113),
        MobileBoostAdDetail(96);

        private int key;

        StatsCollectorKey(int key) {
            this.key = key;
        }

        public int getKey() {
            return key;
        }
    }

    public static UpSellInfo createMobileBoostAndOrHighlightListingUpSellInfo(ATVehicle vehicle, int position, int totalCountInPage) {
        UpSellInfo upSellInfo = new UpSellInfo();
        // The source comes from the two vehicle flags: both set gives the combined source, and
        // exactly one set gives that flag's own source.
        if (vehicle.hasMobileBoostProvision() && vehicle.hasMobileHighlightListing()) {
            upSellInfo.mSource = ATAdTrackingInfo.AdSource.MOBILE_HIGHLIGHT_LISTING_AND_MOBILE_BOOST;
        } else if (vehicle.hasMobileBoostProvision() && !vehicle.hasMobileHighlightListing()) {
            upSellInfo.mSource = ATAdTrackingInfo.AdSource.MOBILE_BOOST;
        } else if (!vehicle.hasMobileBoostProvision() && vehicle.hasMobileHighlightListing()) {
            upSellInfo.mSource = ATAdTrackingInfo.AdSource.MOBILE_HIGHLIGHT_LISTING;
        } else {
            // Having neither flag is reported as an error and falls back to MOBILE_BOOST, so
            // mSource is not left null.
            TMGLog.eLogErrorAndCrashInDev("at_data", "createMobileBoostAndOrHighlightListingUpSellInfo invalid parameters.", true);
            upSellInfo.mSource = ATAdTrackingInfo.AdSource.MOBILE_BOOST;
        }

        upSellInfo.mUpsellCountInPage = totalCountInPage;
        // positions are 1-based
        upSellInfo.mPosition = position + 1;
        return upSellInfo;
    }

    public static UpSellInfo createOrganicUpsellInfo() {
        UpSellInfo upSellInfo = new UpSellInfo();
        // Organic sources keep position -1 and a page count of 0.
        upSellInfo.mSource = ATAdTrackingInfo.AdSource.ORGANIC;
        return upSellInfo;
    }

    public static UpSellInfo createOrganicUpsellInfoNonDefault() {
        UpSellInfo upSellInfo = new UpSellInfo();
        upSellInfo.mSource = ATAdTrackingInfo.AdSource.ORGANIC_NON_DEFAULT;
        return upSellInfo;
    }

    public static UpSellInfo createSwipeProUpSellInfo() {
        UpSellInfo upSellInfo = new UpSellInfo();
        upSellInfo.mSource = ATAdTrackingInfo.AdSource.SWIPE_PRO;
        // Swipe Pro counts as the only upsell on its page and keeps position -1.
        upSellInfo.mUpsellCountInPage = 1;
        return upSellInfo;
    }

    public static UpSellInfo createTopAdUpSellInfo(boolean isTopAdDocked, int searchResultsToUse) {
        UpSellInfo upSellInfo = new UpSellInfo();
        upSellInfo.mSource = ATAdTrackingInfo.AdSource.TOP_AD;
        upSellInfo.mUpsellCountInPage = 1;
        if ( isTopAdDocked ) {
            upSellInfo.mPosition = -1; // Top Ad docked scenario do not require position
            // setTopAdDocked throws unless mSource is already TOP_AD, so the assignment above must
            // come first.
            upSellInfo.setTopAdDocked(true);
        } else {
            // For example, searchResultsToUse 3 gives position 4.
            upSellInfo.mPosition = searchResultsToUse + 1; // Defaults position to 1 instead of 0
            upSellInfo.setTopAdDocked(false);
        }
        return upSellInfo;
    }

    /**
     * Public and mutable; every factory sets it, and toString dereferences it.
     */
    public ATAdTrackingInfo.AdSource mSource = null;
    public int mPosition = -1;
    public int mPositionInTotalResults = -1;
    public int mUpsellCountInPage = 0;  // # of Organic and Upsell in current page

    // Only settable for a Top Ad source; marks the docked Top Ad
    private boolean topAdDocked = false;

    public boolean isTopAd() {
        return ATAdTrackingInfo.AdSource.TOP_AD.equals(mSource);
    }

    public boolean isPLSwipe() {
        return ATAdTrackingInfo.AdSource.SWIPE_PRO.equals(mSource);
    }

    /**
     * Use to get the key associated with the different {@link ATAdTrackingInfo.AdSource}
     * @return the stats collector key for this upsell source
     */
    public StatsCollectorKey getStatsCollectorKey() {
        // The docked check comes first because a docked Top Ad is also TOP_AD and would otherwise
        // map to TopAdDetail (57) instead of 67.
        if (this.isTopAdDocked()) {
            return StatsCollectorKey.TopAdDetailDocked; // #67
        } else if (this.isTopAd()) {
            return StatsCollectorKey.TopAdDetail; // #57
        } else if (this.isPLSwipe()) {
            return StatsCollectorKey.PLSwipeAdDetail; // #113
        }
        // Every other source, including the Mobile Boost and highlight ones, maps here.
        return StatsCollectorKey.OrganicAdDetail; // #49
    }

    public boolean isTopAdDocked() {
        return topAdDocked;
    }

    public void setTopAdDocked(boolean isTopAdDocked) {
        // Throws for any source other than Top Ad, even when the argument is false.
        if ( isTopAd() ) {
            this.topAdDocked = isTopAdDocked;
        } else {
            throw new RuntimeException("Invalid upsells source to set docked.");
        }
    }

    @Override
    public String toString() {
        return "src: " + mSource.getValue() + " pos: " + mPosition + " count: " + mUpsellCountInPage;
    }


    public static final String UPSELL_SOURCE = "ursrc";
    public static final String UPSELL_POSITION = "upsp";
    public static final String UPSELL_COUNT_IN_PAGE = "upsc";
}

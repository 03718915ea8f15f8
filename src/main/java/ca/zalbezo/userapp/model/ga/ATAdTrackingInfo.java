/*
 * Serializable holder for ad tracking data: an optional upsell info object and a flag for whether
 * the search includes CPO listings. The nested AdSource enum pairs each ad source with a short
 * tracking value and a separate debug name.
 */
package ca.zalbezo.userapp.model.ga;

import ca.zalbezo.userapp.model.UpSellInfo;

import java.io.Serializable;

public class ATAdTrackingInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private UpSellInfo upSellInfo = null;

    public boolean mSearchIncludeCPO = false;
    public ATAdTrackingInfo(){
    }

    public UpSellInfo getUpSellInfo() {
        return upSellInfo;
    }
    public void setUpSellInfo(UpSellInfo upSellInfo) {
        this.upSellInfo = upSellInfo;
    }

    public enum AdSource {
        ORGANIC_NON_DEFAULT(""),
        ORGANIC("organic"),
        TOP_AD("ta"),
        MOBILE_BOOST("mb"),
        MOBILE_HIGHLIGHT_LISTING("mhl"),
        /**
         * The debug name joins two other constants' names into
         * "MOBILE_HIGHLIGHT_LISTING,MOBILE_BOOST". The short value stays "mb_mhl".
         */
        MOBILE_HIGHLIGHT_LISTING_AND_MOBILE_BOOST("mb_mhl", MOBILE_HIGHLIGHT_LISTING.name() +","+MOBILE_BOOST.name()),
        SWIPE_PRO("SwipePro");


        private String value;
        private String debugName;

        /**
         * With one argument, the debug name defaults to the constant's own name, so TOP_AD reports
         * "TOP_AD".
         */
        AdSource(String value) {
            this.value = value;
            this.debugName = name();
        }

        AdSource(String value, String debugName) {
            this.value = value;
            this.debugName = debugName;
        }

        public String getValue() {
            return value;
        }

        public String getDebugName() {
            return debugName;
        }
    }
}

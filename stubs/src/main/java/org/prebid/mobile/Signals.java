// Stand-in for Prebid Mobile (org.prebid.mobile, not served by any registry):
// the OpenRTB API frameworks (MRAID 3 is 6, OMID 1 is 7).
package org.prebid.mobile;

public final class Signals {
    public enum Api {
        MRAID_3(6), OMID_1(7);

        public final int value;

        Api(int value) { this.value = value; }
    }
}

// Stand-in for Prebid Mobile (org.prebid.mobile, not served by any registry):
// the fetchDemand callback.
package org.prebid.mobile;

import org.prebid.mobile.api.data.BidInfo;

public interface OnFetchDemandResult {
    void onComplete(BidInfo bidInfo);
}

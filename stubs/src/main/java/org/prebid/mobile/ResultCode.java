// Stand-in for Prebid Mobile (org.prebid.mobile, not served by any registry):
// the outcome of a fetchDemand.
package org.prebid.mobile;

public enum ResultCode { SUCCESS, INVALID_ACCOUNT_ID, INVALID_CONFIG_ID, NO_BIDS, PREBID_SERVER_ERROR, NETWORK_ERROR }

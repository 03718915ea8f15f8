// Stand-in for Prebid Mobile (org.prebid.mobile, not served by any registry):
// the result of one auction: its code and the winning bid's targeting keywords.
package org.prebid.mobile.api.data;

import org.prebid.mobile.ResultCode;

import java.util.Map;

public class BidInfo {
    private final ResultCode resultCode;
    private final Map<String, String> targetingKeywords;

    public BidInfo(ResultCode resultCode, Map<String, String> targetingKeywords) {
        this.resultCode = resultCode;
        this.targetingKeywords = targetingKeywords;
    }

    public ResultCode getResultCode() { return resultCode; }

    public Map<String, String> getTargetingKeywords() { return targetingKeywords; }
}

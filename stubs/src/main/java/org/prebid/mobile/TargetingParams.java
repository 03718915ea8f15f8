// Stand-in for Prebid Mobile (org.prebid.mobile, not served by any registry):
// the app store URL and user id sent with every auction.
package org.prebid.mobile;

public final class TargetingParams {
    static volatile String storeUrl;
    static volatile String userId;

    private TargetingParams() {}

    public static void setStoreUrl(String url) { storeUrl = url; }

    public static void setUserId(String id) { userId = id; }
}

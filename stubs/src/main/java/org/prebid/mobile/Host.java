// Stand-in for Prebid Mobile (org.prebid.mobile, not served by any registry):
// the Prebid Server auction URL.
package org.prebid.mobile;

public final class Host {
    private final String hostUrl;

    private Host(String hostUrl) { this.hostUrl = hostUrl; }

    public static Host createCustomHost(String url) { return new Host(url); }

    public String getHostUrl() { return hostUrl; }
}

// Stand-in for Amazon Publisher Services (com.amazon.device.ads, not served by any registry):
// a bid's key-values.
package com.amazon.device.ads;

import java.util.List;
import java.util.Map;

public class DTBAdResponse {
    private final Map<String, List<String>> params;

    public DTBAdResponse(Map<String, List<String>> params) { this.params = params; }

    public Map<String, List<String>> getDefaultDisplayAdsRequestCustomParams() { return params; }
}

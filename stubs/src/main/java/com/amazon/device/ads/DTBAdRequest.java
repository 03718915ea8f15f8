// Stand-in for Amazon Publisher Services (com.amazon.device.ads, not served by any registry):
// with no bid server, every request ends with no bid (onFailure), on the main thread.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

public class DTBAdRequest {
    private DTBAdSize[] sizes = new DTBAdSize[0];

    /**
     * Set sizes are ignored, unlike the real request.
     */
    public void setSizes(DTBAdSize... sizes) { this.sizes = sizes; }

    public void loadAd(DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(new AdError("No bid (stand-in)")));
    }
}

// Stand-in for Amazon Publisher Services (com.amazon.device.ads, not served by any registry):
// the bid callbacks.
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onFailure(AdError adError);

    void onSuccess(DTBAdResponse response);
}

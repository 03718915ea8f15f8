// Stand-in for Google Mobile Ads / Ad Manager (com.google.android.gms.ads, not served by any registry):
// the interstitial's show callbacks.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}

    public void onAdDismissedFullScreenContent() {}

    public void onAdImpression() {}

    public void onAdClicked() {}
}

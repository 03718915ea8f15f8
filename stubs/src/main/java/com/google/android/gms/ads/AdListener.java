// Stand-in for Google Mobile Ads / Ad Manager (com.google.android.gms.ads, not served by any registry):
// the banner load callbacks.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError error) {}
}

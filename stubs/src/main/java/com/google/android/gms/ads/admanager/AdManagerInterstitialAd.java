// Stand-in for Google Mobile Ads / Ad Manager (com.google.android.gms.ads, not served by any registry):
// a full-screen ad; show covers the activity with a solid placeholder, a tap on it dismisses it.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class AdManagerInterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback callback = new FullScreenContentCallback() {};

    private AdManagerInterstitialAd(String adUnitId) { this.adUnitId = adUnitId; }

    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            AdManagerInterstitialAdLoadCallback loadCallback) {
        final LoadAdError error = MobileAds.nextLoadError();
        MobileAds.post(() -> {
            if (error != null) loadCallback.onAdFailedToLoad(error);
            else loadCallback.onAdLoaded(new AdManagerInterstitialAd(adUnitId));
        });
    }

    public String getAdUnitId() { return adUnitId; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }

    /**
     * Adds a view over the activity instead of opening the SDK's own full-screen activity;
     * dismissal comes only from a tap on that view.
     */
    public void show(Activity activity) {
        View cover = new View(activity);
        cover.setBackgroundColor(MobileAds.PLACEHOLDER_COLOR);
        cover.setOnClickListener(v -> {
            ((ViewGroup) v.getParent()).removeView(v);
            callback.onAdDismissedFullScreenContent();
        });
        activity.addContentView(cover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
    }
}

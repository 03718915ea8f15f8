// Stand-in for Google Mobile Ads / Ad Manager (com.google.android.gms.ads, not served by any registry):
// a banner view; a load shows a solid placeholder of its first size and reports it loaded.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class AdManagerAdView extends FrameLayout {
    private AdSize[] adSizes = new AdSize[0];
    private String adUnitId;
    private AdListener adListener = new AdListener() {};
    private AppEventListener appEventListener;
    private AdManagerAdRequest lastRequest;

    public AdManagerAdView(Context context) { super(context); }

    public void setAdSizes(AdSize... adSizes) { this.adSizes = adSizes; }

    public AdSize[] getAdSizes() { return adSizes; }

    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public AdListener getAdListener() { return adListener; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public AppEventListener getAppEventListener() { return appEventListener; }

    /**
     * Stored but never called in this stub, where no creative sends app events.
     */
    public void setAppEventListener(AppEventListener appEventListener) { this.appEventListener = appEventListener; }

    /** The request of the last load. */
    public AdManagerAdRequest getLastRequest() { return lastRequest; }

    /**
     * No ad unit id or size check here; the real view throws IllegalStateException when either is
     * unset before loadAd.
     */
    public void loadAd(AdManagerAdRequest request) {
        lastRequest = request;
        final LoadAdError error = MobileAds.nextLoadError();
        MobileAds.post(() -> {
            if (error != null) {
                adListener.onAdFailedToLoad(error);
                return;
            }
            removeAllViews();
            if (adSizes.length > 0) {
                float density = getResources().getDisplayMetrics().density;
                View placeholder = new View(getContext());
                placeholder.setBackgroundColor(MobileAds.PLACEHOLDER_COLOR);
                addView(placeholder, new LayoutParams(Math.round(adSizes[0].getWidth() * density),
                        Math.round(adSizes[0].getHeight() * density)));
            }
            adListener.onAdLoaded();
        });
    }

    public void destroy() { removeAllViews(); }
}

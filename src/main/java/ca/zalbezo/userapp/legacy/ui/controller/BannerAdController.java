/*
 * Loads one banner ad for a screen location and reports whether its container should be shown by
 * passing visibility changes to a registered BannerAdCallback, without touching views itself.
 * loadAdIfNecessary decides whether to load, builds the targeting bundle and hands it to loadAd.
 * loadAd creates the AdController on first use and reuses it afterwards. The controller's success
 * and failure flow back through onAdLoaded and hideBannerAd into that same callback. The callback
 * should be set before loading, since a visibility change made with no callback is dropped.
 */
package ca.zalbezo.userapp.legacy.ui.controller;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ca.zalbezo.ads.services.ad_controller.AdController;
import ca.zalbezo.ads.services.ad_controller.AdRequestBuilderConfig;
import ca.zalbezo.userapp.legacy.ui.controller.adsutils.AdRequestConfigs;
import ca.zalbezo.userapp.legacy.util.DFPAdHelper;
import ca.zalbezo.userapp.model.NewsFeedParameter;
import ca.zalbezo.utils.ATLog;

import com.google.android.gms.ads.AdSize;

public class BannerAdController {

    public interface BannerAdCallback {
        void bannerVisibilityChanged(int visibility, AdController adController);
    }

    /**
     * Counts ad requests, starting at 1. It rises only after a successful load, so a failed
     * request is retried with the same count.
     */
    private int requestCount = 1;
    private String contentUrl = null;
    private BannerAdCallback callback;
    private final AdSize[] adSizes;
    private AdController adController;
    private final DFPAdHelper.BannerAdLocation location;

    public BannerAdController(DFPAdHelper.BannerAdLocation location) {
        this.adSizes = DFPAdHelper.getBannerAdSize(location);
        this.location = location;
    }

    /**
     * When no sizes are given, this falls back to the location's default sizes, just as the
     * single-argument constructor does.
     */
    public BannerAdController(DFPAdHelper.BannerAdLocation location, AdSize... adSizes) {
        if (adSizes.length == 0) {
            this.adSizes = DFPAdHelper.getBannerAdSize(location);
        } else {
            this.adSizes = adSizes;
        }

        this.location = location;
    }

    private AdRequestBuilderConfig buildRequestConfig(Bundle bundle) {
        // Writes the current count into the bundle again just before the request config is built
        // from it.
        NewsFeedParameter.setBundleWithRequestCount(bundle, requestCount);
        return AdRequestConfigs.INSTANCE.buildBannerConfig(bundle, location, adSizes, contentUrl);
    }

    private void hideBannerAd() {
        setBannerAdContainerVisibility(View.GONE);
    }

    private void onAdLoaded() {
        setBannerAdContainerVisibility(View.VISIBLE);
        // Only the search and ad-detail locations record a display time; any other location just
        // shows the container.
        if (location.equals(DFPAdHelper.BannerAdLocation.SEARCH_SCREEN)) {
            DFPAdHelper.setSEPNationalBannerDisplayedTime(System.currentTimeMillis());
        } else if (location.equals(DFPAdHelper.BannerAdLocation.AD_DETAIL_SCREEN)) {
            DFPAdHelper.setVDPNationalBannerDisplayedTime(System.currentTimeMillis());
        }
        // On the first success the request used count 1, and the log then shows 2, the count for
        // the next request.
        requestCount++;
        ATLog.d("at_banner_ad", "onAdLoaded: requestCount=" + requestCount);
    }

    private void loadAd(ViewGroup adsAdapterView, Bundle bundle, Fragment owner) {
        final AdRequestBuilderConfig adRequestConfig = buildRequestConfig(bundle);
        // The controller is made once and its success and failure hooks are bound once; later
        // calls only swap in the new config.
        if (adController == null) {

            if (owner != null) {
                adController = AdController.Companion.fromFragment(owner, adRequestConfig);
            } else {
                adController = AdController.Companion.fromContext(adsAdapterView.getContext(), adRequestConfig);
            }


            adController.setOnSuccess(this::onAdLoaded);
            adController.setOnFailure(this::hideBannerAd);
        } else {
            adController.setConfig(adRequestConfig);
        }

        // An ad that already loaded is not requested again; only one that has not finished
        // successfully is refreshed.
        if (!adController.isAdLoadedFinishedSuccessfully()) {
            adController.refresh();
        }

        // The parent is set on every call, so a container passed in again, or a different one,
        // still receives the existing ad.
        adController.setParent(adsAdapterView);
    }

    @NonNull
    public AdController getAdController() {
        return adController;
    }

    public void loadAdIfNecessary(ViewGroup adsAdapterView, NewsFeedParameter newsFeedParameter, Fragment owner) {
        // A null parameter, or a location that should not show banners, hides the container
        // without creating or touching the controller.
        if ((newsFeedParameter == null) || !DFPAdHelper.shouldShowBannerAd(location)) {
            setBannerAdContainerVisibility(View.GONE);
        } else {
            // Only the first size goes into the targeting params; the full size array still goes
            // into the request config.
            AdSize adSize = adSizes[0];
            if (adSize != null) {
                newsFeedParameter.setAdSize(adSize.toString());
            }
            Bundle adTargetingBundle = newsFeedParameter.setBundleWithParams(null, true, requestCount);
            loadAd(adsAdapterView, adTargetingBundle, owner);
        }
    }

    public void setBannerAdCallback(BannerAdCallback callback) {
        this.callback = callback;
    }

    /**
     * The controller is passed along too, and it is null until the first load.
     */
    public void setBannerAdContainerVisibility(int visibility) {
        if (callback != null) {
            callback.bannerVisibilityChanged(visibility, adController);
        }
    }

    public void setContentURL(String contentURL) {
        contentUrl = contentURL;
    }
}

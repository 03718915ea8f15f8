package ca.zalbezo.userapp.legacy.ui.controller;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import ca.zalbezo.ads.services.ad_controller.AdRequestUtils;
import ca.zalbezo.analytics.AnalyticsCore;
import ca.zalbezo.analytics.lib.AnalyticsEvent;
import ca.zalbezo.android.ATApp;
import ca.zalbezo.android.SessionTracker;
import ca.zalbezo.userapp.legacy.analytic.firebase.AnalyticsHelper;
import ca.zalbezo.userapp.legacy.ui.controller.adsutils.AdRequestConfigs;
import ca.zalbezo.userapp.legacy.util.DFPAdHelper;
import ca.zalbezo.userapp.model.search.SearchHistory;
import ca.zalbezo.userapp.popuplogicmanager.splashplus.SplashPlusManager;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.CrashlyticsHelper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import java.lang.ref.WeakReference;

/**
 * Controller that requests and shows the Splash Plus interstitial ad.
 */
public class SplashPlusAdController {
	private Context appContext;
	private WeakReference<Activity> activityRef;
	private SearchHistory searchHistory;
	private AdManagerInterstitialAd interstitialAd;
	/**
	 * Static, so one flag is shared by every controller instance: while any Splash Plus request is
	 * pending, new requests from other instances are dropped too.
	 */
	private static volatile boolean adInFlight = false; // ensures only one Ad call at a given time

	public SplashPlusAdController(@NonNull Activity activity, @NonNull SearchHistory searchHistory) {
		final Context context = activity.getApplicationContext();
		if (context == null)
			return;
		appContext = context;
		activityRef = new WeakReference<>(activity);
		this.searchHistory = searchHistory;
		if (ATLog.DEBUG_D_ON) {
			ATLog.d("at_data", "spp SplashPlusAdController SearchHistory: " + searchHistory.toString());
		}
	}

	/**
	 * Does nothing while a request is in flight. The flag is cleared on a load or show failure,
	 * and when the ad is clicked or closed.
	 */
	public synchronized void requestAndShowAd() {
		if(adInFlight){
			return;
		}
		adInFlight = true;
		// The lambda runs when the ad request has been built, which may be after this method
		// returns.
		final SplashPlusAdController controller = this;
		AdRequestUtils.INSTANCE.buildAdRequest(AdRequestConfigs.INSTANCE.buildInterstitialConfig(searchHistory),
				(AdManagerAdRequest request) -> {
			controller.loadInterstitial(request);
		});
	}

	private void loadInterstitial(@NonNull AdManagerAdRequest adRequest) {
		final FullScreenContentCallback callback = new FullScreenContentCallback() {
			@Override
			public void onAdShowedFullScreenContent() {
				// both the showed and the impression events are tracked as a spp show
				onAdOpened();
			}
			@Override
			public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
				// A show failure is routed through the load-failure handler so the in-flight flag
				// is released.
				onAdFailedToLoad2(adError);
				interstitialAd = null;
			}
			@Override
			public void onAdDismissedFullScreenContent() {
				onAdClosed();
				interstitialAd = null;
			}
			@Override
			public void onAdImpression() {
				// Called when an impression is recorded for an ad.
				onAdOpened();
			}
			@Override
			public void onAdClicked() {
				// A click is handled as a close: it clears the loaded flag and releases the
				// in-flight guard.
				onAdClosed();
				interstitialAd = null;
			}
		};

		AdManagerInterstitialAd.load(
				appContext,
				DFPAdHelper.getAdUnitString(),
				adRequest,
				new AdManagerInterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
						// The ad is stored before the content callback is attached and before
						// showing, because showInterstitial reads this field.
						interstitialAd = ad;
						interstitialAd.setFullScreenContentCallback(callback);
						onAdLoaded2();
					}
					@Override
					public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
						onAdFailedToLoad2(loadAdError);
					}
				});
	}

	/**
	 * Invoked when the ad failed to load.
	 *
	 * @param adError the error
	 */
	private void onAdFailedToLoad2(AdError adError) {
		ATLog.i("SplashPlus", "onAdFailedToLoad");
		try {
			DFPAdHelper.handleOnAdFailedToLoad("SplashPlusAd", adError);
		} catch (Exception e) {
			CrashlyticsHelper.logError(e);
		}
		adInFlight = false;

	}

	/**
	 * Invoked when your ad has loaded successfully.
	 */
	private void onAdLoaded2() {
		ATLog.i("SplashPlus", "onAdLoaded");
		// Showing is attempted right after loading, so the ad appears as soon as it is ready.
		AnalyticsHelper.setIsSplashPlusLoaded(true);
		AnalyticsCore.INSTANCE.sendEvent( new AnalyticsEvent.SplashAdScreenShown());
		if (ATLog.DEBUG_V_ON) {
			ATLog.v("SplashPlusAd", "onAdLoaded");
		}
		showInterstitial();
	}

	/**
	 * Invoked once the ad was shown or an impression was recorded for this ad.
	 */
	private void onAdOpened() {
		ATLog.i("SplashPlus", "onAdOpened");
		if (ATLog.DEBUG_V_ON) {
			ATLog.v("SplashPlusAd", "onAdOpened");
		}
		if (searchHistory != null && ATLog.DEBUG_D_ON) {
			ATLog.d("SplashPlusAd", "spp onAdOpened mSearchHistory.bodyType: " + searchHistory.bodyType + " mSearchHistory.category.name: " + searchHistory.category.name());
		}

		// Both the shown and the impression callbacks reach this method, so one display can record
		// more than one show.
		SplashPlusManager.INSTANCE.recordSplashPlusShow(ATApp.getApp());
	}


	/**
	 * Invoked when the ad is clicked or closed.
	 */
	private void onAdClosed() {
		ATLog.i("SplashPlus", "onAdClosed");
		AnalyticsHelper.setIsSplashPlusLoaded(false);
		if (ATLog.DEBUG_V_ON) {
			ATLog.v("SplashPlusAd", "onAdClosed");
		}
		adInFlight = false;
	}

	/**
	 * Shows the loaded ad on the activity, if it is still available.
	 */
	private void showInterstitial() {
		if (interstitialAd != null) {
			// The activity is only weakly held; if it has been collected, the loaded ad is not
			// shown.
			final Activity activity = activityRef.get();
			if (activity != null) {
				interstitialAd.show(activity);
				// Marks the session as having left the app, since a full-screen ad now covers it.
				SessionTracker.setDidOpenOtherApp(appContext, true);
				return;
			}
		}
		AnalyticsHelper.setIsSplashPlusLoaded(false);
		interstitialAd = null;
		adInFlight = false;
	}
}

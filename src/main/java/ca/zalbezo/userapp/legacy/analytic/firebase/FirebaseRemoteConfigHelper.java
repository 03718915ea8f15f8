/*
 * Static wrapper around FirebaseRemoteConfig. init registers the FirebaseConfigEnum defaults and a
 * minimum fetch interval, and fetchRemoteConfigs fetches and then activates. After activation
 * completes or the fetch fails, the shared configSynchronized flag is set and broadcast locally.
 * Value getters initialize lazily and return the caller's default on any exception, including when
 * no FirebaseApp exists and the instance stays null.
 */
package ca.zalbezo.userapp.legacy.analytic.firebase;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.TMGLog;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

@Deprecated(since = "2022-02-17")
public class FirebaseRemoteConfigHelper {

	public static final String EXTRA_FIREBASE_REMOTE_SYNC = "firebaseRemoteSync";

	private FirebaseRemoteConfigHelper() {

	}

	private static boolean configSynchronized;

	private static final Object lock = new Object();

	/**
	 * sendBroadcastSync runs the registered local receivers on the calling thread before
	 * returning; the extra carries the current configSynchronized value.
	 */
	private static void sendSyncBroadcast() {
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(ATApp.getApp());
		Intent intent = new Intent(EXTRA_FIREBASE_REMOTE_SYNC);
		intent.putExtra(EXTRA_FIREBASE_REMOTE_SYNC, configSynchronized);
		localBroadcastManager.sendBroadcastSync(intent);
	}

	private static FirebaseRemoteConfig remoteConfig;

	/**
	 * Retries init on every call while Firebase has no app, so this can still return null.
	 */
	private static FirebaseRemoteConfig getRemoteConfig() {
		if (remoteConfig == null) {
			init();
		}
		return remoteConfig;
	}

	private static void onActivateComplete(Task<Boolean> task) {
		// Recorded once activation completes, whether it succeeded or not, so shouldFetch holds
		// off the next fetch for 15 minutes.
		lastFetchTime = System.currentTimeMillis();
		synchronized (lock) {
			configSynchronized = true;
		}
		sendSyncBroadcast();
	}

//	The time interval in which the cached values will expire and will need to be refetched.
//	This mainly applies when using production mode.
	private static final long releaseFetchIntervalSeconds = 60 * 15;

	/**
	 * 1000 × 900 s = 900000 ms, a local throttle applied on top of the interval given to Firebase.
	 */
	private static final long fetchIntervalMillis = 1000 * releaseFetchIntervalSeconds;

//	The time interval in which the cached values will expire and will need to be refetched.
//	This mainly applies when using developer mode.
	private static final long debugFetchIntervalSeconds = 0;

	public static void fetchRemoteConfigs() {
		FirebaseRemoteConfig remoteConfig = getRemoteConfig();
		if (remoteConfig == null) {
			ATLog.e("firebase", "null Remote Config Instance");
			return;
		}
		// A failed fetch leaves lastFetchTime unchanged, so the next call tries again at once.
		if (!shouldFetch()) {
			return;
		}
		remoteConfig.fetch()
				.addOnSuccessListener((Void aVoid) -> onFetchSuccess(aVoid))
				.addOnFailureListener(ex -> onFetchFailure(ex));
	}

	private static void onFetchSuccess(Void aVoid) {
		// Uses the static field, which is non-null here because fetchRemoteConfigs only fetches
		// after getRemoteConfig returned an instance.
		remoteConfig.activate().addOnCompleteListener(task -> onActivateComplete(task));
	}

	/**
	 * Starting at -1 makes the first elapsed time far above 900000 ms, so the first fetch goes
	 * ahead.
	 */
	private static long lastFetchTime = -1;

	public static boolean getBoolean(FirebaseConfigEnum firebaseConfigEnum, boolean defaultValue) {
		try {
			FirebaseRemoteConfig remoteConfig = getRemoteConfig();
			return remoteConfig.getBoolean(firebaseConfigEnum.name());
		} catch (Exception e) {
			ATLog.e("firebase", "FirebaseRemoteConfigHelper getBoolean: " + e.getMessage());
			return defaultValue;
		}
	}

	public static String getDebugString() {
		try {
			String output = "";
			for (FirebaseConfigEnum firebaseConfigEnum : FirebaseConfigEnum.values()) {
				output += firebaseConfigEnum.name() + ": " + firebaseConfigEnum.getString() + "\n";
			}
			// Shows the release interval even in debuggable builds, where applyConfigSettings uses
			// 0.
			return "Refresh Time: " + releaseFetchIntervalSeconds / 60 + " min.\n" + output;
		} catch (Exception e) {
			ATLog.e("firebase", "FirebaseRemoteConfigHelper getDebugString: " + e.getMessage());
			return "Not initialized.";
		}
	}

	public static String getString(FirebaseConfigEnum firebaseConfigEnum, String defaultValue) {
		try {
			FirebaseRemoteConfig remoteConfig = getRemoteConfig();
			return remoteConfig.getString(firebaseConfigEnum.name());
		} catch (Exception e) {
			ATLog.e("firebase", "FirebaseRemoteConfigHelper getString: " + e.getMessage());
			return defaultValue;
		}
	}

	private static void onFetchFailure(Exception ex) {
		TMGLog.eLogErrorAndReportToCrashlytics("firebase", "Firebase RemoteConfig Fetch failed.", ex);
		synchronized (lock) {
			configSynchronized = false;
		}
		sendSyncBroadcast();
	}

	private static void applyConfigSettings() {
		// In debuggable builds Firebase's minimum fetch interval is 0, but the local 15-minute
		// check in shouldFetch still applies.
		long interval = ATApp.isManifestDebuggable() ? debugFetchIntervalSeconds : releaseFetchIntervalSeconds;
		FirebaseRemoteConfigSettings remoteConfigSettings =
				new FirebaseRemoteConfigSettings.Builder()
						.setMinimumFetchIntervalInSeconds(interval)
						.build();
		remoteConfig.setConfigSettingsAsync(remoteConfigSettings);
	}

	public static void init() {
		// Without an initialized FirebaseApp, remoteConfig stays null and the getters fall back to
		// defaults.
		boolean isFirebaseInitialized = !FirebaseApp.getApps(ATApp.getApp()).isEmpty();
		if (isFirebaseInitialized) {
			remoteConfig = FirebaseRemoteConfig.getInstance();
			remoteConfig.setDefaultsAsync(FirebaseConfigEnum.getFirebaseConfigEnumDefaults());
			applyConfigSettings();
		}
	}

	public static boolean isConfigSynchronizedAtLaunch() {
		synchronized (lock) {
			return configSynchronized;
		}
	}

	private static boolean shouldFetch() {
		// Math.abs also counts a clock set backwards; e.g. lastFetchTime 10 minutes ahead of now
		// gives 600000 ms, under 900000, so no fetch.
		long timeElapsed = Math.abs(System.currentTimeMillis() - lastFetchTime);
		return timeElapsed > fetchIntervalMillis;
	}

}

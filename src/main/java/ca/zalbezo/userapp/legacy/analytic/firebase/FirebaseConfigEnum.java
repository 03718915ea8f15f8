/*
 * Remote-config keys, each paired with a local default value and looked up in
 * FirebaseRemoteConfigHelper by constant name. The two static maps give the helper either the
 * typed defaults or the current string values. The typed getters read the remote string and fall
 * back to parsing the local default when the helper's lookup fails or the text is not a number.
 */
package ca.zalbezo.userapp.legacy.analytic.firebase;

import android.os.Build;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.legacy.util.AppVersionHelper;
import ca.zalbezo.utils.TMGLog;

import java.util.HashMap;
import java.util.Map;

public enum FirebaseConfigEnum {

	PLSwipe(""),
	/**
	 * Computed once, when the enum class is initialized, from the installed package info.
	 */
	AppStoreVersion(AppVersionHelper.getAppVersionName(ATApp.getPackageInfo())),
	MinimumSupportedOS(Build.VERSION.SDK_INT),
	IcoGuarenteedTrade(Boolean.FALSE),
	SRPAdMobConfig("6:4|14:4|22:4|30:4|35:1|38:4|46:4|54:4|55:1|62:4|70:4|75:1|78:4|95:1|115:1|135:1|155:1|175:1|195:1"),
	SplashPlusBodyTypeOrCategoryIntervalInSeconds(84600),
	SplashPlusMinimumDelayInSeconds(120),
	SplashPlusEnabledForNpv(Boolean.TRUE),
	SplashPlusEnabledForPv(Boolean.TRUE),
	RateMyAppEnabled(Boolean.FALSE),
	RateMyAppNumberSearches(2),
	EnableChat(Boolean.FALSE),
	PushNotification(Boolean.TRUE),
	PopupLogicFileName("popuplogic_android.json"),
	IcoBuyingCenter(Boolean.FALSE),
	AndroidMPC(Boolean.FALSE),
	AndroidVdpCarousel(Boolean.FALSE);

	private Object defaultValue;

	FirebaseConfigEnum(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * These parse the local default; parseInt and parseLong throw NumberFormatException on a
	 * non-numeric default such as a Boolean, and Boolean.valueOf gives false for anything but
	 * "true" in any case.
	 */
	private boolean parseBoolean() {
		return Boolean.valueOf(defaultValue.toString());
	}

	private int parseInt() {
		return Integer.parseInt(defaultValue.toString());
	}

	private long parseLong() {
		return Long.parseLong(defaultValue.toString());
	}

	private String getRawString() {
		return defaultValue.toString();
	}

	public static Map<String, Object> getFirebaseConfigEnumDefaults() {
		Map<String, Object> firebaseConfigEnumMap = new HashMap<>();
		for (FirebaseConfigEnum config : FirebaseConfigEnum.values()) {
			firebaseConfigEnumMap.put(config.name(), config.getDefaultValue());
		}
		return firebaseConfigEnumMap;
	}

	/**
	 * Unlike the defaults map, these values are strings read through the helper, so they show
	 * fetched values once any are active.
	 */
	public static Map<String, Object> getFirebaseConfigEnumRemotes() {
		Map<String, Object> firebaseConfigEnumMap = new HashMap<>();
		for (FirebaseConfigEnum config : FirebaseConfigEnum.values()) {
			firebaseConfigEnumMap.put(config.name(), config.getString());
		}
		return firebaseConfigEnumMap;
	}

	public boolean getBoolean() {
		return FirebaseRemoteConfigHelper.getBoolean(this, parseBoolean());
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

	/**
	 * Example: a remote value "abc" for RateMyAppNumberSearches is reported through TMGLog and the
	 * local default 2 is returned.
	 */
	public int getInt() {
		String value = getString();
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			TMGLog.eLogErrorAndCrashInDev("firebase", "getInt: " + value, e, true);
			return parseInt();
		}
	}

	public long getLong() {
		String value = getString();
		try {
			return Long.parseLong(value);
		} catch (NumberFormatException e) {
			TMGLog.eLogErrorAndCrashInDev("firebase", "getLong: " + value, e, true);
			return parseLong();
		}
	}

	/**
	 * The helper returns this raw default only when its lookup throws, e.g. when no remote config
	 * instance exists.
	 */
	public String getString() {
		return FirebaseRemoteConfigHelper.getString(this, getRawString());
	}
}

package ca.zalbezo.userapp.modules.build_config

/**
 * These strings are the persisted preference keys; renaming one leaves earlier stored overrides
 * unread.
 */
private const val searchServerKey = "SearchServerTypeSharePref"
private const val sellServerKey = "SellServerTypeSharePref"
private const val newsfeedServerKey = "NewsfeedServerSharePref"
private const val bannerAdServerKey = "BannerAdServerSharePref"
private const val splashPlusTestKey = "SplashPlusTestSharePref"
private const val remoteConfigIdKey = "RemoteConfigIdSharePref"
private const val notificationTimeKey = "NotificationTimeSharePref"
private const val appVersionKey = "AppVersionSharePref"
private const val remoteConfigTestKey = "RemoteConfigTestSharePref"

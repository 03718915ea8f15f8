/*
 * Holds the SharedPreferences key names and ConfigString, whose constants pair a key with a
 * default that is computed when asked for. ConfigSwapper stores overrides under sharePrefKey, and
 * ConfigProvider.provideDefault supplies defaultValue when nothing is stored.
 */
package ca.zalbezo.userapp.modules.build_config

import ca.zalbezo.remote_config.RemoteConfigCore
import ca.zalbezo.userapp.BuildConfig

private const val searchServerKey = "SearchServerTypeSharePref"
private const val sellServerKey = "SellServerTypeSharePref"
private const val newsfeedServerKey = "NewsfeedServerSharePref"
private const val bannerAdServerKey = "BannerAdServerSharePref"
private const val splashPlusTestKey = "SplashPlusTestSharePref"
private const val remoteConfigIdKey = "RemoteConfigIdSharePref"
private const val notificationTimeKey = "NotificationTimeSharePref"
private const val appVersionKey = "AppVersionSharePref"
private const val remoteConfigTestKey = "RemoteConfigTestSharePref"

enum class ConfigString(override val sharePrefKey: String, private val default: () -> String) : ConfigType {
    /**
     * The default is 24 * 60 = 1440, stored as the string "1440", the same figure as
     * DEFAULT_NOTIFICATION_DAY_IN_MINUTES.
     */
    NotificationTime(notificationTimeKey, { (24 * 60).toString() }),
    GaAppVersion(appVersionKey, { BuildConfig.VERSION_NAME }),
    RemoteConfigUserId(remoteConfigIdKey, { RemoteConfigCore.remoteConfig.userId });

    /** Read on each call, so the remote config user id is taken once setup has run. */
    val defaultValue: String get() = default()
}

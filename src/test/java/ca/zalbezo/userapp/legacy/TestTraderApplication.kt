/*
 * Points every build-config switch at Localhost before the app starts, then turns Crashlytics
 * logging off.
 */
package ca.zalbezo.userapp.legacy

import ca.zalbezo.userapp.modules.build_config.ConfigApi
import ca.zalbezo.userapp.modules.build_config.Environment
import ca.zalbezo.utils.ATLog

/**
 * The app as the tests and the start command run it: TraderApplication with the build-config
 * switch (the overrides ConfigSwapper reads) set to Localhost, where the backend replacement answers,
 * and Crashlytics off, as in a development build: no Firebase project is set up under Robolectric.
 */
class TestTraderApplication : TraderApplication() {
    override fun onCreate() {
        // commit writes the overrides at once, so they are stored before super.onCreate reads the
        // configuration. The Crashlytics switch comes after super.onCreate, so it is the last
        // setting applied.
        val overrides = getSharedPreferences("BuildConfigPreferences", MODE_PRIVATE).edit()
        ConfigApi.entries.forEach { overrides.putString(it.sharePrefKey, Environment.Localhost.key) }
        overrides.commit()
        super.onCreate()
        ATLog.setsIsCrashlyticsEnabled(false)
    }
}

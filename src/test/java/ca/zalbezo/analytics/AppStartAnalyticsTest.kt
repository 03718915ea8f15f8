/*
 * Starts the real application against a local backend and checks which analytics providers its
 * startup registers. It then opens the home tabs activity and counts the resulting screen-view
 * records in the Firebase and AppsFlyer shadows. The server is shut down in finally, whatever the
 * assertions do.
 */
package ca.zalbezo.analytics

import android.os.Looper
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.ShadowAppsFlyerSdk
import ca.zalbezo.testing.ShadowFirebaseAnalytics
import ca.zalbezo.testing.markClientSettingsFresh
import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartAnalyticsTest {

    /**
     * The app's start registers its four providers; the home tab's screen view reaches Firebase once as a screen_view of
     * "/" and AppsFlyer once as home_impression. Optimizely tracking is off in the app's datafile, and Comscore takes only
     * sign-in and sign-out (its native core keeps nothing off a device), so neither has a record to read here.
     */
    @Test
    fun appStartRegistersEveryProviderAndTheHomeScreenViewReachesThem() {
        // Serves the backend calls that startup and the home screen make.
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        val app = RuntimeEnvironment.getApplication() as TraderApplication
        markClientSettingsFresh(app)
        // These shadow event lists are static and outlive a single test, so they are emptied
        // before the app can add to them.
        ShadowFirebaseAnalytics.events.clear()
        ShadowAppsFlyerSdk.events.clear()
        try {
            TraderApplication.APP_START_TIME = -1
            app.init()
            // The provider set is a private field, so it is read by reflection. Comparing simple
            // class names as a set ignores order.
            val providers = AnalyticsCore::class.java.getDeclaredField("providers").apply { isAccessible = true }.get(AnalyticsCore) as Set<*>
            assertEquals(setOf("ATFirebase", "AppsFlyer", "OptimizelyTracking", "ComscoreAnalyticsProvider"), providers.map { it!!.javaClass.simpleName }.toSet())

            Robolectric.buildActivity(MainTabsActivity::class.java).setup()
            // Runs the work posted to the main looper during setup, which is where the screen view
            // is sent. Without this step the counts below would be zero.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, ShadowFirebaseAnalytics.events.count { it.getString("event") == "screen_view" && it.getString("screen_name") == "/" })
            assertEquals(1, ShadowAppsFlyerSdk.events.count { it == "home_impression" })
        } finally {
            server.shutdown()
        }
    }
}

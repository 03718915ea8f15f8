/*
 * Checks that events sent through AnalyticsCore reach each registered provider. Each test swaps
 * the core's global provider set for a Firebase provider built on a wrapper that only records its
 * logEvent calls into logged. Assertions then read event names and bundles from logged. The
 * provider set is process-wide, so setUp installs it and tearDown empties it again, which keeps
 * one test's providers from seeing another's events.
 */
package ca.zalbezo.analytics

import android.os.Bundle
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticsImageDisplay
import ca.zalbezo.analytics.lib.values.AnalyticsNotificationType
import ca.zalbezo.analytics.provider.firebase.ATFirebase
import ca.zalbezo.analytics.provider.firebase.wrapper.FirebaseAnalyticsWrapper
import ca.zalbezo.analytics.provider.optimizely_tracking.OptimizelyTracking
import ca.zalbezo.analytics.web.AnalyticsWebInterface
import ca.zalbezo.remote_config.RemoteConfigCore
import ca.zalbezo.remote_config.interfaces.RemoteConfig
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class AnalyticsCoreTest {

    /**
     * Every logEvent the fake wrapper receives, in order, as the event name paired with its
     * bundle.
     */
    private val logged = mutableListOf<Pair<String, Bundle?>>()
    private val wrapper = object : FirebaseAnalyticsWrapper {
        override fun logEvent(eventName: String, bundle: Bundle?) { logged += eventName to bundle }
        // Properties are not checked here, so this is a no-op.
        override fun setProperties(propertiesMap: Map<String, String?>) {}
    }

    @Before
    fun setUp() = AnalyticsCore.setProviders(setOf(ATFirebase(wrapper)))

    @After
    fun tearDown() = AnalyticsCore.setProviders(emptySet())

    @Test
    fun eventThroughCoreReachesFirebaseWithMappedValues() {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.OpenPushNotification("spring", AnalyticsImageDisplay.WITH_IMAGE_SHOWN, AnalyticsNotificationType.PRICE_ALERT)
        )

        val (name, bundle) = logged.single()
        // The PRICE_ALERT type gives the event name and the "price drop" label. WITH_IMAGE_SHOWN
        // becomes the content string, and the first constructor argument becomes the campaign.
        assertEquals("price_alert_open_app", name)
        assertEquals("price drop", bundle!!.getString("label"))
        assertEquals("with image - shown", bundle.getString("content"))
        assertEquals("spring", bundle.getString("campaign"))
    }

    @Test
    fun invalidEventIsDropped() {
        // With a null argument this event is rejected before any provider sees it, so the wrapper
        // records nothing.
        AnalyticsCore.sendEvent(AnalyticsEvent.ImpressionCompareView(null))

        assertEquals(0, logged.size)
    }

    @Test
    fun webInterfacePassesPageEventsOn() {
        // The web bridge passes an event name and a JSON parameter string, here an empty object,
        // and the name reaches Firebase unchanged.
        AnalyticsWebInterface(AnalyticsCore).logEvent("web_click", "{}")

        assertEquals("web_click", logged.single().first)
    }

    /**
     * The one switch the code has: Optimizely tracking takes events only while its remote flag (OptimizelyTrackingFeature)
     * is on; switched off it drops them, the other providers still get them, and switched on again it takes them again.
     */
    @Test
    fun optimizelyTrackingTakesEventsOnlyWhileItsRemoteFlagIsOn() {
        // The proxy below reads this on every isFeatureEnabled call, so flipping it between events
        // changes the answer for the next event only.
        var on = true
        val tracked = mutableListOf<String>()
        val remoteConfig = RemoteConfigCore.remoteConfig
        // The dynamic proxy answers isFeatureEnabled only for the OptimizelyTracking feature,
        // records the name passed to logEvent, and returns null for every other method. It
        // replaces the global instance, so the original is saved first and restored in finally.
        RemoteConfigCore.remoteConfig = Proxy.newProxyInstance(RemoteConfig::class.java.classLoader, arrayOf(RemoteConfig::class.java)) { _, m, args ->
            when (m.name) {
                "isFeatureEnabled" -> on && args[0] == RemoteConfigFeature.OptimizelyTracking
                "logEvent" -> { tracked += args[0] as String; null }
                else -> null
            }
        } as RemoteConfig
        try {
            // OptimizelyTracking is built after the swap, so it holds the proxy rather than the
            // saved instance.
            AnalyticsCore.setProviders(setOf(ATFirebase(wrapper), OptimizelyTracking(RemoteConfigCore.remoteConfig)))
            for (flag in listOf(true, false, true)) {
                on = flag
                AnalyticsCore.sendEvent(AnalyticsEvent.ViewHomeScreen())
            }
            // The flags true, false, true give three sends. Two of them reach tracking, and
            // Firebase logs all three.
            assertEquals(listOf("impression_home_screen", "impression_home_screen"), tracked)
            assertEquals(3, logged.size)
        } finally {
            RemoteConfigCore.remoteConfig = remoteConfig
        }
    }
}

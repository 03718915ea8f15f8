package ca.zalbezo.analytics

import android.os.Bundle
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticsImageDisplay
import ca.zalbezo.analytics.lib.values.AnalyticsNotificationType
import ca.zalbezo.analytics.provider.firebase.ATFirebase
import ca.zalbezo.analytics.provider.firebase.wrapper.FirebaseAnalyticsWrapper
import ca.zalbezo.analytics.web.AnalyticsWebInterface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsCoreTest {

    private val logged = mutableListOf<Pair<String, Bundle?>>()
    private val wrapper = object : FirebaseAnalyticsWrapper {
        override fun logEvent(eventName: String, bundle: Bundle?) { logged += eventName to bundle }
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
        assertEquals("price_alert_open_app", name)
        assertEquals("price drop", bundle!!.getString("label"))
        assertEquals("with image - shown", bundle.getString("content"))
        assertEquals("spring", bundle.getString("campaign"))
    }

    @Test
    fun invalidEventIsDropped() {
        AnalyticsCore.sendEvent(AnalyticsEvent.ImpressionCompareView(null))

        assertEquals(0, logged.size)
    }

    @Test
    fun webInterfacePassesPageEventsOn() {
        AnalyticsWebInterface(AnalyticsCore).logEvent("web_click", "{}")

        assertEquals("web_click", logged.single().first)
    }
}

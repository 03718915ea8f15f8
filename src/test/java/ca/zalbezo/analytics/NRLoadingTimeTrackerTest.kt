/*
 * Exercises the New Relic helpers through what they log. The loading-time tracker times an event
 * on Robolectric's shadow clock. The view tracker counts views per session through a session
 * tracker. The last test checks the app's own wiring after a full start. Every assertion reads
 * ShadowLog messages, so setUp turns ATLog's debug output on and Crashlytics off before each test.
 */
package ca.zalbezo.analytics

import android.os.Looper
import android.os.SystemClock
import ca.zalbezo.analytics.ATAnalytics.ILoadingTimeTracker.Event
import ca.zalbezo.analytics.ATAnalytics.IViewTracker.ScreenName
import ca.zalbezo.analytics.new_relic_helper.NRLoadingTimeTracker
import ca.zalbezo.analytics.new_relic_helper.NRSessionTracker
import ca.zalbezo.analytics.new_relic_helper.NRViewTracker
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.markClientSettingsFresh
import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import ca.zalbezo.utils.ATLog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NRLoadingTimeTrackerTest {

    @Before
    fun setUp() {
        ATLog.sIsDebugable = true
        ATLog.sIsCrashlyticsEnabled = false
    }

    /**
     * Times VDP for item 7 across a 1500 ms advance of the shadow clock, which the tracker logs as
     * 1.5.
     */
    private fun timeVdp(tracker: NRLoadingTimeTracker) {
        tracker.start(Event.VDP, 7)
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500))
        tracker.end(Event.VDP, 7)
    }

    /**
     * Only the message text of each captured log entry.
     */
    private fun logs() = ShadowLog.getLogs().map { it.msg }

    @Test
    fun trackerTimesTheEventAndHandsItToNewRelic() {
        timeVdp(NRLoadingTimeTracker())

        assertTrue(logs().contains("end: LoadingTime VDP:1.5"))
        // The agent is not started here, so New Relic refuses the record and says so.
        assertTrue(logs().any { it.contains("Failed to record event: VDP") })
    }

    @Test
    fun switchedOffTrackerRecordsNothing() {
        // With submitting off the timing is still logged, but nothing is handed to New Relic, so
        // no refusal appears.
        val tracker = NRLoadingTimeTracker().apply { setSubmitEnabled(false) }
        timeVdp(tracker)

        assertTrue(logs().contains("end: LoadingTime VDP:1.5"))
        assertFalse(logs().any { it.contains("Failed to record event") })
    }

    /** Views are counted per session; the first view after 30 idle minutes opens a new one and submits the counts. */
    @Test
    fun viewTrackerCountsViewsPerSessionAndSubmitsThemWhenANewSessionStarts() {
        val app = RuntimeEnvironment.getApplication()
        val session = NRSessionTracker(app).apply {
            setSessionType(NRSessionTracker.SessionType.GA)
            setTrackedViewsPerSession(ScreenName.AD_DETAIL)
        }
        val views = NRViewTracker(app, session)
        // Two views at the start, then a third after 29 idle minutes. That gap is under the
        // 30-minute limit, so all three belong to the first session.
        repeat(2) { views.trackView(ScreenName.AD_DETAIL) }
        ShadowSystemClock.advanceBy(Duration.ofMinutes(29))
        views.trackView(ScreenName.AD_DETAIL)
        assertTrue(session.isFirstSession)

        // A 30-minute gap reaches the limit, so this view opens a second session and submits the
        // first one's count of 3.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(30))
        views.trackView(ScreenName.AD_DETAIL)
        assertTrue(logs().any { it.startsWith("submitSessionEvents: name=${ScreenName.AD_DETAIL}") && it.endsWith("count=3") })
        assertFalse(session.isFirstSession)
    }

    /**
     * As the app runs it: the home tab's view goes through the app's view tracker (ATAnalytics' New Relic one, with its
     * session tracker), which stamps the view's time as the last event time and hands the view to New Relic.
     */
    @Test
    fun homeTabViewIsStampedAndSubmittedByTheAppsViewTracker() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        val app = RuntimeEnvironment.getApplication() as TraderApplication
        markClientSettingsFresh(app)
        try {
            TraderApplication.APP_START_TIME = -1
            app.init()
            // Moves the clock 3 minutes past anything stamped during init, so a stamp inside
            // opened..now can only come from the home view.
            ShadowSystemClock.advanceBy(Duration.ofMinutes(3))
            val opened = SystemClock.elapsedRealtime()
            Robolectric.buildActivity(MainTabsActivity::class.java).setup()
            shadowOf(Looper.getMainLooper()).idle()

            assertTrue(ATAnalyticsHelper.getLastEventTimeStamp(app) in opened..SystemClock.elapsedRealtime())
            assertTrue(logs().any { it.startsWith("trackView: view event: ${ScreenName.LANDING_PAGE}") })
            // The agent is not started, so New Relic refuses the landing page's record and the
            // tracker logs the refusal.
            assertTrue(logs().contains("exception: Failed to record event: ${ScreenName.LANDING_PAGE}"))
        } finally {
            server.shutdown()
        }
    }
}

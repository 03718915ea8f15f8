/*
 * Drives the launcher activity with intents the way the system would deliver them. Each intent is
 * resolved through the package manager, must land on SplashActivity, and the test then reads the
 * next activity the splash starts. A stub backend runs on its default port for each test and is
 * always shut down in finally, and the client settings are marked fresh before anything launches.
 * All three tests share the open helper: a site link routes to a tab or to the main tabs, the
 * launcher intent initializes the app, and an ad link opens the details page.
 */
package ca.zalbezo.userapp.legacy.ui.phone

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import ca.zalbezo.stubs.backend.BackendServer
import androidx.appcompat.widget.Toolbar
import ca.zalbezo.testing.detailsFromLink
import ca.zalbezo.testing.markClientSettingsFresh
import ca.zalbezo.testing.settle
import ca.zalbezo.testing.views
import java.net.HttpURLConnection
import java.net.URL
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.modules.maintabs.TabType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityLinkTest {

    /**
     * The Robolectric application serves two purposes: its package manager resolves intents, and
     * it is the context whose settings are marked fresh.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** The manifest hands a site link to the launcher, which routes it: editorial to its tab, an unmatched path home. */
    @Test
    fun linkOpensItsTabAndUnmatchedLinkFallsBackToTheMainTabs() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        markClientSettingsFresh(app)
        ShadowChoreographer.setPaused(true)
        try {
            val editorial = open("https://www.vehiclemarket.example/editorial/")
            // Robolectric does not start the activity an intent names, so the routed intent is
            // used to build MainTabsActivity directly. Its pager should then sit at the editorial
            // tab's position.
            val tabs = Robolectric.buildActivity(MainTabsActivity::class.java, editorial).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(TabType.Editorial.displayPosition, tabs.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem)

            val unmatched = open("https://www.vehiclemarket.example/x/y/z")
            assertEquals(MainTabsActivity::class.java.name, unmatched.component?.className)
            // An unmatched path still opens the main tabs, but it carries no LoadTab extra, so no
            // particular tab is asked for.
            assertFalse(unmatched.hasExtra("LoadTab"))
        } finally {
            server.shutdown()
        }
    }

    /** The launcher runs the app's initialization, then opens the main tabs. */
    @Test
    fun launcherInitializesTheAppAndOpensTheMainTabs() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        markClientSettingsFresh(app)
        // Resetting the start time to -1 means the later check can pass only if the launch itself
        // set a positive start time.
        TraderApplication.APP_START_TIME = -1
        try {
            val tabs = open(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
            assertEquals(MainTabsActivity::class.java.name, tabs.component?.className)
            assertTrue(TraderApplication.APP_START_TIME > 0)
        } finally {
            server.shutdown()
        }
    }

    /** A typed site link to an ad (/go/{SourceId}-{ForeignId}) opens its vehicle's details page, whose share text carries
     *  the ad's short link: the site (the backend replacement) redirects it to the ad's page (/a/.../{SourceId}_{ForeignId}_),
     *  which opens the vehicle's details page again. */
    @Test
    fun aSiteLinkOpensTheVehiclesPageWhoseSharedLinkOpensItAgain() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        markClientSettingsFresh(app)
        try {
            val page = detailsFromLink("https://www.vehiclemarket.example/go/1-901001", "2021 Toyota Corolla LE").get()
            // settle keeps retrying until some toolbar carries a visible share item. That item's
            // action is then run as a menu click.
            settle { views(page.window.decorView).filterIsInstance<Toolbar>().firstOrNull { it.menu.findItem(R.id.menu_share_vehicle)?.isVisible == true } }!!
                .menu.performIdentifierAction(R.id.menu_share_vehicle, 0)
            // The share is started as a chooser, so the actual share intent is the chooser's
            // EXTRA_INTENT, and its text holds the link.
            val shared = shadowOf(page).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            // Picks out the run of non-space characters ending in the ad's short path, so the full
            // link is found even inside the share sentence.
            val link = Regex("\\S+/go/1-901001").find(shared)!!.value
            // Redirects are not followed, so the Location header of the site's own reply can be
            // read and compared.
            val site = (URL(link).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }.getHeaderField("Location")
            assertEquals("https://www.vehiclemarket.example/a/toyota/corolla/on/1_901001_", site)
            // Opening the redirect target has to reach the same details page again, which closes
            // the round trip.
            detailsFromLink(site, "2021 Toyota Corolla LE")
        } finally {
            server.shutdown()
        }
    }

    /**
     * Wraps a link in a VIEW intent and routes it exactly like any other intent.
     */
    private fun open(link: String) = open(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    /**
     * Fixes the package so resolution can only pick the app's own activity, asserts that the match
     * is the splash, and builds the splash with the now-explicit intent. It then polls up to 30
     * times, each time advancing the looper clock by 100 ms, so three seconds of simulated time in
     * all. It returns the first intent the splash started, or fails with the intent in the
     * message.
     */
    private fun open(intent: Intent): Intent {
        val view = intent.setPackage(app.packageName)
        val target = app.packageManager.resolveActivity(view, 0)!!.activityInfo.name
        assertEquals(SplashActivity::class.java.name, target)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, view.setClassName(app, target)).setup().get()
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // repeat's lambda is inline, so this return leaves open itself with the started
            // intent.
            shadowOf(splash).nextStartedActivity?.let { return it }
        }
        throw AssertionError("nothing opened for $intent")
    }
}

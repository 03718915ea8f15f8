/*
 * A Robolectric test of the update popup on the main tabs, run against a BackendServer on the
 * default port. It initializes the app as the launcher does, with a newer version in the client
 * settings, and launches once. It waits for the downloaded popup rules to be saved, marks the next
 * launch as a cold start, and launches again. Each launch reports whether an
 * UpdateAppDialogFragment was added.
 */
package ca.zalbezo.userapp.popuplogicmanager

import ca.zalbezo.testing.initAsTheLauncherDoes
import android.os.Looper
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.settle
import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.legacy.ui.dialog.UpdateAppDialogFragment
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainTabsPopupTest {

    /** Started from the launcher with a newer version in the client settings: the first run shows nothing and
     *  downloads the backend's popup rules, which replace the bundled ones; a later cold start shows the update notice
     *  that their AppUpdate rule picks. */
    @Test
    fun aLaterColdStartFromTheLauncherShowsTheUpdateNoticeOfTheBackendsRules() {
        // The server is started inside the test and shut down in finally, so it is released even
        // when an assertion fails.
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            // Sets the version from which the client settings ask for an upgrade.
            initAsTheLauncherDoes("AndroidUpgradeNotifyVersion" to "8.25.0")

            assertFalse(launchShowsUpdatePrompt())
            // Waits until the rules file "last_popup_logic" holds data. The !! fails the test if
            // it is never written.
            settle { TraderApplication.getDataFromFile("last_popup_logic").takeIf { it.isNotEmpty() } }!!
            // Without this flag the second launch would not count as a cold start.
            TraderApplication.setColdStart(true)
            assertTrue(launchShowsUpdatePrompt())
        } finally {
            server.shutdown()
        }
    }

    private fun launchShowsUpdatePrompt(): Boolean {
        val tabs = Robolectric.buildActivity(MainTabsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The prompt counts as shown only when an UpdateAppDialogFragment is among the activity's
        // fragments.
        return tabs.supportFragmentManager.fragments.any { it is UpdateAppDialogFragment }
    }
}

/*
 * Tests the main tabs activity's tab selection and its first-run dialog against the stub.
 * opensMyGarage captures the intent AppHelper starts for my garage and builds the tabs from it. It
 * then switches tabs by the bottom navigation and by back press, comparing the pager's current
 * item with each TabType's display position.
 */
package ca.zalbezo.userapp.legacy.ui.phone

import ca.zalbezo.testing.launchMainTabs
import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.markClientSettingsFresh
import ca.zalbezo.testing.settle
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.AppHelper
import ca.zalbezo.userapp.modules.maintabs.TabType
import ca.zalbezo.whatsnew.ui.WhatsNewDialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainTabsActivityTest {

    /**
     * The stub starts with each test instance and is shut down after each test.
     */
    private val server = BackendServer.start(BackendServer.DEFAULT_PORT)

    @After
    fun tearDown() = server.shutdown()

    /**
     * Every tab check reads this ViewPager2's current item.
     */
    private fun MainTabsActivity.pager() = findViewById<ViewPager2>(R.id.view_pager)!!

    /** My garage asked for by AppHelper opens the main tabs on that tab; the menu then moves between tabs. */
    @Test
    fun opensRequestedTabAndSwitchesFromTheMenu() {
        val app = RuntimeEnvironment.getApplication()
        // Client settings are marked fresh first, which the first-run test does not do.
        markClientSettingsFresh(app)
        opensMyGarage()
    }

    /** From the launcher, with no popup due on the first run, the main tabs show what's new (on in the datafile). */
    @Test
    fun theFirstRunOfTheMainTabsShowsWhatsNew() {
        // launchMainTabs opens the tabs as the launcher would, and settle waits until a what's-new
        // dialog fragment has a view.
        val tabs = launchMainTabs().get()
        val dialog = settle { tabs.supportFragmentManager.fragments.filterIsInstance<WhatsNewDialogFragment>().firstOrNull()?.view }!!
        assertEquals("News on your home screen", dialog.findViewById<TextView>(ca.zalbezo.whatsnew.R.id.p1Title)!!.text)
    }

    private fun opensMyGarage() {
        // A bare activity serves only as the caller whose next started intent is captured.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppHelper.startMainActivityForMyGarage(caller)
        val intent = shadowOf(caller).nextStartedActivity
        val tabs = Robolectric.buildActivity(MainTabsActivity::class.java, intent).setup().get()
        // The looper is idled so the tab requested by the intent is selected before the pager is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(TabType.MyGarage.displayPosition, tabs.pager().currentItem)

        tabs.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.navigation_sell
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(TabType.Sell.displayPosition, tabs.pager().currentItem)

        // Back from the Sell tab returns to Home instead of leaving, and this is checked without
        // idling.
        tabs.onBackPressed()
        assertEquals(TabType.Home.displayPosition, tabs.pager().currentItem)
    }
}

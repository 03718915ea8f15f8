package ca.zalbezo.userapp.popuplogicmanager

import android.os.Looper
import ca.zalbezo.testing.markClientSettingsFresh
import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.legacy.ui.dialog.UpdateAppDialogFragment
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import ca.zalbezo.userapp.model.MobileClientSettings
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainTabsPopupTest {

    /** The main tabs run the popup rules on launch (the bundled ones, the backend being out of reach): with a
     *  newer version out, the first run shows nothing and a later cold start shows the update prompt. */
    @Test
    fun aLaterColdStartOfTheMainTabsShowsTheUpdatePromptTheRulesPick() {
        val app = RuntimeEnvironment.getApplication()
        markClientSettingsFresh(app)
        MobileClientSettings.putAll(hashMapOf("AndroidUpgradeNotifyVersion" to "999.0"))

        assertFalse(launchShowsUpdatePrompt())
        TraderApplication.setColdStart(true)
        assertTrue(launchShowsUpdatePrompt())
    }

    private fun launchShowsUpdatePrompt(): Boolean {
        val tabs = Robolectric.buildActivity(MainTabsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return tabs.supportFragmentManager.fragments.any { it is UpdateAppDialogFragment }
    }
}

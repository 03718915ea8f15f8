/*
 * Checks that the What's New dialog appears only while its remote feature is on, and only at the
 * first start after that. Each start builds a fresh activity, calls showWhatsNew during create,
 * then drives start and resume and pumps the looper so the dialog fragment can be added.
 */
package ca.zalbezo.whatsnew

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import ca.zalbezo.remote_config.RemoteConfigCore
import ca.zalbezo.remote_config.RemoteConfigDefault
import ca.zalbezo.remote_config.interfaces.RemoteConfig
import ca.zalbezo.remote_config.provider.OptimizelyRemoteConfigProvider
import ca.zalbezo.remote_config.interfaces.Feature
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.whatsnew.ui.WhatsNewDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rCA")
class WhatsNewManagerTest {
    private fun useFeature(enabled: Boolean) {
        // Only WhatsNew can read as enabled; every other call goes to a default config.
        RemoteConfigCore.remoteConfig = object : RemoteConfig by RemoteConfigDefault(OptimizelyRemoteConfigProvider()) {
            override fun isFeatureEnabled(feature: Feature) = enabled && feature == RemoteConfigFeature.WhatsNew
        }
    }

    private fun started(): FragmentActivity {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        val activity = controller.get()
        WhatsNewManager.showWhatsNew(activity, activity.supportFragmentManager, activity)
        controller.start().resume()
        // A fixed half second of looper passes rather than a condition, because the negative cases
        // wait for nothing to appear.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        return activity
    }

    private fun FragmentActivity.dialog() = supportFragmentManager.fragments.filterIsInstance<WhatsNewDialogFragment>().firstOrNull()

    @Test
    fun theModalShowsOnceWhileItsFeatureIsOn() {
        useFeature(false)
        assertNull(started().dialog())

        useFeature(true)
        val dialog = started().dialog()!!
        assertEquals("News on your home screen", dialog.requireView().findViewById<TextView>(R.id.p1Title)!!.text)
        // Seen once, it is not shown at the next start.
        assertNull(started().dialog())
    }
}

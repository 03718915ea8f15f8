/*
 * Drives the build-config dialog from start to finish. Remote config is set up, the dialog is
 * shown on a bare activity, its spinner is moved to the QA entry and OK is pressed. The stored
 * market API host environment is then read back through ConfigSwapper, and the restart is read
 * through the host activity's next started activity.
 */
package ca.zalbezo.userapp.legacy.ui.dialog.build_config

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import ca.zalbezo.android.ATApp
import ca.zalbezo.remote_config.RemoteConfigCore
import ca.zalbezo.remote_config.interfaces.RemoteConfig
import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.ui.phone.SplashActivity
import ca.zalbezo.userapp.modules.build_config.ApiUrl
import ca.zalbezo.userapp.modules.build_config.ConfigApi
import ca.zalbezo.userapp.modules.build_config.ConfigSwapper
import ca.zalbezo.userapp.modules.build_config.Environment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The build-config dialog switches the market API host's environment and restarts the app on it. */
@RunWith(RobolectricTestRunner::class)
class BuildConfigDialogFragmentTest {
    @Test
    fun okStoresTheChosenEnvironmentAndRestarts() {
        // Remote config is set up before the dialog opens, and the locale is supplied lazily
        // through the lambda.
        RemoteConfigCore.remoteConfig.setup(RemoteConfig.SetupOptions(ATApp.getApp(), false) { AndroidUtils.localeType })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The starting environment is Localhost, so the later QA check proves that a change was
        // stored.
        assertEquals(Environment.Localhost, ConfigSwapper.get(ConfigApi.MarketApiHost).environment)
        BuildConfigDialogFragment.newInstance().show(activity.supportFragmentManager)
        // Showing a dialog fragment is posted work, so the main looper is idled to make the dialog
        // exist before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val spinner = dialog.findViewById<Spinner>(R.id.searchSpinner)!!
        // The QA entry is found by scanning the spinner's ApiUrl items rather than by a fixed
        // position; first throws if no item is QA.
        val qa = (0 until spinner.count).first { (spinner.getItemAtPosition(it) as ApiUrl).environment == Environment.Qa }
        spinner.setSelection(qa)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The looper is idled again so the click's posted effects, the stored choice and the
        // activity start, have run.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Environment.Qa, ConfigSwapper.get(ConfigApi.MarketApiHost).environment)
        // The restart shows up as the splash activity being the next one started from the host
        // activity.
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}

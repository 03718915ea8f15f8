/*
 * Wraps the AndroidX splash screen for one activity: installSplashScreen shows it, and the lock
 * methods keep the activity's content from drawing until a readiness check passes.
 */
package ca.zalbezo.userapp.modules.applicationinitialization.services

import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

class SplashScreenManager(
    private val activity: AppCompatActivity,
) : ISplashScreenManager {

    override fun installSplashScreen() {
        activity.installSplashScreen()
    }

    /**
     * Returning false from onPreDraw cancels that frame, so the splash stays visible; the check
     * reruns on each draw pass until it first returns true, when the listener removes itself and
     * the frame draws.
     */
    override fun lockSplashScreenUntil(isAppReady: () -> Boolean) {
        val mainContentView: View = activity.findViewById<View>(android.R.id.content)!!
        mainContentView.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    return if (isAppReady()) {
                        mainContentView.viewTreeObserver.removeOnPreDrawListener(this)
                        true
                    } else {
                        false
                    }
                }
            },
        )
    }

    override fun lockSplashScreenUntilEndOfActivity() {
        // The check never passes, so the listener is never removed and content never draws while
        // this activity lives.
        lockSplashScreenUntil { false }
    }
}

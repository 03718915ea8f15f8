/*
 * Builds the app state the launcher would leave and opens the main tabs on it; launchMainTabs
 * calls initAsTheLauncherDoes first, so the tabs never start on an uninitialized app.
 */
package ca.zalbezo.testing

import android.content.Intent
import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** The app initialized as the launcher's SplashActivity initializes it (TraderApplication.init()), with the backend
 *  replacement's client settings as freshly downloaded, [changed] over them ([markClientSettingsFresh]). */
fun initAsTheLauncherDoes(vararg changed: Pair<String, String>): TraderApplication {
    // Fails with ClassCastException if the test's application is not a TraderApplication.
    val app = RuntimeEnvironment.getApplication() as TraderApplication
    // Runs before init, so init reads the stored settings.
    markClientSettingsFresh(app, *changed)
    app.init()
    return app
}

/** The main tabs as the launcher opens them once the app is initialized ([initAsTheLauncherDoes]), started with [intent]. */
fun launchMainTabs(intent: Intent? = null): ActivityController<MainTabsActivity> {
    initAsTheLauncherDoes()
    // setup drives the activity through create, start and resume; a null intent gives
    // Robolectric's default one.
    return Robolectric.buildActivity(MainTabsActivity::class.java, intent).setup()
}

package ca.zalbezo.testing

import android.view.View
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import ca.zalbezo.userapp.modules.my_garage.MyGarageFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app as the launcher does (SplashActivity's initialization, with fresh client settings), opens the main
 * tabs and taps the bottom bar's My Garage; returns the tabs and the my garage fragment, which shows its Account tab.
 */
fun openMyGarage(): Pair<MainTabsActivity, MyGarageFragment> {
    val app = RuntimeEnvironment.getApplication() as TraderApplication
    markClientSettingsFresh(app)
    app.init()
    val tabs = Robolectric.buildActivity(MainTabsActivity::class.java).setup().get()
    tabs.findViewById<View>(R.id.navigation_my_garage)!!.performClick()
    return tabs to settle { fragments(tabs.supportFragmentManager).filterIsInstance<MyGarageFragment>().firstOrNull { it.view != null } }!!
}

/** The texts the compose views under [view] show. */
fun composeTexts(view: View): List<String> = composeNodes(view).mapNotNull { composeText(it) }

/** Waits for the clickable compose node that shows [label] under [view], then clicks it. */
fun tap(view: View, label: String) {
    settle { composeClickable(view, label) }
    clickCompose(view, label)
}

/**
 * Taps the Account tab's email sign-in button; the MSAL stand-in signs its test account in, and the tab shows its
 * email once the profile has come from the backend's CAT users.
 */
fun signInWithEmail(garage: MyGarageFragment) {
    tap(garage.requireView(), "Sign in or sign up with email")
    settle { composeTexts(garage.requireView()).takeIf { "jane.sample@mail.example" in it } }!!
}

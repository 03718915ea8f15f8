/*
 * Opens the My Garage tab of a freshly started app and signs in through its compose Account tab,
 * while close tears the tabs down between tests. The helpers share only the app and the main
 * looper, and signInWithEmail needs the garage fragment to be open already.
 */
package ca.zalbezo.testing

import android.os.Looper
import android.view.View
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import ca.zalbezo.userapp.modules.my_garage.MyGarageFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Starts the app as the launcher does (SplashActivity's initialization, with fresh client settings), opens the main
 * tabs and taps the bottom bar's My Garage; returns the tabs and the my garage fragment, which shows its Account tab.
 * A class with more tests than one ends the tabs after each ([close]), so the next test's composition runs its own frames.
 */
fun openMyGarage(): Pair<ActivityController<MainTabsActivity>, MyGarageFragment> {
    val tabs = launchMainTabs()
    // A real click on the bottom bar item, so the tab switches through the activity's own
    // navigation.
    tabs.get().findViewById<View>(R.id.navigation_my_garage)!!.performClick()
    // Waits for a garage fragment, nested at any depth, whose view has been created.
    return tabs to settle { fragments(tabs.get().supportFragmentManager).filterIsInstance<MyGarageFragment>().firstOrNull { it.view != null } }!!
}

/** Ends [tabs] with nothing left queued. */
fun close(tabs: ActivityController<MainTabsActivity>) {
    tabs.pause().stop().destroy()
    // Runs whatever the lifecycle calls posted, so none of it carries into the next test.
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Taps the Account tab's email sign-in button; the MSAL stand-in signs its test account in, and the tab shows its
 * email once the profile has come from the backend's CAT users.
 */
fun signInWithEmail() {
    tap("Sign in or sign up with email")
    // On failure, lists the screen's texts to show where sign-in stopped.
    settle { composeTexts().takeIf { "jane.sample@mail.example" in it } } ?: error("not signed in: ${composeTexts()}")
}

package ca.zalbezo.testing

import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import ca.zalbezo.userapp.modules.my_garage.MyGarageFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Starts the app as the launcher does (SplashActivity's initialization, with fresh client settings), opens the main
 * tabs and taps the bottom bar's My Garage; returns the tabs and the my garage fragment, which shows its Account tab.
 * A class with more tests than one ends the tabs after each ([close]), so the next test's composition runs its own frames.
 */
fun openMyGarage(): Pair<ActivityController<MainTabsActivity>, MyGarageFragment> {
    val app = RuntimeEnvironment.getApplication() as TraderApplication
    markClientSettingsFresh(app)
    app.init()
    val tabs = Robolectric.buildActivity(MainTabsActivity::class.java).setup()
    tabs.get().findViewById<View>(R.id.navigation_my_garage)!!.performClick()
    return tabs to settle { fragments(tabs.get().supportFragmentManager).filterIsInstance<MyGarageFragment>().firstOrNull { it.view != null } }!!
}

/** Ends [tabs] with nothing left queued. */
fun close(tabs: ActivityController<MainTabsActivity>) {
    tabs.pause().stop().destroy()
    shadowOf(Looper.getMainLooper()).idle()
}

/** [root], its compose views measured and laid out: compose lays out what changed when it draws, and Robolectric draws no window. */
@OptIn(ExperimentalComposeUiApi::class)
fun laidOut(root: View): View = root.also { views(it).filterIsInstance<ViewRootForTest>().forEach { view -> view.measureAndLayoutForTest() } }

/** The root views of the windows on screen (activities, dialogs), the last shown last, [laidOut]. */
fun windowViews(): List<View> = WindowManagerGlobal.getInstance().windowViews.map(::laidOut)

/** The texts the compose views of every window show. */
fun composeTexts(): List<String> = windowViews().flatMap { composeNodes(it) }.mapNotNull { composeText(it) }

/**
 * Waits for a clickable compose node that shows [label], the innermost (a button on a card rather than the card), in the
 * top window that has one, then clicks it.
 */
fun tap(label: String) {
    val node = settle {
        windowViews().reversed().firstNotNullOfOrNull { root ->
            composeNodes(root).lastOrNull { it.config.contains(SemanticsActions.OnClick) && label in texts(it) }
        }
    } ?: error("nothing to tap shows $label: ${composeTexts()}")
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

private fun texts(node: SemanticsNode): List<String> = listOfNotNull(composeText(node)) + node.children.flatMap { texts(it) }

/**
 * Waits for the compose text field labelled [label], in the top window that has one, types [text] in place of its
 * value and waits until the field shows it (each field's edit copies the form's state of the last composition).
 */
fun type(label: String, text: String) {
    fun field() = settle { windowViews().flatMap { composeNodes(it) }.lastOrNull { it.config.contains(SemanticsActions.SetText) && label in texts(it) } }!!
    val before = field().config[SemanticsProperties.EditableText]
    field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    settle { field().config[SemanticsProperties.EditableText].takeIf { it != before } }
}

/**
 * Taps the Account tab's email sign-in button; the MSAL stand-in signs its test account in, and the tab shows its
 * email once the profile has come from the backend's CAT users.
 */
fun signInWithEmail() {
    tap("Sign in or sign up with email")
    settle { composeTexts().takeIf { "jane.sample@mail.example" in it } } ?: error("not signed in: ${composeTexts()}")
}

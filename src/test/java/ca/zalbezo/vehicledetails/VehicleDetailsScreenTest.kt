/*
 * Drives the app end to end under Robolectric against BackendServer. It launches the main tabs,
 * runs a search, taps the first result, and rebuilds the recorded DefaultActivity so the compose
 * details screen comes up. openDetails swaps in a RemoteConfig that turns the VehicleDetails
 * feature on, and tearDown puts the saved config back, closes any My Garage tabs and stops the
 * server, so each test leaves global state as it found it. Every wait goes through settle with a
 * lookup that yields null until ready, and the !! fails the test if settle hands back null.
 */
package ca.zalbezo.vehicledetails

import ca.zalbezo.models.vehicle.Province
import ca.zalbezo.vehicledetails.presentation.widgets.TDInsuranceWidgetState
import ca.zalbezo.testing.fragments
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.axle.compose.core.util.drawableResourceIdSemanticsPropertyKey
import ca.zalbezo.testing.close
import ca.zalbezo.testing.composeNodes
import ca.zalbezo.testing.composeTexts
import ca.zalbezo.testing.openMyGarage
import ca.zalbezo.testing.signInWithEmail
import ca.zalbezo.testing.tap
import ca.zalbezo.testing.laidOut
import ca.zalbezo.testing.launchMainTabs
import ca.zalbezo.testing.runSearch
import org.robolectric.android.controller.ActivityController
import ca.zalbezo.testing.settle
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.userapp.modules.vehicledetails.VehicleDetailsFragment
import ca.zalbezo.vehicledetails.presentation.VehicleDetailsViewModelDefault
import ca.zalbezo.vehicledetails.presentation.widgets.DealerInfoWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.HeaderWidgetState
import ca.zalbezo.remote_config.RemoteConfigCore
import ca.zalbezo.remote_config.interfaces.Feature
import ca.zalbezo.remote_config.interfaces.RemoteConfig
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import ca.zalbezo.userapp.ui.activities.DefaultActivity
import android.widget.EditText
import ca.zalbezo.userapp.notifications.NotificationSubscriptionDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The compose details screen (behind its feature flag) as the results tab opens it. */
@RunWith(RobolectricTestRunner::class)
class VehicleDetailsScreenTest {

    /**
     * JUnit makes one instance per test method, so each test starts its own server on the default
     * port and tearDown shuts it down.
     */
    private val server = BackendServer.start(BackendServer.DEFAULT_PORT)
    /**
     * The config in force before any override, kept so tearDown can restore the global that
     * openDetails replaces.
     */
    private val config = RemoteConfigCore.remoteConfig

    /**
     * Set only by the price-alert test, whose My Garage tabs tearDown must close; other tests
     * leave it null.
     */
    private var garageTabs: ActivityController<MainTabsActivity>? = null

    @After
    fun tearDown() {
        garageTabs?.let(::close) // so that the next test's composition runs its own frames
        RemoteConfigCore.remoteConfig = config
        server.shutdown()
    }

    /** The started app's main tabs, as the launcher opens them. */
    private fun startTabs(): MainTabsActivity = launchMainTabs().get().also { shadowOf(Looper.getMainLooper()).idle() }

    /** Opens the results tab of [tabs] and taps its first result (901001); returns the details activity. */
    private fun openDetails(tabs: MainTabsActivity = startTabs()): ActivityController<DefaultActivity> {
        // Delegates every call to the current config except isFeatureEnabled, which reports
        // VehicleDetails as on and asks base about anything else. It is installed before the
        // search so the tap reaches the compose screen.
        val base = RemoteConfigCore.remoteConfig
        RemoteConfigCore.remoteConfig = object : RemoteConfig by base {
            override fun isFeatureEnabled(feature: Feature) = feature == RemoteConfigFeature.VehicleDetails || base.isFeatureEnabled(feature)
        }
        runSearch(tabs)
        settle { tabs.findViewById<View>(ca.zalbezo.userapp.R.id.search_result_item_container) }!!.performClick()
        // Robolectric records started activities instead of launching them, so the recorded
        // intents are drained until one targets DefaultActivity. That intent then builds and sets
        // up the activity by hand.
        val details = settle { generateSequence { shadowOf(tabs).nextStartedActivity }.firstOrNull { it.component?.className == DefaultActivity::class.java.name } }!!
        return Robolectric.buildActivity(DefaultActivity::class.java, details).setup()
    }

    /**
     * The pager holds several VehicleDetailsFragments, so the vehicle id picks the tapped page,
     * and leaving Loading marks it ready. ViewModelProvider(fragment) returns the model the
     * fragment already owns rather than making a new one.
     */
    private fun loaded(details: DefaultActivity) = settle {
        fragments(details.supportFragmentManager).filterIsInstance<VehicleDetailsFragment>()
            .map { ViewModelProvider(it)[VehicleDetailsViewModelDefault::class.java] }
            .firstOrNull { it.uiStateFlow.value.vehicleId == CompositeId("901001", 1) && it.uiStateFlow.value.dataState != DataState.Loading }
    }!!

    @Test
    fun aResultOpensTheDetailsScreenWhichShowsTheVehicle() {
        // The pager's page for the tapped result (VehicleDetailsFragment) loads that vehicle from the backend.
        val state = loaded(openDetails().get()).uiStateFlow.value
        assertEquals(DataState.ResultsReady, state.dataState)
        assertEquals(21995.0, state.widgets.filterIsInstance<HeaderWidgetState>().single().price, 0.0)
        assertEquals("Lakeshore Motors", state.widgets.filterIsInstance<DealerInfoWidgetState>().single().dealerInfo.name)
        // The insurance offer (on in the datafile) for this Ontario car.
        assertEquals(Province.Ontario, state.widgets.filterIsInstance<TDInsuranceWidgetState>().single().province)
    }

    /** The header's badge of a good price (the backend's market average is $23,474) tells how far below it the price is. */
    @Test
    fun thePriceBadgeTellsHowFarThePriceIsBelowTheMarketAverage() {
        // This test keeps its own tabs controller and closes it itself, so garageTabs stays null.
        val tabs = launchMainTabs()
        val details = openDetails(tabs.get())
        // The badge shows the market average minus the price, 23474 − 21995 = 1479, formatted as
        // "$1,479, below market". The backslash escapes Kotlin's template sign.
        assertNotNull(settle { composeTexts().takeIf { "\$1,479, below market" in it } })
        // The details activity is torn down before the tabs it came from.
        details.pause().stop().destroy()
        close(tabs)
    }

    /** Fills in the e-mail dialog and taps Subscribe; keeps no reference to the dialog once it returns. */
    private fun subscribe(details: DefaultActivity) {
        // The dialog fragment can be present before its view is created, so the lookup waits for a
        // non-null view before touching its widgets.
        val dialog = settle { fragments(details.supportFragmentManager).filterIsInstance<NotificationSubscriptionDialog>().firstOrNull()?.takeIf { it.view != null } }!!
        dialog.requireView().findViewById<EditText>(ca.zalbezo.userapp.R.id.mre_subscription_dialog_email_edittext)!!.setText("sam@mail.example")
        dialog.requireView().findViewById<View>(ca.zalbezo.userapp.R.id.mre_subscription_dialog_subscribe)!!.performClick()
    }

    /**
     * The price drop bell, signed in through My Garage's account tab: the e-mail dialog's Subscribe subscribes the vehicle
     * on the account's profile, and My Garage's Price alerts tab lists it.
     */
    @Test
    fun aVehicleSubscribedWithThePriceDropBellIsListedInPriceAlerts() {
        // My Garage opens first so the sign-in happens there, and the same tabs then run the
        // search.
        garageTabs = openMyGarage().first
        val tabs = garageTabs!!.get()
        signInWithEmail()
        val details = openDetails(tabs)
        // The pager's page of the tapped result (its neighbours' pages are composed too), and the bell in its header.
        val vehicle = loaded(details.get())
        // Matched by identity with the loaded view model, so it is the fragment that owns that
        // exact model.
        val page = fragments(details.get().supportFragmentManager).filterIsInstance<VehicleDetailsFragment>()
            .single { ViewModelProvider(it)[VehicleDetailsViewModelDefault::class.java] === vehicle }
        // Inside this extension, config is the node's semantics configuration, not the test's
        // RemoteConfig field, because the extension receiver is the nearer implicit receiver. A
        // node counts when it or any descendant carries the bell drawable id, so a clickable
        // wrapper around the icon qualifies.
        fun SemanticsNode.showsBell(): Boolean =
            config.getOrElseNullable(drawableResourceIdSemanticsPropertyKey) { null } == Icons.System.bell || children.any { it.showsBell() }
        val bell = settle {
            laidOut(details.get().window.decorView) // which lays the pages out
            composeNodes(page.requireView()).lastOrNull { it.config.contains(SemanticsActions.OnClick) && it.showsBell() }
        }!!
        // Runs the node's click action directly rather than through a touch, which opens the
        // e-mail dialog that subscribe fills in.
        bell.config[SemanticsActions.OnClick].action!!.invoke()
        subscribe(details.get())
        shadowOf(Looper.getMainLooper()).idle() // the dialog closes and the token request goes out
        ShadowDialog.reset() // Robolectric keeps every dialog it showed (and so its fragment); a device does not
        System.gc() // a collection while the token request is out must not lose the subscription
        assertNotNull(settle { composeTexts().takeIf { "Subscribed" in it } }) // the page's message once the backend took it
        details.pause().stop().destroy() // back to the main tabs

        // Back on the tabs, the My Garage item switches tabs. The vehicle listed under Price
        // alerts shows that the subscription reached the account's profile.
        tabs.findViewById<View>(ca.zalbezo.userapp.R.id.navigation_my_garage)!!.performClick()
        tap("Price alerts")
        assertNotNull(settle { composeTexts().takeIf { "2021 Toyota Corolla LE" in it } })
    }
}

/*
 * Binds the home page's sell-my-car and car-worth widget view holders inside a bare activity, taps
 * their Compose buttons and checks the intent each one starts. The sell widget's buttons only show
 * with two remote-config features on, so the test wraps the global RemoteConfig in a delegate that
 * forces them and restores the original in finally. The create-ad intent is also launched, to
 * check that its web view loads the create-ad URL.
 */
package ca.zalbezo.userapp.modules.sellmycar

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.activity.ComponentActivity
import ca.zalbezo.remote_config.RemoteConfigCore
import ca.zalbezo.remote_config.interfaces.Feature
import ca.zalbezo.remote_config.interfaces.RemoteConfig
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.testing.clickCompose
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.ui.phone.PlaceAdWebViewActivity
import ca.zalbezo.userapp.modules.build_config.Config as AppConfig
import ca.zalbezo.userapp.modules.whatsmycarworth.WMCWWebViewActivity
import ca.zalbezo.userapp.modules.whatsmycarworth.WhatsMyCarWorthWidgetSection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home page's sell-my-car and what's-my-car-worth widgets, as their sections bind them, open their flows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h1200dp")
class SellMyCarWidgetScreenTest {
    /**
     * One host activity per test instance; tap sets each holder's view as its content in turn.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /** Shows the holder's view, taps the button that holds the text, and gives the activity it starts. */
    private fun tap(itemView: View, text: Int): Intent {
        activity.setContentView(itemView)
        shadowOf(Looper.getMainLooper()).idle()
        // The button is found by its string resource's text, so a changed label breaks the lookup.
        clickCompose(activity.window.decorView, activity.getString(text))
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun sellCardOpensTheCreateAdPageIcoCardTheOfferAndWorthTheEstimatePage() {
        val remoteConfig = RemoteConfigCore.remoteConfig
        // Delegation keeps every other member of the original config; only isFeatureEnabled is
        // overridden, forcing the two features on and deferring to the original for the rest.
        RemoteConfigCore.remoteConfig = object : RemoteConfig by remoteConfig {
            override fun isFeatureEnabled(feature: Feature) =
                feature == RemoteConfigFeature.SellMyCar || feature == RemoteConfigFeature.InstantCashOffer || remoteConfig.isFeatureEnabled(feature)
        }
        try {
            // A freshly bound holder is built for each tap.
            fun card() = SellMyCarWidgetSection.SellMyCarWidgetViewHolder(activity).apply { onBind() }.itemView
            // The offer button's intent must carry IsForIco as true; a missing extra reads as
            // false and fails the check.
            assertTrue(tap(card(), R.string.sell_my_car_ico_card_button_title).getBooleanExtra("IsForIco", false))
            val create = tap(card(), R.string.sell_my_car_sellcar_card_button_title)
            assertEquals(PlaceAdWebViewActivity::class.java.name, create.component!!.className)
            val page = Robolectric.buildActivity(PlaceAdWebViewActivity::class.java, create).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val web = page.window.decorView.findViewById<WebView>(ca.zalbezo.ui.R.id.webview)!!
            assertEquals(AppConfig.WebViews.createAdUrl, shadowOf(web).lastLoadedUrl)
        } finally {
            // RemoteConfigCore.remoteConfig is global and outlives this test, so it must be put
            // back.
            RemoteConfigCore.remoteConfig = remoteConfig
        }

        // Built after the restore, so this widget runs on the unmodified config.
        val worth = WhatsMyCarWorthWidgetSection.WhatsMyCarWorthWidgetViewHolder(activity)
        worth.onBind()
        val estimate = tap(worth.itemView, R.string.wmcw_cta_text)
        assertEquals(WMCWWebViewActivity::class.java.name, estimate.component!!.className)
    }
}

/*
 * A Robolectric test of the seller's listings page against the stub backend, with sign-in forced
 * on through a remote config wrapper. The list starts empty, the refresh menu item starts a sync,
 * and the test polls the main looper until rows arrive. It then lays the list out so the first row
 * can be read and its delete button clicked. The server and config are set up inside the test and
 * restored in finally, so a failed assertion still frees the port and the config.
 */
package ca.zalbezo.userapp.legacy.mygarage

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ca.zalbezo.common.domain.services.user_account.UserSession
import ca.zalbezo.common.domain.services.user_account.userAccountStore
import ca.zalbezo.remote_config.RemoteConfigCore
import ca.zalbezo.remote_config.interfaces.Feature
import ca.zalbezo.remote_config.interfaces.RemoteConfig
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.ui.phone.SellMyItemsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Sell my items: refreshing syncs the signed-in seller's listings (backend/garage.json's sellItems) and lists them. */
@RunWith(RobolectricTestRunner::class)
class SellMyItemsActivityTest {

    @Test
    fun refreshListsTheSellersAds() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        // Saved so the finally block can put the unmodified config back.
        val remoteConfig = RemoteConfigCore.remoteConfig
        // The B2C sign-in (the authentication feature on): the sync fetches the seller's listings by the session's email.
        RemoteConfigCore.remoteConfig = object : RemoteConfig by remoteConfig {
            override fun isFeatureEnabled(feature: Feature) = feature == RemoteConfigFeature.Authentication || remoteConfig.isFeatureEnabled(feature)
        }
        try {
            userAccountStore.storeSession(UserSession("token", null, "profile-1", null, "jane.sample@mail.example", null, null, null, null))
            val activity = Robolectric.buildActivity(SellMyItemsActivity::class.java).setup().get()
            val list = activity.findViewById<RecyclerView>(R.id.garage_list)!!
            // Before refresh nothing has been synced, so the adapter holds no rows.
            assertEquals(0, list.adapter!!.itemCount)

            shadowOf(activity).clickMenuItem(R.id.menu_refresh)
            // The loop polls for up to 5 seconds, running queued main-thread work and sleeping 5
            // ms between checks. On timeout the title assertion fails instead.
            val end = System.currentTimeMillis() + 5000
            while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
            // The measure and layout pass creates the child views that getChildAt(0) reads.
            list.measure(0, 0); list.layout(0, 0, 480, 1600)
            assertEquals("2017 Honda Civic", list.getChildAt(0).findViewById<TextView>(R.id.title)!!.text.toString())

            // Deleting the ad first asks for confirmation under a warning title.
            list.getChildAt(0).findViewById<android.view.View>(R.id.btn_delete_sell_listitem)!!.performClick()
            // The delete click opens an AlertDialog, which Robolectric records as the latest
            // dialog.
            assertEquals("Warning", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
        } finally {
            RemoteConfigCore.remoteConfig = remoteConfig
            server.shutdown()
        }
    }
}

package ca.zalbezo.userapp.legacy

import ca.zalbezo.testing.initAsTheLauncherDoes
import android.app.Activity
import androidx.startup.InitializationProvider
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.settle
import ca.zalbezo.userapp.legacy.network.apiadapter.statistics.StatisticsAdapter
import ca.zalbezo.userapp.legacy.ui.phone.vdp.VDPTransparencyActivity
import ca.zalbezo.userapp.legacy.util.AdLocationHelper
import ca.zalbezo.userapp.legacy.util.FetchVehicleTask
import ca.zalbezo.userapp.model.Statistic
import ca.zalbezo.userapp.model.UpSellInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The ad-view statistics the details page queues go up to the backend when the app goes to the background. */
@RunWith(RobolectricTestRunner::class)
class StatisticsUploadTest {

    @Test
    fun aViewedAdsStatisticIsUploadedAndAccepted() {
        // Started inside the test and shut down in finally, so a failed assertion still frees the
        // port.
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            val app = initAsTheLauncherDoes()
            Robolectric.setupContentProvider(InitializationProvider::class.java, "ca.zalbezo.userapp.androidx-startup") // as Android does at start
            val start = Robolectric.buildActivity(Activity::class.java).setup()
            val caller = start.get()
            // The task fetches ad 901001 for the caller, which then starts the details page;
            // settle waits for that start intent.
            FetchVehicleTask().execute(caller, "901001", "1", AdLocationHelper.AdLocation.NOT_SPECIFIED)
            val details = Robolectric.buildActivity(VDPTransparencyActivity::class.java, settle { shadowOf(caller).nextStartedActivity }!!).setup()
            // Both activities are paused and stopped so that no activity stays started; the upload
            // is expected only after that.
            details.pause().stop()
            start.pause().stop()
            val upload = settle {
                // Each take waits at most 50 ms. A null ends the sequence, so firstOrNull gives
                // null until a /api/Statistics request arrives, and settle is left to try again.
                generateSequence { server.takeRequest(50, TimeUnit.MILLISECONDS) }.firstOrNull { it.path == "/api/Statistics" }
            }!!
            // Only the first tracking entry is checked, so it must be the view of ad 901001.
            val view = JSONObject(upload.body.readUtf8()).getJSONArray("VehicleTrackingInfo").getJSONObject(0)
            assertEquals("901001", view.getString("ForeignId"))
            assertEquals(UpSellInfo.StatsCollectorKey.OrganicAdDetail.key, view.getInt("DefinitionId"))
            // Built by hand with count 1, this checks that the backend accepts the statistic, not
            // just that the app sends it.
            val again = StatisticsAdapter(arrayListOf(Statistic(UpSellInfo.StatsCollectorKey.OrganicAdDetail, "901001", 1)))
            again.callApi()
            assertTrue(again.notFailed())
        } finally {
            server.shutdown()
        }
    }
}

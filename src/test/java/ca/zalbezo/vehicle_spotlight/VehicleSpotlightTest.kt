/*
 * Tests the vehicle spotlight service against a stub backend. Campaign JSON is fetched through the
 * spotlight endpoint and handed to the service, and the test then polls the main looper until the
 * service reports a spotlight. Each test starts its own server and shuts it down in `finally`, so
 * a failed assertion still frees it. The launcher test is the exception: it goes through the app
 * and needs the server on the default port.
 */
package ca.zalbezo.vehicle_spotlight

import ca.zalbezo.testing.launchMainTabs
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import ca.zalbezo.models.vehicle.VehicleCategory
import ca.zalbezo.network.single_call_endpoints.common.FileDownloadEndpoint
import ca.zalbezo.network.single_call_endpoints.vehicle_spotlight.VehicleSpotlightEndpoint
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.settle
import ca.zalbezo.utils.io.FileSystem
import ca.zalbezo.utils.locale.LocaleType
import kotlinx.coroutines.runBlocking
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VehicleSpotlightTest {

    @Test
    fun aCampaignShowsOnceItsImageIsDownloadedAndOtherCategoriesKeepTheirDefault() {
        // Port 0 is passed here. Every URL below comes from `server.url`, so it follows whatever
        // port the server ends up on.
        val server = BackendServer.start(0)
        try {
            val service = VehicleSpotlightServiceDefault(FileSystem.provideDefault())
            service.setup(RuntimeEnvironment.getApplication())
            val json = runBlocking {
                VehicleSpotlightEndpoint.instance.getVehicleSpotlights(server.url("/api/vdp/spotlights").toString()).getOrThrow()
            }
            // Going by the test name, the campaign only shows once its image has been downloaded.
            // That is why it is not asserted right away but polled for below.
            service.spotlightJson = json.jsonRepresentation

            // Polls for up to 10 seconds. Each round drains the tasks queued on Robolectric's main
            // looper, then sleeps 20 ms to let background work move on. The loop stops as soon as
            // a spotlight appears. If the deadline passes, the assertion below fails on the null.
            val end = System.currentTimeMillis() + 10_000
            while (service.getSpotlight(VehicleCategory.CarsTrucksSuvs, LocaleType.En).vehicleSpotlight == null &&
                System.currentTimeMillis() < end
            ) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            assertEquals("Winter Trucks", service.getSpotlight(VehicleCategory.CarsTrucksSuvs, LocaleType.En).vehicleSpotlight?.campaignName)
            // The stub data offers no campaign for this category, so its spotlight stays null,
            // which is the default.
            assertNull(service.getSpotlight(VehicleCategory.Boats, LocaleType.En).vehicleSpotlight)
        } finally {
            server.shutdown()
        }
    }

    /** A campaign is still offered on its last day (in Toronto), and a download that is not a campaign list (an error
     *  page) neither fails nor takes its place, now or at the next setup. */
    @Test
    fun aCampaignShowsOnItsLastDayAndAnErrorPageKeepsIt() {
        val server = BackendServer.start(0)
        try {
            val service = VehicleSpotlightServiceDefault(FileSystem.provideDefault())
            service.setup(RuntimeEnvironment.getApplication())
            val json = runBlocking {
                VehicleSpotlightEndpoint.instance.getVehicleSpotlights(server.url("/api/vdp/spotlights").toString()).getOrThrow()
            }
            // Moves the campaign's end date from "2030-12-31" to today's date in Toronto, so the
            // campaign is on its last day.
            service.spotlightJson = json.jsonRepresentation.replace("2030-12-31", LocalDate.now(ZoneId.of("America/Toronto")).toString())
            // Assigned after the good JSON. The test expects this error page to neither throw nor
            // replace the stored campaign.
            service.spotlightJson = "<html>Service unavailable</html>"
            // A fresh service over the same file system runs setup. This checks that the error
            // page does not take over on a later setup either.
            VehicleSpotlightServiceDefault(FileSystem.provideDefault()).setup(RuntimeEnvironment.getApplication())

            // The shared `settle` helper hands back the value the block produced, which is then
            // checked.
            val shown = settle { service.getSpotlight(VehicleCategory.CarsTrucksSuvs, LocaleType.En).vehicleSpotlight }
            assertEquals("Winter Trucks", shown?.campaignName)
        } finally {
            server.shutdown()
        }
    }

    /** From the launcher, the home tab fetches the sponsored campaigns (remote mode in the datafile) and their images; the campaign is then offered. */
    @Test
    fun theHomeTabDownloadsTheSponsoredCampaign() {
        // Unlike the other tests, no URL is passed in. The launched app finds the server by
        // itself, so the server must listen on `DEFAULT_PORT`.
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            launchMainTabs()
            // This is the shared service instance, the one the launched home tab fills.
            val spotlights = VehicleSpotlightService.instance
            val shown = settle { spotlights.getSpotlight(VehicleCategory.CarsTrucksSuvs, LocaleType.En).vehicleSpotlight }
            assertEquals("Winter Trucks", shown?.campaignName)
        } finally {
            server.shutdown()
        }
    }

    /** A campaign image that can't be written (its folder is missing) fails its download. */
    @Test
    fun anImageThatCannotBeWrittenFailsItsDownload() {
        val server = BackendServer.start(0)
        try {
            // The "missing" folder is never created, so the downloaded image has nowhere to be
            // written.
            val target = File(RuntimeEnvironment.getApplication().cacheDir, "missing/winter-trucks-en.png")
            val result = runBlocking {
                FileDownloadEndpoint.instance.downloadFile(server.url("/spotlight/winter-trucks-en.png").toString(), target)
            }
            // The failure comes back as a failed result, not as an exception out of `runBlocking`.
            assertTrue(result.isFailure)
        } finally {
            server.shutdown()
        }
    }
}

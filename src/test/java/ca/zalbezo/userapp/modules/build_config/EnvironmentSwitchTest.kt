/*
 * Checks the build-config environment switch: under the Localhost setting the app's URLs point at
 * the local backend's port, and a real marketplace API call reaches it. The second test covers
 * ConfigProvider's fallback to another environment's host and Environment.fromKey on an unknown
 * key.
 */
package ca.zalbezo.userapp.modules.build_config

import ca.zalbezo.network.marketplace_api.MarketplaceApi
import ca.zalbezo.network.marketplace_api.ad_detail.AdDetailEndpoint
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.stubs.backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tests' app has the build-config switch on Localhost (TestTraderApplication). */
@RunWith(RobolectricTestRunner::class)
class EnvironmentSwitchTest {

    @Test
    fun localhostSwitchSendsTheAppsCallsToTheBackendReplacement() {
        // These are read before the server starts, because they come from config alone.
        assertEquals("http://localhost:8989", Config.Endpoints.marketUrl)
        assertEquals("http://localhost:8989/api", Config.Endpoints.searchUrl)
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            // The marketplace API as the application's network set-up left it.
            val endpoint = MarketplaceApi.instance.provideEndpoint<AdDetailEndpoint>().value
            // runBlocking waits for the suspending call, and getOrThrow turns a failed Result into
            // the test's failure.
            val ad = runBlocking { endpoint.getDetail(CompositeId("901001", 1)) }.getOrThrow()
            assertEquals("901001", ad.foreignId)
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun anEnvironmentWithoutItsOwnHostFallsBackAndAnUnknownStoredOneGivesTheBuildDefault() {
        // Dev has no SellServer entry of its own, so the lookup gives the Qa one; Staging has none
        // to fall back on and gets null.
        assertEquals(Environment.Qa, ConfigProvider.provideApiWithEnvironment(ConfigApi.SellServer, Environment.Dev)!!.environment)
        assertEquals(null, ConfigProvider.provideApiWithEnvironment(ConfigApi.SellServer, Environment.Staging))
        assertEquals(null, Environment.fromKey("Nowhere"))
    }
}

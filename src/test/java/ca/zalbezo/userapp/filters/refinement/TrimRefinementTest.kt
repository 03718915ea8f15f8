/*
 * Reads trims from the local backend server through MarketplaceApi's refinement endpoint and turns
 * them into a trim refinement. The server starts on a free port once for the whole class, and
 * MarketplaceApi is pointed at it in the companion's init before any test runs. The parts of
 * initialize the test does not use get do-nothing proxies from none().
 */
package ca.zalbezo.userapp.filters.refinement

import ca.zalbezo.network.marketplace_api.MarketplaceApi
import ca.zalbezo.network.marketplace_api.refinement.RefinementEndpoint
import ca.zalbezo.stubs.backend.BackendServer
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Builds a proxy for interface T whose every method returns null. A call to a method with a
 * primitive return type would throw, since null cannot be unboxed.
 */
private inline fun <reified T> none(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

@RunWith(RobolectricTestRunner::class)
class TrimRefinementTest {

    companion object {
        /**
         * Port 0 lets the system pick a free port; the server's own url gives the base address.
         */
        private val server: MockWebServer = BackendServer.start(0)

        init {
            MarketplaceApi.instance.initialize(server.url("/").toString(), emptyList(), none(), none(), { _, _ -> }, none(), none())
        }

        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }

    /**
     * The endpoint is made through a delegate when the property is first read, after the companion
     * has set up MarketplaceApi.
     */
    private val endpoint by MarketplaceApi.instance.provideEndpoint<RefinementEndpoint>()

    @Test
    fun theTrimsOfAMakeAndModelComeFromTheBackendAndTurnIntoTheTrimRefinement() = runBlocking {
        val trims = endpoint.getTrims("Toyota", "Corolla")
        assertEquals(listOf("LE", "CE"), trims.getOrThrow())
        // fromTrimRefinement keeps the trims in the order the backend gave them.
        assertEquals(listOf("LE", "CE"), RefinementResponse.fromTrimRefinement(trims).results)
        // A model unknown to the backend yields a successful empty list, not a failure.
        assertEquals(emptyList<String>(), endpoint.getTrims("Toyota", "NoSuchModel").getOrThrow())
    }
}

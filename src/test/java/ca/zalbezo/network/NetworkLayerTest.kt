/*
 * Tests the networking layer without a real server by putting a recording interceptor at the end
 * of the OkHttp chain that answers every request itself. The marketplace API singleton is
 * initialized once, lazily, with a headers interceptor followed by that shared fake server, and
 * each test sets the fake's status code and body before calling an endpoint. The tests check the
 * request URL and headers, the mapping of HTTP, null and parse failures to error types, which
 * requests the scoped header interceptors touch, and the request and status parsing of the
 * reserve-it endpoint.
 */
package ca.zalbezo.network

import ca.zalbezo.network.common.interceptors.SubscriptionKeyInterceptor
import ca.zalbezo.network.marketplace_api.MarketplaceApi
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.marketplace_api.common.errors.NetworkError
import ca.zalbezo.network.marketplace_api.common.errors.NullError
import ca.zalbezo.network.marketplace_api.common.errors.OtherError
import ca.zalbezo.network.marketplace_api.common.interceptors.HeadersInterceptorCat
import ca.zalbezo.network.marketplace_api.common.interceptors.HeadersInterceptorDefault
import ca.zalbezo.network.marketplace_api.common.providers.PrivateCatIdProvider
import ca.zalbezo.network.marketplace_api.refinement.RefinementEndpoint
import ca.zalbezo.network.search_api.reserve_it.ReserveItEndpointDefault
import ca.zalbezo.network.search_api.reserve_it.ReserveItService
import ca.zalbezo.network.search_api.reserve_it.ReserveStatus
import ca.zalbezo.network.search_api.reserve_it.ReserveStatusRequest
import ca.zalbezo.network.search_api.reserve_it.ReserveStatusResponse
import com.google.gson.Gson
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Builds an interface instance whose every method returns null, for constructor arguments these
 * tests never call.
 */
private inline fun <reified T> unused(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

/**
 * Wraps a fixed id, which may be null, as a PrivateCatIdProvider.
 */
private fun catId(id: String?) = object : PrivateCatIdProvider { override fun get() = id }

@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {

    /** Stands in for the server: records the request and answers with the given code and body. */
    private class FakeServer : Interceptor {
        var code = 200
        var body = ""
        var seen: Request? = null
        override fun intercept(chain: Interceptor.Chain): Response {
            // Records the request as it looks after every earlier interceptor has changed it.
            seen = chain.request()
            return Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(code).message("m").body(body.toResponseBody()).build()
        }
    }

    /**
     * Runs one GET with the interceptor under test ahead of a new fake server and returns the
     * request as it reached that fake, so header checks see only what this interceptor added.
     */
    private fun send(interceptor: Interceptor, url: String): Request {
        val server = FakeServer()
        OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(server).build()
            .newCall(Request.Builder().url(url).build()).execute().close()
        return server.seen!!
    }

    companion object {
        /**
         * Shared by every test through the companion object, so each test must set code and body
         * before its calls.
         */
        private val server = FakeServer()
        /**
         * Initialization happens once, on first use, because MarketplaceApi.instance is a single
         * shared object.
         */
        private val api: MarketplaceApi by lazy {
            MarketplaceApi.instance.apply {
                initialize(
                    "http://market.test/",
                    listOf(HeadersInterceptorDefault(HeadersInterceptorDefault.Params("auth", "fr", "ua")), server),
                    unused(), unused(), { _, _ -> }, unused(), unused()
                )
            }
        }
    }

    @Test
    fun marketplaceApiFetchesTrimsThroughItsInterceptors() = runBlocking {
        server.code = 200
        server.body = """{"TrimList":["LX","EX"]}"""
        // The endpoint is obtained as a property delegate.
        val endpoint by api.provideEndpoint<RefinementEndpoint>()

        assertEquals(listOf("LX", "EX"), endpoint.getTrims("Honda", "Civic").getOrThrow())
        val request = server.seen!!
        // Checks that the make and model arguments end up as the mk and md query parameters of the
        // trims path.
        assertEquals("/api/refinement/trims?mk=Honda&md=Civic", request.url.encodedPath + "?" + request.url.encodedQuery)
        assertEquals("auth", request.header("Authorization"))
        assertEquals("fr", request.header("Accept-Language"))
        assertEquals("ua", request.header("User-Agent"))
    }

    @Test
    fun failuresMapToNetworkNullAndOtherErrors() = runBlocking {
        val endpoint by api.provideEndpoint<RefinementEndpoint>()
        server.code = 500
        server.body = "boom"
        // A 500 response is expected to become a NetworkError that carries the status code and the
        // raw body as its message.
        val networkError = endpoint.getTrims("a", "b").exceptionOrNull() as NetworkError
        assertEquals(500, networkError.code)
        assertEquals("boom", networkError.message)

        server.code = 200
        server.body = "null"
        // A literal null body is expected to give NullError, and a body that is not valid JSON
        // OtherError.
        assertTrue(endpoint.getTrims("a", "b").exceptionOrNull() is NullError)
        server.body = "{not json"
        assertTrue(endpoint.getTrims("a", "b").exceptionOrNull() is OtherError)
        server.body = """{"TrimList":null}"""
        // A null TrimList is expected to come back as an empty list rather than a failure.
        assertEquals(emptyList<String>(), endpoint.getTrims("a", "b").getOrThrow())
    }

    @Test
    fun scopedInterceptorsAddHeadersOnlyWhereTheyApply() {
        val cat = HeadersInterceptorCat(catId("cat-1"))
        // The catId header is expected only on profile paths and only when the provider gives a
        // non-null id.
        assertEquals("cat-1", send(cat, "http://m.test/api/profile/v2/p1").header("catId"))
        assertNull(send(cat, "http://m.test/api/refinement/trims").header("catId"))
        assertNull(send(HeadersInterceptorCat(catId(null)), "http://m.test/api/profile/v2/p1").header("catId"))

        val key = SubscriptionKeyInterceptor(listOf("https://b2c.test/"), "key-1")
        // The key is expected on the http URL although the configured base is https, and not on
        // another host.
        assertEquals("key-1", send(key, "http://b2c.test/users").header("Ocp-Apim-Subscription-Key"))
        assertNull(send(key, "http://other.test/users").header("Ocp-Apim-Subscription-Key"))
    }

    @Test
    fun reserveItAsksByCompositeIdAndParsesTheStatusCode() = runBlocking {
        var asked: ReserveStatusRequest? = null
        val service = object : ReserveItService {
            override suspend fun getReserveStatus(request: ReserveStatusRequest): retrofit2.Response<ReserveStatusResponse> {
                asked = request
                return retrofit2.Response.success(Gson().fromJson("""{"status":"2"}""", ReserveStatusResponse::class.java))
            }
        }
        // A stub service stands in for Retrofit and records the request the endpoint builds.
        val result = ReserveItEndpointDefault(service).getReserveStatus(CompositeId("5501", 7))

        // The composite id is expected to be sent as its number, an underscore, then its string.
        assertEquals("7_5501", asked!!.adId)
        assertEquals(ReserveStatus.PENDING_SALE, result.getOrThrow().reserveStatus)
        // Parsing happens inside the response type, so status mapping is also checked without the
        // endpoint.
        assertEquals(ReserveStatus.NOT_AVAILABLE, Gson().fromJson("""{"status":"-1"}""", ReserveStatusResponse::class.java).reserveStatus)
    }
}

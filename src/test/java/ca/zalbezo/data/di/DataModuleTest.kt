/*
 * Checks that the repositories DataModule hands out reach the hosts their APIs were initialized
 * with, by pointing both CatApi and SearchApi at one MockWebServer. Each step queues a canned JSON
 * body, calls a repository, checks the parsed result, then takes the recorded request to check its
 * path and the header that API's set-up adds. Both APIs must be initialized before any repository
 * call, and each response is queued just before the call that consumes it, since the server
 * answers in queue order.
 */
package ca.zalbezo.data.di

import ca.zalbezo.data.Either
import ca.zalbezo.network.cat_api.CatApi
import ca.zalbezo.network.cat_api.common.providers.Language
import ca.zalbezo.network.common.interceptors.LoggingInterceptor
import ca.zalbezo.network.common.interceptors.UserAgentInterceptor
import ca.zalbezo.network.features.reserveit.ReserveStatus
import ca.zalbezo.network.search_api.SearchApi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Builds a JDK dynamic proxy for interface T whose every method returns null, to fill parameters
 * the test never exercises; T must be an interface, and calling a method that returns a primitive
 * would fail when the null is unboxed.
 */
private inline fun <reified T> unused(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

@RunWith(RobolectricTestRunner::class)
class DataModuleTest {
    /**
     * Started at construction, so each test instance has its own server, shut down after the test
     * by stop.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    @Test
    fun repositoriesCallTheHostsOfTheirApis() = runBlocking {
        // The server's root URL is the base of both APIs, so every request in this test lands on
        // this one server.
        val base = server.url("/").toString()
        CatApi.instance.initialize(
            CatApi.Configuration(base, "key-1", unused(), unused(), { Language.English }, { "" }, unused(), LoggingInterceptor(false)) { _, _ -> }
        )
        SearchApi.instance.initialize(base, UserAgentInterceptor("ua-1"), LoggingInterceptor(false))

        server.enqueue(MockResponse().setBody("""{"firstName":"Ann","catId":"cat-1"}"""))
        // The cast fails the test with a ClassCastException if the repository returns any case
        // other than SuccessResult.
        val profile = DataModule.provideProfileRepository().get("cat-1") as Either.SuccessResult
        assertEquals("Ann", profile.successObj?.firstName)
        // takeRequest blocks until a request arrives; the profile call has already completed, so
        // it returns at once.
        val profileCall = server.takeRequest()
        assertEquals("/api/v1/users?catId=cat-1", profileCall.path)
        assertEquals("key-1", profileCall.getHeader("Ocp-Apim-Subscription-Key"))

        server.enqueue(MockResponse().setBody("""{"success":true,"status":"1"}"""))
        val status = DataModule.provideReserveItRepository().getReserveStatus("ad-1") as Either.SuccessResult
        assertEquals(ReserveStatus.RESERVED, status.successObj)
        val reserveCall = server.takeRequest()
        assertEquals("/ReserveVehicle/GetStatus", reserveCall.path)
        // The User-Agent value is the one given to SearchApi's interceptor, showing the reserve
        // call goes through that API's client.
        assertEquals("ua-1", reserveCall.getHeader("User-Agent"))
    }
}

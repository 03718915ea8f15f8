/*
 * Robolectric tests of NotificationTokensController against a MockWebServer on a free port. The
 * register helper points MarketplaceApi at that server and starts the controller. It then idles
 * the main looper until the listener reports an outcome or five seconds pass. The tests then
 * inspect the recorded request, or just the outcome when no profile id is given.
 */
package ca.zalbezo.userapp.notifications

import android.os.Looper
import ca.zalbezo.network.marketplace_api.MarketplaceApi
import ca.zalbezo.network.marketplace_api.common.providers.PrivateCatIdProvider
import ca.zalbezo.network.marketplace_api.common.providers.ProfileIdProvider
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MarketingSettings
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.utils.ATLog
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy

/**
 * Builds a dynamic proxy for the interface T whose every method returns null. It fills constructor
 * arguments that these tests never use.
 */
private inline fun <reified T> none(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

@RunWith(RobolectricTestRunner::class)
class NotificationTokensControllerTest {
    /**
     * Port 0 lets the system pick a free port. The base URL is then taken from server.url("/").
     */
    private val server: MockWebServer = BackendServer.start(0)

    @After
    fun stop() = server.shutdown()

    /** Registers the tokens for the profile and answers with the listener's outcome. */
    private fun register(profileId: String?): String {
        // Crash reporting is switched off so that logging from failure paths stays local.
        ATLog.sIsCrashlyticsEnabled = false
        val profile = object : ProfileIdProvider { override fun get() = profileId }
        // Initializes the API against the local server with the given profile id provider. The
        // last two arguments are the null-returning proxies.
        MarketplaceApi.instance.initialize(server.url("/").toString(), emptyList(), profile,
            object : PrivateCatIdProvider { override fun get() = null }, { _, _ -> }, none(), none())
        // Stays empty until one of the listener's callbacks sets it.
        var outcome = ""
        val listener = object : NotificationTokensController.Listener {
            override fun onTokenSaved() { outcome = "saved" }
            override fun onFailedToSaveToken() { outcome = "failed" }
        }
        NotificationTokensController(profile, MarketingSettings.Page.SRP, MarketingSettings.Location.SaveSearchTop, WeakReference(listener))
            .sendNotificationTokensToServer("driver@example.com", true)
        // Polls for at most five seconds. Each pass runs what is queued on the main looper and
        // sleeps 5 ms so the network work can progress.
        val end = System.currentTimeMillis() + 5000
        while (outcome.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Returns "" if neither callback ran before the deadline.
        return outcome
    }

    @Test
    fun theEmailAndPushTokensAreRegisteredWithTheProfile() {
        assertEquals("saved", register("profile-1"))
        // The request that register produced. The path carries the profile id.
        val request = server.takeRequest()
        assertEquals("/api/profile/v2/profile-1/notificationTokens", request.path)
        val tokens = JsonParser.parseString(request.body.readUtf8()).asJsonArray.map { it.asJsonObject }
        // The email token (type 2) comes first and the push token (type 1) second. The email is
        // the value at index 0.
        assertEquals(listOf(2, 1), tokens.map { it["Type"].asInt })
        assertEquals("driver@example.com", tokens[0]["Value"].asString)
    }

    @Test
    fun withoutAProfileTheBackendRefusesAndTheListenerHearsOfTheFailure() {
        // With a null profile id, the listener hears of the failure.
        assertEquals("failed", register(null))
    }
}

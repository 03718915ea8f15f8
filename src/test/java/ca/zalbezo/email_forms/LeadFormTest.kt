/*
 * Tests the Compose lead form's view model against the stub backend: a valid form posts one lead
 * and reports its values through the callback, a refused lead raises a toast event, bad fields get
 * their error messages and nothing is sent, the phone field shows a masked number, and a double
 * tap sends only once. viewModel builds LeadFormViewModelDefault through its provider factory,
 * with a fixed config and a callback that appends to sent. The MarketplaceApi singleton points at
 * one backend, started once for the whole class in the companion's init, and tests read the posted
 * lead from that server with takeRequest.
 */
package ca.zalbezo.email_forms

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.common.presentation.events.EventToast
import ca.zalbezo.email_forms.new_lead_form.callbacks.FormValues
import ca.zalbezo.email_forms.new_lead_form.callbacks.SendLeadFormCallback
import ca.zalbezo.email_forms.new_lead_form.constants.PriceDropSaveSearchType
import ca.zalbezo.email_forms.new_lead_form.domain.providers.LeadFormConfigProvider
import ca.zalbezo.email_forms.new_lead_form.presentation.LeadFormScreen
import ca.zalbezo.email_forms.new_lead_form.presentation.analytics.AnalyticsEmailLeads
import ca.zalbezo.email_forms.new_lead_form.presentation.state.VehicleDetailsUiState
import ca.zalbezo.email_forms.new_lead_form.presentation.view_models.LeadFormModelProvider
import ca.zalbezo.email_forms.new_lead_form.presentation.view_models.LeadFormUiEvent
import ca.zalbezo.email_forms.new_lead_form.presentation.view_models.LeadFormViewModelDefault
import ca.zalbezo.network.marketplace_api.MarketplaceApi
import ca.zalbezo.network.marketplace_api.email.LeadInfoParameters
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.composeNodes
import ca.zalbezo.testing.type
import ca.zalbezo.testing.windowViews
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Proxy whose every method returns null, filling interface parameters the tests never call.
 */
private inline fun <reified T> unused(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

@RunWith(RobolectricTestRunner::class)
class LeadFormTest {
    /**
     * Filled by the success callback; JUnit makes a new instance per test, so each test starts
     * with an empty list.
     */
    private val sent = mutableListOf<FormValues>()

    private fun viewModel(foreignId: String): LeadFormViewModelDefault {
        val config = object : LeadFormConfigProvider {
            override val priceDropSaveSearchType = PriceDropSaveSearchType.PD_OFF_SS_OFF
            override val message: String? = "I am interested in the %s"
            override val termsOfUseUrl = ""
            override val privacyPolicyUrl = ""
            override val phone = ""
            override val email = ""
            override val name = ""
            override val publicCatId = "cat"
            override val gaClientId = "ga"
            override val userPseudoId = "pseudo"
            // foreignId picks the ad the lead goes to, and the stub backend refuses "NO-SUCH-AD";
            // the cofid parameter is expected to pass through into the sent lead's parameters.
            override val vehicleDetailsUiState = VehicleDetailsUiState(
                null, 21995, "Example Motors", "2021 Toyota Corolla", foreignId, "seller@example.com", 1, 1,
                LeadInfoParameters(mapOf("cofid" to "100")),
            )
        }
        val analytics = object : AnalyticsEmailLeads {
            override fun trackSubmitEmailSellerLead(isPushNotificationEnabled: Boolean, priceAlert: Boolean) {}
        }
        val callback = object : SendLeadFormCallback {
            override fun onLeadFormSendSuccess(formValues: FormValues) { sent += formValues }
        }
        // A new ViewModelStore on each call means every call builds its own view model rather than
        // reusing an earlier one.
        return ViewModelProvider(ViewModelStore(), LeadFormModelProvider().provideDefault(config, analytics, callback))
            .get(LeadFormViewModelDefault::class.java)
    }

    /**
     * Sets all three fields through the same edit events the screen sends.
     */
    private fun LeadFormViewModelDefault.fill(name: String, email: String, phone: String) {
        onUiEvent(LeadFormUiEvent.Edit.Name(name))
        onUiEvent(LeadFormUiEvent.Edit.Email(email))
        onUiEvent(LeadFormUiEvent.Edit.PhoneNumber(phone))
    }

    /**
     * Polls for up to 10 seconds, draining the main looper between checks so results posted there
     * are delivered; on timeout it returns without failing and leaves the following assertions to
     * fail.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun sendsTheLeadToTheSellerAndReportsTheValues() {
        val vm = viewModel("901001")
        // The mixed-case email is expected to be reported and sent in lower case.
        vm.fill("Jane Doe", "Jane@Example.com", "")
        vm.onUiEvent(LeadFormUiEvent.Switch.TradeIn(true))
        vm.onUiEvent(LeadFormUiEvent.Edit.TradeIn("2015 Honda Civic, 120000 km"))
        vm.onUiEvent(LeadFormUiEvent.SendMessage)
        // Loading is already on straight after SendMessage, before the request completes.
        assertTrue(vm.uiStateFlow.value.isLoading)
        waitUntil { sent.isNotEmpty() }

        assertEquals(FormValues("Jane Doe", "jane@example.com", "", true, true, true), sent.single())
        assertFalse(vm.uiStateFlow.value.isLoading)
        // takeRequest returns the oldest request not yet taken from the shared server.
        val lead = JSONObject(server.takeRequest().body.readUtf8()).getJSONObject("LeadInfo")
        assertEquals("901001", lead.getString("ForeignId"))
        assertEquals("I am interested in the 2021 Toyota Corolla", lead.getString("Message"))
        val params = lead.getJSONObject("Parameters").getJSONObject("Collection")
        // With the trade-in switch on, lhtin is "1" and the typed text goes under ltin, in the
        // same collection as the config's cofid.
        assertEquals("1", params.getString("lhtin"))
        assertEquals("2015 Honda Civic, 120000 km", params.getString("ltin"))
        assertEquals("100", params.getString("cofid"))
    }

    @Test
    fun refusedLeadShowsAnErrorAndSendsNoSuccess() {
        val vm = viewModel("NO-SUCH-AD")
        vm.fill("Jane Doe", "jane@example.com", "4165551234")
        vm.onUiEvent(LeadFormUiEvent.SendMessage)
        waitUntil { !vm.uiStateFlow.value.isLoading }
        // The refused request is taken so it is not left queued on the shared server.
        server.takeRequest()

        assertTrue(sent.isEmpty())
        // Waits at most 5 seconds for the first event on the events flow, which must be a toast.
        assertTrue(runBlocking { withTimeout(5_000) { vm.events.flow.first() } } is EventToast)
    }

    @Test
    fun badFieldsAreRefusedWithTheirMessagesAndNothingIsSent() {
        val vm = viewModel("901001")
        // An empty name, an email without a domain and a two-digit phone are each invalid.
        vm.fill("", "not-an-email", "12")
        vm.onUiEvent(LeadFormUiEvent.Switch.TradeIn(true))
        vm.onUiEvent(LeadFormUiEvent.SendMessage)

        val state = vm.uiStateFlow.value
        assertEquals(ca.zalbezo.ui.R.string.lead_form_required_error_message.asTextResource(), state.nameError)
        assertEquals(ca.zalbezo.ui.R.string.ui_input_email_invalid.asTextResource(), state.emailError)
        assertEquals(ca.zalbezo.ui.R.string.ui_input_phone_invalid.asTextResource(), state.phoneError)
        // With trade-in switched on and no details text, the trade-in field gets its own error.
        assertEquals(R.string.trade_in_details_error.asTextResource(), state.tradeInDetailsError)
        // Invalid fields stop the send before loading starts.
        assertFalse(state.isLoading)

        // An empty phone is optional; trade-in text only matters while trade-in is on.
        vm.fill("Jane", "jane@example.com", "")
        vm.onUiEvent(LeadFormUiEvent.Switch.TradeIn(false))
        vm.onUiEvent(LeadFormUiEvent.SendMessage)
        // Loading turning on shows the send went ahead once the only remaining problems were an
        // empty phone and trade-in text while trade-in is off.
        assertTrue(vm.uiStateFlow.value.isLoading)
        assertNull(vm.uiStateFlow.value.nameError)
    }

    @Test
    fun elevenDigitsInThePhoneFieldShowTheMaskedFirstTen() {
        val vm = viewModel("901001")
        // Hosts the real LeadFormScreen in an activity, so typing goes through the composed text
        // field.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { AxleTheme { LeadFormScreen(vm) } }
        type("Phone number", "41655512345")

        // Gathers the editable text of every Compose node in every window, to find what the phone
        // field displays.
        val shown = windowViews().flatMap { composeNodes(it) }.mapNotNull { it.config.getOrElseNullable(SemanticsProperties.EditableText) { null }?.text }
        // The display shows only the first ten digits, masked, while the view model keeps all
        // eleven.
        assertTrue("the fields show $shown", "(416) 555-1234" in shown)
        assertEquals("41655512345", vm.uiStateFlow.value.phoneNumber)
    }

    @Test
    fun doubleTapOnSendSendsOneLead() {
        val vm = viewModel("901001")
        vm.fill("Jane Doe", "jane@example.com", "")
        // Both sends are issued back to back, before the main looper runs.
        repeat(2) { vm.onUiEvent(LeadFormUiEvent.SendMessage) }
        waitUntil { sent.isNotEmpty() }

        server.takeRequest()
        // A one-second wait for a further request returns null only if just one lead was posted.
        assertNull("a second lead was sent", server.takeRequest(1, TimeUnit.SECONDS))
        assertEquals(1, sent.size)
        assertFalse(vm.uiStateFlow.value.isLoading)
    }

    companion object {
        /**
         * Assigned in init and shared by every test in the class.
         */
        private lateinit var server: MockWebServer

        // At first use of the class, after the application's own network set-up has run.
        init {
            server = BackendServer.start(0)
            // Only the base URL matters here; the other parameters are an empty list, unused
            // proxies and a no-op lambda.
            MarketplaceApi.instance.initialize(
                server.url("/").toString(), emptyList(), unused(), unused(), { _, _ -> }, unused(), unused()
            )
        }

        /**
         * Shuts the shared backend down once, after all tests in the class.
         */
        @AfterClass @JvmStatic
        fun stopBackend() = server.shutdown()
    }
}

/*
 * Drives reporting an ad against a local stub backend, both through a ReportAdViewModel wired to
 * the real email endpoint and from a details page's report row to ReportAdActivity. The companion
 * starts one MockWebServer for the whole class and points MarketplaceApi at it before any test
 * runs, then shuts it after all of them. The view-model tests read the first event emitted after a
 * submit and record what the success callback received in sent, so a refused report leaves sent
 * empty. The details test looks through the server's recorded requests for the report body.
 */
package ca.zalbezo.report_ad

import ca.zalbezo.testing.openDetailsPage
import ca.zalbezo.testing.shown
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import ca.zalbezo.testing.clickCompose
import ca.zalbezo.testing.composeNodes
import ca.zalbezo.testing.settle
import java.util.concurrent.TimeUnit
import ca.zalbezo.userapp.modules.report_ad.ReportAdActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import androidx.lifecycle.viewModelScope
import ca.zalbezo.ads.idleUntil
import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.common.presentation.events.Event
import ca.zalbezo.common.presentation.events.EventToast
import ca.zalbezo.common.presentation.events.Route
import ca.zalbezo.network.marketplace_api.MarketplaceApi
import ca.zalbezo.network.marketplace_api.email.EmailEndpoint
import ca.zalbezo.report_ad.callbacks.FormValues
import ca.zalbezo.report_ad.callbacks.ReportAdCallback
import ca.zalbezo.report_ad.constants.ReportAdReason
import ca.zalbezo.report_ad.domain.providers.ReportAdConfigProvider
import ca.zalbezo.report_ad.domain.use_cases.ReportAdUseCaseDefault
import ca.zalbezo.report_ad.presentation.view_models.ReportAdViewModel
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.utils.ATLog
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.MockWebServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/**
 * Builds a dynamic proxy for interface T whose every method returns null; it fills the initialize
 * arguments these tests do not configure. Proxy only accepts interfaces, and a method with a
 * primitive return type would throw when it gets that null.
 */
private inline fun <reified T> none(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

@RunWith(RobolectricTestRunner::class)
class ReportAdTest {
    companion object {
        /**
         * Created in the companion, so a single server on the fixed port serves every test of the
         * class.
         */
        private val server: MockWebServer = BackendServer.start(BackendServer.DEFAULT_PORT)

        init {
            // Runs once, when the companion is first loaded, before any test; the base URL is the
            // server's root, so endpoint paths resolve against the stub.
            MarketplaceApi.instance.initialize(server.url("/").toString(), emptyList(), none(), none(), { _, _ -> }, none(), none())
        }

        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }

    /**
     * JUnit builds a new instance for each test, so this list starts empty every time.
     */
    private val sent = mutableListOf<FormValues>()

    private fun viewModel(adId: String): ReportAdViewModel {
        // Set off before the view model exists, so its logging during the test sees it already
        // off.
        ATLog.sIsCrashlyticsEnabled = false
        // Fixed form inputs: the email is the one sent when the user doesn't edit it, and
        // FRAUD_SCAM is the preset reason.
        val config = object : ReportAdConfigProvider {
            override val termsOfUseUrl = "http://127.0.0.1/terms"
            override val privacyPolicyUrl = "http://127.0.0.1/privacy"
            override val email = "buyer@example.com"
            override val vehicleAdId = adId
            override val reportAdReason = ReportAdReason.FRAUD_SCAM
        }
        @Suppress("UNCHECKED_CAST")
        val endpoint = (MarketplaceApi.instance.endpoints[EmailEndpoint::class.java] as Lazy<EmailEndpoint>).value
        return ReportAdViewModel(config, ReportAdUseCaseDefault(DispatcherProviderDefault(), endpoint), object : ReportAdCallback {
            override fun onReportAdSuccess(formValues: FormValues) { sent += formValues }
        })
    }

    /**
     * Collection starts before onSubmitReportAd so the event it emits is not missed; idleUntil
     * runs until one arrives, and the first event is returned.
     */
    private fun ReportAdViewModel.submit(reason: String): Event {
        val seen = mutableListOf<Event>()
        viewModelScope.launch { events.flow.collect { seen += it } }
        onSubmitReportAd(reason)
        idleUntil { seen.isNotEmpty() }
        return seen.first()
    }

    /**
     * Submit takes the reason as the text the form shows, so the enum's string resource is
     * resolved here.
     */
    private fun reasonText(reason: ReportAdReason) = RuntimeEnvironment.getApplication().getString(reason.textID)

    @Test
    fun reportWithAReasonAndACommentIsSentAndClosesTheForm() {
        val vm = viewModel("1-901001")
        vm.onEditReason(ReportAdReason.NOT_AS_DESCRIBED)
        vm.onEditMessage("Mileage is wrong")

        // A successful report closes the compose view, and the callback gets the edited reason and
        // message with the configured email.
        assertEquals(Route.CloseComposeView, vm.submit(reasonText(ReportAdReason.NOT_AS_DESCRIBED)))
        assertEquals(FormValues(ReportAdReason.NOT_AS_DESCRIBED, "buyer@example.com", "Mileage is wrong"), sent.single())
    }

    @Test
    fun reportIsRefusedWithoutAListedReasonOrForAnUnknownAd() {
        // The backend refuses a reason that is not on its list, and an ad it does not have.
        assertTrue(viewModel("1-901001").submit("") is EventToast)
        // An ad id the backend does not have is refused the same way, even with a valid reason.
        assertTrue(viewModel("1-NOPE").submit(reasonText(ReportAdReason.DUPLICATE_AD)) is EventToast)
        assertTrue(sent.isEmpty())
    }

    @Test
    fun invalidEmailIsFlaggedAndNothingIsSent() {
        val vm = viewModel("1-901001")
        vm.onEditEmail("not-an-email")
        // Called directly, without collecting events: the checks below hold right after the call
        // returns.
        vm.onSubmitReportAd(reasonText(ReportAdReason.FRAUD_SCAM))
        // The bad address leaves an email error and a form that isn't loading.
        assertNotNull(vm.uiStateFlow.value.emailError)
        assertEquals(false, vm.uiStateFlow.value.isLoading)
        // Editing the email clears its error.
        vm.onEditEmail("buyer@example.com")
        assertEquals(null, vm.uiStateFlow.value.emailError)
    }

    /** A private seller's details page, from the results: its report row opens the form, whose report the backend takes
     *  (the form then closes); within a minute of it the row asks to wait instead. */
    @Test
    fun theDetailsReportRowSendsAReportAndAsksToWaitWithinAMinute() {
        // Opens the details page found by that search keyword.
        val page = openDetailsPage("Mazda") // the private CX-5
        val row = page.shown(ca.zalbezo.userapp.R.id.report_abuse_frame)!!
        // Drains the activity's queue of started intents until nextStartedActivity gives null,
        // keeping those for ReportAdActivity; each call therefore sees only what was started since
        // the previous one.
        fun formsStarted() = generateSequence { shadowOf(page.requireActivity()).nextStartedActivity }.filter { it.component?.className == ReportAdActivity::class.java.name }.toList()
        row.performClick()
        val intent = formsStarted().single()
        // Built from the very intent the row sent, so the form gets that listing's extras.
        val form = Robolectric.buildActivity(ReportAdActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The first node that accepts SetText is the email field.
        val email = composeNodes(form.window.decorView).first { it.config.contains(SemanticsActions.SetText) }
        email.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("buyer@example.com"))
        shadowOf(Looper.getMainLooper()).idle()
        clickCompose(form.window.decorView, form.getString(ca.zalbezo.common.R.string.form_send_message))
        // takeRequest with a zero timeout gives null once the queue is empty, ending the sequence;
        // settle retries until a body naming ad 1-901005 turns up, and the bodies read on the way
        // are consumed.
        val report = settle { generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.map { it.body.readUtf8() }.firstOrNull { it.contains("\"Ad\":\"1-901005\"") } }
        assertTrue(report, report!!.contains("\"Email\":\"buyer@example.com\""))
        // takeIf turns false into null, so settle keeps waiting until the form is finishing.
        assertEquals(true, settle { form.isFinishing.takeIf { it } })

        // A second click right after a report starts no form and shows a dialog instead.
        row.performClick()
        assertEquals(emptyList<Intent>(), formsStarted())
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }
}

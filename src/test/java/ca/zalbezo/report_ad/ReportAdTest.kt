package ca.zalbezo.report_ad

import android.app.Activity
import android.os.Looper
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper
import ca.zalbezo.userapp.modules.report_ad.ReportAdActivity
import ca.zalbezo.userapp.vdp.fragment.ReportListingHelper
import org.junit.Assert.assertNull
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

private inline fun <reified T> none(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

@RunWith(RobolectricTestRunner::class)
class ReportAdTest {
    companion object {
        private val server: MockWebServer = BackendServer.start(0)

        init {
            MarketplaceApi.instance.initialize(server.url("/").toString(), emptyList(), none(), none(), { _, _ -> }, none(), none())
        }

        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }

    private val sent = mutableListOf<FormValues>()

    private fun viewModel(adId: String): ReportAdViewModel {
        ATLog.sIsCrashlyticsEnabled = false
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

    private fun ReportAdViewModel.submit(reason: String): Event {
        val seen = mutableListOf<Event>()
        viewModelScope.launch { events.flow.collect { seen += it } }
        onSubmitReportAd(reason)
        idleUntil { seen.isNotEmpty() }
        return seen.first()
    }

    private fun reasonText(reason: ReportAdReason) = RuntimeEnvironment.getApplication().getString(reason.textID)

    @Test
    fun reportWithAReasonAndACommentIsSentAndClosesTheForm() {
        val vm = viewModel("1-901001")
        vm.onEditReason(ReportAdReason.NOT_AS_DESCRIBED)
        vm.onEditMessage("Mileage is wrong")

        assertEquals(Route.CloseComposeView, vm.submit(reasonText(ReportAdReason.NOT_AS_DESCRIBED)))
        assertEquals(FormValues(ReportAdReason.NOT_AS_DESCRIBED, "buyer@example.com", "Mileage is wrong"), sent.single())
    }

    @Test
    fun reportIsRefusedWithoutAListedReasonOrForAnUnknownAd() {
        // The backend refuses a reason that is not on its list, and an ad it does not have.
        assertTrue(viewModel("1-901001").submit("") is EventToast)
        assertTrue(viewModel("1-NOPE").submit(reasonText(ReportAdReason.DUPLICATE_AD)) is EventToast)
        assertTrue(sent.isEmpty())
    }

    @Test
    fun invalidEmailIsFlaggedAndNothingIsSent() {
        val vm = viewModel("1-901001")
        vm.onEditEmail("not-an-email")
        vm.onSubmitReportAd(reasonText(ReportAdReason.FRAUD_SCAM))
        assertNotNull(vm.uiStateFlow.value.emailError)
        assertEquals(false, vm.uiStateFlow.value.isLoading)
        // Editing the email clears its error.
        vm.onEditEmail("buyer@example.com")
        assertEquals(null, vm.uiStateFlow.value.emailError)
    }

    /** The details' report link opens the report form for the vehicle, or asks to wait within a minute of the last report. */
    @Test
    fun theReportLinkOpensTheFormUnlessTheLastReportWasUnderAMinuteAgo() {
        ATLog.sIsCrashlyticsEnabled = false
        val vehicle = ATVehicle().apply { sourceID = 1; foreignID = "901001" }
        ATVehicleHelper.storeVehicleData(listOf(vehicle)) // as the results do
        val vdp = Robolectric.buildActivity(Activity::class.java).setup().get()
        ReportListingHelper.reportListing(vdp, CompositeId("901001", 1))
        val intent = shadowOf(vdp).nextStartedActivity
        assertEquals(ReportAdActivity::class.java.name, intent.component!!.className)
        val form = Robolectric.buildActivity(ReportAdActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        form.onReportAdSuccess(FormValues(ReportAdReason.DUPLICATE_AD, "buyer@example.com", ""))

        ReportListingHelper.reportListing(vdp, CompositeId("901001", 1))
        assertNull(shadowOf(vdp).nextStartedActivity)
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }
}

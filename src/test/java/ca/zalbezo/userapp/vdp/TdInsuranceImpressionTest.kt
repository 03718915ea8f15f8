package ca.zalbezo.userapp.vdp

import android.os.Looper
import ca.zalbezo.models.vehicle.Province
import ca.zalbezo.models.vehicle.VehicleCategory
import ca.zalbezo.network.single_call_endpoints.td_insurance.TDInsuranceEndpoint
import ca.zalbezo.userapp.vdp.viewmodel.VdpTdInsuranceViewModel
import ca.zalbezo.utils.locale.LocaleType
import ca.zalbezo.vehicledetails.domain.utils.InsuranceEligibility
import ca.zalbezo.vehicledetails.domain.utils.TdTrackingUrlBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TdInsuranceImpressionTest {
    /** The details' test-drive insurance offer counts an impression only for a province and category it covers. */
    @Test
    fun theOffersImpressionGoesOutOnlyForCoveredProvincesAndCategories() {
        val sent = mutableListOf<String>()
        // The impression goes to an ad-tracking host outside the app's servers: recorded here.
        val endpoint = object : TDInsuranceEndpoint {
            override suspend fun sendTDImpression(impressionUrl: String): Result<Any> = Result.success(Unit).also { sent += impressionUrl }
        }
        val viewModel = VdpTdInsuranceViewModel(InsuranceEligibility.instance,
            TdTrackingUrlBuilder.provideDefault({ "ad-id" }, { LocaleType.En }), endpoint)
        viewModel.sendImpression(null, VehicleCategory.CarsTrucksSuvs)
        viewModel.sendImpression(Province.Alberta, VehicleCategory.CarsTrucksSuvs)
        viewModel.sendImpression(Province.Ontario, VehicleCategory.Boats)
        viewModel.sendImpression(Province.Ontario, VehicleCategory.CarsTrucksSuvs)
        // Idling the main looper lets any sends queued there run before they are counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, sent.size)
        // The one URL sent must carry the advertising id from the builder's first lambda.
        assertTrue(sent.single().contains("dc_rdid=ad-id"))
    }
}

/*
 * Checks the rules behind the vehicle details screen: price zones, the message button, disclaimers
 * and the header subtitle. Each rule is fed either plain values or an ad built from a small JSON
 * snippet, so only the fields a case needs are set. Robolectric supplies the app resources, which
 * the header case uses to turn a string resource into text.
 */
package ca.zalbezo.vehicledetails

import ca.zalbezo.axle.compose.components.common.text.getString as resolve
import ca.zalbezo.network.marketplace_api.ad_detail.AdDetail
import ca.zalbezo.network.marketplace_api.ad_detail.DealerInfo
import ca.zalbezo.network.marketplace_api.ad_detail.PriceAnalysis
import ca.zalbezo.vehicledetails.domain.providers.VehicleDetailsConfigProvider
import ca.zalbezo.vehicledetails.domain.utils.DisclaimerBuilder
import ca.zalbezo.vehicledetails.domain.utils.DisclaimerConfig
import ca.zalbezo.vehicledetails.domain.utils.getHeaderSubTitle
import ca.zalbezo.vehicledetails.domain.utils.getPriceZone
import ca.zalbezo.vehicledetails.domain.utils.showMessageButtonLabel
import ca.zalbezo.vehicledetails.presentation.composables.FloatingMenu
import ca.zalbezo.vehicledetails.presentation.widgets.MessageButtonLabel
import ca.zalbezo.vehicledetails.presentation.widgets.shared.PriceZone
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VehicleDetailsRulesTest {

    /**
     * Gson fills only the fields present in the JSON. An empty object therefore gives an ad with
     * no dealer and no contact info.
     */
    private fun ad(json: String): AdDetail = Gson().fromJson(json, AdDetail::class.java)

    /**
     * Text Connect is enabled here. The message button can only offer the TEXT channel when this
     * is on and the dealer also permits it.
     */
    private val textConnect = object : VehicleDetailsConfigProvider {
        override val carfaxText: String? = null
        override val isAdTrackingAvailable = true
        override val isTextConnectEnabled = true
        override val isICOGuaranteedTrade = false
        override val isInsuranceFeatureEnabled = false
        override fun isDealerInventoryEnabled(dealerInfo: DealerInfo) = false
    }

    @Test
    fun priceZoneFollowsTheAnalysisThresholdsFromTheTopDown() {
        // Thresholds ascend: great 26000, good 28000, fair 30000.
        val analysis = PriceAnalysis(28000.0, null, null, great = 26000.0, good = 28000.0, fair = 30000.0, null)

        // Without an analysis the zone is `NO_GUIDANCE`, whatever the price.
        assertEquals(PriceZone.NO_GUIDANCE, getPriceZone(null, 25000.0))
        // Traced against the thresholds: 31000 is above fair, giving ABOVE. 29000 is within fair
        // but above good, giving FAIR. 27000 is within good but above great, giving GOOD. 25000 is
        // within great, giving GREAT.
        assertEquals(
            listOf(PriceZone.ABOVE, PriceZone.FAIR, PriceZone.GOOD, PriceZone.GREAT),
            listOf(31000.0, 29000.0, 27000.0, 25000.0).map { getPriceZone(analysis, it) }
        )
    }

    @Test
    fun messageButtonOpensTheFloatingMenuOnlyWhenTwoChannelsAreOpen() {
        // Raw JSON fragments, spliced into the ads below. The dealer permits Text Connect, and the
        // contact info carries an email.
        val dealer = """"DealerInfo":{"Name":"D","Permissions":{"EnableTextConnect":true}}"""
        val email = """"ContactInfo":{"EmailAddress":"a@b.example"}"""

        // With both channels open, the second flag is true and the label is MESSAGE. With one
        // channel open, the label names that channel. With none, both flags are false and the
        // label falls back to MESSAGE.
        assertEquals(
            MessageButtonLabel(true, true, FloatingMenu.MESSAGE),
            showMessageButtonLabel(ad("{$dealer,$email}"), textConnect)
        )
        assertEquals(MessageButtonLabel(true, false, FloatingMenu.EMAIL), showMessageButtonLabel(ad("{$email}"), textConnect))
        assertEquals(MessageButtonLabel(true, false, FloatingMenu.TEXT), showMessageButtonLabel(ad("{$dealer}"), textConnect))
        assertEquals(MessageButtonLabel(false, false, FloatingMenu.MESSAGE), showMessageButtonLabel(ad("{}"), textConnect))
    }

    @Test
    fun disclaimersOpenWithTheSellersHeaderAndAlbertaDealersGetNone() {
        // A private seller gets the private header followed by the private description.
        assertEquals(
            listOf(R.string.vehicle_details_disclaimer_header_private, R.string.vehicle_details_disclaimer_description_private),
            DisclaimerBuilder.build(DisclaimerConfig(isPrivateVehicle = true)).map { it.id }
        )
        // A Manitoba dealer gets the dealer header followed by the Manitoba description.
        assertEquals(
            listOf(R.string.vehicle_details_disclaimer_header_dealer, R.string.vehicle_details_disclaimer_description_manitoba),
            DisclaimerBuilder.build(DisclaimerConfig(isDealerVehicle = true, isPublishedInManitoba = true)).map { it.id }
        )
        // An Alberta dealer gets no disclaimer at all, not even a header.
        assertEquals(emptyList<Int>(), DisclaimerBuilder.build(DisclaimerConfig(isDealerVehicle = true, isPublishedInAlberta = true)))
    }

    @Test
    fun aDeliveringDealersHeaderShowsItsPlaceAndTheDeliveryText() {
        // This dealer type, with the second argument true, should give a subtitle that joins the
        // place and the delivery text.
        val label = getHeaderSubTitle(ad("""{"DealerInfo":{"DealerType":2,"City":"Toronto","Province":"ON"}}"""), true).label

        // The expected text is upper case with a middle dot between the place and "DELIVERY
        // AVAILABLE", as produced by the string resource.
        assertEquals("TORONTO, ON · DELIVERY AVAILABLE", RuntimeEnvironment.getApplication().resources.resolve(label.stringResource))
    }
}

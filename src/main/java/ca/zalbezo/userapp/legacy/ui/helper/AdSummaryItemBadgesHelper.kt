/*
 * Decides, per listing, which badges a summary row shows, from the vehicle's own flags and, for
 * contactless services, remote config switches. Each check is a read with no shared state.
 */
package ca.zalbezo.userapp.legacy.ui.helper

import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.userapp.model.vehicle.ATVehicle

/** Which badges a listing's summary row shows. */
object AdSummaryItemBadgesHelper {
    fun shouldShowTryBeforeYouBuyBadge(vehicle: ATVehicle): Boolean = vehicle.hasTryBeforeYouBuyEnabled()

    /** A contactless service the dealer offers, while contactless services are switched on. */
    fun shouldShowContactlessBadge(vehicle: ATVehicle): Boolean =
        RemoteConfigFeature.ContactlessServices.isEnabled && (vehicle.hasBookAppointment() ||
            vehicle.hasHomeTestDrive() || vehicle.hasHomeDelivery() || vehicle.hasVirtualAppraisal() ||
            vehicle.hasOnlineReservation() || vehicle.isChatEnabled ||
            (vehicle.hasDigitalRetail() && RemoteConfigFeature.DigitalRetail.isEnabled))

    fun shouldShowMoneyBackGuaranteeBadge(vehicle: ATVehicle): Boolean = vehicle.hasMoneyBackGuarantee()

    /**
     * Any non-null subPrime value shows the badge, whatever it holds.
     */
    fun shouldShowEasyFinancingBadge(vehicle: ATVehicle): Boolean = vehicle.subPrime != null

    /**
     * Shown whenever finance calculator data is present, whatever its content.
     */
    fun shouldShowPaymentCalculatorBadge(vehicle: ATVehicle): Boolean = vehicle.financeCalculatorDataV2 != null
}

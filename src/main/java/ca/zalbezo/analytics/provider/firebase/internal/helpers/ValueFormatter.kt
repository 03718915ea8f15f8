/*
 * Builds the pipe-separated strings that analytics events carry, from vehicle models. Each
 * function reads fields of AnalyticsVehicleModel or IcoVehicleData and joins the parts that apply
 * with "|". When nothing applies, it returns a placeholder such as "no", "not used" or "unknown".
 * The functions keep no state and do not depend on one another.
 */
package ca.zalbezo.analytics.provider.firebase.internal.helpers

import ca.zalbezo.analytics.lib.models.AnalyticsVehicleModel
import ca.zalbezo.analytics.lib.values.IcoVehicleData
import ca.zalbezo.analytics.provider.firebase.internal.extensions.mapIfTrue
import java.util.LinkedList

internal object ValueFormatter {
    /**
     * Joins ids in list order, so ids a and b give "a|b"; an empty list gives an empty string.
     */
    fun chainIds(vehicles: List<AnalyticsVehicleModel>) = vehicles.joinToString("|") { it.id }

    fun chainMakeModels(vehicles: List<AnalyticsVehicleModel>) = vehicles
        .map { "${it.make} - ${it.model}" }
        .joinToString("|")

    /**
     * Checks provisions in a fixed order. The first flag that is null returns "unknown" at once
     * and discards labels already collected; a false flag adds nothing.
     */
    fun chainUpgradesLabel(vehicle: AnalyticsVehicleModel): String {
        val labels = LinkedList<String>()
        when (vehicle.hasPlProvision) {
            true -> labels.add("PL")
            null -> return "unknown"
            else -> {}
        }
        when (vehicle.hasHlProvision) {
            true -> labels.add("HL")
            null -> return "unknown"
            else -> {}
        }
        when (vehicle.hasPplProvision) {
            true -> labels.add("PPL")
            null -> return "unknown"
            else -> {}
        }
        when (vehicle.hasMobileBoostProvision) {
            true -> labels.add("boost")
            null -> return "unknown"
            else -> {}
        }
        when (vehicle.hasTopAdProvision) {
            true -> labels.add("Top Ad")
            null -> return "unknown"
            else -> {}
        }
        when {
            // XPL is added when either the active flag or the provision flag is true. "unknown" is
            // returned only when both are null, so one null with one false adds nothing; Swipe Pro
            // and Top Spot below follow the same rule.
            vehicle.isActiveXPL == true || vehicle.hasXplProvision == true -> labels.add("XPL")
            vehicle.isActiveXPL == null && vehicle.hasXplProvision == null -> return "unknown"
            else -> {}
        }
        when {
            vehicle.isActiveSwipePro == true || vehicle.hasSwipeProProvision == true -> labels.add("Swipe Pro")
            vehicle.isActiveSwipePro == null && vehicle.hasSwipeProProvision == null -> return "unknown"
            else -> {}
        }
        when {
            vehicle.isActiveTopSpot == true || vehicle.hasTopSpotProvision == true -> labels.add("Top Spot")
            vehicle.isActiveTopSpot == null && vehicle.hasTopSpotProvision == null -> return "unknown"
            else -> {}
        }
        // If only hasPlProvision and hasTopAdProvision are true and every other flag is false, the
        // result is "PL|Top Ad"; if all are false, the result is "not used".
        return if (labels.isEmpty()) {
            "not used"
        } else {
            labels.joinToString("|")
        }
    }

    fun chainVdpPillsServices(analyticsVehicleModel: AnalyticsVehicleModel): String {
        // A null flag gives null through ?., and a false flag gives null through mapIfTrue; both
        // are filtered out. If only hasLiveChat and hasDelivery are true, the result is "live
        // chat|delivery"; if none is true, it is "no".
        val services = listOf(
            analyticsVehicleModel.hasBookAppointment?.mapIfTrue("book an appointment"),
            analyticsVehicleModel.hasDigitalRetail?.mapIfTrue("buy online"),
            analyticsVehicleModel.hasLiveChat?.mapIfTrue("live chat"),
            analyticsVehicleModel.hasVirtualAppraisal?.mapIfTrue("virtual appraisal"),
            analyticsVehicleModel.hasHomeTestDrive?.mapIfTrue("home test drive"),
            analyticsVehicleModel.hasOnlineReservation?.mapIfTrue("online reservation"),
            analyticsVehicleModel.hasDelivery?.mapIfTrue("delivery"),
        ).filterNot { it.isNullOrBlank() }.joinToString("|")
        return services.ifEmpty { "no" }
    }

    fun chainVisibleSrpBadges(analyticsVehicleModel: AnalyticsVehicleModel): String {
        // An active Top Ad returns "no" at once, without reading any badge flag.
        if (analyticsVehicleModel.isActiveTopAd == true) {
            return "no"
        }

        // Unlike the service flags above, badge flags are used without ?., so each is a non-null
        // Boolean; a false flag maps to null and is dropped.
        val badges = listOf(
            analyticsVehicleModel.hasPaymentCalculatorBadge.mapIfTrue("buy online"),
            analyticsVehicleModel.hasContactlessBadge.mapIfTrue("contactless services"),
            analyticsVehicleModel.hasEasyFinancingBadge.mapIfTrue("easy financing"),
            analyticsVehicleModel.hasTryBeforeYouBuyBadge.mapIfTrue("try before you buy"),
            analyticsVehicleModel.hasMoneyBackGuaranteeBadge.mapIfTrue("money back guarantee"),
        ).filterNot { it.isNullOrBlank() }.joinToString("|")
        return badges.ifEmpty { "no" }
    }

    fun generateIcoVehicleData(icoVehicleData: IcoVehicleData?): String? {
        // A null input gives null, while an input whose fields are all null gives an empty string.
        return if (icoVehicleData == null) {
            null
        } else {
            val iconValuesString = LinkedList<String>().apply {
                // Missing fields are skipped rather than left blank, so later values shift
                // position. Year and price pass through toInt and toLong, which drop any
                // fractional part, so a price of 15999.99 would become "15999".
                icoVehicleData.year?.toInt()?.toString()?.let { add(it) }
                icoVehicleData.make?.let { add(it) }
                icoVehicleData.model?.let { add(it) }
                icoVehicleData.price?.toLong()?.toString()?.let { add(it) }
                icoVehicleData.vin?.let { add(it) }
            }
            iconValuesString.joinToString("|")
        }
    }
}

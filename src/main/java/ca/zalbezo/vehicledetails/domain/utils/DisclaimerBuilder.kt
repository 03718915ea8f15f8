/*
 * Assembles the ordered list of text resources that make up a vehicle's disclaimer from the flags
 * in a DisclaimerConfig. build gathers a description, an NCIL line and a calculator line, keeps
 * the non-null ones in that order, and puts a private or dealer header first.
 */
package ca.zalbezo.vehicledetails.domain.utils

import ca.zalbezo.common.presentation.composables.StringRes
import ca.zalbezo.utils.StringHelper
import ca.zalbezo.vehicledetails.R

internal object DisclaimerBuilder {

    /**
     * Calculator text appears only for dealer listings of passenger vehicles that also have
     * converted finance data, and any missing piece yields null.
     */
    private fun buildCalculatorDisclaimer(disclaimerConfig: DisclaimerConfig): StringRes? {
        if (!disclaimerConfig.isDealerVehicle || !disclaimerConfig.isPassengerVehicle) {
            return null
        }

        return disclaimerConfig.calculatorInfo?.let { buildCalculatorComponent(it) }
    }

    private fun buildDescription(disclaimerConfig: DisclaimerConfig): StringRes? {
        // Branch order settles overlaps: a private Alberta listing gets the private text, and a
        // listing flagged for both Alberta and Manitoba gets nothing.
        return when {
            disclaimerConfig.isPrivateVehicle ->
                StringRes(R.string.vehicle_details_disclaimer_description_private)

            disclaimerConfig.isPublishedInAlberta ->
                // If published in Alberta (not private), we want to show nothing
                null

            disclaimerConfig.isPublishedInManitoba ->
                StringRes(R.string.vehicle_details_disclaimer_description_manitoba)

            else ->
                StringRes(R.string.vehicle_details_disclaimer_description_default)
        }
    }

    private fun buildNcilComponent(disclaimerConfig: DisclaimerConfig): StringRes? {
        // Example: a used dealer passenger car published in Alberta with NCIL enabled qualifies,
        // while the same car outside Alberta does not, because it is neither new nor in Alberta.
        val isNewOrPublishedInAlberta = disclaimerConfig.isNewVehicle || disclaimerConfig.isPublishedInAlberta

        return if (
            disclaimerConfig.isNCILEnabled &&
            disclaimerConfig.isDealerVehicle &&
            isNewOrPublishedInAlberta &&
            disclaimerConfig.isPassengerVehicle
        ) {
            StringRes(R.string.vehicle_details_disclaimer_component_ncil)
        } else {
            null
        }
    }

    private fun buildHeader(disclaimerConfig: DisclaimerConfig): StringRes {
        return if (disclaimerConfig.isPrivateVehicle) {
            StringRes(R.string.vehicle_details_disclaimer_header_private)
        } else {
            StringRes(R.string.vehicle_details_disclaimer_header_dealer)
        }
    }

    private fun buildCalculatorComponent(
        calculatorInfo: CalculatorDisclaimerConfig
    ): StringRes {
        return StringRes(
            R.string.vehicle_details_disclaimer_component_calculator,
            listOf(
                StringHelper.formatPercentage(calculatorInfo.interestRate, 2),
                calculatorInfo.months.toString(),
                StringHelper.formatCurrency(calculatorInfo.interestCharge, 0),
                StringHelper.formatCurrency(calculatorInfo.internetPrice, 0),
            )
        )
    }

    fun build(disclaimerConfig: DisclaimerConfig): List<StringRes> {
        val components = mutableListOf<StringRes>()

        // Add the main components
        listOfNotNull(
            buildDescription(disclaimerConfig),
            buildNcilComponent(disclaimerConfig),
            buildCalculatorDisclaimer(disclaimerConfig)
        ).forEach(components::add)

        // Add the header
        if (components.isNotEmpty()) {
            components.add(0, buildHeader(disclaimerConfig))
        }

        return components
    }
}

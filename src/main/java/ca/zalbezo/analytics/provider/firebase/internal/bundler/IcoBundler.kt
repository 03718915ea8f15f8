/*
 * Turns ICO analytics events into Android Bundles for the Firebase provider. There is one builder
 * per event, and lead submissions get one builder per format, Google Analytics 4 and Universal
 * Analytics. Most impression and offer builders start from buildStandardIcoBundle, which sets the
 * screen from the ICO source and adds the source, ad id and dealer id, and then append
 * ico_vehicle_data and sometimes dealer ids. Lead builders build their bundle from scratch: they
 * add lead or action values, the transaction id and price, and an items array with one entry made
 * by putIcoItemValues or by the base class product helpers. The object holds no state, so builders
 * can be called in any order.
 */
package ca.zalbezo.analytics.provider.firebase.internal.bundler

import android.os.Bundle
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.models.AnalyticsVehicleModel
import ca.zalbezo.analytics.lib.values.AnalyticIcoSource
import ca.zalbezo.analytics.provider.firebase.internal.extensions.putNullableValue
import ca.zalbezo.analytics.provider.firebase.internal.extensions.putValueOrLeaveBlank
import ca.zalbezo.analytics.provider.firebase.internal.extensions.putYesNo
import ca.zalbezo.analytics.provider.firebase.internal.helpers.ValueFormatter
import ca.zalbezo.analytics.provider.firebase.internal.keys.LeadTypeKey
import ca.zalbezo.analytics.provider.firebase.internal.mappers.FirebaseValueMapper
import ca.zalbezo.analytics.provider.firebase.internal.values.EventActionValues
import ca.zalbezo.analytics.provider.firebase.internal.values.ScreenNameValues

/**
 * Passes no constructor arguments to BaseATFirebaseBundler, so the builders here choose the screen
 * on each call through setIcoScreen or buildStandardBundleWithScreenNameValue.
 */
internal object IcoBundler : BaseATFirebaseBundler() {

    /**
     * Puts the item values of the given vehicle into this bundle, after the given integer params.
     */
    private fun Bundle.putIcoItemValues(
        vehicle: AnalyticsVehicleModel,
        additionalParams: List<Pair<String, Any?>> = emptyList()
    ) {
        // Counters are written before the fixed item keys, and a later put of the same key in a
        // Bundle replaces the earlier one, so a counter named like a fixed key would be
        // overwritten.
        for (pair in additionalParams) {
            // Each pair value must be a non-null Int, because the unchecked cast throws for
            // anything else, so only integer counters such as item_quantity to 1 belong in
            // additionalParams.
            putInt(pair.first, pair.second as Int)
        }
        putString("item_id", "0-(null)")
        // Make and model are joined with a spaced pipe; for example, make Honda and model Civic
        // give "Honda | Civic".
        putString("item_name", "${vehicle.make} | ${vehicle.model}")
        putString("item_brand", "0-(null)")
        putString("item_category", "not used")
        putValueOrLeaveBlank("price", vehicle.price)
        putString("dimension26", vehicle.make)
        putString("dimension27", vehicle.model)
        putString("dimension28", vehicle.year.toString())
        putString("dimension29", "")
        putString("dimension30", "dealer")
        putString("dimension31", "0-(null)")
        putString("dimension32", "0-(null)")
        putString("dimension33", "not used")
        putString("dimension34", "")
        // The third argument to putYesNo varies by field: provision and listing flags pass
        // "unknown", while the finance, credit connect and freemium flags further down pass "no".
        putYesNo("dimension35", vehicle.hasSwipeProProvision, "unknown")
        putYesNo("dimension36", vehicle.hasPlProvision, "unknown")
        putYesNo("dimension37", vehicle.hasHlProvision, "unknown")
        putYesNo("dimension38", vehicle.hasPplProvision, "unknown")
        putYesNo("dimension163", vehicle.hasMobileBoostProvision, "unknown")
        putYesNo("dimension41", vehicle.hasTopAdProvision, "unknown")
        putYesNo("dimension42", vehicle.isStrikethrough, "unknown")
        putYesNo("dimension43", vehicle.isVehicleSpecialist, "unknown")
        // The category goes through FirebaseValueMapper.toVehicleCategory before it is written, so
        // dimension78 holds the mapped value, not the raw category.
        putValueOrLeaveBlank("dimension78", FirebaseValueMapper.toVehicleCategory(vehicle.category))
        // A null province gives a null name through the safe call, and that null is what
        // putValueOrLeaveBlank receives.
        putValueOrLeaveBlank("dimension86", vehicle.province?.name)
        putYesNo("dimension90", vehicle.isFinanceEnabled, "no")
        putString("dimension91", "")
        putYesNo("dimension93", vehicle.isCreditConnect, "no")
        putYesNo("dimension100", vehicle.isFreemium, "no")
        putString("dimension140", "")
        // Unknown (null) unless both the provision and the active flag are known
        val hasXpl = if (vehicle.hasXplProvision != null && vehicle.isActiveXPL != null) {
            vehicle.hasXplProvision == true || vehicle.isActiveXPL == true
        } else {
            null
        }
        // Top spot follows the same rule as XPL: null if either flag is null, otherwise provision
        // OR active.
        val hasTopSpot = if (vehicle.hasTopSpotProvision != null && vehicle.isActiveTopSpot != null) {
            vehicle.hasTopSpotProvision == true || vehicle.isActiveTopSpot == true
        } else {
            null
        }
        putYesNo("dimension142", hasXpl, "unknown")
        putYesNo("dimension144", hasTopSpot, "unknown")
    }

    /**
     * This function converts our AnalyticIcoSource enum values to the respective value of `ScreenNameValues`.
     * If AnalyticIcoSource.HOMEPAGE then `ScreenNameValues.ICO_LANDING_PAGE` else if AnalyticIcoSource.VDP then `ScreenNameValues.VDP`,
     * else `ScreenNameValues.UNKNOWN`.
     */
    private fun Bundle.setIcoScreen(icoSource: AnalyticIcoSource?) {
        // The when is an expression, so it must cover every AnalyticIcoSource constant plus null,
        // and a new constant will not compile until it is mapped here.
        val screen = when (icoSource) {
            AnalyticIcoSource.HOMEPAGE -> ScreenNameValues.ICO_LANDING_PAGE
            AnalyticIcoSource.VDP -> ScreenNameValues.VDP
            AnalyticIcoSource.UNKNOWN -> ScreenNameValues.UNKNOWN
            null -> ScreenNameValues.UNKNOWN
        }
        // setScreen receives the string value of the chosen ScreenNameValues entry, not the entry
        // itself.
        setScreen(screen.value)
    }

    /**
     * This builder writes the single icoDealerId as given, while the offer price and range
     * builders join a list of dealer ids.
     */
    fun buildCallDealerIcoOffer(event: AnalyticsEvent.CallDealerIcoOffer) =
        buildStandardIcoBundle(event.icoSource, event.vehicleId, event.dealerId).apply {
            putString("ico_vehicle_data", ValueFormatter.generateIcoVehicleData(event.icoVehicleData))
            putString("ico_dealer_ids", event.icoDealerId)
        }

    fun buildIcoOfferPrice(event: AnalyticsEvent.IcoOfferPrice) =
        buildStandardIcoBundle(event.icoSource, event.vehicleId, event.dealerId).apply {
            putString("ico_vehicle_data", ValueFormatter.generateIcoVehicleData(event.icoVehicleData))
            // Empty ids are dropped before joining; for example, ["12", "", "34"] becomes "12|34",
            // and an empty or all-empty list gives an empty string.
            putString("ico_dealer_ids", event.icoDealerIds.filter { it.isNotEmpty() }.joinToString(separator = "|"))
        }

    fun buildIcoOfferRange(event: AnalyticsEvent.IcoOfferRange) =
        buildStandardIcoBundle(event.icoSource, event.vehicleId, event.dealerId).apply {
            putString("ico_vehicle_data", ValueFormatter.generateIcoVehicleData(event.icoVehicleData))
            // This builder matches buildIcoOfferPrice key for key; only the event type differs.
            putString("ico_dealer_ids", event.icoDealerIds.filter { it.isNotEmpty() }.joinToString(separator = "|"))
        }

    /**
     * Takes ad_id from vehicleAdId and copies vehicleInfo into ico_vehicle_data as is, without
     * ValueFormatter; the vehicle condition and vehicle detail impressions do the same.
     */
    fun buildImpressionIcoContactDetails(event: AnalyticsEvent.ImpressionIcoContactDetails) =
        buildStandardIcoBundle(event.icoSource, event.vehicleAdId, event.dealerId).apply {
            putString("ico_vehicle_data", event.vehicleInfo)
        }

    /**
     * This is the shared base for most non-lead ICO events. It produces four things: the screen,
     * the mapped ico_source, ad_id and ad_dealer_id.
     */
    fun buildStandardIcoBundle(icoSource: AnalyticIcoSource?, adId: String?, dealerId: String?) =
        Bundle().apply {
            setIcoScreen(icoSource)
            putString("ico_source", FirebaseValueMapper.toIcoSource(icoSource))
            // A null ad id or dealer id is passed to putNullableValue with an empty string as the
            // third argument, while the lead builders pass "not used" for their nullable fields.
            putNullableValue("ad_id", adId, "")
            putNullableValue("ad_dealer_id", dealerId, "")
        }

    fun buildImpressionIcoVehicleCondition(event: AnalyticsEvent.ImpressionIcoVehicleCondition) =
        buildStandardIcoBundle(event.icoSource, event.vehicleAdId, event.dealerId).apply {
            putString("ico_vehicle_data", event.vehicleInfo)
        }

    fun buildImpressionVehicleDetail(event: AnalyticsEvent.ImpressionIcoVehicleDetail) =
        buildStandardIcoBundle(event.icoSource, event.vehicleAdId, event.dealerId).apply {
            putString("ico_vehicle_data", event.vehicleInfo)
        }

    /**
     * The GA4 lead adds lead values for ICO_LEAD with the HARD lead type, where the Universal
     * Analytics variant writes a plain action string.
     */
    fun buildSubmitLeadIcoOfferBuyingCenterGoogleAnalytics4(event: AnalyticsEvent.SubmitLeadIcoOfferBuyingCenter) =
        Bundle().apply {
            setIcoScreen(event.icoSource)
            putLeadValues(EventActionValues.ICO_LEAD, LeadTypeKey.HARD)
            putString("transaction_id", event.transactionId)
            putValueOrLeaveBlank("value", event.vehicle.price)
            putString("ico_source", FirebaseValueMapper.toIcoSource(event.icoSource))
            putNullableValue("ico_dealer_ids", event.icoDealerId, "not used")
            putNullableValue("dealer_id", event.vehicle.dealerId, "not used")
            // ad_id is always the literal "not used" for buying center leads, whereas the VDP lead
            // builders take it from vehicle.id.
            putString("ad_id", "not used")
            putNullableValue("ico_vehicle_data", event.icoVehicleData, "not used")
            // items holds exactly one Bundle, describing event.vehicle; putParcelableArrayList
            // accepts it because Bundle is Parcelable.
            val items = ArrayList<Bundle>()
            val item = Bundle()
            item.putIcoItemValues(event.vehicle, listOf("item_quantity" to 1))
            items.add(item)
            putParcelableArrayList("items", items)
        }

    /**
     * This builder writes the same top-level keys as the GA4 variant, except that "action" set to
     * "ico_lead" replaces putLeadValues, and the item gets metric6, metric8 and metric40, each 1,
     * in addition to item_quantity.
     */
    fun buildSubmitLeadIcoOfferBuyingCenterUniversalAnalytics(event: AnalyticsEvent.SubmitLeadIcoOfferBuyingCenter) =
        Bundle().apply {
            setIcoScreen(event.icoSource)
            putString("action", "ico_lead")
            putString("transaction_id", event.transactionId)
            putValueOrLeaveBlank("value", event.vehicle.price)
            putString("ico_source", FirebaseValueMapper.toIcoSource(event.icoSource))
            putNullableValue("ico_dealer_ids", event.icoDealerId, "not used")
            putNullableValue("dealer_id", event.vehicle.dealerId, "not used")
            putString("ad_id", "not used")
            putNullableValue("ico_vehicle_data", event.icoVehicleData, "not used")
            val items = ArrayList<Bundle>()
            val item = Bundle()
            item.putIcoItemValues(
                event.vehicle,
                listOf(
                    "metric6" to 1,
                    "metric8" to 1,
                    "metric40" to 1,
                    "item_quantity" to 1
                )
            )
            items.add(item)
            putParcelableArrayList("items", items)
        }

    /**
     * Unlike the buying center lead, this builder takes dealer_id from vehicle.ppgId and ad_id
     * from vehicle.id, and it builds the items through the base class putProductsGoogleAnalytics4
     * with the listing location.
     */
    fun buildSubmitLeadIcoOfferVdpGoogleAnalytics4(event: AnalyticsEvent.SubmitLeadIcoOfferVdp) =
        Bundle().apply {
            setIcoScreen(event.icoSource)
            putLeadValues(EventActionValues.ICO_LEAD, LeadTypeKey.HARD)
            putString("transaction_id", event.transactionId)
            putValueOrLeaveBlank("value", event.vehicle.price)
            putString("ico_source", FirebaseValueMapper.toIcoSource(event.icoSource))
            putNullableValue("ico_dealer_ids", event.icoDealerId, "not used")
            putNullableValue("dealer_id", event.vehicle.ppgId, "not used")
            putNullableValue("ad_id", event.vehicle.id, "not used")
            putNullableValue("ico_vehicle_data", event.icoVehicleData, "not used")

            putProductsGoogleAnalytics4(listOf(event.vehicle), event.listingLocation, listOf("item_quantity" to 1))
        }

    fun buildSubmitLeadIcoOfferVdpUniversalAnalytics(event: AnalyticsEvent.SubmitLeadIcoOfferVdp) =
        Bundle().apply {
            setIcoScreen(event.icoSource)
            putString("action", "ico_lead")
            putString("transaction_id", event.transactionId)
            putValueOrLeaveBlank("value", event.vehicle.price)
            putString("ico_source", FirebaseValueMapper.toIcoSource(event.icoSource))
            putNullableValue("ico_dealer_ids", event.icoDealerId, "not used")
            putNullableValue("dealer_id", event.vehicle.ppgId, "not used")
            putNullableValue("ad_id", event.vehicle.id, "not used")
            putNullableValue("ico_vehicle_data", event.icoVehicleData, "not used")

            // The Universal Analytics counters here are metric6, metric8 and metric39, each 1; the
            // buying center variant uses metric40 in place of metric39.
            putProductsUniversalAnalytics(listOf(event.vehicle), event.listingLocation, listOf("metric6" to 1, "metric8" to 1, "metric39" to 1, "item_quantity" to 1))
        }

    /**
     * These screen-only impressions carry no event data; each one passes a fixed screen name to
     * the base class helper.
     */
    fun buildImpressionIcoLandingPage() = buildStandardBundleWithScreenNameValue(ScreenNameValues.ICO_LANDING_PAGE)

    /**
     * The start screen impression carries only the standard ICO fields and appends nothing.
     */
    fun buildImpressionIcoScreen(event: AnalyticsEvent.ImpressionIcoStartScreen) =
        buildStandardIcoBundle(event.icoSource, event.vehicleAdId, event.dealerId)

    fun buildImpressionIcoSellFork() = buildStandardBundleWithScreenNameValue(ScreenNameValues.SELL_FORK)

    fun buildImpressionSellNavIco() = buildStandardBundleWithScreenNameValue(ScreenNameValues.SELL_ICO)
}

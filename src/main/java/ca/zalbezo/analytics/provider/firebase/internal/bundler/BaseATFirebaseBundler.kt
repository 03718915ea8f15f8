/*
 * Builds Android Bundle parameter sets for Firebase analytics events about vehicle listings and
 * vehicle searches. Subclasses pass a screen-name format string; setScreen fills it with arguments
 * and writes it to both screen keys. Vehicle data reaches a bundle by two routes:
 * putAllStandardAdParams writes flat ad_* keys at event level, while putProductUniversalAnalytics
 * or putProductGoogleAnalytics4 fill one bundle per vehicle, and the plural helpers gather those
 * into a parcelable list under "items" or a caller-chosen key. The click-to-call builders combine
 * the standard ad params, a one-item list and action or lead keys, and putStandardSearchParams
 * turns a search model into search_* keys.
 */
package ca.zalbezo.analytics.provider.firebase.internal.bundler

import android.os.Bundle
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.models.AnalyticsSearchModel
import ca.zalbezo.analytics.lib.models.AnalyticsVehicleModel
import ca.zalbezo.analytics.lib.values.AnalyticsListingLocation
import ca.zalbezo.analytics.lib.values.AnalyticsVehicleCategory
import ca.zalbezo.analytics.provider.firebase.internal.extensions.putNullableValue
import ca.zalbezo.analytics.provider.firebase.internal.extensions.putValue
import ca.zalbezo.analytics.provider.firebase.internal.extensions.putValueOrLeaveBlank
import ca.zalbezo.analytics.provider.firebase.internal.extensions.putYesNo
import ca.zalbezo.analytics.provider.firebase.internal.helpers.ValueFormatter
import ca.zalbezo.analytics.provider.firebase.internal.keys.LeadTypeKey
import ca.zalbezo.analytics.provider.firebase.internal.mappers.FirebaseValueMapper
import ca.zalbezo.analytics.provider.firebase.internal.values.EventActionValues
import ca.zalbezo.analytics.provider.firebase.internal.values.ScreenNameValues

/**
 * The default format "%s" makes setScreen with a single argument write that argument unchanged,
 * e.g. setScreen(bundle, "home") gives "home".
 */
internal abstract class BaseATFirebaseBundler(screenNameValue: String = "%s") {

    /**
     * Open so a subclass can replace the format string without passing it through the constructor.
     */
    open val screenNameValues: String = screenNameValue

    /**
     * A getter rather than a stored copy, so it reads screenNameValues on every call and always
     * picks up a subclass override.
     */
    val screenNameClass: String get() = screenNameValues

    /**
     * Screen keys go in before block runs, so block can overwrite them. No format arguments are
     * passed, so the unformatted format string is written as the screen name.
     */
    fun bundleWithScreen(block: Bundle.() -> Unit) = Bundle().apply { setScreen(this); block() }

    fun buildEmptyBundle() = Bundle()

    /**
     * Same as bundleWithScreen with nothing added, so the screen name is the raw format string.
     */
    fun buildStandardBundleWithScreenNameClass() = Bundle().apply { setScreen(this) }

    /**
     * Writes the enum's value directly and never goes through the screenNameClass format.
     */
    fun buildStandardBundleWithScreenNameValue(screenNameValues: ScreenNameValues) = Bundle().apply {
        putScreenName(this, screenNameValues.value)
    }

    /**
     * Open, so an override changes the event-level ad keys for every builder here that starts from
     * this method, including both click-to-call builders.
     */
    open fun buildStandardBundle(
        vehicle: AnalyticsVehicleModel,
        listingLocation: AnalyticsListingLocation
    ): Bundle {
        val params = Bundle()
        putAllStandardAdParams(params, vehicle, listingLocation)
        return params
    }

    /**
     * Universal Analytics click-to-call: standard ad keys, one item built from the same vehicle
     * with four extra counters, then action, price value, transaction id and CTA label at event
     * level.
     */
    fun buildClickCallCtaUniversalAnalytics(event: AnalyticsEvent.ClickCallCta): Bundle {
        val params = buildStandardBundle(event.vehicle, event.listingLocation)
        // Each pair is written into every item bundle before its standard keys. Bundle puts
        // replace by key, so a pair whose key a standard key also uses ends up with the standard
        // value.
        val additionalParams = listOf(
            Pair("metric6", 1),
            Pair("metric8", 1),
            Pair("metric21", 1),
            Pair("item_quantity", 1)
        )
        params.putProductsUniversalAnalytics(
            listOf(event.vehicle),
            event.listingLocation,
            additionalParams
        )
        // This builder writes "action" directly. The GA4 builder writes it through putLeadValues,
        // which also adds lead counters.
        params.putString("action", EventActionValues.AD_CLICK_TO_CALL.action)
        // The event-level "value" comes from the same vehicle price that the item bundle stores
        // under "price".
        params.putValueOrLeaveBlank(
            key = "value",
            nullableValue = event.vehicle.price
        )
        params.putString("transaction_id", event.transactionId)
        params.putString("label", FirebaseValueMapper.toCtaLocation(event.ctaLocation))
        return params
    }

    /**
     * GA4 click-to-call: same base and trailing keys as the Universal Analytics builder, but the
     * item gets only item_quantity and the event gets hard-lead counters.
     */
    fun buildClickCallCtaGoogleAnalytics4(event: AnalyticsEvent.ClickCallCta): Bundle {
        val params = buildStandardBundle(event.vehicle, event.listingLocation)
        val additionalParams = listOf(
            Pair("item_quantity", 1)
        )
        params.putProductsGoogleAnalytics4(
            listOf(event.vehicle),
            event.listingLocation,
            additionalParams
        )
        // Adds the action key plus total_leads and the HARD lead-type key, each set to 1.
        params.putLeadValues(EventActionValues.HARD_LEAD_AD_CLICK_TO_CALL, LeadTypeKey.HARD)
        params.putValueOrLeaveBlank(
            key = "value",
            nullableValue = event.vehicle.price
        )
        params.putString("transaction_id", event.transactionId)
        params.putString("label", FirebaseValueMapper.toCtaLocation(event.ctaLocation))
        return params
    }

    /**
     * Writes every flat ad_* key for one vehicle into the given bundle. It is also the target of
     * the Bundle.putAllStandardAdParams extension, so overriding it changes both entry points.
     */
    open fun putAllStandardAdParams(
        bundle: Bundle,
        vehicle: AnalyticsVehicleModel,
        listingLocation: AnalyticsListingLocation
    ) {
        bundle.putString("ad_make", vehicle.make)
        bundle.putString("ad_model", vehicle.model)
        bundle.putString("ad_year", vehicle.year.toString())
        bundle.putString("ad_id", vehicle.id)
        // Comparing with true means a null isPrivate is treated like false, and the ppgId is
        // written.
        bundle.putString(
            "ad_dealer_id",
            if (vehicle.isPrivate == true) "private" else vehicle.ppgId
        )
        bundle.putString(
            "ad_upgrades_applied",
            ValueFormatter.chainUpgradesLabel(vehicle)
        )
        // ad_position and ad_active_upsells share getListingPosition, so the upsell label always
        // starts with the position text.
        bundle.putString("ad_position", getListingPosition(vehicle, listingLocation))
        bundle.putString("ad_active_upsells", buildActiveUpsellsLabel(vehicle, listingLocation))
        // Every upgrade flag passes "unknown" as the third argument, while the search flags
        // further down pass "not used".
        bundle.putYesNo("ad_pl_upgrade_applied", vehicle.hasPlProvision, "unknown")
        bundle.putYesNo("ad_ppl_upgrade_applied", vehicle.hasPplProvision, "unknown")
        bundle.putYesNo("ad_swipepro_applied", vehicle.hasSwipeProProvision, "unknown")
        bundle.putYesNo("ad_hl_upgrade_applied", vehicle.hasHlProvision, "unknown")
        bundle.putYesNo("ad_boost_upgrade_applied", vehicle.hasMobileBoostProvision, "unknown")
        bundle.putYesNo("ad_top_ad_upgrade_applied", vehicle.hasTopAdProvision, "unknown")
        bundle.putYesNo("ad_top_spot_upgrade_applied", vehicle.hasTopSpotProvision, "unknown")
        bundle.putYesNo("ad_xpl_upgrade_applied", vehicle.hasXplProvision, "unknown")
        bundle.putYesNo("ad_strikethrough_pricing_applied", vehicle.isStrikethrough, "unknown")
        bundle.putYesNo("ad_vehicle_specialist", vehicle.isVehicleSpecialist, "unknown")
        bundle.putYesNo("ad_financing_price", vehicle.isFinanceEnabled, "unknown")
        bundle.putYesNo("ad_credit_connect", vehicle.isCreditConnect, "unknown")
        bundle.putYesNo("ad_freemium", vehicle.isFreemium, "unknown")
        bundle.putYesNo("ad_digital_retail_applied", vehicle.hasDigitalRetail, "unknown")
        // Category, condition and in-demand values pass through FirebaseValueMapper before being
        // written.
        bundle.putValueOrLeaveBlank(key = "ad_category", nullableValue = FirebaseValueMapper.toVehicleCategory(vehicle.category))
        bundle.putValueOrLeaveBlank(key = "ad_in_demand", nullableValue = FirebaseValueMapper.toInDemand(vehicle.isInDemand))
        bundle.putValueOrLeaveBlank(key = "ad_price", nullableValue = vehicle.price)
        bundle.putValueOrLeaveBlank(key = "ad_condition", nullableValue = FirebaseValueMapper.toConditionValue(vehicle.condition))
        bundle.putValueOrLeaveBlank(key = "ad_type", nullableValue = vehicle.getSellerType())
        // The postal codes and lat/long pass "" as the third argument, unlike price analysis,
        // which passes "not used".
        bundle.putNullableValue("ad_server_postal_code", vehicle.generatedSearchPostalCode, "")
        bundle.putNullableValue("ad_user_postal_code", vehicle.userInputSearchPostalCode, "")
        bundle.putNullableValue("ad_price_analysis", FirebaseValueMapper.toPriceAnalysisValue(vehicle.priceAnalysis), "not used")
        // The ?. calls keep a missing province or coordinate as null instead of failing.
        bundle.putValueOrLeaveBlank(key = "ad_province", nullableValue = vehicle.province?.name)
        bundle.putNullableValue("ad_lat_long", vehicle.latLon?.toString(), "")
        // Written as "no" for every vehicle, whatever the model holds.
        bundle.putString("ad_service_badges", "no")
        bundle.putString("chat_provider", FirebaseValueMapper.toChatProvider(vehicle.chatProvider))
        bundle.putString("ad_media_types", vehicle.mediaType)
    }

    /**
     * Fills one GA4 item bundle. It uses a subset of the ad flags, and for XPL and top spot it
     * combines the provision and active flags, while putAllStandardAdParams reads only
     * hasXplProvision and hasTopSpotProvision.
     */
    open fun putProductGoogleAnalytics4(
        bundle: Bundle,
        vehicle: AnalyticsVehicleModel,
        listingLocation: AnalyticsListingLocation,
        additionalParams: List<Pair<String, Any>> = emptyList()
    ) {
        // Computed once and reused for item_category and ad_upgrades_applied, so the two keys
        // always match.
        val upgradesLabel = ValueFormatter.chainUpgradesLabel(vehicle)

        // Add the params before anything else so they do not overwrite original keys
        additionalParams.forEach { (pair, nullableValue) ->
            bundle.putValue(key = pair, nullableValue = nullableValue)
        }

        bundle.putString("item_id", vehicle.id)
        // E.g. make "Honda" and model "Civic" give "Honda | Civic". A null make or model would
        // appear as the text "null".
        bundle.putString("item_name", "${vehicle.make} | ${vehicle.model}")
        bundle.putString("item_category", upgradesLabel)
        bundle.putValueOrLeaveBlank(key = "price", nullableValue = vehicle.price)

        bundle.putString("ad_make", vehicle.make)
        bundle.putString("ad_model", vehicle.model)
        bundle.putString("ad_year", vehicle.year.toString())
        bundle.putValueOrLeaveBlank(
            "ad_condition",
            FirebaseValueMapper.toConditionValue(vehicle.condition)
        )
        // When isPrivate is null the ad_type key is left out entirely rather than written as null.
        vehicle.isPrivate?.let { bundle.putString("ad_type", vehicle.getSellerType()) }

        bundle.putString("ad_id", vehicle.id)

        // Private sellers get "private" for both item_brand and ad_dealer_id. Otherwise both come
        // from ppgId, with "not used" as the third argument.
        if (vehicle.isPrivate == true) {
            bundle.putString("item_brand", "private")
            bundle.putString("ad_dealer_id", "private")
        } else {
            bundle.putNullableValue("ad_dealer_id", vehicle.ppgId, "not used")
            bundle.putNullableValue("item_brand", vehicle.ppgId, "not used")
        }

        bundle.putString("ad_upgrades_applied", upgradesLabel)
        bundle.putString("ad_position", getListingPosition(vehicle, listingLocation))
        bundle.putYesNo("ad_ppl_upgrade_applied", vehicle.hasPplProvision, "unknown")
        bundle.putYesNo("ad_boost_upgrade_applied", vehicle.hasMobileBoostProvision, "unknown")
        bundle.putYesNo("ad_top_ad_upgrade_applied", vehicle.hasTopAdProvision, "unknown")
        bundle.putValueOrLeaveBlank(key = "ad_category", nullableValue = FirebaseValueMapper.toVehicleCategory(vehicle.category))
        bundle.putValueOrLeaveBlank(key = "ad_province", nullableValue = vehicle.province?.name)
        bundle.putNullableValue("ad_price_analysis", FirebaseValueMapper.toPriceAnalysisValue(vehicle.priceAnalysis), "not used")
        bundle.putYesNo("ad_credit_connect", vehicle.isCreditConnect, "unknown")
        bundle.putString("ad_active_upsells", buildActiveUpsellsLabel(vehicle, listingLocation))
        // Tri-state results: null only when both of the vehicle's flags for that upgrade are null.
        // See hasXplUpgrade.
        val xplApplied = hasXplUpgrade(vehicle)
        val topSpotApplied = hasTopSpotUpgrade(vehicle)
        bundle.putYesNo("ad_xpl_upgrade_applied", xplApplied, "unknown")
        bundle.putYesNo("ad_top_spot_upgrade_applied", topSpotApplied, "unknown")
        bundle.putYesNo("ad_digital_retail_applied", vehicle.hasDigitalRetail, "unknown")
        bundle.putString("ad_service_badges", "no")
        bundle.putString("ad_media_types", vehicle.mediaType)
    }

    /**
     * One item bundle per vehicle, each given the same additionalParams. An empty vehicle list
     * still writes an empty "items" list.
     */
    fun Bundle.putProductsGoogleAnalytics4(
        vehicles: List<AnalyticsVehicleModel>,
        listingLocation: AnalyticsListingLocation = AnalyticsListingLocation.NOT_SPECIFIED,
        additionalParams: List<Pair<String, Any>> = emptyList()
    ) {
        val productList = arrayListOf<Bundle>()
        for (vehicle in vehicles) {
            val productBundle = Bundle()
            putProductGoogleAnalytics4(
                productBundle,
                vehicle,
                listingLocation,
                additionalParams
            )
            productList.add(productBundle)
        }

        // Replaces any earlier "items" value on this bundle.
        putParcelableArrayList("items", productList)
    }

    /**
     * Plain-argument form for callers outside an extension scope; it only delegates to the
     * extension below.
     */
    fun putProductsWithPositionsGoogleAnalytics4(
        bundle: Bundle,
        listId: String,
        vehicles: List<AnalyticsVehicleModel>,
        listingLocation: AnalyticsListingLocation,
        startingIndex: Long
    ) = bundle.putProductsWithPositionsGoogleAnalytics4(listId, vehicles, listingLocation, startingIndex)

    /**
     * The member and the extension compile to the same JVM signature (Bundle first, then the same
     * parameters), so the extension needs a different JVM name.
     */
    @JvmName("putProductsWithPositionsGoogleAnalytics4Ext")
    fun Bundle.putProductsWithPositionsGoogleAnalytics4(
        listId: String,
        vehicles: List<AnalyticsVehicleModel>,
        listingLocation: AnalyticsListingLocation = AnalyticsListingLocation.NOT_SPECIFIED,
        startingIndex: Long
    ) {
        // Positions run consecutively. E.g. startingIndex 9 with three vehicles writes index 9,
        // 10, 11. No additionalParams are passed to the items here.
        val productList = arrayListOf<Bundle>()
        var position = startingIndex

        for (vehicle in vehicles) {
            val productBundle = Bundle()
            putProductGoogleAnalytics4(productBundle, vehicle, listingLocation)
            productBundle.putLong("index", position)
            productList.add(productBundle)

            position++
        }

        this.putParcelableArrayList("items", productList)
        // GA4 list name key. The Universal Analytics counterpart writes "item_list" instead.
        this.putString("item_list_name", listId)
    }

    /**
     * Takes positions from a list matched to vehicles by order. Vehicles past the end of the list
     * get 0, and extra positions are ignored. E.g. positions [5, 12] with three vehicles give 5,
     * 12, 0.
     */
    fun putProductsListWithPositionsGoogleAnalytics4(
        bundle: Bundle,
        key: String,
        vehicles: List<AnalyticsVehicleModel>,
        listingLocation: AnalyticsListingLocation = AnalyticsListingLocation.NOT_SPECIFIED,
        startingPosition: List<Long>
    ) {
        val productList = arrayListOf<Bundle>()
        // Declared outside the lambda and reassigned on every iteration, so it never carries a
        // value over from the previous vehicle.
        var position: Long

        vehicles.forEachIndexed { index, vehicle ->
            position = if (index < startingPosition.size) {
                startingPosition[index]
            } else {
                0L
            }

            val productBundle = Bundle()
            putProductGoogleAnalytics4(productBundle, vehicle, listingLocation)
            productBundle.putLong("index", position)
            productList.add(productBundle)
        }

        // Uses the caller's key instead of "items" and writes no list name.
        bundle.putParcelableArrayList(key, productList)
    }

    /**
     * Fills one Universal Analytics item bundle: the same item_* keys as the GA4 version, with the
     * ad fields under numbered dimension keys and more of the upgrade flags.
     */
    open fun putProductUniversalAnalytics(
        bundle: Bundle,
        vehicle: AnalyticsVehicleModel,
        listingLocation: AnalyticsListingLocation,
        additionalParams: List<Pair<String, Any>> = emptyList()
    ) {
        // Shared by item_category and dimension33, so the two always carry the same label.
        val upgradesLabel = ValueFormatter.chainUpgradesLabel(vehicle)

        // Add the params before anything else so they do not overwrite original keys
        additionalParams.forEach { (pair, nullableValue) ->
            bundle.putValue(key = pair, nullableValue = nullableValue)
        }

        bundle.putString("item_id", vehicle.id)
        bundle.putString("item_name", "${vehicle.make} | ${vehicle.model}")
        bundle.putString("item_category", upgradesLabel)
        bundle.putValueOrLeaveBlank(key = "price", nullableValue = vehicle.price)

        bundle.putString("dimension26", vehicle.make)
        bundle.putString("dimension27", vehicle.model)
        bundle.putString("dimension28", vehicle.year.toString())
        bundle.putValueOrLeaveBlank(
            "dimension29",
            FirebaseValueMapper.toConditionValue(vehicle.condition)
        )
        // As in the GA4 item, the seller-type key is written only when isPrivate is known.
        vehicle.isPrivate?.let {
            bundle.putString("dimension30", vehicle.getSellerType())
        }

        bundle.putString("dimension31", vehicle.id)

        // Private sellers get "private" for both item_brand and dimension32. Otherwise both get
        // ppgId, with "not used" as the third argument.
        if (vehicle.isPrivate == true) {
            bundle.putString("item_brand", "private")
            bundle.putString("dimension32", "private")
        } else {
            bundle.putNullableValue("dimension32", vehicle.ppgId, "not used")
            bundle.putNullableValue("item_brand", vehicle.ppgId, "not used")
        }

        bundle.putString("dimension33", upgradesLabel)
        bundle.putString("dimension34", getListingPosition(vehicle, listingLocation))
        bundle.putYesNo("dimension35", vehicle.hasSwipeProProvision, "unknown")
        bundle.putYesNo("dimension36", vehicle.hasPlProvision, "unknown")
        bundle.putYesNo("dimension37", vehicle.hasHlProvision, "unknown")
        bundle.putYesNo("dimension38", vehicle.hasPplProvision, "unknown")
        bundle.putYesNo("dimension163", vehicle.hasMobileBoostProvision, "unknown")
        bundle.putYesNo("dimension41", vehicle.hasTopAdProvision, "unknown")
        bundle.putYesNo("dimension42", vehicle.isStrikethrough, "unknown")
        bundle.putYesNo("dimension43", vehicle.isVehicleSpecialist, "unknown")
        bundle.putValueOrLeaveBlank(key = "dimension78", nullableValue = FirebaseValueMapper.toVehicleCategory(vehicle.category))
        bundle.putValueOrLeaveBlank(key = "dimension86", nullableValue = vehicle.province?.name)
        bundle.putYesNo("dimension90", vehicle.isFinanceEnabled, "unknown")
        bundle.putNullableValue("dimension91", FirebaseValueMapper.toPriceAnalysisValue(vehicle.priceAnalysis), "not used")
        bundle.putYesNo("dimension93", vehicle.isCreditConnect, "unknown")
        bundle.putYesNo("dimension100", vehicle.isFreemium, "unknown")
        bundle.putString("dimension140", buildActiveUpsellsLabel(vehicle, listingLocation))
        // Same combined provision-or-active logic as the GA4 item, so both item formats agree on
        // these two flags.
        val xplApplied = hasXplUpgrade(vehicle)
        val topSpotApplied = hasTopSpotUpgrade(vehicle)
        bundle.putYesNo("dimension142", xplApplied, "unknown")
        bundle.putYesNo("dimension144", topSpotApplied, "unknown")
        bundle.putYesNo("dimension150", vehicle.hasDigitalRetail, "unknown")
        // Written as "no" for every vehicle, matching ad_service_badges.
        bundle.putString("dimension152", "no")
        bundle.putString("dimension159", vehicle.mediaType)
    }

    /**
     * Universal Analytics counterpart of putProductsGoogleAnalytics4: one item per vehicle, the
     * same additionalParams in each, and the list stored under "items".
     */
    fun Bundle.putProductsUniversalAnalytics(
        vehicles: List<AnalyticsVehicleModel>,
        listingLocation: AnalyticsListingLocation = AnalyticsListingLocation.NOT_SPECIFIED,
        additionalParams: List<Pair<String, Any>> = emptyList()
    ) {
        val productList = arrayListOf<Bundle>()
        for (vehicle in vehicles) {
            val productBundle = Bundle()
            putProductUniversalAnalytics(
                productBundle,
                vehicle,
                listingLocation,
                additionalParams
            )
            productList.add(productBundle)
        }

        putParcelableArrayList("items", productList)
    }

    /**
     * Plain-argument wrapper; it only delegates to the extension.
     */
    fun putProductsWithPositionsUniversalAnalytics(
        bundle: Bundle,
        listId: String,
        vehicles: List<AnalyticsVehicleModel>,
        listingLocation: AnalyticsListingLocation,
        startingIndex: Long
    ) = bundle.putProductsWithPositionsUniversalAnalytics(listId, vehicles, listingLocation, startingIndex)

    /**
     * Renamed on the JVM for the same signature clash as the GA4 extension.
     */
    @JvmName("putProductsWithPositionsUniversalAnalyticsExt")
    fun Bundle.putProductsWithPositionsUniversalAnalytics(
        listId: String,
        vehicles: List<AnalyticsVehicleModel>,
        listingLocation: AnalyticsListingLocation = AnalyticsListingLocation.NOT_SPECIFIED,
        startingIndex: Long
    ) {
        val productList = arrayListOf<Bundle>()
        // Indices increase by one per vehicle, counting from startingIndex.
        var position = startingIndex

        for (vehicle in vehicles) {
            val productBundle = Bundle()
            putProductUniversalAnalytics(productBundle, vehicle, listingLocation)
            productBundle.putLong("index", position)
            productList.add(productBundle)

            position++
        }

        this.putParcelableArrayList("items", productList)
        // Stores listId under "item_list", not "item_list_name" as the GA4 variant does.
        this.putString("item_list", listId)
    }

    /**
     * Universal Analytics twin of putProductsListWithPositionsGoogleAnalytics4: a missing position
     * becomes 0 and the list goes under the caller's key.
     */
    fun putProductsListWithPositionsUniversalAnalytics(
        bundle: Bundle,
        key: String,
        vehicles: List<AnalyticsVehicleModel>,
        listingLocation: AnalyticsListingLocation = AnalyticsListingLocation.NOT_SPECIFIED,
        startingPosition: List<Long>
    ) {
        val productList = arrayListOf<Bundle>()
        var position: Long

        vehicles.forEachIndexed { index, vehicle ->
            position = if (index < startingPosition.size) {
                startingPosition[index]
            } else {
                0L
            }

            val productBundle = Bundle()
            putProductUniversalAnalytics(productBundle, vehicle, listingLocation)
            productBundle.putLong("index", position)
            productList.add(productBundle)
        }

        bundle.putParcelableArrayList(key, productList)
    }

    /**
     * Non-extension entry point that delegates to Bundle.putLeadValues.
     */
    fun putLeadValues(bundle: Bundle, eventActionValue: EventActionValues, leadTypeKey: LeadTypeKey) =
        bundle.putLeadValues(eventActionValue, leadTypeKey)

    /**
     * Renamed on the JVM because this extension and the open member take the same parameter types.
     */
    @JvmName("putAllStandardAdParamsExt")
    fun Bundle.putAllStandardAdParams(vehicle: AnalyticsVehicleModel, listingLocation: AnalyticsListingLocation) =
        putAllStandardAdParams(this, vehicle, listingLocation)

    /**
     * Same renaming reason as above, for the search params.
     */
    @JvmName("putStandardSearchParamsExt")
    fun Bundle.putStandardSearchParams(searchModel: AnalyticsSearchModel) = putStandardSearchParams(this, searchModel)

    /**
     * Builds Universal Analytics items under a caller-chosen key. It differs from
     * putProductsUniversalAnalytics only in that the key is not fixed to "items".
     */
    fun Bundle.putProducts(
        key: String,
        vehicles: List<AnalyticsVehicleModel>,
        listingLocation: AnalyticsListingLocation = AnalyticsListingLocation.NOT_SPECIFIED,
        additionalParams: List<Pair<String, Any>> = emptyList()
    ) = putParcelableArrayList(key, ArrayList(vehicles.map { vehicle ->
        Bundle().also { putProductUniversalAnalytics(it, vehicle, listingLocation, additionalParams) }
    }))

    /**
     * No format arguments reach setScreen, so the raw screenNameClass is written.
     */
    protected fun Bundle.setScreen() = setScreen(this)

    /**
     * Writes the given name as is, without applying the screenNameClass format.
     */
    protected fun Bundle.setScreen(screenName: String) = putScreenName(this, screenName)

    /**
     * The action string is used twice, once as the value of "action" and once as a key counting 1.
     * E.g. an action "x" gives action="x", x=1, total_leads=1 and the lead-type key set to 1.
     */
    internal fun Bundle.putLeadValues(eventActionValue: EventActionValues, leadTypeKey: LeadTypeKey) {
        putString("action", eventActionValue.action)
        putInt(eventActionValue.action, 1)
        putInt("total_leads", 1)
        putInt(leadTypeKey.key, 1)
    }

    /**
     * Turns a search model into search_* keys. Most missing text and number filters pass "not
     * used" as the third argument.
     */
    fun putStandardSearchParams(bundle: Bundle, searchModel: AnalyticsSearchModel) {
        bundle.putNullableValue("search_category", FirebaseValueMapper.toVehicleCategory(searchModel.vehicleCategory), "not used")
        // For boats the body and sub-body types are joined with "|", each replaced by "not used"
        // if null. E.g. bodyType "Sail" with no sub-body type gives "Sail|not used".
        if (searchModel.vehicleCategory == AnalyticsVehicleCategory.BOATS) {
            val bodyType = searchModel.bodyType ?: "not used"
            val subBodyType = searchModel.subBodyType ?: "not used"
            bundle.putValue(key = "search_body_type", nullableValue = "$bodyType|$subBodyType")
        } else {
            bundle.putNullableValue("search_body_type", searchModel.bodyType, "not used")
        }
        bundle.putNullableValue("search_make", searchModel.make, "not used")
        bundle.putNullableValue("search_model", searchModel.model, "not used")
        // Price, year and mileage bounds pass an extra true argument to putNullableValue, unlike
        // the text filters.
        bundle.putNullableValue("search_min_price", searchModel.minPrice, "not used", true)
        bundle.putNullableValue("search_max_price", searchModel.maxPrice, "not used", true)
        bundle.putNullableValue("search_min_year", searchModel.minYear, "not used", true)
        bundle.putNullableValue("search_max_year", searchModel.maxYear, "not used", true)
        bundle.putYesNo("search_new", searchModel.isNew, "not used")
        bundle.putYesNo("search_used", searchModel.isUsed, "not used")
        // Distance, page number, result count and sort pass allowEmptyNotUsed = true. Location and
        // filter count do not.
        bundle.putValueOrLeaveBlank(key = "search_distance", nullableValue = FirebaseValueMapper.toDistanceLabel(searchModel.distance), allowEmptyNotUsed = true)
        bundle.putValueOrLeaveBlank(key = "search_location", nullableValue = searchModel.location)
        bundle.putNullableValue("search_max_km", searchModel.maxKm, "not used", true)
        bundle.putNullableValue("search_fuel_type", searchModel.fuelType, "not used")
        bundle.putNullableValue("search_transmission", searchModel.transmissionType, "not used")
        bundle.putNullableValue("search_exterior_color", searchModel.exteriorColor, "not used")
        bundle.putNullableValue("search_engine", searchModel.engine, "not used")
        bundle.putNullableValue("search_doors", searchModel.doors, "not used")
        bundle.putNullableValue("search_seats", searchModel.seats, "not used")
        bundle.putNullableValue("search_drivetrain", searchModel.drivetrain, "not used")
        bundle.putNullableValue("search_trim", searchModel.trim, "not used")
        // The ?. keeps a missing search location as null so the fallback argument applies.
        bundle.putNullableValue("search_search_location", searchModel.searchLocation?.key, "not used")
        bundle.putYesNo("search_private", searchModel.isPrivateAdsSearch, "not used")
        bundle.putYesNo("search_dealer", searchModel.isDealerAdsSearch, "not used")
        bundle.putYesNo("search_with_photo", searchModel.withPhoto, "not used")
        bundle.putYesNo("search_with_price", searchModel.withPrice, "not used")
        bundle.putYesNo("search_carproof", searchModel.withCarfax, "not used")
        bundle.putNullableValue("search_sbp", searchModel.searchByPayment, "not used")
        bundle.putNullableValue("search_term", searchModel.searchTerm, "not used")
        bundle.putValueOrLeaveBlank(key = "search_page_number", nullableValue = searchModel.pageNumber, allowEmptyNotUsed = true)
        bundle.putValueOrLeaveBlank(key = "search_total_search_results", nullableValue = searchModel.totalCount, allowEmptyNotUsed = true)
        // The mapped sort name is lowercased. A null mapping stays null because of the ?. chain.
        bundle.putValueOrLeaveBlank(key = "search_sort", nullableValue = FirebaseValueMapper.toSortType(searchModel.sortType)?.lowercase(), allowEmptyNotUsed = true)
        bundle.putValueOrLeaveBlank(key = "search_filter_fields_used", nullableValue = searchModel.getNumberFilterFieldsUsed())
        // The services label is null when no service flag is true; see buildServicesLabel.
        bundle.putNullableValue("search_services", buildServicesLabel(searchModel), "not used")
    }

    /**
     * Appends "|hl" to the position when isActiveHL is true. E.g. a non-regular listing with HL
     * active gives "organic|hl", and without HL just "organic".
     */
    private fun buildActiveUpsellsLabel(vehicle: AnalyticsVehicleModel, listingLocation: AnalyticsListingLocation): String {
        val position: String = getListingPosition(vehicle, listingLocation)
        val isHlActive: Boolean = vehicle.isActiveHL == true
        return "$position${if (isHlActive) "|hl" else ""}"
    }

    /**
     * Returns null only when both flags are null, true when either is true, and otherwise false.
     * E.g. provision null with active false gives false.
     */
    private fun hasXplUpgrade(vehicle: AnalyticsVehicleModel): Boolean? {
        return if (vehicle.hasXplProvision == null && vehicle.isActiveXPL == null) {
            null
        } else {
            vehicle.hasXplProvision == true || vehicle.isActiveXPL == true
        }
    }

    /**
     * Same three-way rule as hasXplUpgrade, applied to the top spot provision and active flags.
     */
    private fun hasTopSpotUpgrade(vehicle: AnalyticsVehicleModel): Boolean? {
        return if (vehicle.hasTopSpotProvision == null && vehicle.isActiveTopSpot == null) {
            null
        } else {
            vehicle.hasTopSpotProvision == true || vehicle.isActiveTopSpot == true
        }
    }

    /**
     * Only regular search results get a position from the mapper. Every other location yields the
     * fixed text "organic". Both results are lowercased.
     */
    private fun getListingPosition(
        vehicle: AnalyticsVehicleModel,
        listingLocation: AnalyticsListingLocation
    ) = when (listingLocation) {
        AnalyticsListingLocation.REGULAR_SEARCH_RESULT -> FirebaseValueMapper.toAdListingPosition(vehicle).lowercase()
        else -> "Organic".lowercase()
    }

    /**
     * Maps the nullable isPrivate to "private", "dealer" or null, so callers can tell an unknown
     * seller type apart.
     */
    private fun AnalyticsVehicleModel.getSellerType(): String? = when (isPrivate) {
        true -> "private"
        false -> "dealer"
        null -> null
    }

    /**
     * Collects a label for each service flag that is exactly true; null and false both count as
     * off.
     */
    private fun buildServicesLabel(searchModel: AnalyticsSearchModel): String? {
        val labels = mutableListOf<String>()
        if (searchModel.hasLiveChat == true) labels.add("chat")
        if (searchModel.hasVirtualAppraisal == true) labels.add("instant cash offer")
        if (searchModel.hasHomeTestDrive == true) labels.add("home test drive")
        if (searchModel.hasHomeDelivery == true) labels.add("delivery")
        if (searchModel.hasDigitalRetail == true) labels.add("digital retail")
        if (searchModel.hasOnlineReservation == true) labels.add("reserve it")
        if (searchModel.hasTryBeforeYouBuy == true) labels.add("try before you buy")
        if (searchModel.hasMoneyBackGuarantee == true) labels.add("money back guarantee")
        // "contactless services" is added only when no other service matched, so it never appears
        // alongside another label.
        if (searchModel.hasContactlessServices == true && labels.isEmpty()) labels.add("contactless services")

        // The labels are sorted alphabetically, so the output does not depend on flag order, and
        // none at all gives null. E.g. live chat plus home delivery gives "chat|delivery".
        return labels.takeIf { it.isNotEmpty() }?.sorted()?.joinToString(separator = "|")
    }

    /**
     * screen_name and screen_class always receive the same value.
     */
    private fun putScreenName(bundle: Bundle, screenName: String) {
        bundle.putString("screen_name", screenName)
        bundle.putString("screen_class", screenName)
    }

    /**
     * With no args the format string is written unchanged. With args it is filled by
     * String.format, e.g. format "%s" and arg "details" give "details". Too few args for the
     * placeholders makes String.format throw.
     */
    protected fun setScreen(bundle: Bundle, vararg args: Any?) {
        val screenName = if (args.isEmpty()) {
            screenNameClass
        } else {
            String.format(screenNameClass, *args)
        }

        putScreenName(bundle, screenName)
    }

    // Batches hold 8 vehicles and positions are counted from 1
    protected fun getStartingIndexForVehicleListBatch(batchIndex: Int) =
        1L + (batchIndex * 8)
}

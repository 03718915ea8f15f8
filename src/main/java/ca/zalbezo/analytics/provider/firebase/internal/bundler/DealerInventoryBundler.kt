/*
 * Turns dealer inventory analytics events into Android Bundles for Firebase, with one Google
 * Analytics 4 builder and one Universal Analytics builder for each event. Every builder starts
 * from a fresh Bundle or a standard bundle from the base bundler, then adds screen, lead or
 * product fields. GA4 lead builders record the lead through putLeadValues with a hard lead type.
 * UA lead builders write an explicit action and give their single item metric keys plus
 * dimension32. The three overrides at the end add badge text to the base class's ad and product
 * param writers, and the object declares no fields of its own.
 */
package ca.zalbezo.analytics.provider.firebase.internal.bundler

import android.os.Bundle
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.models.AnalyticsVehicleModel
import ca.zalbezo.analytics.lib.values.AnalyticsListingLocation
import ca.zalbezo.analytics.provider.firebase.internal.extensions.putNullableValue
import ca.zalbezo.analytics.provider.firebase.internal.helpers.ValueFormatter
import ca.zalbezo.analytics.provider.firebase.internal.keys.LeadTypeKey
import ca.zalbezo.analytics.provider.firebase.internal.mappers.FirebaseValueMapper
import ca.zalbezo.analytics.provider.firebase.internal.values.EventActionValues
import ca.zalbezo.analytics.provider.firebase.internal.values.ScreenNameValues

internal object DealerInventoryBundler : BaseATFirebaseBundler(ScreenNameValues.DEALER_INVENTORY.value) {

    /**
     * Builds the standard bundle for the clicked vehicle and location. It then adds that vehicle
     * as a one-element "dealer inventory" product list, passing clickedAdPosition as the starting
     * position.
     */
    fun buildClickAdGoogleAnalytics4(event: AnalyticsEvent.ClickDealerInventoryAd): Bundle {
        val bundle = buildStandardBundle(event.vehicle, event.listingLocation)
        putProductsWithPositionsGoogleAnalytics4(
            bundle,
            "dealer inventory",
            listOf(event.vehicle),
            event.listingLocation,
            event.clickedAdPosition,
        )
        return bundle
    }

    /**
     * Mirrors the GA4 click builder; only the product helper differs, so both bundles share the
     * same standard fields.
     */
    fun buildClickAdUniversalAnalytics(event: AnalyticsEvent.ClickDealerInventoryAd): Bundle {
        val bundle = buildStandardBundle(event.vehicle, event.listingLocation)
        putProductsWithPositionsUniversalAnalytics(
            bundle,
            "dealer inventory",
            listOf(event.vehicle),
            event.listingLocation,
            event.clickedAdPosition,
        )
        return bundle
    }

    /**
     * Splits the loaded vehicles into batches of at most 8 and returns one bundle per batch. For
     * example, 19 vehicles give three bundles holding 8, 8 and 3 vehicles, and an empty list gives
     * an empty list of bundles. Each batch passes its index (0, 1, 2, …) to
     * getStartingIndexForVehicleListBatch to get its starting position.
     */
    fun buildImpressionAdsLoadedGoogleAnalytics4(event: AnalyticsEvent.ImpressionDealerInventoryAdsLoaded): List<Bundle> =
        event.vehicles.chunked(8).mapIndexed { index, vehicleList ->
            Bundle().apply {
                // Every batch is a new Bundle, so the screen has to be set on each one separately.
                setScreen(this)
                putProductsWithPositionsGoogleAnalytics4(
                    this,
                    "dealer inventory",
                    vehicleList,
                    event.listingLocation,
                    getStartingIndexForVehicleListBatch(index),
                )
            }
        }

    /**
     * Uses the same batch size of 8 as the GA4 builder; change both together so the two providers
     * get matching batches and starting positions.
     */
    fun buildImpressionAdsLoadedUniversalAnalytics(event: AnalyticsEvent.ImpressionDealerInventoryAdsLoaded): List<Bundle> =
        event.vehicles.chunked(8).mapIndexed { index, vehicleList ->
            Bundle().apply {
                setScreen(this)
                putProductsWithPositionsUniversalAnalytics(
                    this,
                    "dealer inventory",
                    vehicleList,
                    event.listingLocation,
                    getStartingIndexForVehicleListBatch(index),
                )
            }
        }

    /**
     * Reports a hard general-inquiry lead with a value of 0 and one item that describes the dealer
     * rather than a vehicle.
     */
    fun buildSubmitEmailSellerFormGoogleAnalytics4(event: AnalyticsEvent.SubmitDealerInventoryEmailLead): Bundle =
        Bundle().apply {
            setScreen(this)
            putLeadValues(this, EventActionValues.HARD_LEAD_AD_GENERAL_INQUIRY, LeadTypeKey.HARD)
            // The label is the email lead source as mapped by FirebaseValueMapper; the request
            // text, text and call builders put no label.
            putString("label", FirebaseValueMapper.toEmailLeadSource(event.emailLeadSource))
            putLong("value", 0)
            putString("dealer_id", event.dealerId)
            putString("transaction_id", event.transactionId)
            // items always holds exactly one item Bundle, with item_quantity 1 and the dealer id
            // as brand.
            putParcelableArrayList(
                "items",
                arrayListOf(
                    Bundle().apply { putItemDetails(event.dealerId, listOf("item_quantity" to 1)) },
                ),
            )
        }

    /**
     * Instead of putLeadValues, the UA variant writes the DEALER_INVENTORY_EMAIL action directly.
     */
    fun buildSubmitEmailSellerFormUniversalAnalytics(event: AnalyticsEvent.SubmitDealerInventoryEmailLead): Bundle =
        Bundle().apply {
            setScreen(this)
            putString("action", EventActionValues.DEALER_INVENTORY_EMAIL.action)
            putString("label", FirebaseValueMapper.toEmailLeadSource(event.emailLeadSource))
            putLong("value", 0)
            putString("dealer_id", event.dealerId)
            putString("transaction_id", event.transactionId)
            putParcelableArrayList(
                "items",
                arrayListOf(
                    Bundle().apply {
                        // Every metric is the Int 1. metric15 is what sets this item apart from
                        // the request text, text and call UA items, which use metric46, metric36
                        // and metric21.
                        putItemDetailsWithDimension(
                            event.dealerId,
                            listOf("metric6" to 1, "metric8" to 1, "metric15" to 1, "item_quantity" to 1),
                        )
                    },
                ),
            )
        }

    /**
     * Unlike the other lead builders, both request text variants also put a top-level Int quantity
     * of 1 and write dealer_id through putNullableValue with an empty-string replacement.
     */
    fun buildSubmitRequestTextGoogleAnalytics4(event: AnalyticsEvent.ClickDealerInventoryRequestTextSubmit): Bundle =
        Bundle().apply {
            setScreen(this)
            putLeadValues(this, EventActionValues.HARD_LEAD_AD_REQUEST_TEXT, LeadTypeKey.HARD)
            putInt("quantity", 1)
            putString("transaction_id", event.transactionId)
            putLong("value", 0)
            putNullableValue("dealer_id", event.dealerId, replacementValue = "")
            putParcelableArrayList(
                "items",
                arrayListOf(
                    Bundle().apply { putItemDetails(event.dealerId, listOf("item_quantity" to 1)) },
                ),
            )
        }

    /**
     * Uses the DEALER_INVENTORY_REQUEST_TEXT_SUBMIT action, and its item carries metric46.
     */
    fun buildSubmitRequestTextUniversalAnalytics(event: AnalyticsEvent.ClickDealerInventoryRequestTextSubmit): Bundle =
        Bundle().apply {
            setScreen(this)
            putString("action", EventActionValues.DEALER_INVENTORY_REQUEST_TEXT_SUBMIT.action)
            putInt("quantity", 1)
            putString("transaction_id", event.transactionId)
            putLong("value", 0)
            putNullableValue("dealer_id", event.dealerId, replacementValue = "")
            putParcelableArrayList(
                "items",
                arrayListOf(
                    Bundle().apply {
                        putItemDetailsWithDimension(
                            event.dealerId,
                            listOf("metric6" to 1, "metric8" to 1, "metric46" to 1, "item_quantity" to 1),
                        )
                    },
                ),
            )
        }

    /**
     * Has the same shape as the email lead builder but with the text action value and no label.
     */
    fun buildSubmitTextLeadGoogleAnalytics4(event: AnalyticsEvent.SubmitDealerInventoryText): Bundle =
        Bundle().apply {
            setScreen(this)
            putLeadValues(this, EventActionValues.HARD_LEAD_AD_TEXT, LeadTypeKey.HARD)
            putLong("value", 0)
            putString("dealer_id", event.dealerId)
            putString("transaction_id", event.transactionId)
            putParcelableArrayList(
                "items",
                arrayListOf(
                    Bundle().apply { putItemDetails(event.dealerId, listOf("item_quantity" to 1)) },
                ),
            )
        }

    /**
     * Its item carries metric36 alongside the shared metric6, metric8 and item_quantity.
     */
    fun buildSubmitTextLeadUniversalAnalytics(event: AnalyticsEvent.SubmitDealerInventoryText): Bundle =
        Bundle().apply {
            setScreen(this)
            putString("action", EventActionValues.DEALER_INVENTORY_TEXT_SUBMIT.action)
            putLong("value", 0)
            putString("dealer_id", event.dealerId)
            putString("transaction_id", event.transactionId)
            putParcelableArrayList(
                "items",
                arrayListOf(
                    Bundle().apply {
                        putItemDetailsWithDimension(
                            event.dealerId,
                            listOf(
                                "metric6" to 1,
                                "metric8" to 1,
                                "metric36" to 1,
                                "item_quantity" to 1,
                            ),
                        )
                    },
                ),
            )
        }

    /**
     * Click-to-call hard lead; it has the same fields as the text lead builder, with the
     * click-to-call action value.
     */
    fun buildClickToCallCtaGoogleAnalytics4(event: AnalyticsEvent.ClickDealerInventoryCallCta): Bundle =
        Bundle().apply {
            setScreen(this)
            putLeadValues(this, EventActionValues.HARD_LEAD_AD_CLICK_TO_CALL, LeadTypeKey.HARD)
            putLong("value", 0)
            putString("dealer_id", event.dealerId)
            putString("transaction_id", event.transactionId)
            putParcelableArrayList(
                "items",
                arrayListOf(
                    Bundle().apply { putItemDetails(event.dealerId, listOf("item_quantity" to 1)) },
                ),
            )
        }

    /**
     * Its item carries metric21 alongside the shared metric6, metric8 and item_quantity.
     */
    fun buildClickToCallCtaUniversalAnalytics(event: AnalyticsEvent.ClickDealerInventoryCallCta): Bundle =
        Bundle().apply {
            setScreen(this)
            putString("action", EventActionValues.DEALER_INVENTORY_CALL.action)
            putLong("value", 0)
            putString("dealer_id", event.dealerId)
            putString("transaction_id", event.transactionId)
            putParcelableArrayList(
                "items",
                arrayListOf(
                    Bundle().apply {
                        putItemDetailsWithDimension(
                            event.dealerId,
                            listOf(
                                "metric6" to 1,
                                "metric8" to 1,
                                "metric21" to 1,
                                "item_quantity" to 1,
                            ),
                        )
                    },
                ),
            )
        }

    /**
     * Adds dealer_id to the base screen-name-and-class bundle. A null dealerId goes straight to
     * putString, unlike buildClickRequestTextCta, which uses putNullableValue with an empty-string
     * replacement.
     */
    fun buildStandardBundleWithDealerId(dealerId: String?): Bundle =
        buildStandardBundleWithScreenNameClass().apply {
            putString("dealer_id", dealerId)
        }

    fun buildClickRequestTextCta(event: AnalyticsEvent.ClickDealerInventoryRequestTextCta): Bundle =
        buildStandardBundleWithScreenNameClass().apply {
            putNullableValue("dealer_id", event.dealerId, replacementValue = "")
        }

    // Each additional param value is expected to be an Int.
    private fun Bundle.putItemDetails(dealerId: String, additionalParams: List<Pair<String, Any?>> = emptyList()) {
        // The cast throws at runtime for any value that is not an Int, including null, even though
        // the parameter type allows Any?. Every caller in this object passes Int 1 values. These
        // puts run first, so a fixed key written below would replace an additional param with the
        // same name.
        additionalParams.forEach { (key, value) -> putInt(key, value as Int) }
        putNullableValue("item_brand", dealerId, replacementValue = "")
        // ad_id and name are always the fixed string "dealer".
        putNullableValue("ad_id", "dealer", replacementValue = "")
        putNullableValue("name", "dealer", replacementValue = "")
    }

    private fun Bundle.putItemDetailsWithDimension(dealerId: String, additionalParams: List<Pair<String, Any?>> = emptyList()) {
        additionalParams.forEach { (key, value) -> putInt(key, value as Int) }
        // dimension32 repeats the dealer id next to item_brand; only the UA items include it.
        putNullableValue("dimension32", dealerId, replacementValue = "")
        putNullableValue("item_brand", dealerId, replacementValue = "")
        putNullableValue("ad_id", "dealer", replacementValue = "")
        putNullableValue("name", "dealer", replacementValue = "")
    }

    /**
     * After the base params, sets ad_service_badges to "no" when isActiveTopAd is true; false or
     * null fall through to the chained visible badges. Because super runs first, this put replaces
     * any ad_service_badges value already in the bundle.
     */
    override fun putAllStandardAdParams(bundle: Bundle, vehicle: AnalyticsVehicleModel, listingLocation: AnalyticsListingLocation) {
        super.putAllStandardAdParams(bundle, vehicle, listingLocation)
        bundle.putString(
            "ad_service_badges",
            if (vehicle.isActiveTopAd == true) "no" else ValueFormatter.chainVisibleSrpBadges(vehicle),
        )
    }

    /**
     * Unlike putAllStandardAdParams, this override writes the chained badges with no top-ad check,
     * so an active top ad still gets its badge text here.
     */
    override fun putProductGoogleAnalytics4(
        bundle: Bundle,
        vehicle: AnalyticsVehicleModel,
        listingLocation: AnalyticsListingLocation,
        additionalParams: List<Pair<String, Any>>,
    ) {
        super.putProductGoogleAnalytics4(bundle, vehicle, listingLocation, additionalParams)
        bundle.putString(
            "ad_service_badges",
            ValueFormatter.chainVisibleSrpBadges(vehicle),
        )
    }

    /**
     * UA products carry the same chained badge text, but under dimension152 instead of
     * ad_service_badges.
     */
    override fun putProductUniversalAnalytics(
        bundle: Bundle,
        vehicle: AnalyticsVehicleModel,
        listingLocation: AnalyticsListingLocation,
        additionalParams: List<Pair<String, Any>>,
    ) {
        super.putProductUniversalAnalytics(bundle, vehicle, listingLocation, additionalParams)
        bundle.putString(
            "dimension152",
            ValueFormatter.chainVisibleSrpBadges(vehicle),
        )
    }
}

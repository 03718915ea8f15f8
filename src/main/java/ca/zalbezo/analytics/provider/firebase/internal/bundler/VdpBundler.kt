/*
 * Builds Android Bundle payloads for vehicle detail screen analytics events: one builder per event
 * and, for most lead events, a Google Analytics 4 variant paired with a Universal Analytics
 * variant. Most builders start from buildStandardBundle, which this object overrides to add the
 * chained service badges after the base ad params, and then add event-specific keys inside apply.
 * GA4 variants record a lead through putLeadValues with a HARD_LEAD_ or SOFT_LEAD_ action and a
 * LeadTypeKey. UA variants write an action string plus a metric list through
 * putProductsUniversalAnalytics. The two product hooks at the end are overridden so that product
 * data also carries the service badges, and the object holds no mutable state, so builders can be
 * called in any order.
 */
package ca.zalbezo.analytics.provider.firebase.internal.bundler

import android.os.Bundle

import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.models.AnalyticsVehicleModel
import ca.zalbezo.analytics.lib.values.AnalyticsCarfaxLocation
import ca.zalbezo.analytics.lib.values.AnalyticsListingLocation
import ca.zalbezo.analytics.lib.values.AnalyticsMrePriceAlertLocation
import ca.zalbezo.analytics.lib.values.AnalyticsMyGarageScreen
import ca.zalbezo.analytics.lib.values.AnalyticsVDPPillsCta
import ca.zalbezo.analytics.lib.values.AnalyticsVdpGalleryCtaLabel
import ca.zalbezo.analytics.lib.values.AnalyticsYouAreNotLoggedInModalFlow
import ca.zalbezo.analytics.provider.firebase.internal.helpers.ValueFormatter
import ca.zalbezo.analytics.provider.firebase.internal.keys.ATFirebaseKey
import ca.zalbezo.analytics.provider.firebase.internal.keys.LeadTypeKey
import ca.zalbezo.analytics.provider.firebase.internal.mappers.FirebaseValueMapper
import ca.zalbezo.analytics.provider.firebase.internal.values.EventActionValues
import ca.zalbezo.analytics.provider.firebase.internal.values.EventNameValues
import ca.zalbezo.analytics.provider.firebase.internal.values.ScreenNameValues

/**
 * Singleton that hands ScreenNameValues.VDP.value to the base constructor as its screen. Its only
 * field is the compile-time constant below, so concurrent or repeated calls share nothing but that
 * number.
 */
internal object VdpBundler : BaseATFirebaseBundler(ScreenNameValues.VDP.value) {

    /**
     * Cutoff for the similar vehicle count label. Counts up to and including 15 are sent as the
     * number itself, and anything larger is sent as "not shown". For example, 15 gives "15" and 16
     * gives "not shown".
     */
    private const val MAX_SIMILAR_VEHICLES = 15

    /**
     * Returns a new mutable list on every call, so concatenating to it never alters a list that
     * another event uses. These three pairs are the base UA metrics for the general inquiry
     * bundles. buildLeadEmailBundle appends the form-specific metrics after them.
     */
    private fun getDefaultMetrics() = mutableListOf<Pair<String, Any>>(
        "metric6" to 1,
        "metric8" to 1,
        "item_quantity" to 1
    )

    /**
     * Shared UA builder for the two general inquiry forms. In order, it writes the standard ad
     * params and badges, the product with default metrics plus additionalMetrics, the action, an
     * optional price alert label, the price as value and the transaction id. With the default
     * emptyList, only metric6, metric8 and item_quantity are sent.
     */
    private fun buildLeadEmailBundle(
        event: AnalyticsEvent.LeadEmailEvent,
        eventActionValues: EventActionValues,
        additionalMetrics: List<Pair<String, Any>> = emptyList()
    ): Bundle {
        return buildStandardBundle(event.vehicle, event.listingLocation).apply {
            putProductsUniversalAnalytics(
                listOf(event.vehicle),
                event.listingLocation,
                VdpBundler.getDefaultMetrics() + additionalMetrics
            )
            putString(
                "action",
                eventActionValues.action
            )
            // Writes the label only when pdnSaveSearch is true. Otherwise this builder adds no
            // label key at all.
            putPriceAlertLabel(event)
            putPriceValue(event)
            putString("transaction_id", event.transactionId)
        }
    }

    /**
     * Always uses the general inquiry price alert location, whichever form raised the event. That
     * makes it fit only the general inquiry builders that call it, so the other lead builders
     * inline their own location instead of calling this helper.
     */
    private fun Bundle.putPriceAlertLabel(event: AnalyticsEvent.LeadEmailEvent) {
        if (event.pdnSaveSearch) {
            putString(
                "label",
                FirebaseValueMapper.toMrePriceAlertLocation(
                    AnalyticsMrePriceAlertLocation.LEAD_FORM_GENERAL_INQUIRY
                )
            )
        }
    }

    /**
     * Takes the broader VehicleListingLocationEvent, so any event that carries a vehicle can use
     * it, LeadEmailEvent included. A null price skips the value key entirely rather than writing
     * 0.
     */
    private fun Bundle.putPriceValue(event: AnalyticsEvent.VehicleListingLocationEvent) {
        event.vehicle.price?.let { price ->
            putLong("value", price.toLong())
        }
    }

    /**
     * GA4 home test drive lead. The product goes in with only item_quantity, the lead is recorded
     * as HARD through putLeadValues, and the home test drive price alert location is used as the
     * label when pdnSaveSearch is set. Because it accepts any LeadEmailEvent, the caller's choice
     * of builder decides the form, not the event type.
     */
    fun buildBookAppointmentHomeTestDriveVdpGoogleAnalytics4(
        event: AnalyticsEvent.LeadEmailEvent
    ) = buildStandardBundle(event.vehicle, event.listingLocation).apply {
        putProductsGoogleAnalytics4(listOf(event.vehicle), event.listingLocation, listOf("item_quantity" to 1))
        putLeadValues(EventActionValues.HARD_LEAD_AD_HOME_TEST_DRIVE, LeadTypeKey.HARD)
        // Same null price rule as putPriceValue, written inline: no value key when the vehicle has
        // no price.
        event.vehicle.price?.let { price ->
            putLong("value", price.toLong())
        }
        if (event.pdnSaveSearch) {
            putString(
                "label",
                FirebaseValueMapper.toMrePriceAlertLocation(
                    AnalyticsMrePriceAlertLocation.LEAD_FORM_BOOK_APPOINTMENT_HOME_TEST_DRIVE
                )
            )
        }
        putString("transaction_id", event.transactionId)
    }

    /**
     * UA twin of the builder above. metric52 marks the home test drive form on top of metric6 and
     * metric8, and the action is AD_HOME_TEST_DRIVE rather than the GA4 hard lead action. Unlike
     * the GA4 version, it takes the concrete BookAppointmentHomeTestDriveVdp event.
     */
    fun buildBookAppointmentHomeTestDriveVdpUniversalAnalytics(
        event: AnalyticsEvent.BookAppointmentHomeTestDriveVdp
    ) = buildStandardBundle(event.vehicle, event.listingLocation).apply {
        putProductsUniversalAnalytics(
            listOf(event.vehicle),
            event.listingLocation,
            listOf("metric6" to 1, "metric8" to 1, "metric52" to 1, "item_quantity" to 1)
        )
        putString("action", EventActionValues.AD_HOME_TEST_DRIVE.action)
        event.vehicle.price?.let { price ->
            putLong("value", price.toLong())
        }
        if (event.pdnSaveSearch) {
            putString(
                "label",
                FirebaseValueMapper.toMrePriceAlertLocation(
                    AnalyticsMrePriceAlertLocation.LEAD_FORM_BOOK_APPOINTMENT_HOME_TEST_DRIVE
                )
            )
        }
        putString("transaction_id", event.transactionId)
    }

    /**
     * GA4 book appointment lead. It differs from the home test drive builder only in the lead
     * action and the price alert location written as the label.
     */
    fun buildBookAppointmentVdpGoogleAnalytics4(event: AnalyticsEvent.LeadEmailEvent) =
        buildStandardBundle(event.vehicle, event.listingLocation).apply {
            putProductsGoogleAnalytics4(listOf(event.vehicle), event.listingLocation, listOf("item_quantity" to 1))
            putLeadValues(EventActionValues.HARD_LEAD_AD_BOOK_AN_APPOINTMENT, LeadTypeKey.HARD)
            event.vehicle.price?.let { price ->
                putLong("value", price.toLong())
            }
            if (event.pdnSaveSearch) {
                putString(
                    "label",
                    FirebaseValueMapper.toMrePriceAlertLocation(
                        AnalyticsMrePriceAlertLocation.LEAD_FORM_BOOK_AN_APPOINTMENT
                    )
                )
            }
            putString("transaction_id", event.transactionId)
        }

    /**
     * UA book appointment twin, where metric50 identifies the form. In every GA4/UA pair in this
     * object, hard leads list metric8 on the UA side and soft leads list metric7.
     */
    fun buildBookAppointmentVdpUniversalAnalytics(
        event: AnalyticsEvent.BookAppointmentVdp
    ) = buildStandardBundle(event.vehicle, event.listingLocation).apply {
        putProductsUniversalAnalytics(
            listOf(event.vehicle),
            event.listingLocation,
            listOf("metric6" to 1, "metric8" to 1, "metric50" to 1, "item_quantity" to 1)
        )
        putString("action", EventActionValues.AD_BOOK_AN_APPOINTMENT.action)
        event.vehicle.price?.let { price ->
            putLong("value", price.toLong())
        }
        if (event.pdnSaveSearch) {
            putString(
                "label",
                FirebaseValueMapper.toMrePriceAlertLocation(
                    AnalyticsMrePriceAlertLocation.LEAD_FORM_BOOK_AN_APPOINTMENT
                )
            )
        }
        putString("transaction_id", event.transactionId)
    }

    /**
     * The chat impression carries only the standard ad params and service badges, with no product,
     * action, value or label.
     */
    fun buildChatImpressionBundle(event: AnalyticsEvent.ImpressionVdpChat) =
        buildStandardBundle(event.vehicle, event.listingLocation)

    /**
     * CarProof request hard lead. It makes no pdnSaveSearch check, so no price alert label is ever
     * written, but the price value and transaction id are still sent.
     */
    fun buildClickCarProofRequestGoogleAnalytics4(event: AnalyticsEvent.ClickVdpCarProofRequest) =
        buildStandardBundle(event.vehicle, event.listingLocation).apply {
            putProductsGoogleAnalytics4(listOf(event.vehicle), event.listingLocation, listOf("item_quantity" to 1))
            putLeadValues(EventActionValues.HARD_LEAD_AD_CARPROOF_REQUEST, LeadTypeKey.HARD)
            event.vehicle.price?.let { price ->
                putLong("value", price.toLong())
            }
            putString("transaction_id", event.transactionId)
        }

    /**
     * UA CarProof request, where metric19 marks the request among the product metrics.
     */
    fun buildClickCarProofRequestUniversalAnalytics(event: AnalyticsEvent.ClickVdpCarProofRequest) =
        buildStandardBundle(event.vehicle, event.listingLocation).apply {
            putProductsUniversalAnalytics(
                listOf(event.vehicle),
                event.listingLocation,
                listOf("metric6" to 1, "metric8" to 1, "metric19" to 1, "item_quantity" to 1)
            )
            putString("action", EventActionValues.AD_CARPROOF_REQUEST.action)
            event.vehicle.price?.let { price ->
                putLong("value", price.toLong())
            }
            putString("transaction_id", event.transactionId)
        }

    /**
     * Writes the same keys as buildChatImpressionBundle: standard params and badges only.
     */
    fun buildClickChatBundle(event: AnalyticsEvent.ClickVdpChat) =
        buildStandardBundle(event.vehicle, event.listingLocation)

    /**
     * Labels the try before you buy CTA with the fixed string "vdp". buildTBYBCtaClick writes the
     * same keys from a bare vehicle and location instead of an event.
     */
    fun buildClickDigitalRetailTBYBCtaBundle(event: AnalyticsEvent.ClickDigitalRetailTBYBCta): Bundle {
        return buildStandardBundle(event.vehicle, event.listingLocation).apply {
            putString("label", "vdp")
        }
    }

    /**
     * Reports the clicked vehicle at its one-based slot in the similar vehicles widget. A
     * vehiclePositionIndex of 0 becomes startingIndex 1, and an index of 4 becomes 5. The list id
     * string is the same one the similar vehicles load builders use.
     */
    fun buildClickSimilarVehiclesBundleGoogleAnalytics4(
        event: AnalyticsEvent.ClickSimilarVehiclesVdp
    ) = buildStandardBundle(event.vehicle, event.listingLocation).apply {
        putProductsWithPositionsGoogleAnalytics4(
            listId = "toastr similar vehicles widget",
            vehicles = listOf(event.vehicle),
            listingLocation = event.listingLocation,
            startingIndex = (1L + event.vehiclePositionIndex)
        )
    }

    /**
     * UA twin of the similar vehicles click, with the same list id and the same position
     * arithmetic.
     */
    fun buildClickSimilarVehiclesBundleUniversalAnalytics(
        event: AnalyticsEvent.ClickSimilarVehiclesVdp
    ) = buildStandardBundle(event.vehicle, event.listingLocation).apply {
        putProductsWithPositionsUniversalAnalytics(
            listId = "toastr similar vehicles widget",
            vehicles = listOf(event.vehicle),
            listingLocation = event.listingLocation,
            startingIndex = (1L + event.vehiclePositionIndex)
        )
    }

    /**
     * Same one-based positioning as the similar vehicles click, under the vehicle specialist
     * widget list id used by the specialist load builders.
     */
    fun buildClickSpecialistVehiclesBundleGoogleAnalytics4(event: AnalyticsEvent.ClickSpecialistAdsVdp) =
        buildStandardBundle(event.vehicle, event.listingLocation).apply {
            putProductsWithPositionsGoogleAnalytics4(
                listId = "vehicle specialist widget",
                vehicles = listOf(event.vehicle),
                listingLocation = event.listingLocation,
                startingIndex = 1L + event.vehiclePositionIndex
            )
        }

    fun buildClickSpecialistVehiclesBundleUniversalAnalytics(
        event: AnalyticsEvent.ClickSpecialistAdsVdp
    ) = buildStandardBundle(event.vehicle, event.listingLocation).apply {
        putProductsWithPositionsUniversalAnalytics(
            listId = "vehicle specialist widget",
            vehicles = listOf(event.vehicle),
            listingLocation = event.listingLocation,
            startingIndex = 1L + event.vehiclePositionIndex
        )
    }

    /**
     * Payment calculator inquiry recorded as a finance preapproval hard lead. This form has no
     * price alert label branch.
     */
    fun buildClickSubmitInquiryPaymentCalculatorVdpGoogleAnalytics4(
        event: AnalyticsEvent.ClickSubmitInquiryPaymentCalculatorVdp
    ) = buildStandardBundle(event.vehicle, event.listingLocation).apply {
        putProductsGoogleAnalytics4(listOf(event.vehicle), event.listingLocation, listOf("item_quantity" to 1))
        putLeadValues(EventActionValues.HARD_LEAD_AD_FINANCE_PREAPPROVAL, LeadTypeKey.HARD)
        event.vehicle.price?.let { price ->
            putLong("value", price.toLong())
        }
        putString("transaction_id", event.transactionId)
    }

    /**
     * UA payment calculator twin, where metric38 marks the inquiry. The UA action here is
     * AD_FINCALC_SUBMIT_INQUIRY, a different name from the GA4 lead action.
     */
    fun buildClickSubmitInquiryPaymentCalculatorVdpUniversalAnalytics(
        event: AnalyticsEvent.ClickSubmitInquiryPaymentCalculatorVdp
    ) = buildStandardBundle(event.vehicle, event.listingLocation).apply {
        putProductsUniversalAnalytics(
            listOf(event.vehicle),
            event.listingLocation,
            listOf("metric6" to 1, "metric8" to 1, "metric38" to 1, "item_quantity" to 1)
        )
        putString("action", EventActionValues.AD_FINCALC_SUBMIT_INQUIRY.action)
        event.vehicle.price?.let { price ->
            putLong("value", price.toLong())
        }
        putString("transaction_id", event.transactionId)
    }

    /**
     * Fixed label for the digital retail pill. The same text appears as creative_slot in
     * buildVdpDealBuilderBadgeSelectPromotionClick.
     */
    fun buildClickVDPPillDigitalRetailBundle(event: AnalyticsEvent.ClickVDPPillDigitalRetailCta) =
        buildStandardBundle(event.vehicle, event.listingLocation).apply {
            putString("label", "contactless services modal")
        }

    /**
     * Adds the vehicle category mapped by FirebaseValueMapper as ad_category next to the lead
     * message action. No product, metric list or price is attached.
     */
    fun buildClickVdpLeadCtaMessage(event: AnalyticsEvent.ClickVdpCtaMessage) =
        buildStandardBundle(event.vehicle, event.listingLocation).apply {
            putString(
                "action",
                EventActionValues.VDP_LEAD_MESSAGE_CTA_CLICK.action
            )
            putString(
                "ad_category",
                FirebaseValueMapper.toVehicleCategory(event.vehicle.category)
            )
        }

    /**
     * Takes vehicle and location directly instead of an event. The tapped pill goes under
     * serviceBadge, while the full chained list of the vehicle's services is already under
     * ad_service_badges from buildStandardBundle.
     */
    fun buildClickVdpPillsServiceBundle(
        vehicle: AnalyticsVehicleModel,
        listingLocation: AnalyticsListingLocation,
        contactlessCtaType: AnalyticsVDPPillsCta
    ) = buildStandardBundle(vehicle, listingLocation).apply {
        putString(
            "serviceBadge",
            FirebaseValueMapper.toContactlessServiceCtaValue(contactlessCtaType)
        )
    }

    /**
     * GA4 request text submit, a hard lead without a price alert label.
     */
    fun buildClickVdpRequestTextSubmitGoogleAnalytics4(
        event: AnalyticsEvent.ClickVdpRequestTextSubmit
    ) = buildStandardBundle(event.vehicle, event.listingLocation).apply {
        putProductsGoogleAnalytics4(listOf(event.vehicle), event.listingLocation, listOf("item_quantity" to 1))
        putLeadValues(EventActionValues.HARD_LEAD_AD_REQUEST_TEXT, LeadTypeKey.HARD)
        event.vehicle.price?.let { price ->
            putLong("value", price.toLong())
        }
        putString("transaction_id", event.transactionId)
    }

    /**
     * UA request text submit, where metric46 marks the form.
     */
    fun buildClickVdpRequestTextSubmitUniversalAnalytics(
        event: AnalyticsEvent.ClickVdpRequestTextSubmit
    ) = buildStandardBundle(event.vehicle, event.listingLocation).apply {
        putProductsUniversalAnalytics(
            listOf(event.vehicle),
            event.listingLocation,
            listOf("metric6" to 1, "metric8" to 1, "metric46" to 1, "item_quantity" to 1)
        )
        putString("action", EventActionValues.AD_REQUEST_TEXT_SUBMIT.action)
        event.vehicle.price?.let { price ->
            putLong("value", price.toLong())
        }
        putString("transaction_id", event.transactionId)
    }

    /**
     * GA4 text submit, a hard lead with the same shape as request text but a different lead
     * action.
     */
    fun buildClickVdpTextSubmitGoogleAnalytics4(event: AnalyticsEvent.ClickVdpTextSubmit) =
        buildStandardBundle(event.vehicle, event.listingLocation).apply {
            putProductsGoogleAnalytics4(listOf(event.vehicle), event.listingLocation, listOf("item_quantity" to 1))
            putLeadValues(EventActionValues.HARD_LEAD_AD_TEXT, LeadTypeKey.HARD)
            event.vehicle.price?.let { price ->
                putLong("value", price.toLong())
            }
            putString("transaction_id", event.transactionId)
        }

    /**
     * UA text submit, where metric36 marks the form.
     */
    fun buildClickVdpTextSubmitUniversalAnalytics(event: AnalyticsEvent.ClickVdpTextSubmit) =
        buildStandardBundle(event.vehicle, event.listingLocation).apply {
            putProductsUniversalAnalytics(
                listOf(event.vehicle),
                event.listingLocation,
                listOf("metric6" to 1, "metric8" to 1, "metric36" to 1, "item_quantity" to 1)
            )
            putString("action", EventActionValues.AD_TEXT_SUBMIT.action)
            event.vehicle.price?.let { price ->
                putLong("value", price.toLong())
            }
            putString("transaction_id", event.transactionId)
        }

    /**
     * The label is the dealer event location from the event, mapped to its string value.
     */
    fun buildDealerEventImpressionBundle(event: AnalyticsEvent.ImpressionVdpDealerEvent) =
        buildStandardBundle(event.vehicle, event.listingLocation).apply {
            putString(
                "label",
                FirebaseValueMapper.toDealerEventLocationValue(event.dealerEventLocation)
            )
        }

    /**
     * GA4 delivery inquiry, using the delivery price alert location as the label when
     * pdnSaveSearch is set.
     */
    fun buildGeneralInquiryDeliveryGoogleAnalytics4(event: AnalyticsEvent.GeneralInquiryDelivery) =
        buildStandardBundle(event.vehicle, event.listingLocation).apply {
            putProductsGoogleAnalytics4(listOf(event.vehicle), event.listingLocation, listOf("item_quantity" to 1))
            putLeadValues(EventActionValues.HARD_LEAD_AD_DELIVERY, LeadTypeKey.HARD)
            event.vehicle.price?.let { price ->
                putLong("value", price.toLong())
            }
            if (event.pdnSaveSearch) {
                putString(
                    "label",
                    FirebaseValueMapper.toMrePriceAlertLocation(
                        AnalyticsMrePriceAlertLocation.LEAD_FORM_GENERAL_INQUIRY_DELIVERY
                    )
                )
            }
            putString("transaction_id", event.transactionId)
        }

    /**
     * UA delivery inquiry, where metric53 marks the form. It builds its bundle inline rather than
     * through buildLeadEmailBundle, so its metric list does not include the general inquiry keys.
     */
    fun buildGeneralInquiryDeliveryUniversalAnalytics(event: AnalyticsEvent.GeneralInquiryDelivery) =
        buildStandardBundle(event.vehicle, event.listingLocation).apply {
            putProductsUniversalAnalytics(
                listOf(event.vehicle),
                event.listingLocation,
                listOf("metric6" to 1, "metric8" to 1, "metric53" to 1, "item_quantity" to 1)
            )
            putString(
                "action",
                EventActionValues.AD_GENERAL_INQUIRY_DELIVERY.action
            )
            event.vehicle.price?.let { price ->
                putLong("value", price.toLong())
            }
            if (event.pdnSaveSearch) {
                putString(
                    "label",
                    FirebaseValueMapper.toMrePriceAlertLocation(
                        AnalyticsMrePriceAlertLocation.LEAD_FORM_GENERAL_INQUIRY_DELIVERY
                    )
                )
            }
            putString("transaction_id", event.transactionId)
        }

    /**
     * GA4 general inquiry. It uses the shared helpers for label and value, so its price alert
     * location matches the UA bundles built by buildLeadEmailBundle.
     */
    fun buildGeneralInquiryGoogleAnalytics4(event: AnalyticsEvent.LeadEmailEvent) =
        buildStandardBundle(event.vehicle, event.listingLocation).apply {
            putProductsGoogleAnalytics4(listOf(event.vehicle), event.listingLocation, listOf("item_quantity" to 1))
            putLeadValues(EventActionValues.HARD_LEAD_AD_GENERAL_INQUIRY, LeadTypeKey.HARD)
            putPriceAlertLabel(event)
            putPriceValue(event)
            putString("transaction_id", event.transactionId)
        }

    /**
     * Trade-in general inquiry for UA. It adds LeadGeneralInquiry plus the with-trade-in metric,
     * while the plain builder below adds the without-trade-in metric, so each variant counts once
     * under LeadGeneralInquiry.
     */
    fun buildGeneralInquiryTradeInUniversalAnalytics(
        event: AnalyticsEvent.GeneralInquiryTradeIn
    ) = buildLeadEmailBundle(
        event,
        EventActionValues.AD_GENERAL_INQUIRY_TRADE_IN,
        listOf(
            ATFirebaseKey.Metrics.LeadGeneralInquiry.value to 1,
            ATFirebaseKey.Metrics.LeadGeneralInquiryWithTradeIn.value to 1
        )
    )

    /**
     * Plain general inquiry for UA, sharing the base metrics, value, label and transaction id
     * logic with the trade-in builder.
     */
    fun buildGeneralInquiryUniversalAnalytics(
        event: AnalyticsEvent.GeneralInquiry
    ) = buildLeadEmailBundle(
        event,
        EventActionValues.AD_GENERAL_INQUIRY,
        listOf(
            ATFirebaseKey.Metrics.LeadGeneralInquiry.value to 1,
            ATFirebaseKey.Metrics.LeadGeneralInquiryWithoutTradeIn.value to 1
        )
    )

    /**
     * Has no vehicle data. The screen name is VDP_GALLERY, not the VDP screen this object passes
     * to its base.
     */
    fun buildImpressionVDPGallery() = buildStandardBundleWithScreenNameValue(
        screenNameValues = ScreenNameValues.VDP_GALLERY
    )

    /**
     * Passes no additional params, so the product relies on the default of the base helper.
     * setScreen runs after the product data is written.
     */
    fun buildImpressionVdpBundleGoogleAnalytics4(event: AnalyticsEvent.ImpressionVdp) =
        buildStandardBundle(event.vehicle, event.listingLocation).apply {
            putProductsGoogleAnalytics4(listOf(event.vehicle), event.listingLocation)
            setScreen()
        }

    /**
     * UA twin of the impression builder, with the same order of product then screen.
     */
    fun buildImpressionVdpBundleUniversalAnalytics(event: AnalyticsEvent.ImpressionVdp) =
        buildStandardBundle(event.vehicle, event.listingLocation).apply {
            putProductsUniversalAnalytics(listOf(event.vehicle), event.listingLocation)
            setScreen()
        }

    // Vehicles are reported in batches of 8, one bundle per batch.
    fun buildLoadSimilarVehiclesBundleGoogleAnalytics4(event: AnalyticsEvent.LoadSimilarVehiclesVdp) =
        event.vehicles.chunked(8).mapIndexed { batchIndex, vehicleListBatch ->
            Bundle().apply {
                // Batch bundles start empty instead of from buildStandardBundle, since each
                // describes several vehicles rather than one ad. For 20 vehicles, chunked(8) gives
                // batches of 8, 8 and 4 with batchIndex 0, 1 and 2, and an empty list gives an
                // empty list of bundles.
                setScreen()
                putProductsWithPositionsGoogleAnalytics4(
                    listId = "toastr similar vehicles widget",
                    vehicles = vehicleListBatch,
                    listingLocation = event.listingLocation,
                    startingIndex = getStartingIndexForVehicleListBatch(batchIndex)
                )
            }
        }

    /**
     * UA twin of the similar vehicles batch builder, with the same batch size of 8 and the same
     * list id.
     */
    fun buildLoadSimilarVehiclesBundleUniversalAnalytics(event: AnalyticsEvent.LoadSimilarVehiclesVdp) =
        event.vehicles.chunked(8).mapIndexed { batchIndex, vehicleListBatch ->
            Bundle().apply {
                setScreen()
                putProductsWithPositionsUniversalAnalytics(
                    listId = "toastr similar vehicles widget",
                    vehicles = vehicleListBatch,
                    listingLocation = event.listingLocation,
                    startingIndex = getStartingIndexForVehicleListBatch(batchIndex)
                )
            }
        }

    /**
     * Specialist ads load in batches of 8 under the vehicle specialist widget list id, and each
     * batch bundle gets its own screen.
     */
    fun buildLoadSpecialistVehiclesBundleGoogleAnalytics4(event: AnalyticsEvent.LoadSpecialistAdsVdp) =
        event.vehicles.chunked(8).mapIndexed { batchIndex, vehicleListBatch ->
            Bundle().apply {
                setScreen()
                putProductsWithPositionsGoogleAnalytics4(
                    listId = "vehicle specialist widget",
                    vehicles = vehicleListBatch,
                    listingLocation = event.listingLocation,
                    startingIndex = getStartingIndexForVehicleListBatch(batchIndex)
                )
            }
        }

    /**
     * UA twin of the specialist batch builder.
     */
    fun buildLoadSpecialistVehiclesBundleUniversalAnalytics(event: AnalyticsEvent.LoadSpecialistAdsVdp) =
        event.vehicles.chunked(8).mapIndexed { batchIndex, vehicleListBatch ->
            Bundle().apply {
                setScreen()
                putProductsWithPositionsUniversalAnalytics(
                    listId = "vehicle specialist widget",
                    vehicles = vehicleListBatch,
                    listingLocation = event.listingLocation,
                    startingIndex = getStartingIndexForVehicleListBatch(batchIndex)
                )
            }
        }

    /**
     * GA4 make an offer hard lead. It accepts any LeadEmailEvent and labels with the make an offer
     * price alert location.
     */
    fun buildMakeAnOfferVdpGoogleAnalytics4(event: AnalyticsEvent.LeadEmailEvent) =
        buildStandardBundle(event.vehicle, event.listingLocation).apply {
            putProductsGoogleAnalytics4(listOf(event.vehicle), event.listingLocation, listOf("item_quantity" to 1))
            putLeadValues(EventActionValues.HARD_LEAD_AD_MAKE_AN_OFFER, LeadTypeKey.HARD)
            event.vehicle.price?.let { price ->
                putLong("value", price.toLong())
            }
            if (event.pdnSaveSearch) {
                putString(
                    "label",
                    FirebaseValueMapper.toMrePriceAlertLocation(
                        AnalyticsMrePriceAlertLocation.LEAD_FORM_MAKE_AN_OFFER
                    )
                )
            }
            putString("transaction_id", event.transactionId)
        }

    /**
     * metric12 is common to both UA make an offer bundles, metric13 marks this trade-in form, and
     * metric14 marks the plain one. Both use the same price alert location.
     */
    fun buildMakeAnOfferVdpTradeInUniversalAnalytics(event: AnalyticsEvent.MakeAnOfferVdpTradeIn) =
        buildStandardBundle(event.vehicle, event.listingLocation).apply {
            putProductsUniversalAnalytics(
                listOf(event.vehicle),
                event.listingLocation,
                listOf(
                    "metric6" to 1,
                    "metric8" to 1,
                    "metric12" to 1,
                    "metric13" to 1,
                    "item_quantity" to 1
                )
            )
            putString(
                "action",
                EventActionValues.MAKE_AN_OFFER_TRADE_IN.action
            )
            event.vehicle.price?.let { price ->
                putLong("value", price.toLong())
            }
            if (event.pdnSaveSearch) {
                putString(
                    "label",
                    FirebaseValueMapper.toMrePriceAlertLocation(
                        AnalyticsMrePriceAlertLocation.LEAD_FORM_MAKE_AN_OFFER
                    )
                )
            }
            putString("transaction_id", event.transactionId)
        }

    /**
     * Plain UA make an offer. It differs from the trade-in variant only in metric14 and the
     * MAKE_AN_OFFER action.
     */
    fun buildMakeAnOfferVdpUniversalAnalytics(event: AnalyticsEvent.MakeAnOfferVdp) =
        buildStandardBundle(event.vehicle, event.listingLocation).apply {
            putProductsUniversalAnalytics(
                listOf(event.vehicle),
                event.listingLocation,
                listOf(
                    "metric6" to 1,
                    "metric8" to 1,
                    "metric12" to 1,
                    "metric14" to 1,
                    "item_quantity" to 1
                )
            )
            putString("action", EventActionValues.MAKE_AN_OFFER.action)
            event.vehicle.price?.let {
                putLong("value", it.toLong())
            }
            if (event.pdnSaveSearch) {
                putString(
                    "label",
                    FirebaseValueMapper.toMrePriceAlertLocation(
                        AnalyticsMrePriceAlertLocation.LEAD_FORM_MAKE_AN_OFFER
                    )
                )
            }
            putString("transaction_id", event.transactionId)
        }

    /**
     * Sets screen_name by precedence. An explicit My Garage screen on the event wins. With no
     * screen, MY_GARAGE_SAVED_VEHICLE_RESULT as the listing location gives SAVED_VEHICLES. Any
     * other case adds no screen_name here.
     */
    fun buildRemoveVehicleFromGarageBundle(event: AnalyticsEvent.VdpRemoveVehicleFromGarage) =
        buildStandardBundle(event.vehicle, event.listingLocation).apply {
            // Copying to a local lets the null check smart-cast the value for the mapper call.
            val screen: AnalyticsMyGarageScreen? = event.screen
            if (screen != null) {
                putString(
                    "screen_name",
                    FirebaseValueMapper.toMyGarageScreenNameValue(screen).value
                )
            } else if (event.listingLocation == AnalyticsListingLocation.MY_GARAGE_SAVED_VEHICLE_RESULT) {
                putString(
                    "screen_name",
                    ScreenNameValues.SAVED_VEHICLES.value,
                )
            }
        }

    /**
     * Soft lead for saving a vehicle, with no price value and no transaction id.
     */
    fun buildSaveVehicleToGarageBundleGoogleAnalytics4(event: AnalyticsEvent.VdpSaveVehicleToGarage) =
        buildStandardBundle(event.vehicle, event.listingLocation).apply {
            putLeadValues(EventActionValues.SOFT_LEAD_AD_GARAGE_ADD_VEHICLE, LeadTypeKey.SOFT)
            putProductsGoogleAnalytics4(listOf(event.vehicle), event.listingLocation, listOf("item_quantity" to 1))
        }

    /**
     * UA save to garage. metric7 marks it as soft, and metric24 identifies the garage add.
     */
    fun buildSaveVehicleToGarageBundleUniversalAnalytics(event: AnalyticsEvent.VdpSaveVehicleToGarage) =
        buildStandardBundle(event.vehicle, event.listingLocation).apply {
            putString(
                "action",
                EventActionValues.ADD_VEHICLE_TO_GARAGE.action
            )
            putProductsUniversalAnalytics(
                listOf(event.vehicle),
                event.listingLocation,
                listOf("metric6" to 1, "metric7" to 1, "metric24" to 1, "item_quantity" to 1)
            )
        }

    /**
     * GA4 schedule test drive hard lead, labelled with the test drive price alert location.
     */
    fun buildScheduleTestDriveVdpGoogleAnalytics4(event: AnalyticsEvent.LeadEmailEvent) =
        buildStandardBundle(event.vehicle, event.listingLocation).apply {
            putProductsGoogleAnalytics4(listOf(event.vehicle), event.listingLocation, listOf("item_quantity" to 1))
            putLeadValues(EventActionValues.HARD_LEAD_AD_SCHEDULE_TEST_DRIVE, LeadTypeKey.HARD)
            event.vehicle.price?.let { price ->
                putLong("value", price.toLong())
            }
            if (event.pdnSaveSearch) {
                putString(
                    "label",
                    FirebaseValueMapper.toMrePriceAlertLocation(
                        AnalyticsMrePriceAlertLocation.LEAD_FORM_TEST_DRIVE
                    )
                )
            }
            putString("transaction_id", event.transactionId)
        }

    /**
     * Writes UA-style product metrics and an action despite having no UniversalAnalytics suffix.
     * metric9 is shared with the plain test drive builder, and metric10 marks trade-in where the
     * plain one uses metric11.
     */
    fun buildScheduleTestDriveVdpTradeIn(
        event: AnalyticsEvent.ScheduleTestDriveVdpTradeIn
    ) = buildStandardBundle(event.vehicle, event.listingLocation).apply {
        putProductsUniversalAnalytics(
            listOf(event.vehicle),
            event.listingLocation,
            listOf(
                "metric6" to 1,
                "metric8" to 1,
                "metric9" to 1,
                "metric10" to 1,
                "item_quantity" to 1
            )
        )
        putString("action", EventActionValues.AD_SCHEDULE_TEST_DRIVE_TRADE_IN.action)
        event.vehicle.price?.let { price ->
            putLong("value", price.toLong())
        }
        if (event.pdnSaveSearch) {
            putString(
                "label",
                FirebaseValueMapper.toMrePriceAlertLocation(
                    AnalyticsMrePriceAlertLocation.LEAD_FORM_TEST_DRIVE
                )
            )
        }
        putString("transaction_id", event.transactionId)
    }

    /**
     * Plain UA schedule test drive, with the same label and value handling as the trade-in
     * variant.
     */
    fun buildScheduleTestDriveVdpUniversalAnalytics(
        event: AnalyticsEvent.ScheduleTestDriveVdp
    ) = buildStandardBundle(event.vehicle, event.listingLocation).apply {
        putProductsUniversalAnalytics(
            listOf(event.vehicle),
            event.listingLocation,
            listOf(
                "metric6" to 1,
                "metric8" to 1,
                "metric9" to 1,
                "metric11" to 1,
                "item_quantity" to 1
            )
        )
        putString("action", EventActionValues.AD_SCHEDULE_TEST_DRIVE.action)
        event.vehicle.price?.let { price ->
            putLong("value", price.toLong())
        }
        if (event.pdnSaveSearch) {
            putString(
                "label",
                FirebaseValueMapper.toMrePriceAlertLocation(
                    AnalyticsMrePriceAlertLocation.LEAD_FORM_TEST_DRIVE
                )
            )
        }
        putString("transaction_id", event.transactionId)
    }

    /**
     * Soft lead for sharing the ad, recorded without price or transaction id.
     */
    fun buildShareAdGoogleAnalytics4(event: AnalyticsEvent.ShareAdVdp) =
        buildStandardBundle(event.vehicle, event.listingLocation).apply {
            putLeadValues(EventActionValues.SOFT_LEAD_AD_SOCIAL_SHARE, LeadTypeKey.SOFT)
            putProductsGoogleAnalytics4(listOf(event.vehicle), event.listingLocation, listOf("item_quantity" to 1))
        }

    /**
     * UA share, where metric7 marks it as soft and metric25 identifies the share.
     */
    fun buildShareAdUniversalAnalytics(event: AnalyticsEvent.ShareAdVdp) =
        buildStandardBundle(event.vehicle, event.listingLocation).apply {
            putString("action", EventActionValues.AD_SOCIAL_SHARE.action)
            putProductsUniversalAnalytics(
                listOf(event.vehicle),
                event.listingLocation,
                listOf("metric6" to 1, "metric7" to 1, "metric25" to 1, "item_quantity" to 1)
            )
        }

    /**
     * A count of 3 gives label "3", and 20 gives "not shown". The comparison is strictly greater
     * than MAX_SIMILAR_VEHICLES, so exactly 15 is still sent as a number.
     */
    fun buildSimilarVehicleNumberBundle(event: AnalyticsEvent.ImpressionVdpSimilarVehicleNumber) =
        buildStandardBundle(event.vehicle, event.listingLocation).apply {
            putString(
                "label",
                if (event.similarVehicleCount > MAX_SIMILAR_VEHICLES) "not shown" else event.similarVehicleCount.toString()
            )
        }

    /**
     * putAllStandardAdParams runs first and the badges key is written after it, so
     * ad_service_badges replaces any value the base put under that key. Each builder here that
     * starts from a vehicle inherits this key.
     */
    override fun buildStandardBundle(vehicle: AnalyticsVehicleModel, listingLocation: AnalyticsListingLocation): Bundle {
        return Bundle().apply {
            putAllStandardAdParams(vehicle, listingLocation)
            putString(
                "ad_service_badges",
                ValueFormatter.chainVdpPillsServices(vehicle)
            )
        }
    }

    /**
     * The label is the report reason mapped through FirebaseValueMapper.
     */
    fun buildSubmitAdReport(event: AnalyticsEvent.SubmitAdReport): Bundle =
        buildStandardBundle(event.vehicle, event.listingLocation).apply {
            putString("label", FirebaseValueMapper.toReportAdReason(event.reason))
        }

    /**
     * Writes the same keys as buildClickDigitalRetailTBYBCtaBundle, but from a bare vehicle and
     * location.
     */
    fun buildTBYBCtaClick(vehicle: AnalyticsVehicleModel, listingLocation: AnalyticsListingLocation) =
        buildStandardBundle(vehicle, listingLocation).apply {
            putString("label", "vdp")
        }

    /**
     * Collapse and expand write identical keys for the same widget, so only the caller's event
     * tells them apart.
     */
    fun buildTransparencyWidgetCollapseBundle(
        event: AnalyticsEvent.VdpTransparencyWidgetCollapse
    ) = buildStandardBundle(event.vehicle, event.listingLocation).apply {
        putString("label", FirebaseValueMapper.toWidgetValue(event.widget))
    }

    fun buildTransparencyWidgetExpandBundle(
        event: AnalyticsEvent.VdpTransparencyWidgetExpand
    ) = buildStandardBundle(event.vehicle, event.listingLocation).apply {
        putString("label", FirebaseValueMapper.toWidgetValue(event.widget))
    }

    /**
     * Has no vehicle data. It is built on the screen name class base, with the award recorded as a
     * link element.
     */
    fun buildVDPDealerAwardCtaClick(): Bundle = buildStandardBundleWithScreenNameClass().apply {
        putString("element_name", EventActionValues.DEALER_AWARD.action)
        putString(
            "element_type",
            EventActionValues.ELEMENT_TYPE_LINK.action
        )
    }

    /**
     * buttonText is passed verbatim as element_name, so the value follows whatever text the caller
     * supplies.
     */
    fun buildVDPDealerInventoryCtaClick(buttonText: String): Bundle =
        buildStandardBundleWithScreenNameClass().apply {
            putString("element_name", buttonText)
            putString(
                "element_type",
                EventActionValues.ELEMENT_TYPE_BUTTON.action
            )
        }

    /**
     * Starts from buildStandardBundleWithScreenNameClass, so buildStandardBundle's top-level
     * ad_service_badges step is skipped. It is a soft lead yet still carries transaction_id, and
     * no price value is written.
     */
    fun buildVDPDealerWebsiteCtaClickGoogleAnalytics4(
        event: AnalyticsEvent.ClickVdpDealerWebsite
    ) = buildStandardBundleWithScreenNameClass().apply {
        putProductsGoogleAnalytics4(listOf(event.vehicle), event.listingLocation, listOf("item_quantity" to 1))
        putLeadValues(EventActionValues.SOFT_LEAD_AD_DEALER_LINK, LeadTypeKey.SOFT)
        putString("transaction_id", event.transactionId)
    }

    /**
     * UA dealer website click, where metric23 identifies it. It uses the same base bundle choice
     * as its GA4 twin.
     */
    fun buildVDPDealerWebsiteCtaClickUniversalAnalytics(
        event: AnalyticsEvent.ClickVdpDealerWebsite
    ) = buildStandardBundleWithScreenNameClass().apply {
        putProductsUniversalAnalytics(
            listOf(event.vehicle),
            event.listingLocation,
            listOf("metric6" to 1, "metric7" to 1, "metric23" to 1, "item_quantity" to 1)
        )
        putString("action", EventActionValues.AD_DEALER_LINK.action)
        putString("transaction_id", event.transactionId)
    }

    /**
     * Photo icon tap, recorded as an image element with a fixed element name.
     */
    fun buildVDPGalleryPhotoIcon(): Bundle = buildStandardBundleWithScreenNameClass().apply {
        putString(
            "element_type",
            EventActionValues.ELEMENT_TYPE_IMAGE.action
        )
        putString(
            "element_name",
            "open media gallery photo icon"
        )
    }

    /**
     * Request-photos tap, recorded as a button element.
     */
    fun buildVDPGalleryRequestPhotos(): Bundle = buildStandardBundleWithScreenNameClass().apply {
        putString(
            "element_type",
            EventActionValues.ELEMENT_TYPE_BUTTON.action
        )
        putString("element_name", "request more photos")
    }

    /**
     * Video icon tap, using the same image element type as the photo icon.
     */
    fun buildVDPGalleryVideoIcon(): Bundle = buildStandardBundleWithScreenNameClass().apply {
        putString(
            "element_type",
            EventActionValues.ELEMENT_TYPE_IMAGE.action
        )
        putString(
            "element_name",
            "open media gallery video icon"
        )
    }

    /**
     * Hero image tap, also an image element, opening the media gallery.
     */
    fun buildVDPHeroClick(): Bundle = buildStandardBundleWithScreenNameClass().apply {
        putString(
            "element_type",
            EventActionValues.ELEMENT_TYPE_IMAGE.action
        )
        putString(
            "element_name",
            "open media gallery hero"
        )
    }

    /**
     * Badge select element event for the payment calculator badge, under the digital retail
     * component.
     */
    fun buildVdpDealBuilderBadgeSelectElementClick(
        vehicle: AnalyticsVehicleModel,
        listingLocation: AnalyticsListingLocation
    ): Bundle = buildStandardBundle(vehicle, listingLocation).apply {
        putString("component", "digital retail")
        putString("element_type", "badge")
        putString("element_name", "vdp badge - payment calculator")
    }

    /**
     * Promotion click for the same badge. The creative slot is the contactless services modal,
     * matching the pill label elsewhere in this object.
     */
    fun buildVdpDealBuilderBadgeSelectPromotionClick(
        vehicle: AnalyticsVehicleModel,
        listingLocation: AnalyticsListingLocation
    ): Bundle = buildStandardBundle(vehicle, listingLocation).apply {
        putString("promotion_name", "payment calculator")
        putString("creative_name", "badge - payment calculator")
        putString("creative_slot", "contactless services modal")
        putString("component", "digital retail")
    }

    /**
     * Impression and CTA click write the same four key-value pairs. Bundle lookup ignores
     * insertion order, so the two bundles hold identical data.
     */
    fun buildVdpDealBuilderCtaClick(
        vehicle: AnalyticsVehicleModel,
        listingLocation: AnalyticsListingLocation
    ): Bundle = buildStandardBundle(vehicle, listingLocation).apply {
        putString("promotion_name", "payment calculator")
        putString("creative_name", "button - calculate my payments")
        putString("creative_slot", "vdp widget")
        putString("component", "digital retail")
    }

    fun buildVdpDealBuilderImpression(
        vehicle: AnalyticsVehicleModel,
        listingLocation: AnalyticsListingLocation
    ): Bundle = buildStandardBundle(vehicle, listingLocation).apply {
        putString("component", "digital retail")
        putString("promotion_name", "payment calculator")
        putString("creative_name", "button - calculate my payments")
        putString("creative_slot", "vdp widget")
    }

    /**
     * The label is the gallery CTA mapped by FirebaseValueMapper.
     */
    fun buildVdpGalleryCtaClick(
        label: AnalyticsVdpGalleryCtaLabel,
        vehicle: AnalyticsVehicleModel,
        listingLocation: AnalyticsListingLocation
    ): Bundle = buildStandardBundle(vehicle, listingLocation).apply {
        putString("label", FirebaseValueMapper.toVDPGalleryCTALabel(label))
    }

    /**
     * Uses raw ids instead of a vehicle model. A null dealerId is still stored under ad_dealer_id
     * as a null value, since Bundle.putString accepts null, and ico_source is fixed to vdp.
     */
    fun buildVdpIcoStandardBundle(adId: String, dealerId: String?): Bundle {
        return buildStandardBundleWithScreenNameClass().apply {
            putString("ico_source", "vdp")
            putString("ad_id", adId)
            putString("ad_dealer_id", dealerId)
        }
    }

    /**
     * element_name takes its value from EventNameValues rather than EventActionValues.
     */
    fun buildVdpPriceDropSubscribeCtaClick(): Bundle =
        buildStandardBundleWithScreenNameClass().apply {
            putString("element_name", EventNameValues.PRICE_ALERT_CLICK.value)
            putString("element_type", EventActionValues.ELEMENT_TYPE_BUTTON.action)
        }

    /**
     * Both branches write the same direction label. The non-empty branch adds ad params and badges
     * through buildStandardBundle, while the empty branch starts from a blank bundle and calls
     * setScreen itself.
     */
    fun buildVdpSwipeBundle(event: AnalyticsEvent.SwipeVdpAd): Bundle {
        // A swipe without a vehicle only carries the direction and the screen.
        return if (event.vehicle.isEmptyVehicle()) {
            Bundle().apply {
                putString(
                    "label",
                    FirebaseValueMapper.toSwipeDirectionValue(event.swipeDirection)
                )
                setScreen()
            }
        } else {
            buildStandardBundle(event.vehicle, event.listingLocation).apply {
                putString(
                    "label",
                    FirebaseValueMapper.toSwipeDirectionValue(event.swipeDirection)
                )
            }
        }
    }

    /**
     * Reuses the impression builder, so the click bundle carries the same component, promotion,
     * creative name and slot values as the impression.
     */
    fun buildVdpTDInsuranceWidgetClick(): Bundle {
        return buildVdpTDInsuranceWidgetImpression()
    }

    /**
     * Has no vehicle data. It records the insurance widget promotion on the screen name class
     * base.
     */
    fun buildVdpTDInsuranceWidgetImpression(): Bundle {
        return buildStandardBundleWithScreenNameClass().apply {
            putString("component", "insurance")
            putString("promotion_name", "TD insurance")
            putString("creative_name", "button - get a quote")
            putString("creative_slot", "vdp widget")
        }
    }

    /**
     * Video start carries provider, title and url only, with no percent or duration.
     */
    fun buildVdpYoutubeVideoStart(
        videoUrl: String,
        videoTitle: String,
        vehicle: AnalyticsVehicleModel,
        listingLocation: AnalyticsListingLocation
    ): Bundle = buildStandardBundle(vehicle, listingLocation).apply {
        putString("video_provider", "youtube")
        putString("video_title", videoTitle)
        putString("video_url", videoUrl)
    }

    /**
     * videoPercentage is stored as given, and no range check happens here.
     */
    fun buildVdpYoutubeVideoProgress(
        videoUrl: String,
        videoTitle: String,
        videoPercentage: Int,
        vehicle: AnalyticsVehicleModel,
        listingLocation: AnalyticsListingLocation
    ): Bundle = buildStandardBundle(vehicle, listingLocation).apply {
        putString("video_provider", "youtube")
        putString("video_title", videoTitle)
        putString("video_url", videoUrl)
        putInt("video_percent", videoPercentage)
    }

    /**
     * The duration is stored as a Double under video_view_duration, alongside the provider, title
     * and url.
     */
    fun buildVdpYoutubeVideoDuration(
        videoUrl: String,
        videoTitle: String,
        videoDuration: Double,
        vehicle: AnalyticsVehicleModel,
        listingLocation: AnalyticsListingLocation
    ): Bundle = buildStandardBundle(vehicle, listingLocation).apply {
        putString("video_provider", "youtube")
        putString("video_title", videoTitle)
        putString("video_url", videoUrl)
        putDouble("video_view_duration", videoDuration)
    }

    /**
     * Reuses the video_percent key of the progress builder with a fixed 100, so completion reads
     * as full progress.
     */
    fun buildVdpYoutubeVideoComplete(
        videoUrl: String,
        videoTitle: String,
        vehicle: AnalyticsVehicleModel,
        listingLocation: AnalyticsListingLocation
    ): Bundle = buildStandardBundle(vehicle, listingLocation).apply {
        putString("video_provider", "youtube")
        putString("video_title", videoTitle)
        putString("video_url", videoUrl)
        putInt(
            "video_percent",
            100
        )
    }

    /**
     * The label comes from the mapped media label, and mediaViewed holds the raw count from the
     * event.
     */
    fun buildViewMediaBundle(event: AnalyticsEvent.ViewVdpMediaCount) =
        buildStandardBundle(event.vehicle, event.listingLocation).apply {
            putString("label", FirebaseValueMapper.toMediaLabel(event.label))
            putInt("mediaViewed", event.mediaViewedCount)
        }

    /**
     * Has no vehicle data. The screen name is OWNER_REVIEWS.
     */
    fun buildViewOwnerReviews(): Bundle {
        return buildStandardBundleWithScreenNameValue(
            screenNameValues = ScreenNameValues.OWNER_REVIEWS
        )
    }

    /**
     * Soft lead that still sends price value and transaction id. Its label is the Carfax view type
     * from the mapper.
     */
    fun buildViewVdpCarProofNoEmailGoogleAnalytics4(
        event: AnalyticsEvent.ViewVdpCarProofNoEmail
    ) = buildStandardBundle(event.vehicle, event.listingLocation).apply {
        putLeadValues(EventActionValues.SOFT_LEAD_AD_CARPROOF_VIEW, LeadTypeKey.SOFT)
        putProductsGoogleAnalytics4(listOf(event.vehicle), event.listingLocation, listOf("item_quantity" to 1))
        event.vehicle.price?.let { price ->
            putLong("value", price.toLong())
        }
        putString(
            "label",
            FirebaseValueMapper.toAnalyticsCarfaxType(AnalyticsCarfaxLocation.CARFAX_VIEW)
        )
        putString("transaction_id", event.transactionId)
    }

    /**
     * UA CarProof view without email, where metric7 marks it as soft and metric28 identifies it.
     */
    fun buildViewVdpCarProofNoEmailUniversalAnalytics(
        event: AnalyticsEvent.ViewVdpCarProofNoEmail
    ) = buildStandardBundle(event.vehicle, event.listingLocation).apply {
        putString("action", EventActionValues.AD_CARPROOF_VIEW.action)
        putProductsUniversalAnalytics(
            listOf(event.vehicle),
            event.listingLocation,
            listOf("metric6" to 1, "metric7" to 1, "metric28" to 1, "item_quantity" to 1)
        )
        event.vehicle.price?.let { price ->
            putLong("value", price.toLong())
        }
        putString(
            "label",
            FirebaseValueMapper.toAnalyticsCarfaxType(AnalyticsCarfaxLocation.CARFAX_VIEW)
        )
        putString("transaction_id", event.transactionId)
    }

    /**
     * Hard lead for the CarProof view with email. No label is written here, unlike the no-email
     * variant.
     */
    fun buildViewVdpCarProofWithEmailGoogleAnalytics4(
        event: AnalyticsEvent.ViewVdpCarProofWithEmail
    ) = buildStandardBundle(event.vehicle, event.listingLocation).apply {
        putProductsGoogleAnalytics4(listOf(event.vehicle), event.listingLocation, listOf("item_quantity" to 1))
        putLeadValues(EventActionValues.HARD_LEAD_AD_CARPROOF_VIEW_EMAIL, LeadTypeKey.HARD)
        event.vehicle.price?.let { price ->
            putLong("value", price.toLong())
        }
        putString("transaction_id", event.transactionId)
    }

    /**
     * UA CarProof view with email, where metric20 identifies it.
     */
    fun buildViewVdpCarProofWithEmailUniversalAnalytics(
        event: AnalyticsEvent.ViewVdpCarProofWithEmail
    ) = buildStandardBundle(event.vehicle, event.listingLocation).apply {
        putProductsUniversalAnalytics(
            listOf(event.vehicle),
            event.listingLocation,
            listOf("metric6" to 1, "metric8" to 1, "metric20" to 1, "item_quantity" to 1)
        )
        putString("action", EventActionValues.AD_CARPROOF_VIEW_EMAIL.action)
        event.vehicle.price?.let { price ->
            putLong("value", price.toLong())
        }
        putString("transaction_id", event.transactionId)
    }

    /**
     * Action and label go through the same mapper and enum, so the caller picks which flow value
     * fills each slot. Passing the same value twice writes it to both keys.
     */
    fun buildYouAreNotLoggedInModal(
        action: AnalyticsYouAreNotLoggedInModalFlow,
        label: AnalyticsYouAreNotLoggedInModalFlow,
        vehicle: AnalyticsVehicleModel,
        listingLocation: AnalyticsListingLocation
    ): Bundle = buildStandardBundle(vehicle, listingLocation).apply {
        putString(
            "action",
            FirebaseValueMapper.toYouAreNotLoggedInModalFlowType(action)
        )
        putString(
            "label",
            FirebaseValueMapper.toYouAreNotLoggedInModalFlowType(label)
        )
    }

    /**
     * Runs the base product logic first and then writes ad_service_badges onto the given bundle,
     * so this value replaces any under that key from the base call. The value is the same chained
     * string that buildStandardBundle writes.
     */
    override fun putProductGoogleAnalytics4(
        bundle: Bundle,
        vehicle: AnalyticsVehicleModel,
        listingLocation: AnalyticsListingLocation,
        additionalParams: List<Pair<String, Any>>
    ) {
        // Override of the base to include Services.
        super.putProductGoogleAnalytics4(bundle, vehicle, listingLocation, additionalParams)
        bundle.putString(
            "ad_service_badges",
            ValueFormatter.chainVdpPillsServices(vehicle)
        )
    }

    /**
     * Same order as the GA4 hook, but the services string goes under dimension152 instead of
     * ad_service_badges.
     */
    override fun putProductUniversalAnalytics(
        bundle: Bundle,
        vehicle: AnalyticsVehicleModel,
        listingLocation: AnalyticsListingLocation,
        additionalParams: List<Pair<String, Any>>
    ) {
        // Override of the base to include Services.
        super.putProductUniversalAnalytics(bundle, vehicle, listingLocation, additionalParams)
        bundle.putString(
            "dimension152",
            ValueFormatter.chainVdpPillsServices(vehicle)
        )
    }
}

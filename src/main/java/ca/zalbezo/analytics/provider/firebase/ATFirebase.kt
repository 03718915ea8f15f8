/*
 * Turns each AnalyticsEvent into a Firebase event name plus one or more Bundles, and passes them
 * to FirebaseAnalyticsWrapper. sendEvent picks the name and builds the payload in one large when
 * over the event type, with the bundler objects supplying the Bundle contents; a few branches also
 * collect user properties. After the when, user properties are written first, IGNORED names stop
 * there, and the remaining bundles go out through sendBundles. Ecommerce names then trigger a
 * second send of separate GA4 bundles under a GA4 name, with currency and compatibility keys
 * added, so one event can cause two or more logEvent calls.
 */
package ca.zalbezo.analytics.provider.firebase

import android.os.Bundle
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.IAnalyticsProvider
import ca.zalbezo.analytics.lib.values.AnalyticsCtaLocation
import ca.zalbezo.analytics.provider.firebase.internal.bundler.AccountDeleteScreenBundler
import ca.zalbezo.analytics.provider.firebase.internal.bundler.AccountDetailsScreenBundler
import ca.zalbezo.analytics.provider.firebase.internal.bundler.AppWidgetBundler
import ca.zalbezo.analytics.provider.firebase.internal.bundler.DealerInventoryBundler
import ca.zalbezo.analytics.provider.firebase.internal.bundler.EditorialReviewsBundler
import ca.zalbezo.analytics.provider.firebase.internal.bundler.FAQsScreenBundler
import ca.zalbezo.analytics.provider.firebase.internal.bundler.FeedbackScreenBundler
import ca.zalbezo.analytics.provider.firebase.internal.bundler.HomeScreenBundler
import ca.zalbezo.analytics.provider.firebase.internal.bundler.IcoBundler
import ca.zalbezo.analytics.provider.firebase.internal.bundler.MapBundler
import ca.zalbezo.analytics.provider.firebase.internal.bundler.CompareScreenBundler
import ca.zalbezo.analytics.provider.firebase.internal.bundler.MyGarageSavedVehiclesAddRemoveCompareBundler
import ca.zalbezo.analytics.provider.firebase.internal.bundler.MreBundler
import ca.zalbezo.analytics.provider.firebase.internal.bundler.MyGarageScreenBundler
import ca.zalbezo.analytics.provider.firebase.internal.bundler.NavigationMenuBundler
import ca.zalbezo.analytics.provider.firebase.internal.bundler.NotificationBundler
import ca.zalbezo.analytics.provider.firebase.internal.bundler.RemoteConfigBundler
import ca.zalbezo.analytics.provider.firebase.internal.bundler.ScreenNameValuesBundler
import ca.zalbezo.analytics.provider.firebase.internal.bundler.SearchScreenBundler
import ca.zalbezo.analytics.provider.firebase.internal.bundler.SrpBundler
import ca.zalbezo.analytics.provider.firebase.internal.bundler.TBYBBundler
import ca.zalbezo.analytics.provider.firebase.internal.bundler.VdpBundler
import ca.zalbezo.analytics.provider.firebase.internal.bundler.WebEventBundler
import ca.zalbezo.analytics.provider.firebase.internal.helpers.BundleLog
import ca.zalbezo.analytics.provider.firebase.internal.mappers.FirebaseValueMapper
import ca.zalbezo.analytics.provider.firebase.internal.values.ATFirebaseValue
import ca.zalbezo.analytics.provider.firebase.internal.values.EventName
import ca.zalbezo.analytics.provider.firebase.internal.values.EventNameValues
import ca.zalbezo.analytics.provider.firebase.internal.values.ScreenNameValues
import ca.zalbezo.analytics.provider.firebase.wrapper.FirebaseAnalyticsWrapper

/**
 * [IAnalyticsProvider] implementation for Firebase.
 */
class ATFirebase(private val firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper, private val isLoggingEnabled: Boolean = false) :

    IAnalyticsProvider {

    /**
     * Holds only the tag used for debug output; it has no runtime state and is shared by all
     * instances.
     */
    companion object {
        /**
         * Passed as the tag to both BundleLog calls, so lines logged by this provider can be told
         * apart from other output. It is only used when isLoggingEnabled is true.
         */
        private const val TAG: String = "ATFirebase"
    }

    /**
     * Log the provided bundles to Firebase
     */
    private fun sendBundles(event: AnalyticsEvent, eventName: EventName, bundles: List<Bundle>) {
        // Each bundle becomes its own logEvent call under the same name, in list order. A builder
        // that returns three bundles yields three events, and an empty list sends nothing at all,
        // not even a bare event name.
        bundles.forEach { bundle ->
            if (isLoggingEnabled)
                // Logging comes before the send for the same bundle, so the log line for a bundle
                // is written before its logEvent call is attempted, and it shows the same name
                // string and Bundle instance.
                BundleLog.log(TAG, event, eventName.value, bundle)
            // eventName.value is the string reported to Firebase; the debug log above uses the
            // same value, so the two never disagree about the name.
            firebaseAnalyticsWrapper.logEvent(eventName.value, bundle)
        }
    }

    /**
     * Runs in three stages: the when fills eventName, bundles, ga4Bundles and userProperties; user
     * properties are applied; then the main send and, for ecommerce names only, the GA4 send
     * follow. WebAnalyticEvent is the only branch that sends and returns from inside the when.
     */
    override fun sendEvent(event: AnalyticsEvent) {
        // Has no initial value, so every branch of the when must assign it or return before it is
        // read. With no else branch, an AnalyticsEvent subtype that has no branch here leaves it
        // unassigned and the code will not compile.
        var eventName: EventName
        // Defaults to a single empty Bundle, so branches that assign only a name
        // (SplashAdScreenShown, ClickValuationClearButton, ClickValuationEditButton) still log one
        // event, carrying no parameters.
        var bundles: List<Bundle> = listOf(Bundle())
        // Also a single empty Bundle by default. It is only sent when eventName maps to a GA4
        // name, and each branch here that assigns one of those mapped constants also assigns its
        // own ga4Bundles.
        var ga4Bundles: List<Bundle> = listOf(Bundle())
        // Stays null unless the mapping after the when picks a GA4 name; while it is null, only
        // the first send happens.
        var ga4EventName: EventName? = null
        // Set only by the LoginSuccess, LogoutSuccess and WebAnalyticProperty branches. Values are
        // nullable, so a login whose userId is null still puts the key into the map with a null
        // value.
        var userProperties: HashMap<String, String?>? = null

        // Each branch pairs one event type with one name and the bundler call that builds its
        // payload. Kotlin tests the is-checks top to bottom and runs the first match only.
        when (event) {

            is AnalyticsEvent.ViewHomeScreen -> {
                // SCREEN_VIEW is outside the GA4 mapping, so screen views like this one are sent
                // once, with the home screen name/class bundle and no data taken from the event.
                eventName = EventName.Firebase.SCREEN_VIEW
                bundles = listOf(HomeScreenBundler.buildStandardBundleWithScreenNameClass())
            }

            is AnalyticsEvent.SubmitAdReport -> {
                // The submission bundle is built from the whole event, while the report click
                // below passes only vehicle and listing location.
                eventName = EventNameValues.AD_REPORT_AD_SUBMISSION
                bundles = listOf(VdpBundler.buildSubmitAdReport(event = event))
            }

            is AnalyticsEvent.ClickReportAd -> {
                eventName = EventNameValues.AD_REPORT_AD_CLICK
                // The standard VDP bundle takes just vehicle and listing location; many click
                // branches further down reuse this exact call and differ only in the event name.
                bundles = listOf(VdpBundler.buildStandardBundle(event.vehicle, event.listingLocation))
            }

            is AnalyticsEvent.ViewVehicleDetailsScreen -> {
                eventName = EventName.Firebase.SCREEN_VIEW
                bundles = listOf(VdpBundler.buildStandardBundleWithScreenNameClass())
            }

            is AnalyticsEvent.ImpressionVdp -> {
                // VIEW_ITEM keeps its name for GA4, so this impression is logged twice under
                // VIEW_ITEM: first the UniversalAnalytics bundle, then the GoogleAnalytics4 bundle
                // with currency CAD and ga4_ecomm_compatible true added.
                eventName = EventName.Firebase.VIEW_ITEM
                bundles = listOf(VdpBundler.buildImpressionVdpBundleUniversalAnalytics(event))
                ga4Bundles = listOf(VdpBundler.buildImpressionVdpBundleGoogleAnalytics4(event))
            }

            is AnalyticsEvent.VdpTransparencyWidgetCollapse -> {
                // Collapse and expand each get their own name and their own builder, which
                // receives the whole event.
                eventName = EventNameValues.VDP_TRANSPARENCY_WIDGET_COLLAPSE
                bundles = listOf(VdpBundler.buildTransparencyWidgetCollapseBundle(event))
            }

            is AnalyticsEvent.VdpTransparencyWidgetExpand -> {
                eventName = EventNameValues.VDP_TRANSPARENCY_WIDGET_EXPAND
                bundles = listOf(VdpBundler.buildTransparencyWidgetExpandBundle(event))
            }

            is AnalyticsEvent.ClickVdpDealerWidgetViewOnMap -> {
                eventName = EventNameValues.VDP_SHOW_MAP_CLICK
                bundles = listOf(VdpBundler.buildStandardBundle(event.vehicle, event.listingLocation))
            }

            is AnalyticsEvent.SoftLeadVdpMap -> {
                // ADD_TO_CART passes through unchanged as the GA4 name, so the map soft lead
                // yields two ADD_TO_CART events that differ only in payload.
                eventName = EventName.Firebase.ADD_TO_CART
                bundles = listOf(MapBundler.buildMapScreenSoftLeadUniversalAnalytics(event))
                ga4Bundles = listOf(MapBundler.buildMapScreenSoftLeadGoogleAnalytics4(event))
            }
            is AnalyticsEvent.ClickMapViewOpenMapExternal -> {
                // Opening the map externally uses MapBundler's standard bundle instead of
                // VdpBundler's, even though both take the same vehicle and listing location.
                eventName = EventNameValues.EXTERNAL_MAP
                bundles = listOf(MapBundler.buildStandardBundle(event.vehicle, event.listingLocation))
            }

            is AnalyticsEvent.VdpSaveVehicleToGarage -> {
                // Saving to the garage is an ADD_TO_CART, so it also gets a GA4 copy, while
                // removal in the next branch is logged once.
                eventName = EventName.Firebase.ADD_TO_CART
                bundles = listOf(VdpBundler.buildSaveVehicleToGarageBundleUniversalAnalytics(event))
                ga4Bundles = listOf(VdpBundler.buildSaveVehicleToGarageBundleGoogleAnalytics4(event))
            }
            is AnalyticsEvent.VdpRemoveVehicleFromGarage -> {
                // REMOVE_VEHICLE_FROM_GARAGE is outside the GA4 mapping, so the removal bundle is
                // the only event sent.
                eventName = EventNameValues.REMOVE_VEHICLE_FROM_GARAGE
                bundles = listOf(VdpBundler.buildRemoveVehicleFromGarageBundle(event))
            }

            is AnalyticsEvent.ShareAdVdp -> {
                // Sharing an ad is counted as ADD_TO_CART as well, which means a
                // UniversalAnalytics send followed by a GA4 send of the share bundle.
                eventName = EventName.Firebase.ADD_TO_CART
                bundles = listOf(VdpBundler.buildShareAdUniversalAnalytics(event))
                ga4Bundles = listOf(VdpBundler.buildShareAdGoogleAnalytics4(event))
            }

            is AnalyticsEvent.ClickVdpCtaRequestText -> {
                eventName = EventNameValues.REQUEST_TEXT_CTA_CLICK
                bundles = listOf(VdpBundler.buildStandardBundle(event.vehicle, event.listingLocation))
            }

            is AnalyticsEvent.ClickVdpCtaCarproof -> {
                eventName = EventNameValues.CARPROOF_CTA_CLICK
                bundles = listOf(VdpBundler.buildStandardBundle(event.vehicle, event.listingLocation))
            }

            is AnalyticsEvent.ClickEmailCta -> {
                eventName = EventNameValues.EMAIL_CTA_CLICK
                // Chooses the bundler by CTA location: MAIN uses the VDP standard bundle and
                // MAP_MODAL the map one. Any other location falls back to Bundle.EMPTY, so the
                // email click is still logged, with no parameters.
                val bundle = when (event.ctaLocation) {
                    AnalyticsCtaLocation.MAIN -> VdpBundler.buildStandardBundle(
                        event.vehicle,
                        event.listingLocation
                    )
                    AnalyticsCtaLocation.MAP_MODAL -> {
                        MapBundler.buildStandardBundle(
                            event.vehicle,
                            event.listingLocation
                        )
                    }
                    else -> Bundle.EMPTY
                }
                // Exactly one bundle is sent whichever location was chosen; EMAIL_CTA_CLICK has no
                // GA4 counterpart.
                bundles = listOf(bundle)
            }
            is AnalyticsEvent.ClickVdpCtaInsurance -> {
                eventName = EventNameValues.INSURANCE_CTA_CLICK
                bundles = listOf(VdpBundler.buildStandardBundle(event.vehicle, event.listingLocation))
            }
            is AnalyticsEvent.ClickVdpPriceDropWidgetSubscribe -> {
                // SELECT_ELEMENT is shared by several branches (price drop subscribe, dealer
                // inventory, dealer award, gallery and search-extension clicks), so only the
                // bundle contents tell these events apart.
                eventName = EventNameValues.SELECT_ELEMENT
                bundles = listOf(VdpBundler.buildVdpPriceDropSubscribeCtaClick())
            }

            is AnalyticsEvent.ClickVdpCtaText -> {
                eventName = EventNameValues.TEXT_CTA_CLICK
                bundles = listOf(VdpBundler.buildStandardBundle(event.vehicle, event.listingLocation))
            }
            is AnalyticsEvent.ClickVdpTextClose -> {
                eventName = EventNameValues.TEXT_TC_CLOSE_CLICK
                bundles = listOf(VdpBundler.buildStandardBundle(event.vehicle, event.listingLocation))
            }
            is AnalyticsEvent.ClickVdpRequestTextClose -> {
                eventName = EventNameValues.TEXT_REQUEST_TC_CLOSE_CLICK
                bundles = listOf(VdpBundler.buildStandardBundle(event.vehicle, event.listingLocation))
            }

            is AnalyticsEvent.ClickVdpCtaDealerInventory -> {
                eventName = EventNameValues.DEALER_INVENTORY_CTA_CLICK
                bundles = listOf(
                    VdpBundler.buildStandardBundle(event.vehicle, event.listingLocation)
                )
            }
            is AnalyticsEvent.ClickVdpDealerInventory -> {
                // Only the button text reaches the builder; no vehicle or listing data is included
                // here.
                eventName = EventNameValues.SELECT_ELEMENT
                bundles = listOf(VdpBundler.buildVDPDealerInventoryCtaClick(event.buttonText))
            }
            is AnalyticsEvent.ClickVdpDealerShowMap -> {
                // Shares VDP_SHOW_MAP_CLICK with ClickVdpDealerWidgetViewOnMap but sends the
                // screen name/class bundle instead of vehicle data, so the two can only be told
                // apart by payload.
                eventName = EventNameValues.VDP_SHOW_MAP_CLICK
                bundles = listOf(VdpBundler.buildStandardBundleWithScreenNameClass())
            }
            is AnalyticsEvent.ClickVdpDealerWebsite -> {
                // The dealer website click counts as ADD_TO_CART, so it is logged under that name
                // twice: once with the UniversalAnalytics bundle, then with the GA4 bundle.
                eventName = EventName.Firebase.ADD_TO_CART
                bundles = listOf(VdpBundler.buildVDPDealerWebsiteCtaClickUniversalAnalytics(event))
                ga4Bundles = listOf(VdpBundler.buildVDPDealerWebsiteCtaClickGoogleAnalytics4(event))
            }
            is AnalyticsEvent.ClickVdpDealerAward -> {
                eventName = EventNameValues.SELECT_ELEMENT
                bundles = listOf(VdpBundler.buildVDPDealerAwardCtaClick())
            }

            is AnalyticsEvent.ClickVdpCtaAddNote -> {
                eventName = EventNameValues.ADD_NOTE
                bundles = listOf(VdpBundler.buildStandardBundle(event.vehicle, event.listingLocation))
            }
            is AnalyticsEvent.ClickVdpPaymentCalculatorFinance -> {
                eventName = EventNameValues.VDP_FINANCE_CLICK
                bundles = listOf(VdpBundler.buildStandardBundle(event.vehicle, event.listingLocation))
            }

            is AnalyticsEvent.ClickCallCta -> {
                // ECOMMERCE_PURCHASE maps to PURCHASE for GA4, so a call click sends the
                // UniversalAnalytics bundle under ECOMMERCE_PURCHASE and then the GoogleAnalytics4
                // bundle under PURCHASE.
                eventName = EventNameValues.ECOMMERCE_PURCHASE
                // Only MAP_MODAL routes to MapBundler; every other location, MAIN included, uses
                // VdpBundler. Unlike ClickEmailCta, there is no empty fallback here.
                bundles = when (event.ctaLocation) {
                    AnalyticsCtaLocation.MAP_MODAL -> listOf(MapBundler.buildClickCallCtaUniversalAnalytics(event))
                    else -> {
                        listOf(
                            VdpBundler.buildClickCallCtaUniversalAnalytics(
                                event
                            )
                        )
                    }
                }
                // Repeats the same location test as the list above, so both payloads of one call
                // click always come from the same bundler.
                ga4Bundles = when (event.ctaLocation) {
                    AnalyticsCtaLocation.MAP_MODAL -> listOf(MapBundler.buildClickCallCtaGoogleAnalytics4(event))
                    else -> {
                        listOf(
                            VdpBundler.buildClickCallCtaGoogleAnalytics4(
                                event
                            )
                        )
                    }
                }
            }

            is AnalyticsEvent.ClickVdpRequestTextSubmit -> {
                // Submitting a text request is a lead, so it goes out as ECOMMERCE_PURCHASE and
                // then as PURCHASE with the GA4 bundle.
                eventName = EventNameValues.ECOMMERCE_PURCHASE
                bundles = listOf(VdpBundler.buildClickVdpRequestTextSubmitUniversalAnalytics(event))
                ga4Bundles = listOf(VdpBundler.buildClickVdpRequestTextSubmitGoogleAnalytics4(event))
            }
            is AnalyticsEvent.ClickVdpTextSubmit -> {
                // Same two-send pattern as the request-text submit, with its own pair of builders.
                eventName = EventNameValues.ECOMMERCE_PURCHASE
                bundles = listOf(VdpBundler.buildClickVdpTextSubmitUniversalAnalytics(event))
                ga4Bundles = listOf(VdpBundler.buildClickVdpTextSubmitGoogleAnalytics4(event))
            }

            is AnalyticsEvent.ClickVdpCtaMessage -> {
                // VDP_LEAD_MESSAGE_CTA_CLICK is outside the GA4 mapping, so the message CTA click
                // is logged once even though it is lead-related.
                eventName = EventNameValues.VDP_LEAD_MESSAGE_CTA_CLICK
                bundles = listOf(VdpBundler.buildClickVdpLeadCtaMessage(event))

            }

            is AnalyticsEvent.ClickVdpCarProofRequest -> {
                // A CarProof request is counted as a purchase, so both the UniversalAnalytics and
                // GA4 payloads are sent.
                eventName = EventNameValues.ECOMMERCE_PURCHASE
                bundles = listOf(VdpBundler.buildClickCarProofRequestUniversalAnalytics(event))
                ga4Bundles = listOf(VdpBundler.buildClickCarProofRequestGoogleAnalytics4(event))
            }

            is AnalyticsEvent.ViewVdpCarProofNoEmail -> {
                // Viewing CarProof without an email counts as ADD_TO_CART, while viewing with an
                // email in the next branch counts as ECOMMERCE_PURCHASE, so their GA4 names come
                // out as ADD_TO_CART and PURCHASE.
                eventName = EventName.Firebase.ADD_TO_CART
                bundles = listOf(VdpBundler.buildViewVdpCarProofNoEmailUniversalAnalytics(event))
                ga4Bundles = listOf(VdpBundler.buildViewVdpCarProofNoEmailGoogleAnalytics4(event))
            }

            is AnalyticsEvent.ViewVdpCarProofWithEmail -> {
                eventName = EventNameValues.ECOMMERCE_PURCHASE
                bundles = listOf(VdpBundler.buildViewVdpCarProofWithEmailUniversalAnalytics(event))
                ga4Bundles = listOf(VdpBundler.buildViewVdpCarProofWithEmailGoogleAnalytics4(event))
            }

            is AnalyticsEvent.ViewVdpMediaCount -> {
                // Media count and swipe events pass the whole event to their builders and are sent
                // once each.
                eventName = EventNameValues.VIEW_MEDIA_COUNT
                bundles = listOf(VdpBundler.buildViewMediaBundle(event))
            }

            is AnalyticsEvent.SwipeVdpAd -> {
                eventName = EventNameValues.VDP_SWIPE
                bundles = listOf(VdpBundler.buildVdpSwipeBundle(event))
            }

            is AnalyticsEvent.ImpressionVdpDealerEvent -> {
                // The dealer event impression uses its own name and is not mirrored to GA4.
                eventName = EventNameValues.DEALER_EVENT_IMPRESSION
                bundles = listOf(
                    VdpBundler.buildDealerEventImpressionBundle(event)
                )
            }

            is AnalyticsEvent.ImpressionVdpSimilarVehicleNumber -> {
                eventName = EventNameValues.SIMILAR_VEHICLE_NUMBER
                bundles = listOf(
                    VdpBundler.buildSimilarVehicleNumberBundle(event)
                )
            }
            is AnalyticsEvent.GeneralInquiry -> {
                // General inquiries are leads: ECOMMERCE_PURCHASE for the UniversalAnalytics
                // bundle, PURCHASE for the GA4 one.
                eventName = EventNameValues.ECOMMERCE_PURCHASE
                bundles = listOf(VdpBundler.buildGeneralInquiryUniversalAnalytics(event))
                // The cast to LeadEmailEvent lets GeneralInquiry and GeneralInquiryTradeIn share
                // one GA4 builder. It requires this event type to be a LeadEmailEvent; otherwise
                // the cast throws ClassCastException at runtime.
                ga4Bundles =
                    listOf(VdpBundler.buildGeneralInquiryGoogleAnalytics4(event as AnalyticsEvent.LeadEmailEvent))

            }
            is AnalyticsEvent.GeneralInquiryTradeIn -> {
                eventName = EventNameValues.ECOMMERCE_PURCHASE
                bundles = listOf(VdpBundler.buildGeneralInquiryTradeInUniversalAnalytics(event))
                // The trade-in variant differs from GeneralInquiry only in the UniversalAnalytics
                // builder; its GA4 payload comes from the same method through the same cast.
                ga4Bundles =
                    listOf(VdpBundler.buildGeneralInquiryGoogleAnalytics4(event as AnalyticsEvent.LeadEmailEvent))

            }
            is AnalyticsEvent.GeneralInquiryDelivery -> {
                eventName = EventNameValues.ECOMMERCE_PURCHASE
                bundles = listOf(VdpBundler.buildGeneralInquiryDeliveryUniversalAnalytics(event))
                // Delivery inquiries have a dedicated GA4 builder that takes the event without a
                // cast.
                ga4Bundles = listOf(VdpBundler.buildGeneralInquiryDeliveryGoogleAnalytics4(event))
            }
            is AnalyticsEvent.MakeAnOfferVdpTradeIn -> {
                eventName = EventNameValues.ECOMMERCE_PURCHASE
                bundles = listOf(VdpBundler.buildMakeAnOfferVdpTradeInUniversalAnalytics(event))
                // MakeAnOfferVdpTradeIn and MakeAnOfferVdp share this GA4 builder through the
                // LeadEmailEvent cast, each with its own UniversalAnalytics builder.
                ga4Bundles =
                    listOf(VdpBundler.buildMakeAnOfferVdpGoogleAnalytics4(event as AnalyticsEvent.LeadEmailEvent))
            }
            is AnalyticsEvent.MakeAnOfferVdp -> {
                eventName = EventNameValues.ECOMMERCE_PURCHASE
                bundles = listOf(VdpBundler.buildMakeAnOfferVdpUniversalAnalytics(event))
                ga4Bundles =
                    listOf(VdpBundler.buildMakeAnOfferVdpGoogleAnalytics4(event as AnalyticsEvent.LeadEmailEvent))
            }
            is AnalyticsEvent.ScheduleTestDriveVdpTradeIn -> {
                eventName = EventNameValues.ECOMMERCE_PURCHASE
                // The trade-in test drive builder takes the UniversalAnalytics slot even though
                // its name lacks that suffix; the GA4 side matches ScheduleTestDriveVdp.
                bundles = listOf(VdpBundler.buildScheduleTestDriveVdpTradeIn(event))
                ga4Bundles =
                    listOf(VdpBundler.buildScheduleTestDriveVdpGoogleAnalytics4(event as AnalyticsEvent.LeadEmailEvent))
            }
            is AnalyticsEvent.ScheduleTestDriveVdp -> {
                eventName = EventNameValues.ECOMMERCE_PURCHASE
                bundles = listOf(VdpBundler.buildScheduleTestDriveVdpUniversalAnalytics(event))
                ga4Bundles =
                    listOf(VdpBundler.buildScheduleTestDriveVdpGoogleAnalytics4(event as AnalyticsEvent.LeadEmailEvent))
            }
            is AnalyticsEvent.BookAppointmentVdp -> {
                eventName = EventNameValues.ECOMMERCE_PURCHASE
                bundles = listOf(VdpBundler.buildBookAppointmentVdpUniversalAnalytics(event))
                // Appointment bookings follow the same lead pattern, cast to LeadEmailEvent for
                // the GA4 builder.
                ga4Bundles =
                    listOf(VdpBundler.buildBookAppointmentVdpGoogleAnalytics4(event as AnalyticsEvent.LeadEmailEvent))
            }
            is AnalyticsEvent.BookAppointmentHomeTestDriveVdp -> {
                eventName = EventNameValues.ECOMMERCE_PURCHASE
                bundles = listOf(VdpBundler.buildBookAppointmentHomeTestDriveVdpUniversalAnalytics(event))
                // Home test drive bookings use their own GA4 builder rather than the one for plain
                // bookings.
                ga4Bundles =
                    listOf(VdpBundler.buildBookAppointmentHomeTestDriveVdpGoogleAnalytics4(event as AnalyticsEvent.LeadEmailEvent))
            }

            is AnalyticsEvent.ImpressionVdpIco -> {
                eventName = EventNameValues.AD_ICO_IMPRESSION
                // The ICO impression and the ICO CTA click below build the same bundle from ad id
                // and dealer id only; the name is the only difference.
                bundles = listOf(VdpBundler.buildVdpIcoStandardBundle(event.adId, event.dealerId))
            }

            is AnalyticsEvent.ClickVdpIcoCta -> {
                eventName = EventNameValues.VDP_ICO_CTA_CLICK
                bundles = listOf(VdpBundler.buildVdpIcoStandardBundle(event.adId, event.dealerId))
            }

            is AnalyticsEvent.LoadSimilarVehiclesVdp -> {
                eventName = EventName.Firebase.VIEW_ITEM_LIST
                // This builder already returns a list, so it is assigned directly. Each bundle in
                // it becomes its own VIEW_ITEM_LIST event, and the GA4 list is then sent the same
                // way.
                bundles = VdpBundler.buildLoadSimilarVehiclesBundleUniversalAnalytics(event)
                ga4Bundles = VdpBundler.buildLoadSimilarVehiclesBundleGoogleAnalytics4(event)
            }

            is AnalyticsEvent.ClickSimilarVehiclesVdp -> {
                // SELECT_CONTENT is renamed SELECT_ITEM for GA4, so a similar-vehicle click is
                // logged under SELECT_CONTENT and then under SELECT_ITEM.
                eventName = EventName.Firebase.SELECT_CONTENT
                bundles = listOf(VdpBundler.buildClickSimilarVehiclesBundleUniversalAnalytics(event))
                ga4Bundles = listOf(VdpBundler.buildClickSimilarVehiclesBundleGoogleAnalytics4(event))
            }

            is AnalyticsEvent.LoadSpecialistAdsVdp -> {
                eventName = EventName.Firebase.VIEW_ITEM_LIST
                // Specialist ads follow the same list pattern as similar vehicles: one event per
                // returned bundle, for both lists.
                bundles = VdpBundler.buildLoadSpecialistVehiclesBundleUniversalAnalytics(event)
                ga4Bundles = VdpBundler.buildLoadSpecialistVehiclesBundleGoogleAnalytics4(event)
            }

            is AnalyticsEvent.ClickSpecialistAdsVdp -> {
                eventName = EventName.Firebase.SELECT_CONTENT
                bundles = listOf(VdpBundler.buildClickSpecialistVehiclesBundleUniversalAnalytics(event))
                ga4Bundles = listOf(VdpBundler.buildClickSpecialistVehiclesBundleGoogleAnalytics4(event))
            }

            is AnalyticsEvent.ClickInquirePaymentCalculatorVdp -> {
                // The inquire click on the payment calculator is logged once with the standard VDP
                // bundle; the submit in the next branch is the purchase.
                eventName = EventNameValues.VDP_FINCALC_INQUIRE_CLICK
                bundles = listOf(
                    VdpBundler.buildStandardBundle(
                        event.vehicle,
                        event.listingLocation
                    )
                )
            }

            is AnalyticsEvent.ClickSubmitInquiryPaymentCalculatorVdp -> {
                // The calculator inquiry submit is a purchase, so it is sent under
                // ECOMMERCE_PURCHASE and PURCHASE.
                eventName = EventNameValues.ECOMMERCE_PURCHASE
                bundles = listOf(VdpBundler.buildClickSubmitInquiryPaymentCalculatorVdpUniversalAnalytics(event))
                ga4Bundles = listOf(VdpBundler.buildClickSubmitInquiryPaymentCalculatorVdpGoogleAnalytics4(event))
            }

            is AnalyticsEvent.ClickInovatecFinanceCta -> {
                eventName = EventNameValues.VDP_PRIVATE_FINANCE_CTA_CLICK
                bundles = listOf(VdpBundler.buildStandardBundle(event.vehicle, event.listingLocation))
            }

            is AnalyticsEvent.ImpressionTDInsuranceWidget -> {
                // VIEW_PROMOTION and SELECT_PROMOTION are not in the GA4 mapping, so the insurance
                // widget impression and click are sent once each, with builders that take no event
                // data.
                eventName = EventNameValues.VIEW_PROMOTION
                bundles = listOf(VdpBundler.buildVdpTDInsuranceWidgetImpression())
            }

            is AnalyticsEvent.ClickTDInsuranceWidget -> {
                eventName = EventNameValues.SELECT_PROMOTION
                bundles = listOf(VdpBundler.buildVdpTDInsuranceWidgetClick())
            }

            is AnalyticsEvent.LoadHomeScreenGreatPriceAds -> {
                eventName = EventName.Firebase.VIEW_ITEM_LIST
                // The home screen list builders return a single Bundle, so they are wrapped in
                // listOf, unlike the VDP similar-vehicle builders, which return lists.
                bundles = listOf(HomeScreenBundler.buildGreatPriceAdsLoadedHomeScreenUniversalAnalytics(event))
                ga4Bundles = listOf(HomeScreenBundler.buildGreatPriceAdsLoadedHomeScreenGoogleAnalytics4(event))
            }

            is AnalyticsEvent.LoadHomeScreenLastSearchedAds -> {
                eventName = EventName.Firebase.VIEW_ITEM_LIST
                bundles = listOf(HomeScreenBundler.buildLastSearchedAdsLoadedHomeScreenUniversalAnalytics(event))
                ga4Bundles = listOf(HomeScreenBundler.buildLastSearchedAdsLoadedHomeScreenGoogleAnalytics4(event))
            }

            is AnalyticsEvent.LoadHomePagePopularMakes -> {
                // The popular makes impression uses only the screen name/class bundle; nothing
                // from the event is recorded.
                eventName = EventNameValues.HOME_POP_MAKES_WIDGET_IMPRESSION
                bundles = listOf(HomeScreenBundler.buildStandardBundleWithScreenNameClass())
            }

            is AnalyticsEvent.LoadHomeScreenRecentlyAddedAds -> {
                eventName = EventName.Firebase.VIEW_ITEM_LIST
                bundles = listOf(HomeScreenBundler.buildRecentlyAddedAdsLoadedHomeScreenUniversalAnalytics(event))
                ga4Bundles = listOf(HomeScreenBundler.buildRecentlyAddedAdsLoadedHomeScreenGoogleAnalytics4(event))
            }

            is AnalyticsEvent.LoadHomeScreenMyGarageAds -> {
                eventName = EventName.Firebase.VIEW_ITEM_LIST
                bundles = listOf(HomeScreenBundler.buildMyGarageAdsLoadedHomeScreenUniversalAnalytics(event))
                ga4Bundles = listOf(HomeScreenBundler.buildMyGarageAdsLoadedHomeScreenGoogleAnalytics4(event))
            }

            is AnalyticsEvent.ClickHomeScreenGreatPriceAd -> {
                // Home screen ad clicks are SELECT_CONTENT, so each is followed by a SELECT_ITEM
                // send of its GA4 bundle.
                eventName = EventName.Firebase.SELECT_CONTENT
                bundles = listOf(HomeScreenBundler.buildGreatPriceAdClickedHomeScreenUniversalAnalytics(event))
                ga4Bundles = listOf(HomeScreenBundler.buildGreatPriceAdClickedHomeScreenGoogleAnalytics4(event))
            }

            is AnalyticsEvent.ClickHomeScreenLastSearchedAd -> {
                eventName = EventName.Firebase.SELECT_CONTENT
                bundles = listOf(HomeScreenBundler.buildLastSearchedAdClickedHomeScreenUniversalAnalytics(event))
                ga4Bundles = listOf(HomeScreenBundler.buildLastSearchedAdClickedHomeScreenGoogleAnalytics4(event))
            }

            is AnalyticsEvent.ClickHomeScreenRecentlyAddedAd -> {
                eventName = EventName.Firebase.SELECT_CONTENT
                bundles = listOf(HomeScreenBundler.buildRecentlyAddedAdClickedHomeScreenUniversalAnalytics(event))
                ga4Bundles = listOf(HomeScreenBundler.buildRecentlyAddedAdClickedHomeScreenGoogleAnalytics4(event))
            }

            is AnalyticsEvent.ClickHomeScreenMyGarageAd -> {
                eventName = EventName.Firebase.SELECT_CONTENT
                bundles = listOf(HomeScreenBundler.buildMyGarageAdClickedHomeScreenUniversalAnalytics(event))
                ga4Bundles = listOf(HomeScreenBundler.buildMyGarageAdClickedHomeScreenGoogleAnalytics4(event))
            }

            is AnalyticsEvent.ClickHomeScreenMoreOptionCta -> {
                eventName = EventNameValues.HOME_MORE_OPTION_CLICK
                bundles = listOf(HomeScreenBundler.buildStandardBundleWithScreenNameClass())
            }

            is AnalyticsEvent.ClickHomeSellMyCarWidgetCta -> {
                // HOME_SELECT_PROMOTION is also used by ClickWMCWWidgetCta; each of the two has
                // its own builder.
                eventName = EventNameValues.HOME_SELECT_PROMOTION
                bundles = listOf(HomeScreenBundler.buildSellMyCarWidgetCtaBundle(event))
            }

            is AnalyticsEvent.ClickHomeScreenSearchCta -> {
                eventName = EventNameValues.HOME_SEARCH_CTA_CLICK
                bundles = listOf(HomeScreenBundler.buildStandardBundleWithScreenNameClass())
            }

            is AnalyticsEvent.ClickHomeScreenPopularMakeWidget -> {
                eventName = EventNameValues.HOME_POPULAR_MAKE_WIDGET_CLICK
                bundles = listOf(HomeScreenBundler.buildClickPopularMakeWidget(event))
            }

            is AnalyticsEvent.ClickHomeScreenPartnerTD -> {
                eventName = EventNameValues.HOME_PARTNER_TD_CLICK
                bundles = listOf(HomeScreenBundler.buildStandardBundleWithScreenNameClass())
            }

            is AnalyticsEvent.SendDarkMode -> {
                // The dark mode setting is reported as a UI style change event built from the
                // event.
                eventName = EventNameValues.APP_CHANGE_UI_STYLE
                bundles = listOf(HomeScreenBundler.buildSendDarkModeBundle(event))
            }

            is AnalyticsEvent.HomeScreenVehicleSpotlight -> {
                // VIEW_PROMOTION is shared with the WMCW, insurance widget and deal builder
                // impressions; only the bundle identifies which promotion was seen.
                eventName = EventNameValues.VIEW_PROMOTION
                bundles = listOf(HomeScreenBundler.buildHomeScreenVehicleSpotlight(event))
            }

            is AnalyticsEvent.HomeScreenWMCW -> {
                eventName = EventNameValues.VIEW_PROMOTION
                bundles = listOf(HomeScreenBundler.buildHomeScreenWMCW(event))
            }

            is AnalyticsEvent.ViewSrpScreen -> {
                // Unlike the other screen views, the results page builds its screen view bundle
                // from the event itself.
                eventName = EventName.Firebase.SCREEN_VIEW
                bundles = listOf(SrpBundler.buildScreenViewBundle(event))
            }

            is AnalyticsEvent.ViewSearchResults -> {
                eventName = EventNameValues.VIEW_SEARCH_RESULTS
                bundles = listOf(SrpBundler.buildViewSearchResultsBundle(event))
            }

            is AnalyticsEvent.LoadAdsSrp -> {
                eventName = EventName.Firebase.VIEW_ITEM_LIST
                // SRP ads loaded uses single-bundle builders, so each list holds exactly one
                // Bundle and there is one event per send.
                bundles = listOf(SrpBundler.buildAdsLoadedBundleUniversalAnalytics(event))
                ga4Bundles = listOf(SrpBundler.buildAdsLoadedBundleGoogleAnalytics4(event))
            }

            is AnalyticsEvent.ClickAdSrp -> {
                // An SRP ad click produces SELECT_CONTENT with the UniversalAnalytics bundle, then
                // SELECT_ITEM with the GA4 bundle.
                eventName = EventName.Firebase.SELECT_CONTENT
                bundles = listOf(SrpBundler.buildClickAdSrpBundleUniversalAnalytics(event))
                ga4Bundles = listOf(SrpBundler.buildClickAdSrpBundleGoogleAnalytics4(event))
            }

            is AnalyticsEvent.ChangeSortOrderSrp -> {
                eventName = EventNameValues.SEARCH_SORT_CHANGE
                bundles = listOf(SrpBundler.buildSortOrderChangeBundle(event))
            }

            is AnalyticsEvent.ClickTryBeforeYouBuyFilter -> {
                eventName = EventNameValues.SRP_TRY_BEFORE_WE_BUY_CLICK
                bundles = listOf(SrpBundler.buildClickTryBeforeYouBuyFilterBundle(event))
            }

            is AnalyticsEvent.ClickSrpFilterButton -> {
                eventName = EventNameValues.SEARCH_FILTER_CLICK
                bundles = listOf(SrpBundler.buildClickFilterButtonBundle(event))
            }

            is AnalyticsEvent.ViewSearchScreen -> {
                eventName = EventName.Firebase.SCREEN_VIEW
                bundles = listOf(SearchScreenBundler.buildStandardBundleWithScreenNameClass())
            }

            is AnalyticsEvent.ClickSearchScreenClearButton -> {
                eventName = EventNameValues.SEARCH_CLEAR_EVENT
                bundles = listOf(SearchScreenBundler.buildStandardBundleWithScreenNameClass())
            }

            is AnalyticsEvent.FailedSearchZeroResults -> {
                eventName = EventNameValues.NO_SEARCH_RESULTS
                // Only the search model is used from the event to describe the search that
                // returned nothing.
                bundles = listOf(SearchScreenBundler.buildFailedSearchZeroResults(event.searchModel))
            }

            is AnalyticsEvent.MyGarageSortChange -> {
                eventName = EventNameValues.MY_GARAGE_SORT_CHANGE
                bundles = listOf(MyGarageScreenBundler.buildMyGarageSortChangeBundle(event))
            }

            is AnalyticsEvent.MyGarageCtaClick -> {
                eventName = EventNameValues.MY_GARAGE_CTA_CLICK
                bundles = listOf(MyGarageScreenBundler.buildMyGarageCtaClickBundle(event))
            }

            is AnalyticsEvent.MyGarageManageListingClick -> {
                eventName = EventNameValues.MY_GARAGE_MANAGE_AD_CLICK
                bundles = listOf(MyGarageScreenBundler.buildMyGarageManageListingClick(event))
            }

            is AnalyticsEvent.MyGarageSearchEditSave -> {
                eventName = EventNameValues.MY_GARAGE_SEARCH_SAVE_CHANGE
                // Saving an edited search reuses the My Garage screen view bundle for the event's
                // screen, as does search delete below; only the name differs.
                bundles = listOf(MyGarageScreenBundler.buildMyGarageScreenView(event.screen))
            }

            is AnalyticsEvent.MyGarageSearchDelete -> {
                eventName = EventNameValues.MY_GARAGE_SEARCH_DELETE
                bundles = listOf(MyGarageScreenBundler.buildMyGarageScreenView(event.screen))
            }

            is AnalyticsEvent.LoadMyGarageAds -> {
                eventName = EventName.Firebase.VIEW_ITEM_LIST
                // This builder returns a list and takes the event's screen as a separate argument,
                // so each bundle becomes its own VIEW_ITEM_LIST event.
                bundles =
                    MyGarageScreenBundler.buildMyGarageAdsLoadedUniversalAnalytics(event, event.screen)
                ga4Bundles =
                    MyGarageScreenBundler.buildMyGarageAdsLoadedGoogleAnalytics4(event, event.screen)
            }

            is AnalyticsEvent.ClickMyGarageAd -> {
                eventName = EventName.Firebase.SELECT_CONTENT
                // The ad click passes the event and its screen to both builders, giving
                // SELECT_CONTENT then SELECT_ITEM.
                bundles =
                    listOf(MyGarageScreenBundler.buildMyGarageAdClickedUniversalAnalytics(event, event.screen))
                ga4Bundles =
                    listOf(MyGarageScreenBundler.buildMyGarageAdClickedGoogleAnalytics4(event, event.screen))
            }

            is AnalyticsEvent.ViewMyGarageScreen -> {
                eventName = EventName.Firebase.SCREEN_VIEW
                bundles = listOf(MyGarageScreenBundler.buildMyGarageScreenView(event.screen))
            }

            is AnalyticsEvent.ClickGoogleReviewVdp -> {
                eventName = EventNameValues.GOOGLE_REVIEW_CLICK
                bundles = listOf(VdpBundler.buildStandardBundle(event.vehicle, event.listingLocation))
            }

            is AnalyticsEvent.ViewVdpOwnerReviews -> {
                eventName = EventName.Firebase.SCREEN_VIEW
                // The owner reviews screen view takes no event data.
                bundles = listOf(VdpBundler.buildViewOwnerReviews())
            }

            is AnalyticsEvent.ClickDigitalRetailTBYBCta -> {
                eventName = EventNameValues.VDP_DIGITAL_RETAIL_CTA_CLICK
                bundles = listOf(VdpBundler.buildClickDigitalRetailTBYBCtaBundle(event))
            }

            is AnalyticsEvent.ViewAccountDetailsScreen -> {
                eventName = EventName.Firebase.SCREEN_VIEW
                bundles = listOf(AccountDetailsScreenBundler.buildStandardBundleWithScreenNameClass())
            }

            is AnalyticsEvent.UpdateAccountDetails -> {
                eventName = EventNameValues.UPDATE_ACCOUNT_DETAILS
                // The account update is identified by name alone; the event contributes nothing to
                // the bundle.
                bundles = listOf(AccountDetailsScreenBundler.buildEmptyBundle())
            }

            is AnalyticsEvent.AccountViewDeleteScreen -> {
                eventName = EventName.Firebase.SCREEN_VIEW
                bundles = listOf(AccountDeleteScreenBundler.buildStandardBundleWithScreenNameClass())
            }

            is AnalyticsEvent.AccountViewDeleteError -> {
                // Delete error and delete action both use the account delete bundler's no-argument
                // bundle and differ only by name.
                eventName = EventNameValues.APP_DELETE_ACCOUNT_ERROR
                bundles = listOf(AccountDeleteScreenBundler.buildEmptyBundle())
            }

            is AnalyticsEvent.AccountViewDeleteAction -> {
                eventName = EventNameValues.APP_DELETE_ACCOUNT
                bundles = listOf(AccountDeleteScreenBundler.buildEmptyBundle())
            }

            is AnalyticsEvent.ClickVdpDealBuilderWidgetCtaClick -> {
                // VDP_DEAL_BUILDER_SELECT_PROMOTION is shared by the widget CTA and the badge
                // promotion click; each of the two uses its own builder.
                eventName = EventNameValues.VDP_DEAL_BUILDER_SELECT_PROMOTION
                bundles = listOf(VdpBundler.buildVdpDealBuilderCtaClick(event.vehicle,
                    event.listingLocation))
            }

            is AnalyticsEvent.VdpDealBuilderWidgetImpression -> {
                // The deal builder impression reuses the generic VIEW_PROMOTION name.
                eventName = EventNameValues.VIEW_PROMOTION
                bundles = listOf(VdpBundler.buildVdpDealBuilderImpression(event.vehicle,
                    event.listingLocation))
            }

            is AnalyticsEvent.ClickVdpDealBuilderBadgeSelectElementClick -> {
                eventName = EventNameValues.VDP_DEAL_BUILDER_SELECT_ELEMENT
                bundles = listOf(VdpBundler.buildVdpDealBuilderBadgeSelectElementClick(event.vehicle,
                    event.listingLocation))
            }

            is AnalyticsEvent.ClickVdpDealBuilderBadgeSelectPromotionClick -> {
                eventName = EventNameValues.VDP_DEAL_BUILDER_SELECT_PROMOTION
                bundles = listOf(VdpBundler.buildVdpDealBuilderBadgeSelectPromotionClick(event.vehicle,
                    event.listingLocation))
            }

            is AnalyticsEvent.ClickMrePriceAlert -> {
                // Click and unsubscribe both use the standard price alert bundle built from
                // vehicle, listing location and MRE location.
                eventName = EventNameValues.PRICE_ALERT_CTA_CLICK
                bundles = listOf(
                    MreBundler.buildStandardPriceAlertBundle(
                        event.vehicle,
                        event.listingLocation,
                        event.mreLocation
                    )
                )
            }

            is AnalyticsEvent.SubscribeMrePriceAlert -> {
                // Subscribing is the MRE event counted as ADD_TO_CART, so it gets a GA4 copy;
                // isPushEnabled is passed to both builders.
                eventName = EventName.Firebase.ADD_TO_CART
                bundles = listOf(
                    MreBundler.buildPriceAlertSubscribeBundleUniversalAnalytics(
                        event.vehicle,
                        event.listingLocation,
                        event.mreLocation,
                        event.isPushEnabled
                    )
                )
                ga4Bundles = listOf(
                    MreBundler.buildPriceAlertSubscribeBundleGoogleAnalytics4(
                        event.vehicle,
                        event.listingLocation,
                        event.mreLocation,
                        event.isPushEnabled
                    )
                )
            }

            is AnalyticsEvent.UnsubscribeMrePriceAlert -> {
                eventName = EventNameValues.PRICE_ALERT_UNSUBSCRIBE
                bundles = listOf(
                    MreBundler.buildStandardPriceAlertBundle(
                        event.vehicle,
                        event.listingLocation,
                        event.mreLocation
                    )
                )
            }

            is AnalyticsEvent.OpenSaveSearchModal -> {
                eventName =
                    EventNameValues.SAVE_SEARCH_OPEN_MODAL   // user opened save search modal
                // The open-modal builder takes the whole event, unlike the subscribe branches
                // below, which pass specific fields.
                bundles = listOf(
                    MreBundler.buildOpenSaveSearchModalBundle(event)
                )
            }

            is AnalyticsEvent.SubscribeMreSaveSearchWithPushNotification -> {
                eventName =
                    EventNameValues.SAVE_SEARCH_SUBSCRIBE_WITH_PUSH   // user created a save search with push notifications
                // With push and without push build the same bundle from search model and
                // save-search location; only the event name tells them apart.
                bundles = listOf(
                    MreBundler.buildStandardSaveSearchBundle(
                        event.searchModel,
                        event.mreSaveSearchLocation
                    )
                )
            }

            is AnalyticsEvent.SubscribeMreSaveSearchWithoutPushNotification -> {
                eventName =
                    EventNameValues.SAVE_SEARCH_SUBSCRIBE_WITHOUT_PUSH   // user created a save search without push notification
                bundles = listOf(
                    MreBundler.buildStandardSaveSearchBundle(
                        event.searchModel,
                        event.mreSaveSearchLocation
                    )
                )
            }

            is AnalyticsEvent.YouAreNotLoggedInModalShownOnSRP -> {
                eventName =
                    EventNameValues.NOT_LOGGED_IN_OPEN_MODAL   // user is not login displayed modal on srp
                // The SRP modal events pass search model, save-search location, action and label
                // to MreBundler, while the VDP modal events further down pass vehicle and listing
                // location to VdpBundler.
                bundles = listOf(
                    MreBundler.buildYouAreNotLoggedInModal(
                        event.searchModel,
                        event.saveSearchLocation,
                        event.action,
                        event.label
                    )
                )
            }

            is AnalyticsEvent.YouAreNotLoggedInModalCloseOnSRP -> {
                eventName =
                    EventNameValues.NOT_LOGGED_IN_MODAL_CLOSE   // user is not login closed modal on srp
                bundles = listOf(
                    MreBundler.buildYouAreNotLoggedInModal(
                        event.searchModel,
                        event.saveSearchLocation,
                        event.action,
                        event.label
                    )
                )
            }

            is AnalyticsEvent.YouAreNotLoggedInModalCTAClickedOnSRP -> {
                eventName =
                    EventNameValues.NOT_LOGGED_IN_CTA_CLICK   // user is not login clicked CTA on modal on srp
                bundles = listOf(
                    MreBundler.buildYouAreNotLoggedInModal(
                        event.searchModel,
                        event.saveSearchLocation,
                        event.action,
                        event.label
                    )
                )
            }

            is AnalyticsEvent.FcmNewToken -> {
                // FcmNewToken sets IGNORED and no user properties, so after the when nothing is
                // logged and nothing is written.
                eventName = EventName.IGNORED
            }

            is AnalyticsEvent.UnsubscribeMreSaveSearch -> {
                eventName = EventNameValues.SAVE_SEARCH_UNSUBSCRIBE
                // Only the location is passed, by name; the builder's default for the omitted
                // search model applies.
                bundles = listOf(
                    MreBundler.buildStandardSaveSearchBundle(
                        mreSaveSearchLocation = event.mreSaveSearchLocation
                    )
                )
            }

            is AnalyticsEvent.OpenSaveSimilarModal -> {
                eventName =
                    EventNameValues.SAVE_SIMILAR_OPEN_MODAL   // user opened save similar modal
                bundles = listOf(
                    MreBundler.buildOpenSaveSimilarModalBundle(event)
                )
            }

            is AnalyticsEvent.SubscribeMreSaveSimilarWithPushNotification -> {
                eventName =
                    EventNameValues.SAVE_SIMILAR_SUBSCRIBE_WITH_PUSH   // user created a save similar with push notifications
                // Save-similar subscriptions mirror the save-search ones: the same bundle for
                // with-push and without-push, with distinct names.
                bundles = listOf(
                    MreBundler.buildStandardSaveSimilarBundle(
                        event.searchModel,
                        event.mreLocation
                    )
                )
            }

            is AnalyticsEvent.SubscribeMreSaveSimilarWithoutPushNotification -> {
                eventName =
                    EventNameValues.SAVE_SIMILAR_SUBSCRIBE_WITHOUT_PUSH   // user created a save similar without push notification
                bundles = listOf(
                    MreBundler.buildStandardSaveSimilarBundle(
                        event.searchModel,
                        event.mreLocation
                    )
                )
            }

            is AnalyticsEvent.UnsubscribeMreSaveSimilar -> {
                eventName = EventNameValues.SAVE_SIMILAR_UNSUBSCRIBE
                // The unsubscribe passes only mreLocation by name, leaving the remaining parameter
                // to its default.
                bundles = listOf(
                    MreBundler.buildStandardSaveSimilarBundle(
                        mreLocation = event.mreLocation
                    )
                )
            }

            is AnalyticsEvent.ClickMyGarageLoginForgotPasswordLink -> {
                eventName = EventNameValues.LOGIN_FORGOT_PASSWORD_LINK
                bundles = listOf(MyGarageScreenBundler.buildEmptyBundle())
            }

            is AnalyticsEvent.LoginSuccess -> {
                eventName = EventName.Firebase.LOGIN
                // Account type and hashed email go into the bundle, while userId goes into the
                // user properties below instead.
                bundles = listOf(MyGarageScreenBundler.buildLoginSuccess(event.accountType, event.hashedEmail))
                // Written before the send and before the IGNORED check, with login_status 'logged
                // in'; a null userId is kept as a null value in the map.
                userProperties = hashMapOf(
                    "userId" to event.userId,
                    "login_status" to "logged in"
                )
            }

            is AnalyticsEvent.LogoutSuccess -> {
                eventName = EventNameValues.LOGOUT
                bundles = listOf(MyGarageScreenBundler.buildEmptyBundle())
                // Logout writes the same two keys as login, with login_status 'not logged in' and
                // the event's userId.
                userProperties = hashMapOf(
                    "userId" to event.userId,
                    "login_status" to "not logged in"
                )
            }

            is AnalyticsEvent.AccountRegistrationSuccess -> {
                // SIGN_UP and LOGIN are Firebase names outside the GA4 mapping, so registration
                // and login are each sent once.
                eventName = EventName.Firebase.SIGN_UP
                bundles = listOf(MyGarageScreenBundler.buildAccountRegistrationSuccess(event.accountType))
            }

            is AnalyticsEvent.ViewFeedbackScreen -> {
                eventName = EventName.Firebase.SCREEN_VIEW
                bundles = listOf(FeedbackScreenBundler.buildStandardBundleWithScreenNameClass())
            }

            is AnalyticsEvent.ViewFAQsScreen -> {
                eventName = EventName.Firebase.SCREEN_VIEW
                bundles = listOf(FAQsScreenBundler.buildStandardBundleWithScreenNameClass())
            }

            is AnalyticsEvent.SubmitFeedback -> {
                eventName = EventNameValues.APP_SUBMIT_FEEDBACK
                bundles = listOf(FeedbackScreenBundler.buildSubmitFeedback())
            }

            is AnalyticsEvent.ViewDealerInventoryScreen -> {
                eventName = EventName.Firebase.SCREEN_VIEW
                // The dealer inventory screen view carries the dealer id; the text CTA, map and
                // view-all branches reuse this bundle under their own names.
                bundles = listOf(DealerInventoryBundler.buildStandardBundleWithDealerId(event.dealerId))
            }

            is AnalyticsEvent.ImpressionDealerInventoryAdsLoaded -> {
                eventName = EventName.Firebase.VIEW_ITEM_LIST
                // Inventory impressions return lists, so each bundle becomes its own
                // VIEW_ITEM_LIST event for both sends.
                bundles = DealerInventoryBundler.buildImpressionAdsLoadedUniversalAnalytics(event)
                ga4Bundles = DealerInventoryBundler.buildImpressionAdsLoadedGoogleAnalytics4(event)
            }

            is AnalyticsEvent.ClickDealerInventoryAd -> {
                eventName = EventName.Firebase.SELECT_CONTENT
                bundles = listOf(DealerInventoryBundler.buildClickAdUniversalAnalytics(event))
                ga4Bundles = listOf(DealerInventoryBundler.buildClickAdGoogleAnalytics4(event))
            }

            is AnalyticsEvent.ClickDealerInventoryCallCta -> {
                // Dealer inventory leads (call, email, text and request-text submits) are all
                // ECOMMERCE_PURCHASE and get a PURCHASE copy.
                eventName = EventNameValues.ECOMMERCE_PURCHASE
                bundles = listOf(DealerInventoryBundler.buildClickToCallCtaUniversalAnalytics(event))
                ga4Bundles = listOf(DealerInventoryBundler.buildClickToCallCtaGoogleAnalytics4(event))
            }

            is AnalyticsEvent.SubmitDealerInventoryEmailLead -> {
                eventName = EventNameValues.ECOMMERCE_PURCHASE
                bundles = listOf(DealerInventoryBundler.buildSubmitEmailSellerFormUniversalAnalytics(event))
                ga4Bundles = listOf(DealerInventoryBundler.buildSubmitEmailSellerFormGoogleAnalytics4(event))
            }

            is AnalyticsEvent.ClickDealerInventoryTextCta -> {
                eventName = EventNameValues.DEALER_INVENTORY_TEXT_CTA_CLICK
                bundles = listOf(DealerInventoryBundler.buildStandardBundleWithDealerId(event.dealerId))
            }

            is AnalyticsEvent.SubmitDealerInventoryText -> {
                eventName = EventNameValues.ECOMMERCE_PURCHASE
                bundles = listOf(DealerInventoryBundler.buildSubmitTextLeadUniversalAnalytics(event))
                ga4Bundles = listOf(DealerInventoryBundler.buildSubmitTextLeadGoogleAnalytics4(event))
            }

            is AnalyticsEvent.ClickDealerInventoryRequestTextCta -> {
                eventName = EventNameValues.DEALER_INVENTORY_REQUEST_TEXT_CTA_CLICK
                // The request-text CTA click is not a lead; its bundle is built from the whole
                // event and sent once.
                bundles = listOf(DealerInventoryBundler.buildClickRequestTextCta(event))
            }

            is AnalyticsEvent.ClickDealerInventoryRequestTextSubmit -> {
                eventName = EventNameValues.ECOMMERCE_PURCHASE
                bundles = listOf(DealerInventoryBundler.buildSubmitRequestTextUniversalAnalytics(event))
                ga4Bundles = listOf(DealerInventoryBundler.buildSubmitRequestTextGoogleAnalytics4(event))
            }

            is AnalyticsEvent.ClickDealerInventoryMap -> {
                eventName = EventNameValues.DEALER_INVENTORY_MAP
                bundles = listOf(DealerInventoryBundler.buildStandardBundleWithDealerId(event.dealerId))
            }

            is AnalyticsEvent.ClickDealerInventoryViewAll -> {
                eventName = EventNameValues.DEALER_INVENTORY_VIEW_ALL
                bundles = listOf(DealerInventoryBundler.buildStandardBundleWithDealerId(event.dealerId))
            }

            is AnalyticsEvent.ClickNavigationMenu -> {
                eventName = EventNameValues.NAVIGATION_MENU_CLICK
                bundles = listOf(NavigationMenuBundler.buildClickNavigationMenu(event.tab))
            }

            is AnalyticsEvent.SplashAdScreenShown -> {
                // No bundle is built, so the default single empty Bundle is sent under
                // SPLASH_AD_IMPRESSION.
                eventName = EventNameValues.SPLASH_AD_IMPRESSION
            }

            is AnalyticsEvent.ImpressionIcoLandingPage -> {
                eventName = EventName.Firebase.SCREEN_VIEW
                bundles = listOf(IcoBundler.buildImpressionIcoLandingPage())
            }

            is AnalyticsEvent.ImpressionIcoStartScreen -> {
                eventName = EventNameValues.ICO_SCREEN
                bundles = listOf(IcoBundler.buildImpressionIcoScreen(event))
            }

            is AnalyticsEvent.ImpressionIcoVehicleDetail -> {
                eventName = EventNameValues.ICO_FUNNEL_VEHICLE_DETAIL
                bundles = listOf(IcoBundler.buildImpressionVehicleDetail(event))
            }

            is AnalyticsEvent.ImpressionIcoVehicleCondition -> {
                eventName = EventNameValues.ICO_FUNNEL_VEHICLE_CONDITION
                bundles = listOf(IcoBundler.buildImpressionIcoVehicleCondition(event))
            }

            is AnalyticsEvent.ImpressionIcoContactDetails -> {
                eventName = EventNameValues.ICO_FUNNEL_CONTACT_DETAILS
                bundles = listOf(IcoBundler.buildImpressionIcoContactDetails(event))
            }

            is AnalyticsEvent.OpenPushNotification -> {
                // The name depends on the notification type through FirebaseValueMapper, so this
                // one branch can produce different event names; the chosen name then goes through
                // the GA4 mapping like any other.
                eventName = FirebaseValueMapper.toEventName(event.notificationType)
                bundles = listOf(NotificationBundler.buildOpenPushNotificationBundle(event))
            }

            is AnalyticsEvent.ImpressionCompareView -> {
                eventName = EventName.Firebase.SCREEN_VIEW
                bundles = listOf(CompareScreenBundler.buildImpressionBundle(event))
            }

            is AnalyticsEvent.ClickMyGarageSavedVehiclesAddToCompare -> {
                eventName = EventName.Firebase.ADD_TO_CART
                // The add-to-compare bundle is built once and reused for GA4.
                bundles = listOf(MyGarageSavedVehiclesAddRemoveCompareBundler.buildMyGarageSavedVehicleAddToCompare(event))
                // ga4Bundles points to the same list and Bundle objects as bundles, so the GA4
                // loop adds currency and ga4_ecomm_compatible to the very bundles already handed
                // to the first send.
                ga4Bundles = bundles
            }

            is AnalyticsEvent.ClickSrpAddToCompare -> {
                eventName = EventName.Firebase.ADD_TO_CART
                bundles = listOf(SrpBundler.buildStandardBundle(event.vehicle, event.listingLocation))
                // As for My Garage, the SRP add-to-compare bundle objects are shared between the
                // ADD_TO_CART send and the GA4 send.
                ga4Bundles = bundles
            }

            is AnalyticsEvent.ClickSrpRemoveFromCompare -> {
                // Removing from compare uses AD_COMPARE_REMOVE_VEHICLE, which is outside the
                // mapping, so unlike adding, there is no GA4 send.
                eventName = EventNameValues.AD_COMPARE_REMOVE_VEHICLE
                bundles = listOf(SrpBundler.buildStandardBundle(event.vehicle, event.listingLocation))
            }

            is AnalyticsEvent.ClickMyGarageSavedVehiclesRemoveFromCompare -> {
                eventName = EventNameValues.AD_COMPARE_REMOVE_VEHICLE
                bundles = listOf(MyGarageSavedVehiclesAddRemoveCompareBundler.buildMyGarageSavedVehicleRemoveFromCompare(event))
            }

            is AnalyticsEvent.OpenDeepLink -> {
                // Opening a deep link is reported under the Firebase CAMPAIGN_DETAILS name with a
                // bundle built from the event.
                eventName = EventName.Firebase.CAMPAIGN_DETAILS
                bundles = listOf(NotificationBundler.buildOpenDeepLinkBundle(event))
            }

            is AnalyticsEvent.ClickIcoGetStartedCta -> {
                eventName = EventNameValues.ICO_FUNNEL_START
                // The get-started CTA and homepage banner clicks carry no event data, only their
                // names.
                bundles = listOf(IcoBundler.buildEmptyBundle())
            }

            is AnalyticsEvent.ClickIcoHomePageBanner -> {
                eventName = EventNameValues.ICO_HOMEPAGE_BANNER_CLICK
                bundles = listOf(IcoBundler.buildEmptyBundle())
            }

            is AnalyticsEvent.ImpressionIcoSellFork -> {
                eventName = EventName.Firebase.SCREEN_VIEW
                // The sell fork impression and the three sell fork clicks below all build the same
                // bundle; the event name alone tells them apart.
                bundles = listOf(IcoBundler.buildImpressionIcoSellFork())
            }

            is AnalyticsEvent.ClickSellForkIcoCta -> {
                eventName = EventNameValues.ICO_SELL_FORK_ICO_CLICK
                bundles = listOf(IcoBundler.buildImpressionIcoSellFork())
            }

            is AnalyticsEvent.ClickSellForkIcoContactUs -> {
                eventName = EventNameValues.ICO_SELL_FORK_CONTACT_CLICK
                bundles = listOf(IcoBundler.buildImpressionIcoSellFork())
            }

            is AnalyticsEvent.ClickSellForkIcoPostAdCta -> {
                eventName = EventNameValues.ICO_SELL_FORK_ICO_POST_AD
                bundles = listOf(IcoBundler.buildImpressionIcoSellFork())
            }

            is AnalyticsEvent.ClickNextVinEnteredIco -> {
                eventName = EventNameValues.ICO_ENTERED_VIN
                // The VIN and YMMT next clicks build the same standard ICO bundle from source,
                // vehicle ad id and dealer id.
                bundles =
                    listOf(
                        IcoBundler.buildStandardIcoBundle(
                            event.icoSource,
                            event.vehicleAdId,
                            event.dealerId
                        )
                    )
            }

            is AnalyticsEvent.ClickNextYMMTEnteredIco -> {
                eventName = EventNameValues.ICO_ENTERED_YMMT
                bundles =
                    listOf(
                        IcoBundler.buildStandardIcoBundle(
                            event.icoSource,
                            event.vehicleAdId,
                            event.dealerId
                        )
                    )
            }

            is AnalyticsEvent.CallDealerIcoOffer -> {
                // Call dealer, offer price and offer range each pass the whole event to a
                // dedicated IcoBundler method.
                eventName = EventNameValues.ICO_CALL_DEALER
                bundles = listOf(IcoBundler.buildCallDealerIcoOffer(event))
            }

            is AnalyticsEvent.IcoOfferPrice -> {
                eventName = EventNameValues.ICO_FUNNEL_OFFER_PRICE
                bundles = listOf(IcoBundler.buildIcoOfferPrice(event))
            }

            is AnalyticsEvent.IcoOfferRange -> {
                eventName = EventNameValues.ICO_FUNNEL_OFFER_RANGE
                bundles = listOf(IcoBundler.buildIcoOfferRange(event))
            }

            is AnalyticsEvent.SubmitLeadIcoOfferVdp -> {
                eventName = EventNameValues.ECOMMERCE_PURCHASE
                // ICO offer leads are purchases, so VDP and buying center submits each send under
                // ECOMMERCE_PURCHASE and then PURCHASE.
                bundles =
                    listOf(IcoBundler.buildSubmitLeadIcoOfferVdpUniversalAnalytics(event))
                ga4Bundles =
                    listOf(IcoBundler.buildSubmitLeadIcoOfferVdpGoogleAnalytics4(event))
            }

            is AnalyticsEvent.SubmitLeadIcoOfferBuyingCenter -> {
                eventName = EventNameValues.ECOMMERCE_PURCHASE
                bundles =
                    listOf(
                        IcoBundler.buildSubmitLeadIcoOfferBuyingCenterUniversalAnalytics(
                            event
                        )
                    )
                ga4Bundles =
                    listOf(
                        IcoBundler.buildSubmitLeadIcoOfferBuyingCenterGoogleAnalytics4(
                            event
                        )
                    )
            }

            is AnalyticsEvent.ImpressionValuationInitial -> {
                eventName = EventName.Firebase.SCREEN_VIEW
                // Valuation screen views pass a ScreenNameValues constant instead of event data,
                // so the four valuation screens differ only by that constant.
                bundles =
                    listOf(ScreenNameValuesBundler.buildScreenView(ScreenNameValues.VALUATIONS_INITIAL))
            }

            is AnalyticsEvent.ImpressionValuationYMMEntered -> {
                eventName = EventName.Firebase.SCREEN_VIEW
                bundles =
                    listOf(
                        ScreenNameValuesBundler.buildScreenView(
                            ScreenNameValues.VALUATIONS_MAKE_MODEL_YEAR_ENTERED
                        )
                    )
            }

            is AnalyticsEvent.ImpressionValuationResults -> {
                eventName = EventName.Firebase.SCREEN_VIEW
                bundles =
                    listOf(ScreenNameValuesBundler.buildScreenView(ScreenNameValues.VALUATIONS_RESULTS))
            }

            is AnalyticsEvent.ImpressionValuationResultsFromHome -> {
                eventName = EventName.Firebase.SCREEN_VIEW
                bundles =
                    listOf(
                        ScreenNameValuesBundler.buildScreenView(
                            ScreenNameValues.VALUATIONS_RESULTS_FROM_HOME
                        )
                    )
            }

            is AnalyticsEvent.ClickValuationClearButton -> {
                // No bundle is assigned, so the default single empty Bundle goes out under
                // VALUATIONS_CLEAR; the same holds for VALUATIONS_EDIT below.
                eventName = EventNameValues.VALUATIONS_CLEAR
            }

            is AnalyticsEvent.ClickValuationEditButton -> {
                eventName = EventNameValues.VALUATIONS_EDIT
            }
            is AnalyticsEvent.ClickSellNavIco -> {
                // A sell nav click is logged as SCREEN_VIEW rather than as a click name.
                eventName = EventName.Firebase.SCREEN_VIEW
                bundles = listOf(IcoBundler.buildImpressionSellNavIco())
            }

            is AnalyticsEvent.ViewEditorialReviewsScreen -> {
                eventName = EventName.Firebase.SCREEN_VIEW
                bundles = listOf(EditorialReviewsBundler.buildStandardBundleWithScreenNameClass())
            }
            is AnalyticsEvent.ClickEditorialReviews -> {
                eventName = EventNameValues.EDITORIAL_MENU_CLICK
                // The editorial click passes the action name and action type from the event.
                bundles =
                    listOf(
                        EditorialReviewsBundler.buildClickEditorialReviews(
                            event.analyticsEditorialReviewsActionName,
                            event.analyticsEditorialReviewsActionType
                        )
                    )
            }

            is AnalyticsEvent.ImpressionVdpReserveItWidget -> {
                eventName = EventNameValues.VDP_RESERVE_IT_WIDGET_IMPRESSION
                // The four Reserve It branches send the same standard VDP bundle and differ only
                // in event name.
                bundles = listOf(VdpBundler.buildStandardBundle(event.vehicle, event.listingLocation))
            }

            is AnalyticsEvent.ImpressionVdpReserveItWaitingList -> {
                eventName = EventNameValues.VDP_RESERVE_IT_WAITING_LIST_IMPRESSION
                bundles = listOf(VdpBundler.buildStandardBundle(event.vehicle, event.listingLocation))
            }

            is AnalyticsEvent.ClickVdpReserveItCta -> {
                eventName = EventNameValues.VDP_RESERVE_IT_CTA_CLICK
                bundles = listOf(VdpBundler.buildStandardBundle(event.vehicle, event.listingLocation))
            }

            is AnalyticsEvent.ClickVdpReserveItJoinWaitingListCta -> {
                eventName = EventNameValues.VDP_RESERVE_IT_WAITING_LIST_CTA_CLICK
                bundles = listOf(VdpBundler.buildStandardBundle(event.vehicle, event.listingLocation))
            }

            //#region VDP CTA services
            is AnalyticsEvent.ClickVDPPillBookAnAppointmentCta -> {
                eventName = EventNameValues.AD_SERVICE_MODAL_CLICK_BOOK_APPOINTMENT
                // Book appointment, home test drive and delivery pills share one builder, which
                // also receives the pill's CTA type.
                bundles = listOf(VdpBundler.buildClickVdpPillsServiceBundle(event.vehicle, event.listingLocation, event.vdpPillsCtaType))
            }

            is AnalyticsEvent.ClickVDPPillHomeTestDriveCta -> {
                eventName = EventNameValues.AD_SERVICE_MODAL_CLICK_HOME_TEST_DRIVE
                bundles = listOf(VdpBundler.buildClickVdpPillsServiceBundle(event.vehicle, event.listingLocation, event.vdpPillsCtaType))
            }

            is AnalyticsEvent.ClickVDPPillDeliveryCta -> {
                eventName = EventNameValues.AD_SERVICE_MODAL_CLICK_DELIVERY
                bundles = listOf(VdpBundler.buildClickVdpPillsServiceBundle(event.vehicle, event.listingLocation, event.vdpPillsCtaType))
            }

            is AnalyticsEvent.ClickVDPPillDigitalRetailCta -> {
                // VDP_DIGITAL_RETAIL_CTA_CLICK is shared by ClickDigitalRetailTBYBCta, this pill,
                // ClickDigitalRetailCta and the education modal CTA, each with a different bundle
                // source.
                eventName = EventNameValues.VDP_DIGITAL_RETAIL_CTA_CLICK
                bundles = listOf(VdpBundler.buildClickVDPPillDigitalRetailBundle(event))
            }

            is AnalyticsEvent.ClickDigitalRetailCta -> {
                eventName = EventNameValues.VDP_DIGITAL_RETAIL_CTA_CLICK
                bundles = listOf(VdpBundler.buildStandardBundle(event.vehicle, event.listingLocation))
            }

            is AnalyticsEvent.OpenBuyOnlineEducationModal -> {
                eventName = EventNameValues.AD_DIGITAL_RETAIL_MODAL_OPEN
                bundles = listOf(VdpBundler.buildStandardBundle(event.vehicle, event.listingLocation))
            }

            is AnalyticsEvent.ClickBuyOnlineEducationModalCta -> {
                eventName = EventNameValues.VDP_DIGITAL_RETAIL_CTA_CLICK
                // apply runs on the freshly built Bundle and returns it, so the list holds the
                // standard bundle with its label set.
                bundles = listOf(VdpBundler.buildStandardBundle(event.vehicle, event.listingLocation).apply {
                    // putString replaces any label the standard bundle already carried, so this
                    // click always reports the educational modal label.
                    putString("label", ATFirebaseValue.EDUCATIONAL_MODAL)
                })
            }

            is AnalyticsEvent.ClickVDPPillVirtualAppraisalCta -> {
                eventName = EventNameValues.AD_SERVICE_MODAL_CLICK_ICO
                // The virtual appraisal pill reuses the VDP ICO bundle from ad id and dealer id.
                bundles = listOf(VdpBundler.buildVdpIcoStandardBundle(event.adId, event.dealerId))
            }

            is AnalyticsEvent.ClickVDPPillOnlineReservationReserveCta -> {
                eventName = EventNameValues.AD_SERVICE_MODAL_CLICK_RESERVE
                bundles = listOf(VdpBundler.buildStandardBundle(event.vehicle, event.listingLocation))
            }

            is AnalyticsEvent.ClickVDPPillOnlineReservationWaitlistCta -> {
                eventName = EventNameValues.AD_SERVICE_MODAL_CLICK_WAITLIST
                bundles = listOf(VdpBundler.buildStandardBundle(event.vehicle, event.listingLocation))
            }
            //#endregion
            is AnalyticsEvent.RemoteConfigEnterExperiment -> {
                eventName = EventNameValues.REMOTE_CONFIG_FULLSTACK
                // Entering a remote config experiment is logged with a bundle built from the
                // event.
                bundles = listOf(RemoteConfigBundler.buildFullStackBundle(event))
            }

            is AnalyticsEvent.WebAnalyticEvent -> {
                // Handled inside the when because the name comes from the event, wrapped as
                // EventName.WEB; user properties and the GA4 send do not apply to it.
                sendBundles(
                    event,
                    EventName.WEB(event.eventName),
                    listOf(WebEventBundler.buildWebEventBundle(event))
                )
                // Returning here is also what lets this branch leave eventName unassigned.
                return // sent directly, skips the handling below
            }

            is AnalyticsEvent.ClickTBYBChatBubbleEvent -> {
                eventName = EventNameValues.TBYB_EVENT_NAME
                // The TBYB chat bundle also records where the chat bubble was, alongside vehicle
                // and listing location.
                bundles = listOf(
                    TBYBBundler.buildTBYBChatBundle(
                        event.vehicle,
                        event.listingLocation,
                        event.bubbleLocation
                    )
                )
            }

            is AnalyticsEvent.InstallAppWidget -> {
                eventName = EventNameValues.APP_WIDGET_INSTALL
                // Widget install and uninstall carry the widget type only.
                bundles = listOf(AppWidgetBundler.buildInstallAppWidget(event.widgetType))
            }
            is AnalyticsEvent.UnInstallAppWidget -> {
                eventName = EventNameValues.APP_WIDGET_UNINSTALL
                bundles = listOf(AppWidgetBundler.buildUnInstallAppWidget(event.widgetType))
            }

            is AnalyticsEvent.WebAnalyticProperty -> {
                // Marks the name IGNORED so the single name/value pair from the event is stored as
                // a user property and no event is logged.
                eventName = EventName.IGNORED
                userProperties = hashMapOf(event.name to event.value)
            }

            is AnalyticsEvent.ImpressionVdpChat -> {
                eventName = EventNameValues.LIVE_PERSON_CHAT_VDP_AD_IMPRESSION
                // Chat impression and chat click build their bundles from the whole event and are
                // sent once.
                bundles = listOf(VdpBundler.buildChatImpressionBundle(event))
            }

            is AnalyticsEvent.VdpTBYBCtaClickEvent -> {
                eventName = EventNameValues.VDP_TBYB_CTA_CLICK
                bundles = listOf(VdpBundler.buildTBYBCtaClick(event.vehicle, event.listingLocation))
            }

            is AnalyticsEvent.ClickVdpChat -> {
                eventName = EventNameValues.LIVE_PERSON_CHAT_VDP_AD_CLICK
                bundles = listOf(VdpBundler.buildClickChatBundle(event))
            }

            is AnalyticsEvent.YouAreNotLoggedInModalShown -> {
                eventName = EventNameValues.NOT_LOGGED_IN_OPEN_MODAL   // user is not login displayed modal
                // The VDP modal events pass action, label, vehicle and listing location; open,
                // close and CTA click share this builder and differ only by name.
                bundles = listOf(
                    VdpBundler.buildYouAreNotLoggedInModal(
                        event.action,
                        event.label,
                        event.vehicle,
                        event.listingLocation
                    )
                )
            }

            is AnalyticsEvent.YouAreNotLoggedInModalClose -> {
                eventName = EventNameValues.NOT_LOGGED_IN_MODAL_CLOSE   // user is not login closed modal
                bundles = listOf(
                    VdpBundler.buildYouAreNotLoggedInModal(
                        event.action,
                        event.label,
                        event.vehicle,
                        event.listingLocation
                    )
                )
            }

            is AnalyticsEvent.YouAreNotLoggedInModalCTAClicked -> {
                eventName =
                    EventNameValues.NOT_LOGGED_IN_CTA_CLICK   // user is not login clicked CTA on modal
                bundles = listOf(
                    VdpBundler.buildYouAreNotLoggedInModal(
                        event.action,
                        event.label,
                        event.vehicle,
                        event.listingLocation
                    )
                )
            }
            //region VDP gallery videos
            is AnalyticsEvent.VdpYoutubeVideoStart -> {
                eventName = EventNameValues.VDP_GALLERY_YOUTUBE_VIDEO_START
                // Video start, complete and the two below build from the video URL and title plus
                // vehicle and listing location.
                bundles = listOf(
                    VdpBundler.buildVdpYoutubeVideoStart(
                        event.videoUrl,
                        event.videoTitle,
                        event.vehicle,
                        event.listingLocation
                    )
                )
            }

            is AnalyticsEvent.VdpYoutubeVideoProgress -> {
                eventName = EventNameValues.VDP_GALLERY_YOUTUBE_VIDEO_PROGRESS
                // Progress adds the video percentage to the same set of fields.
                bundles = listOf(
                    VdpBundler.buildVdpYoutubeVideoProgress(
                        event.videoUrl,
                        event.videoTitle,
                        event.videoPercentage,
                        event.vehicle,
                        event.listingLocation
                    )
                )
            }

            is AnalyticsEvent.VdpYoutubeVideoComplete -> {
                eventName = EventNameValues.VDP_GALLERY_YOUTUBE_VIDEO_COMPLETE
                bundles = listOf(
                    VdpBundler.buildVdpYoutubeVideoComplete(
                        event.videoUrl,
                        event.videoTitle,
                        event.vehicle,
                        event.listingLocation
                    )
                )
            }

            is AnalyticsEvent.VdpYoutubeVideoDuration -> {
                eventName = EventNameValues.VDP_GALLERY_YOUTUBE_VIDEO_DURATION
                // Duration adds the video duration to the same set of fields.
                bundles = listOf(
                    VdpBundler.buildVdpYoutubeVideoDuration(
                        event.videoUrl,
                        event.videoTitle,
                        event.videoDuration,
                        event.vehicle,
                        event.listingLocation
                    )
                )
            }

            is AnalyticsEvent.VdpGalleryCtaClick -> {
                eventName = EventNameValues.VDP_ADD_OPEN_MEDIA_GALLERY_CTA_CLICK
                // The gallery CTA click takes a label from the event along with vehicle and
                // listing location.
                bundles = listOf(
                    VdpBundler.buildVdpGalleryCtaClick(
                        event.label,
                        event.vehicle,
                        event.listingLocation
                    )
                )
            }
            //endregion

            is AnalyticsEvent.VdpGalleryMultiView -> {
                // The multi-view gallery is logged as a screen view with a builder that takes no
                // event data.
                eventName = EventName.Firebase.SCREEN_VIEW
                bundles = listOf(VdpBundler.buildImpressionVDPGallery())
            }

            is AnalyticsEvent.VdpGalleryHeroClick -> {
                eventName = EventNameValues.SELECT_ELEMENT
                bundles = listOf(VdpBundler.buildVDPHeroClick())
            }

            is AnalyticsEvent.VdpGalleryPhotoIcon -> {
                eventName = EventNameValues.SELECT_ELEMENT
                bundles = listOf(VdpBundler.buildVDPGalleryPhotoIcon())
            }

            is AnalyticsEvent.VdpGalleryVideoIcon -> {
                eventName = EventNameValues.SELECT_ELEMENT
                bundles = listOf(VdpBundler.buildVDPGalleryVideoIcon())
            }

            is AnalyticsEvent.VdpGalleryRequestPhotosClick -> {
                eventName = EventNameValues.SELECT_ELEMENT
                bundles = listOf(VdpBundler.buildVDPGalleryRequestPhotos())
            }

            is AnalyticsEvent.ImpressionVdpGalleryRequestPhotos -> {
                // The request photos impression uses VIEW_ELEMENT with the same builder as the
                // request photos click, which is logged as SELECT_ELEMENT.
                eventName = EventNameValues.VIEW_ELEMENT
                bundles = listOf(VdpBundler.buildVDPGalleryRequestPhotos())
            }

            is AnalyticsEvent.ClickWMCWWidgetCta -> {
                eventName = EventNameValues.HOME_SELECT_PROMOTION
                bundles = listOf(HomeScreenBundler.buildWMCWWidgetCtaBundle(event))
            }

            is AnalyticsEvent.ClickSearchExtensionICOCta -> {
                eventName = EventNameValues.SELECT_PROMOTION
                // The search extension ICO CTA uses the generic SELECT_PROMOTION, while the
                // advanced search and more-filters CTAs use SELECT_ELEMENT.
                bundles = listOf(HomeScreenBundler.buildSearchExtensionICOCtaBundle(event))
            }

            is AnalyticsEvent.ClickSearchExtensionAdvancedSearchCta -> {
                eventName = EventNameValues.SELECT_ELEMENT
                bundles = listOf(HomeScreenBundler.buildSearchExtensionAdvancedSearchCtaBundle(event))
            }

            is AnalyticsEvent.ClickSearchExtensionMoreFiltersCta -> {
                eventName = EventNameValues.SELECT_ELEMENT
                bundles = listOf(HomeScreenBundler.buildSearchExtensionMoreFiltersCtaBundle(event))
            }

        }

        // Applied before the IGNORED check so property-only events still take effect; for login
        // and logout this also means the properties are set before the event is logged.
        userProperties?.let {
            if (isLoggingEnabled)
                // Properties are logged before they are written, following the same order as
                // sendBundles.
                BundleLog.logUserProperties(TAG, it)
            // Receives the whole map at once; at most two keys are set in any branch here.
            firebaseAnalyticsWrapper.setProperties(it)
        }

        // IGNORED means no event should be logged; every other name continues to the sends below.
        when (eventName) {
            EventName.IGNORED -> {
                // FcmNewToken also reaches this point, with no properties, so for it sendEvent has
                // no effect at all.
                return  // early return since we only want to save user property
            }
            else -> {
                // no-op
            }
        }

        // GA4 event name for ecommerce events
        ga4EventName = when (eventName) {
            // These three ecommerce names keep the same name for GA4; for example, ADD_TO_CART is
            // sent twice under ADD_TO_CART.
            EventName.Firebase.VIEW_ITEM,
            EventName.Firebase.VIEW_ITEM_LIST,
            EventName.Firebase.ADD_TO_CART -> {
                eventName
            }
            // SELECT_CONTENT clicks are sent to GA4 as SELECT_ITEM.
            EventName.Firebase.SELECT_CONTENT -> EventName.Firebase.SELECT_ITEM
            // ECOMMERCE_PURCHASE leads are sent to GA4 as PURCHASE; any other name leaves
            // ga4EventName null and skips the second send.
            EventNameValues.ECOMMERCE_PURCHASE -> EventName.Firebase.PURCHASE
            else -> null
        }

        // The main send happens for every non-ignored name and always comes before the GA4 send.
        sendBundles(
            event,
            eventName,
            bundles
        )

        // Runs only when a GA4 name was chosen. For ClickAdSrp, SELECT_CONTENT becomes
        // SELECT_ITEM, and its GA4 bundle gets ga4_ecomm_compatible true and currency CAD before
        // it is logged.
        ga4EventName?.let { ga4Name ->
            ga4Bundles.forEach {
                // Added after the bundlers have run, so this key replaces any value of the same
                // name that a bundler set.
                it.putBoolean("ga4_ecomm_compatible", true)
                // The currency is fixed at CAD for every bundle in this GA4 send, whatever the
                // event.
                it.putString("currency", "CAD")
            }

            // Uses the same sendBundles path, so a GA4 list of several bundles produces one GA4
            // event per bundle, each logged first when logging is enabled.
            sendBundles(
                event,
                ga4Name,
                ga4Bundles
            )
        }
    }
}

/*
 * Turns one fetched ad into the full UI state of the vehicle details screen. The public from()
 * fills in fixed starting flags and then calls the private build helpers, one per widget. It puts
 * the widgets in a fixed top-to-bottom order. Each helper returns null when its widget should not
 * appear, and listOfNotNull drops those entries, so the final list holds only the widgets that
 * apply. Deal builder eligibility is checked in two places: it shows the deal builder widget and
 * also suppresses the payment calculator.
 */
package ca.zalbezo.vehicledetails.domain.utils

import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.states.list.ItemState
import ca.zalbezo.models.finance_calculator.FinanceCalculatorDataV2
import ca.zalbezo.models.vehicle.Province
import ca.zalbezo.network.marketplace_api.ad_detail.AdDetail
import ca.zalbezo.network.marketplace_api.ad_detail.AdDetailMedia
import ca.zalbezo.network.marketplace_api.ad_detail.AdDetailPermissions
import ca.zalbezo.network.marketplace_api.ad_detail.CarProof
import ca.zalbezo.network.marketplace_api.ad_detail.ConditionalAnalysis
import ca.zalbezo.network.marketplace_api.ad_detail.DealerInfo
import ca.zalbezo.network.marketplace_api.ad_detail.contactEmail
import ca.zalbezo.network.marketplace_api.ad_detail.contactPhone
import ca.zalbezo.network.marketplace_api.ad_detail.dealBuilderUrl
import ca.zalbezo.network.marketplace_api.ad_detail.isDealerVehicle
import ca.zalbezo.network.marketplace_api.ad_detail.price
import ca.zalbezo.network.marketplace_api.ad_detail.strikeThroughPrice
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.search_api.reserve_it.ReserveStatus
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.vehicledetails.domain.extensions.province
import ca.zalbezo.vehicledetails.domain.providers.VehicleDetailsAdProvider
import ca.zalbezo.vehicledetails.domain.providers.VehicleDetailsConfigProvider
import ca.zalbezo.vehicledetails.presentation.VehicleDetailsUiState
import ca.zalbezo.vehicledetails.presentation.composables.FloatingMenu
import ca.zalbezo.vehicledetails.presentation.composables.FloatingMenuComponent
import ca.zalbezo.vehicledetails.presentation.composables.FloatingMenuState
import ca.zalbezo.vehicledetails.presentation.composables.GalleryViewState
import ca.zalbezo.vehicledetails.presentation.widgets.AppBarWidgetPlaceholderState
import ca.zalbezo.vehicledetails.presentation.widgets.CarProofDetails
import ca.zalbezo.vehicledetails.presentation.widgets.ConditionAnalysisWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.DealBuilderWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.DealerInfoWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.FooterWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.GoogleAdsWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.HeaderWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.PaymentCalculatorWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.PriceDropWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.ReportListingWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.TDInsuranceWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.highlights.DescriptionWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.highlights.FeaturesWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.highlights.SpecificationsWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.highlights.Specs

import kotlinx.collections.immutable.toPersistentList

class VehicleDetailsUiStateBuilder {

    companion object {

        /**
         * Pure assembly: it reads only adDetail, the two providers and remote config, and shares
         * no state between calls. Calling it twice with the same inputs builds an equal state. The
         * order of the widgets argument is the order in which they are listed.
         */
        fun from(
            vehicleId: CompositeId,
            adDetail: AdDetail,
            configProvider: VehicleDetailsConfigProvider,
            vehicleDetailsAdProvider: VehicleDetailsAdProvider
        ): VehicleDetailsUiState {
            // Saved, subscribed, reserve and gallery-click values are fixed defaults here rather
            // than read from adDetail. Any real values must be applied to the returned state
            // afterwards.
            return VehicleDetailsUiState(
                dataState = DataState.ResultsReady,
                vehicleId = vehicleId,
                isPriceDropSubscribed = false,
                isVehicleSaved = false,
                vehicleReservedStatus = ReserveStatus.NOT_AVAILABLE,
                isGalleryMultiViewClicked = false,
                isGalleryPagerViewClicked = false,
                galleryViewState = buildGallery(adDetail.media),
                floatingMenuVisibilityComponent = FloatingMenuComponent.initialValue,
                floatingMenuState = buildFloatingMenu(adDetail, configProvider),
                widgets = listOfNotNull(
                    AppBarWidgetPlaceholderState(),
                    GalleryWidgetStateBuilder.from(adDetail),
                    buildHeader(adDetail, configProvider),
                    buildDealBuilder(adDetail),
                    buildGoogleAds(vehicleDetailsAdProvider),
                    buildDescription(adDetail.description),
                    buildFeatures(adDetail.features),
                    buildInsurance(adDetail, configProvider),
                    buildSpecifications(extractSpecifications(adDetail.specInfo?.specifications)),
                    PriceDropWidgetState(isSubscribed = false),
                    buildPaymentCalculator(adDetail, configProvider),
                    buildConditionAnalysis(
                        adDetail.conditionalAnalysis,
                        adDetail.permissions,
                        configProvider,
                        adDetail.carProof,
                    ),
                    buildDealerInfo(adDetail.dealerInfo, configProvider),
                    buildReportListing(adDetail),
                    buildFooter(adDetail)
                ).toPersistentList()
            )
        }

        /**
         * Null gallery entries are removed first. If media, gallery or the filtered list is null
         * or empty, no gallery state is built and this returns null.
         */
        private fun buildGallery(adDetailMedia: AdDetailMedia?): GalleryViewState? =
            adDetailMedia?.gallery?.filterNotNull()?.takeIf { it.isNotEmpty() }?.let {
                GalleryViewState(
                    it,
                    false
                )
            }

        private fun buildDealBuilder(adDetail: AdDetail): ItemState? {
            // Without a deal builder URL there is no widget, whatever isDealBuilderEnabled
            // reports.
            val dealBuilderUrl = adDetail.dealBuilderUrl ?: return null
            // Both conditions are needed: for example, a URL present but isDealBuilderEnabled
            // false still yields null.
            val widgetState: DealBuilderWidgetState? = if (isDealBuilderEnabled(adDetail)) {
                DealBuilderWidgetState(dealBuilderUrl = dealBuilderUrl)
            } else {
                null
            }
            return widgetState
        }

        private fun buildHeader(
            adDetail: AdDetail,
            configProvider: VehicleDetailsConfigProvider,
        ): HeaderWidgetState {
            // The header is always present, unlike most widgets. Its subtitle depends on the
            // VirtualPackages remote config flag, read at build time. A missing deal builder URL
            // becomes an empty string via orEmpty.
            return HeaderWidgetState(
                titleLine = fullVehicleNameWithTrim(adDetail),
                locationAndMileage = getHeaderSubTitle(
                    adDetail,
                    featureEnabled = RemoteConfigFeature.VirtualPackages.isEnabled,
                ),
                isSubscribed = false,
                isSavedVehicle = false,
                messageButtonLabel = showMessageButtonLabel(adDetail, configProvider),
                phone = getValidPhoneNumber(adDetail.contactPhone()),
                email = adDetail.contactEmail(),
                carProofDetails = CarProofDetails(
                    carfaxUrl = adDetail.carProof?.carProofUrl,
                    carfaxText = configProvider.carfaxText
                ),
                price = adDetail.price(),
                strikeThroughPrice = adDetail.strikeThroughPrice(),
                taxAndLicense = getTaxAndLicense(adDetail),
                priceBadge = getPriceBadge(adDetail),
                contactLessBadgeList = getContactLessBadges(adDetail, configProvider),
                dealBuilderUrl = adDetail.dealBuilderUrl.orEmpty(),
                dealerInfo = adDetail.dealerInfo
            )
        }

        private fun buildFeatures(features: List<String?>?): ItemState? {
            // Null entries are dropped before the empty check. For example, a list of [null, null]
            // becomes empty, so no features widget is built.
            return features?.filterNotNull()?.takeIf { it.isNotEmpty() }
                ?.let { FeaturesWidgetState(it) }
        }

        private fun buildSpecifications(specifications: List<Specs>): ItemState? {
            // An empty spec list gives null, so the specifications widget is left out.
            return specifications.takeIf { specs -> specs.isNotEmpty() }
                ?.let { SpecificationsWidgetState(specifications = specifications) }
        }

        private fun buildDescription(description: String?): ItemState? {
            // Only a null or zero-length description is skipped. A description made only of spaces
            // still produces a widget.
            return description?.takeIf { desc -> desc.isNotEmpty() }?.let {
                DescriptionWidgetState(it)
            }
        }

        private fun buildInsurance(
            adDetail: AdDetail,
            vehicleDetailsConfigProvider: VehicleDetailsConfigProvider,
        ): TDInsuranceWidgetState? {
            // The vehicle must qualify for insurance and the insurance feature must be on in
            // config. If either check fails, there is no insurance widget.
            return if (isVehicleEligibleForInsurance(adDetail) && vehicleDetailsConfigProvider.isInsuranceFeatureEnabled) {
                TDInsuranceWidgetState(
                    vehicleName = buildFullVehicleName(adDetail),
                    province = adDetail.province,
                )
            } else {
                null
            }
        }

        private fun buildFloatingMenu(
            adDetail: AdDetail,
            vehicleDetailsConfigProvider: VehicleDetailsConfigProvider,
        ): FloatingMenuState? {
            // When showFloatingMenu is false, the whole menu state is null, not a menu with no
            // entries.
            return if (showFloatingMenu(adDetail, vehicleDetailsConfigProvider)) {
                // Entries are added in the fixed order TEXT, EMAIL, CHAT, each only if its own
                // check passes. The list can be empty even when the menu is shown.
                val floatingMenu = buildList {
                    if (isTextEnabled(adDetail, vehicleDetailsConfigProvider)) {
                        add(FloatingMenu.TEXT)
                    }
                    if (isEmailEnabled(adDetail)) {
                        add(FloatingMenu.EMAIL)
                    }
                    if (isChatEnabled(adDetail)) {
                        add(FloatingMenu.CHAT)
                    }
                }

                FloatingMenuState(
                    floatingMenu,
                    adDetail.dealerInfo,
                )
            } else {
                null
            }
        }

        private fun buildPaymentCalculator(
            adDetail: AdDetail,
            configProvider: VehicleDetailsConfigProvider,
        ): PaymentCalculatorWidgetState? {
            // This uses the same check as buildDealBuilder, so when deal builder is enabled the
            // calculator is hidden. That holds even if there is no deal builder URL, in which case
            // neither widget appears.
            val isDealBuilderEnabled = isDealBuilderEnabled(adDetail)

            return when {
                isDealBuilderEnabled -> null
                else -> buildPaymentCalculatorWidget(adDetail, configProvider)
            }
        }

        private fun buildPaymentCalculatorWidget(
            adDetail: AdDetail,
            configProvider: VehicleDetailsConfigProvider,
        ): PaymentCalculatorWidgetState? {
            // Ads without financeInfoV2 return null here, before any eligibility or config check
            // runs.
            val financeData = adDetail.financeInfoV2
                ?.let {
                    FinanceCalculatorDataV2.fromFinanceInfoV2(
                        financeInfoV2 = it,
                    )
                } ?: return null

            // Financing eligibility is judged on the converted finance data, and the calculator
            // also needs isAdTrackingAvailable from config. If either fails, the result is null.
            return if (isVehicleEligibleForFinancing(adDetail, financeData) &&
                configProvider.isAdTrackingAvailable
            ) {
                PaymentCalculatorWidgetState(
                    financeCalculatorDataV2 = financeData,
                    isDealerInQuebec = adDetail.dealerInfo?.province == Province.Quebec.toString()
                )
            } else {
                null
            }
        }

        private fun buildReportListing(
            adDetail: AdDetail,
        ): ItemState? {
            // The report listing widget appears only for ads that are not dealer vehicles.
            return if (adDetail.isDealerVehicle()) {
                null
            } else {
                ReportListingWidgetState()
            }
        }

        private fun buildFooter(
            adDetail: AdDetail,
        ): ItemState? {
            // The disclaimer list is derived from the ad through DisclaimerConfig. If it comes
            // back empty, the footer is omitted rather than shown with no items.
            val disclaimerConfig = DisclaimerConfig.fromAdDetail(adDetail)
            val disclaimers = DisclaimerBuilder.build(disclaimerConfig)

            return if (disclaimers.isEmpty()) {
                null
            } else {
                FooterWidgetState(
                    isDealerVehicle = adDetail.isDealerVehicle(),
                    items = disclaimers
                )
            }
        }

        private fun buildConditionAnalysis(
            conditionalAnalysis: ConditionalAnalysis?,
            permissions: AdDetailPermissions?,
            vehicleDetailsConfigProvider: VehicleDetailsConfigProvider,
            carProof: CarProof?,
        ): ConditionAnalysisWidgetState? {
            // enableTransparency must be exactly true, so a null value hides the widget the same
            // way false does. The analysis data and permissions must both be non-null.
            return if (conditionalAnalysis != null && permissions != null && permissions.enableTransparency == true) {
                ConditionAnalysisWidgetState(
                    conditionalAnalysis = conditionalAnalysis,
                    carfaxTextResource = vehicleDetailsConfigProvider.carfaxText,
                    carfaxUrl = carProof?.carProofUrl,
                )
            } else {
                null
            }
        }

        private fun buildDealerInfo(
            dealerInfo: DealerInfo?,
            vehicleDetailsConfigProvider: VehicleDetailsConfigProvider,
        ): ItemState? {
            // A null dealerInfo means no dealer widget. Whether the dealer's inventory is shown is
            // left to the config provider for that dealer.
            return dealerInfo?.let {
                DealerInfoWidgetState(
                    dealerInfo = it,
                    isInventoryVisible = vehicleDetailsConfigProvider.isDealerInventoryEnabled(
                        dealerInfo
                    )
                )
            }
        }

        private fun buildGoogleAds(vehicleDetailsAdProvider: VehicleDetailsAdProvider): GoogleAdsWidgetState? {
            // The ad provider alone decides this. The widget itself carries no data.
            return if (vehicleDetailsAdProvider.shouldShowAd()) {
                GoogleAdsWidgetState()
            } else {
                null
            }
        }
    }
}

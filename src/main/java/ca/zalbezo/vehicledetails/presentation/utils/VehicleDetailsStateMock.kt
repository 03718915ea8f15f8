/*
 * Builds one fixed VehicleDetailsUiState with results ready and a full set of widget states, from
 * the app bar placeholder through the footer, for use where real data is not loaded, such as the
 * sticky header preview. The private state is created once, when the file's top-level properties
 * are initialized, and buildDisclaimer runs during that initialization to fill the footer. A
 * function and a property both hand back that same object, so every caller shares one instance.
 */
package ca.zalbezo.vehicledetails.presentation.utils

import androidx.compose.ui.graphics.Color
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.models.finance_calculator.FinanceCalculatorDataV2
import ca.zalbezo.models.vehicle.Province
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.search_api.reserve_it.ReserveStatus
import ca.zalbezo.vehicledetails.R
import ca.zalbezo.vehicledetails.domain.utils.CalculatorDisclaimerConfig
import ca.zalbezo.vehicledetails.domain.utils.DisclaimerBuilder
import ca.zalbezo.vehicledetails.domain.utils.DisclaimerConfig
import ca.zalbezo.vehicledetails.presentation.VehicleDetailsUiState
import ca.zalbezo.vehicledetails.presentation.composables.FloatingMenu
import ca.zalbezo.vehicledetails.presentation.composables.FloatingMenuComponent
import ca.zalbezo.vehicledetails.presentation.widgets.AppBarWidgetPlaceholderState
import ca.zalbezo.vehicledetails.presentation.widgets.CarProofDetails
import ca.zalbezo.vehicledetails.presentation.widgets.DealBuilderWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.DealerInfoWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.FooterWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.GalleryWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.GoogleAdsWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.HeaderWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.LocationAndMileage
import ca.zalbezo.vehicledetails.presentation.widgets.MessageButtonLabel
import ca.zalbezo.vehicledetails.presentation.widgets.PaymentCalculatorWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.PriceBadge
import ca.zalbezo.vehicledetails.presentation.widgets.PriceDropWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.ReportListingWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.TDInsuranceWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.dealerInfoMock
import ca.zalbezo.vehicledetails.presentation.widgets.provideCarFaxData
import ca.zalbezo.vehicledetails.presentation.widgets.provideContactLessBadge
import ca.zalbezo.vehicledetails.presentation.widgets.highlights.DescriptionWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.highlights.FeaturesWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.highlights.SpecificationsWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.highlights.getDescriptionWidgetMockDataLong
import ca.zalbezo.vehicledetails.presentation.widgets.highlights.getFeaturesWidgetAboveLimitMockData
import ca.zalbezo.vehicledetails.presentation.widgets.highlights.previewDataSpecAboveLimit
import kotlinx.collections.immutable.persistentListOf

/**
 * Describes a listing that is neither saved nor subscribed to price drops, with reservation not
 * available and no gallery view, gallery state or floating menu open. The top-level flags match
 * the widgets: isVehicleSaved and the header's isSavedVehicle are both false, as are
 * isPriceDropSubscribed and the price drop widget's isSubscribed. Widgets sit in a persistent
 * list, so the order written here is the order every reader sees. The header calls
 * provideCarFaxData() once for each of the two CarProofDetails arguments. The footer's
 * isDealerVehicle is true, as is the same flag inside the disclaimer config built below.
 */
private val mockState = VehicleDetailsUiState(
    dataState = DataState.ResultsReady,
    vehicleId = CompositeId("1234567890", 5),
    isPriceDropSubscribed = false,
    isVehicleSaved = false,
    vehicleReservedStatus = ReserveStatus.NOT_AVAILABLE,
    isGalleryMultiViewClicked = false,
    isGalleryPagerViewClicked = false,
    galleryViewState = null,
    floatingMenuVisibilityComponent = FloatingMenuComponent.initialValue,
    floatingMenuState = null,
    widgets =
    persistentListOf(
        AppBarWidgetPlaceholderState(),
        GalleryWidgetState(
            "https://www.cars.example/Images/en-CA/HomePage/CTA/HomepageSellMyCar.png",
            true,
            9111,
            811,
            711,
        ),
        GoogleAdsWidgetState(),
        HeaderWidgetState(
            titleLine = "Test Vehicle".asTextResource(),
            locationAndMileage = LocationAndMileage(
                "North York, ON".asTextResource(),
                "124,730".asTextResource(),
            ),
            false,
            isSavedVehicle = false,
            messageButtonLabel = MessageButtonLabel(
                messageButtonEnabled = true,
                floatingButtonsEnabled = true,
                floatingMenu = FloatingMenu.MESSAGE,
            ),
            phone = "5555550100",
            email = "test@cars.example",
            carProofDetails = CarProofDetails(
                provideCarFaxData(),
                provideCarFaxData(),
            ),
            price = 21500.0,
            strikeThroughPrice = 34000.0,
            taxAndLicense = R.string.taxes_and_licensing.asTextResource(),
            priceBadge = PriceBadge(
                priceBadgeId = R.drawable.price_great,
                priceBadgeText = "$2000 below market".asTextResource(),
                priceBadgeColor = Color.Black,
            ),
            contactLessBadgeList = provideContactLessBadge(),
            dealBuilderUrl = "",
            dealerInfo = null,
        ),
        DealBuilderWidgetState("https://www.cars.example/"),
        DescriptionWidgetState(
            getDescriptionWidgetMockDataLong(),
        ),
        FeaturesWidgetState(getFeaturesWidgetAboveLimitMockData()),
        SpecificationsWidgetState(previewDataSpecAboveLimit()),
        DealerInfoWidgetState(
            dealerInfo = dealerInfoMock(),
            isInventoryVisible = true,
        ),
        PriceDropWidgetState(
            isSubscribed = false,
        ),
        PaymentCalculatorWidgetState(
            financeCalculatorDataV2 = FinanceCalculatorDataV2(internetPrice = 82950),
            isDealerInQuebec = false,
        ),
        TDInsuranceWidgetState(
            vehicleName = "Test Vehicle".asTextResource(),
            province = Province.Ontario,
        ),
        ReportListingWidgetState(),
        FooterWidgetState(
            isDealerVehicle = true,
            items = buildDisclaimer(),
        ),
    ),
)

/**
 * Feeds fixed calculator figures into DisclaimerBuilder so the footer disclaimer renders realistic
 * text in previews. The rate is a fraction (0.0699 is 6.99%), while the price and charge are
 * whole-dollar amounts given as doubles.
 */
private fun buildDisclaimer() =
    DisclaimerBuilder.build(
        DisclaimerConfig(
            calculatorInfo = CalculatorDisclaimerConfig(
                interestRate = 0.0699,
                interestCharge = 26802.0,
                internetPrice = 82950.0,
                months = 96,
            ),
            isDealerVehicle = true,
            isPassengerVehicle = true,
        ),
    )

/**
 * Returns mockState itself on every call, so callers such as the sticky header preview all read
 * the one object built above.
 */
fun getVehicleDetailsStateMock() = mockState

/**
 * Without this JvmName the property's getter would compile to getVehicleDetailsStateMock(), the
 * same JVM signature as the function above, and the two declarations would clash. Java callers
 * therefore call vehicleDetailsStateMock() for the property, while Kotlin callers read it as a
 * plain property holding the same instance.
 */
@get:JvmName("vehicleDetailsStateMock")
val vehicleDetailsStateMock: VehicleDetailsUiState get() = mockState

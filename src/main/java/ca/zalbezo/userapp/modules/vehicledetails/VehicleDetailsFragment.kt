/*
 * Shows a vehicle's details as a Compose screen inside a fragment, working from a
 * VehicleDetailsParams object that is serialized into the fragment arguments. The vehicle id,
 * saved-vehicle form and stored ATVehicle are derived from those params again on every read. The
 * view model is created lazily, with config, analytics and ad providers whose getters read
 * fragment state and flags at the moment they are called. Content sends each UI event from
 * VehicleDetailsScreen to an event processor or to a share or report helper. onCreate must assign
 * the share launcher before any share event can arrive.
 */
package ca.zalbezo.userapp.modules.vehicledetails

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import ca.zalbezo.common.presentation.composables.ComposeFragment
import ca.zalbezo.common.presentation.events.Route
import ca.zalbezo.extensions.serializable
import ca.zalbezo.network.marketplace_api.ad_detail.ContactLessBadgeName
import ca.zalbezo.network.marketplace_api.ad_detail.DealerInfo
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.userapp.legacy.AnalyticsIdentifiersService
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseConfigEnum
import ca.zalbezo.userapp.legacy.ui.controller.BannerAdController
import ca.zalbezo.userapp.legacy.ui.controller.sharecontroller.DefaultShareController
import ca.zalbezo.userapp.legacy.util.AdLocationHelper
import ca.zalbezo.userapp.legacy.util.DFPAdHelper
import ca.zalbezo.userapp.model.MobileClientSettings
import ca.zalbezo.userapp.model.NewsFeedParameter
import ca.zalbezo.userapp.model.ga.ATAdTrackingInfo
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.userapp.model.vehicle.ATVehicleConverter
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper
import ca.zalbezo.userapp.modules.vehicledetails.services.VehicleDetailsAnalyticsProviderDefault
import ca.zalbezo.userapp.modules.vehicledetails.services.VehicleDetailsEventProcessorDefault
import ca.zalbezo.userapp.modules.vehicledetails.services.WidgetAvailabilityService
import ca.zalbezo.userapp.modules.vehicledetailspager.VehicleDetailsPagerFragment
import ca.zalbezo.userapp.navigation.VehicleDetailsParams
import ca.zalbezo.userapp.vdp.fragment.ReportListingHelper
import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.vehicledetails.domain.providers.VehicleDetailsAdProvider
import ca.zalbezo.vehicledetails.domain.providers.VehicleDetailsConfigProvider
import ca.zalbezo.vehicledetails.domain.utils.TdTrackingUrlBuilder
import ca.zalbezo.vehicledetails.presentation.AddPriceDropSubscription
import ca.zalbezo.vehicledetails.presentation.AddSaveVehicle
import ca.zalbezo.vehicledetails.presentation.OpenCarfax
import ca.zalbezo.vehicledetails.presentation.RemovePriceDropSubscription
import ca.zalbezo.vehicledetails.presentation.RemoveSavedVehicle
import ca.zalbezo.vehicledetails.presentation.VehicleDetailsScreen
import ca.zalbezo.vehicledetails.presentation.VehicleDetailsUiEvent
import ca.zalbezo.vehicledetails.presentation.VehicleDetailsViewModelDefault
import ca.zalbezo.vehicledetails.presentation.VehicleDetailsViewModelProvider

class VehicleDetailsFragment : ComposeFragment() {

    /**
     * The factory runs only when the view model is first created, so the vehicleId it reads comes
     * from arguments set by a companion factory; a view model already in the store is reused as it
     * is.
     */
    private val viewModel: VehicleDetailsViewModelDefault by viewModels {
        // The same builder instance goes to the analytics provider and to the view model, so both
        // build tracking URLs the same way. The advertising id and locale are passed as functions,
        // so their values are read when a URL is built.
        val tdTrackingUrlBuilder = TdTrackingUrlBuilder.provideDefault(
            AnalyticsIdentifiersService::deviceAdvertisingId,
            { AndroidUtils.localeType }
        )

        return@viewModels VehicleDetailsViewModelProvider().provideDefault(
            vehicleId = vehicleId,
            vehicleDetailsConfigProvider = object : VehicleDetailsConfigProvider {
                // Passes the fragment's raw arguments bundle along with the dealer, so the answer
                // depends on what was put into the arguments.
                override fun isDealerInventoryEnabled(dealerInfo: DealerInfo): Boolean {
                    return WidgetAvailabilityService.isDealerInventoryAvailable(
                        arguments,
                        dealerInfo
                    )
                }

                override val isTextConnectEnabled: Boolean
                    get() = MobileClientSettings.isTextConnectEnabled()

                // Each read goes through atVehicle and loads the stored vehicle again. The result
                // is null when there is no vehicle, no sourceId or no report string.
                override val carfaxText: String?
                    get() = conditionAnalysisText

                // True only when the params carry tracking info; params built by
                // fromVehicleDetailsPager always set it.
                override val isAdTrackingAvailable: Boolean get() {
                    return vehicleParams?.trackingInfo != null
                }

                override val isICOGuaranteedTrade: Boolean
                    get() = FirebaseConfigEnum.IcoGuarenteedTrade.getBoolean()

                override val isInsuranceFeatureEnabled: Boolean
                    get() = RemoteConfigFeature.Insurance.isEnabled
            },
            vehicleDetailsAnalyticsProvider = VehicleDetailsAnalyticsProviderDefault(tdTrackingUrlBuilder = tdTrackingUrlBuilder),
            vehicleDetailsAdProvider = object : VehicleDetailsAdProvider {
                // The controller lives as long as this provider object, so every onContainerReady
                // call on it reuses the same controller.
                val bannerAdController = BannerAdController(DFPAdHelper.BannerAdLocation.AD_DETAIL_SCREEN)
                override fun shouldShowAd(): Boolean {
                    // Uses the same banner location as the controller above, so the check and the
                    // load refer to the same ad slot.
                    return DFPAdHelper.shouldShowBannerAd(DFPAdHelper.BannerAdLocation.AD_DETAIL_SCREEN)
                }

                override fun onContainerReady(container: ViewGroup) {
                    // The vehicle may be null here when the arguments hold no params; it is passed
                    // wrapped in NewsFeedParameter together with this fragment.
                    bannerAdController.loadAdIfNecessary(
                        container,
                        NewsFeedParameter(vehicleParams?.vehicle),
                        this@VehicleDetailsFragment
                    )
                }
            },
            tdTrackingUrlBuilder = tdTrackingUrlBuilder,
        )
    }

    /**
     * Not cached: each read calls loadATVehicle again. The result is null when vehicleId or its
     * sourceId is null.
     */
    private val atVehicle: ATVehicle?
        get() = vehicleId?.let { atvId ->
            atvId.sourceId?.let { sourceId ->
                ATVehicleHelper.loadATVehicle(
                    sourceId.toInt(),
                    atvId.foreignId
                )
            }
        }

    private val conditionAnalysisText: String?
        get() = atVehicle?.carProof?.carProofReportVdpString

    /**
     * A new conversion on each read. It is used by the two remove events, while the add events
     * receive the full params.
     */
    private val vehicle: SavedVehicle?
        get() = vehicleParams?.vehicle?.let { ATVehicleConverter.toSavedVehicle(it) }

    /**
     * Built from the vehicle's foreignID and sourceID; null when the arguments hold no params or
     * no vehicle.
     */
    private val vehicleId: CompositeId?
        get() {
            return vehicleParams?.vehicle?.let { CompositeId(it.foreignID, it.sourceID) }
        }

    /**
     * Deserialized from the arguments on each access, under the companion key; null when the
     * fragment has no arguments.
     */
    private val vehicleParams: VehicleDetailsParams?
        get() = arguments?.serializable(vehicleDetails, VehicleDetailsParams::class.java)

    @Composable
    override fun Content() {
        // requireActivity throws if the fragment is not attached to an activity.
        val context = requireActivity()
        // The processor is not remembered, so a new one is built each time Content runs.
        val vdepd =
            VehicleDetailsEventProcessorDefault(context, this@VehicleDetailsFragment)

        // Events matched by no branch fall through to else and are ignored.
        VehicleDetailsScreen(viewModel) { event ->
            when (event) {
                is VehicleDetailsUiEvent.CallPhone -> vdepd.callPhone(event.phone)
                is VehicleDetailsUiEvent.EmailSeller -> vdepd.emailSeller(vehicleParams)
                is VehicleDetailsUiEvent.TextSeller -> vdepd.textSeller(vehicleParams)
                is VehicleDetailsUiEvent.ChatSeller -> vdepd.startWebViewChat(
                    dealerInfo = event.dealerInfo,
                    vehicle = vehicleParams?.vehicle,
                    gaClientId = AnalyticsIdentifiersService.gaClientId
                )

                is OpenCarfax -> vehicleId?.let { vdepd.openCarfax(event, vehicleParams, it) }
                is Route.OpenWeb -> vdepd.openWeb(event)
                is Route.OpenShareDialog -> DefaultShareController.launchShareVehicleIntent(
                    shareLauncher,
                    this@VehicleDetailsFragment,
                    vehicleId
                )

                is Route.OpenDealerInventory -> vdepd.openDealerInventory(
                    event,
                    vehicleParams
                )

                is Route.OpenDealerMap -> vdepd.openDealerMap(
                    this@VehicleDetailsFragment,
                    event,
                    vehicleParams
                )

                is VehicleDetailsUiEvent.PaymentCalculatorClick -> vdepd.openPaymentCalculator(
                    event,
                    vehicleParams
                )

                is Route.OpenLeadForm -> vdepd.openLeadForm(
                    this@VehicleDetailsFragment,
                    true,
                    vehicleParams
                )

                is AddPriceDropSubscription -> vdepd.addPriceDrop(
                    vehicleParams,
                    event.onChangePriceDropState,
                    event.onShowSubscribedToast,
                    event.onShowErrorToast
                )

                is RemovePriceDropSubscription -> vdepd.removePriceDrop(
                    vehicle,
                    event.onChangePriceDropState,
                    event.onShowUnsubscribedToast,
                    event.onShowErrorToast
                )

                is AddSaveVehicle -> vdepd.addSaveVehicle(
                    vehicleParams,
                    event.onChangeSavedVehicleState,
                    event.onShowSavedVehicleToast,
                    event.onShowErrorToast
                )

                is RemoveSavedVehicle -> vdepd.removeSaveVehicle(
                    vehicle,
                    event.onChangeSavedVehicleState,
                    event.onShowRemoveSaveToast,
                    event.onShowErrorToast
                )

                is VehicleDetailsUiEvent.ReportListingClick -> ReportListingHelper.reportListing(
                    activity,
                    vehicleId
                )

                is VehicleDetailsUiEvent.DealBuilderClick -> {
                    // Uses childFragmentManager, so whatever the deal builder adds is owned by
                    // this fragment.
                    vdepd.openDealBuilder(childFragmentManager, vehicleId, event.dealBuilderUrl)
                }

                is VehicleDetailsUiEvent.ContactLessBadgeClick -> {
                    // HOME_DELIVERY, for example, opens the lead form with false, while
                    // Route.OpenLeadForm passes true. Badge names not listed here do nothing.
                    when (event.contactLessBadgeName) {
                        ContactLessBadgeName.HOME_TEST_DRIVE,
                        ContactLessBadgeName.DEALER_APPOINTMENT,
                        ContactLessBadgeName.HOME_DELIVERY
                        -> vdepd.openLeadForm(
                            this@VehicleDetailsFragment,
                            false,
                            vehicleParams
                        )

                        // Follows the same chat path as ChatSeller, using the dealer info from
                        // this badge event.
                        ContactLessBadgeName.LIVE_CHAT -> vdepd.startWebViewChat(
                            dealerInfo = event.dealerInfo,
                            vehicle = vehicleParams?.vehicle,
                            gaClientId = AnalyticsIdentifiersService.gaClientId
                        )

                        // Passes the raw vehicle and the phone carried by the event.
                        ContactLessBadgeName.TRADE_IN -> vdepd.handleICOOffer(
                            vehicleParams?.vehicle,
                            event.phone
                        )

                        // This badge opens the deal builder with the badge URL, not
                        // openPaymentCalculator, which PaymentCalculatorClick uses.
                        ContactLessBadgeName.PAYMENT_CALCULATOR -> vdepd.openDealBuilder(
                            childFragmentManager, vehicleId, event.url
                        )

                        ContactLessBadgeName.ONLINE_RESERVATION -> {
                            // The reserve states and the reload callback both come from the badge
                            // event.
                            vdepd.reserveVehicle(
                                status = event.reserveStates,
                                atVehicle = vehicleParams?.vehicle,
                                reloadStatus = event.reload
                            )
                        }

                        else -> {}
                    }
                }

                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // shareLauncher is lateinit and is read by the share branch in Content. It must be
        // assigned here, because reading it before assignment throws
        // UninitializedPropertyAccessException.
        shareLauncher = DefaultShareController.buildShareLauncher(this)

    }

    companion object {
        /**
         * The fragment's params are stored and read back under this key.
         */
        const val vehicleDetails = "vehicleDetails"

        /**
         * Creates the fragment with the params serialized into its arguments. All derived
         * properties and the view model factory depend on this step.
         */
        fun fromVehicleDetailsParams(vehicleDetailsParams: VehicleDetailsParams): VehicleDetailsFragment {
            val fragment = VehicleDetailsFragment()
            val bundle = Bundle().apply {
                putSerializable(vehicleDetails, vehicleDetailsParams)
            }
            fragment.arguments = bundle
            return fragment
        }

        fun fromVehicleDetailsPager(
            atVehicle: ATVehicle, vehicleDetailsPagerFragment: VehicleDetailsPagerFragment
        ): VehicleDetailsFragment {
            // The pager's params may be null, so every value taken from them below has a fallback.
            val vehicleDetailsParams = vehicleDetailsPagerFragment.params

            // Each fragment gets its own tracking info. If the pager's searchParams has searchNew
            // true, mSearchIncludeCPO becomes true; with no params or no searchParams it becomes
            // false.
            val trackingInfo = ATAdTrackingInfo()
            trackingInfo.setUpSellInfo(atVehicle.upsellInfo)
            trackingInfo.mSearchIncludeCPO =
                vehicleDetailsParams?.searchParams?.searchNew ?: false

            // Keeps the pager's navigation source and search params but uses the given vehicle.
            // The navigation source falls back to NOT_SPECIFIED when the pager has no params.
            val vehicleDetailsParamsForNewFragment = VehicleDetailsParams(
                atVehicle,
                vehicleDetailsParams?.navigationSource ?: AdLocationHelper.AdLocation.NOT_SPECIFIED,
                searchParams = vehicleDetailsParams?.searchParams,
                trackingInfo = trackingInfo
            )

            return fromVehicleDetailsParams(vehicleDetailsParamsForNewFragment)
        }
    }

    /**
     * Assigned in onCreate and used only when an OpenShareDialog event is handled.
     */
    private lateinit var shareLauncher: ActivityResultLauncher<Intent>

}

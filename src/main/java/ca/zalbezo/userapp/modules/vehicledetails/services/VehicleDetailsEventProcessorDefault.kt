/*
 * Turns user actions on the vehicle details screen into navigation, dialogs and saved-vehicle or
 * price-drop requests, using the activity and fragment passed to the constructor. Many entry
 * points first check their nullable inputs and return quietly, then hand off to helpers that start
 * activities, show dialogs or open web pages. Save and price-drop changes build a use case on the
 * mobile profile endpoint and run its flow in the fragment's lifecycle scope, calling the caller's
 * lambdas to show toasts and to restore the shown state on error. Adding a price drop takes two
 * steps: a subscription dialog comes first, and the request is sent only from its controller's
 * token callback. The not-logged-in modal is reached only from the add-save and add-price-drop
 * paths.
 */
package ca.zalbezo.userapp.modules.vehicledetails.services

import android.content.Intent
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import ca.zalbezo.analytics.lib.values.AnalyticsMrePriceAlertLocation
import ca.zalbezo.android.SessionTracker
import ca.zalbezo.android.browser.launchCustomTab
import androidx.compose.ui.platform.ComposeView
import ca.zalbezo.common.domain.services.user_account.isLoggedIn
import ca.zalbezo.common.domain.services.user_account.isLoggedOut
import ca.zalbezo.common.domain.utils.onEachError
import ca.zalbezo.common.domain.utils.onEachSuccess
import ca.zalbezo.common.presentation.events.Route
import ca.zalbezo.deal_builder.DealBuilderWebViewHelper
import ca.zalbezo.ico.model.IcoOffer
import ca.zalbezo.ico.utils.IcoWebViewHelper
import ca.zalbezo.network.marketplace_api.MarketplaceApi
import ca.zalbezo.network.marketplace_api.ad_detail.ChatProvider
import ca.zalbezo.network.marketplace_api.ad_detail.DealerInfo
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MarketingSettings
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MobileProfileV2Endpoint
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle
import ca.zalbezo.network.search_api.reserve_it.ReserveStatus
import ca.zalbezo.network.search_api.reserve_it.asReserveItAdId
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.reserve_it.ReserveItHelper
import ca.zalbezo.ui.dialogs.FullscreenWebViewDialog
import ca.zalbezo.ui.views.LoginModalType
import ca.zalbezo.ui.views.YouAreNotLoggedInModalFragment
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.analytics.helpers.MreTrackingHelper
import ca.zalbezo.userapp.legacy.AnalyticsIdentifiersService
import ca.zalbezo.userapp.legacy.AppHelper
import ca.zalbezo.userapp.legacy.ui.controller.CarProofController
import ca.zalbezo.userapp.legacy.ui.controller.dealerpage.DealerPageHelper
import ca.zalbezo.userapp.legacy.ui.phone.carfax.openCarfaxViewReportWeb
import ca.zalbezo.userapp.legacy.ui.phone.carfax.RequestCarfaxActivity
import ca.zalbezo.userapp.legacy.ui.phone.carfax.ViewCarfaxActivity
import ca.zalbezo.userapp.legacy.ui.phone.vdp.TextSellerLeadActivity
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.userapp.model.vehicle.ATVehicleConverter
import ca.zalbezo.userapp.model.vehicle.loadATVehicle
import ca.zalbezo.userapp.model.vehicle.toQueryString
import ca.zalbezo.userapp.modules.authentication.domain.services.providers.ShellAccountProvider
import ca.zalbezo.userapp.modules.paymentcalculator.makePaymentCalculatorState
import ca.zalbezo.userapp.navigation.VehicleDetailsParams
import ca.zalbezo.userapp.notifications.NotificationChannelType
import ca.zalbezo.userapp.notifications.NotificationSubscriptionDialog
import ca.zalbezo.userapp.notifications.NotificationUtils
import ca.zalbezo.userapp.savevehicle.SaveVehicleController
import ca.zalbezo.userapp.util.showNotificationPermissionDialog
import ca.zalbezo.userapp.vdp.controller.MreSimilarSearchController
import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.utils.StringHelper
import ca.zalbezo.vehicledetails.domain.providers.VehicleDetailsAnalyticsProvider
import ca.zalbezo.vehicledetails.domain.usecases.AddPriceDropSubscriptionUseCase
import ca.zalbezo.vehicledetails.domain.usecases.AddSaveVehicleUseCase
import ca.zalbezo.vehicledetails.domain.usecases.RemovePriceDropSubscriptionUseCase
import ca.zalbezo.vehicledetails.domain.usecases.RemoveSavedVehicleUseCase
import ca.zalbezo.vehicledetails.presentation.OpenCarfax
import ca.zalbezo.vehicledetails.presentation.VehicleDetailsUiEvent

import kotlinx.coroutines.flow.launchIn

/**
 * Holds no screen state of its own apart from the price drop controller. The activity serves as
 * context and activity launcher. The fragment supplies the lifecycle scope, the fragment managers
 * and the availability check used by the subscription listener.
 */
class VehicleDetailsEventProcessorDefault(
    val activity: FragmentActivity,
    val fragment: Fragment
) : VehicleDetailsEventProcessor {

    private companion object {
        /**
         * Tag passed to show() for the deal builder dialog in openDealBuilder.
         */
        const val DEAL_BUILDER_DIALOG_KEY = "DEAL_BUILDER_DIALOG_KEY"
    }

    // The price drop dialog's controller, kept while this processor lives: the dialog closes
    // before its subscribe and the token reply holds the controller only weakly.
    private var priceDropController: SaveVehicleController? = null

    /**
     * Starts the view screen only when params are present. A null value does nothing, so callers
     * need no check of their own.
     */
    private fun openViewCarfax(vehicleDetailsParams: VehicleDetailsParams?) {
        vehicleDetailsParams?.also {
            ViewCarfaxActivity.newInstance(
                activity,
                it
            )
        }
    }

    /**
     * Same null rule as openViewCarfax, but starts the request screen. openCarfax reaches it for
     * mode 3.
     */
    private fun openRequestCarfax(vehicleDetailsParams: VehicleDetailsParams?) {
        vehicleDetailsParams?.also {
            RequestCarfaxActivity.newInstance(
                activity,
                it
            )
        }
    }

    /**
     * Chooses a string resource by chat provider and formats it with the vehicle's ad id and the
     * analytics client id. For example, LIVE_PERSON with a vehicle gives live_person_chat_url
     * filled with those two values. A null dealer, an unmatched provider or a null vehicle gives
     * an empty string instead.
     */
    private fun buildChatUrl(
        dealerInfo: DealerInfo?,
        vehicle: ATVehicle?,
        gaClientId: String
    ): String {
        val urlResId = when (dealerInfo?.chatProvider) {
            ChatProvider.LIVE_PERSON -> R.string.live_person_chat_url
            ChatProvider.RAPID_RTC -> R.string.rapid_rtc_chat_url
            else -> null
        }

        // The zero check also rejects a resource id of 0 before getString is called with it.
        return if (urlResId != null && urlResId != 0 && vehicle != null) {
            activity.getString(
                urlResId,
                vehicle.toVehicleId().asReserveItAdId(),
                gaClientId
            )
        } else {
            ""
        }
    }

    /**
     * An offer lookup needs both the dealer's foreign id and the ICO dealer id. If either is
     * missing, the result is null, and handleICOOffer treats that the same as an expired offer.
     */
    private fun getIcoOffer(atVehicle: ATVehicle?): IcoOffer? {
        val dealerCode = atVehicle?.dealerInfo?.foreignId
        val sourceCode = atVehicle?.dealerIdForIco

        return if (dealerCode != null && sourceCode != null) {
            IcoWebViewHelper.getIcoOffer(
                context = activity,
                dealerForeignId = dealerCode,
                dealerId = sourceCode
            )
        } else null
    }

    /**
     * Looks up the endpoint in the API's endpoint map, keyed by its class. The entry must be
     * present, because casting a missing entry to the non-null Lazy type throws. Reading value
     * returns the endpoint that Lazy initialises, and later calls reuse it.
     */
    private fun getMobileProfileEndpoint(): MobileProfileV2Endpoint {
        @Suppress("UNCHECKED_CAST")
        val endpoint = MarketplaceApi.getInstance().endpoints[MobileProfileV2Endpoint::class.java]
            as Lazy<MobileProfileV2Endpoint>
        return endpoint.value
    }

    /**
     * Shared by modes 2 and 4 of openCarfax. A missing or empty URL shows a long toast and returns
     * before any analytics event is sent.
     */
    private fun showCarfaxReport(
        vehicleId: CompositeId,
        atVehicle: ATVehicle?,
        vehicleDetailsAnalyticsProvider: VehicleDetailsAnalyticsProvider,
        carfaxUrl: String?
    ) {
        if (carfaxUrl.isNullOrEmpty()) {
            AndroidUtils.showToastInCenter(
                activity,
                R.string.page_not_available,
                Toast.LENGTH_LONG
            )
            return
        }

        // Picks the analytics event by mode. Tracing openCarfax: mode 2 reaches here and logs
        // onCarfaxNoEmail. Mode 4 with a lead already sent logs onCarfaxWithEmail.
        if (4 == atVehicle?.carProofMode?.mode) {
            vehicleDetailsAnalyticsProvider.onCarfaxWithEmail(activity, vehicleId)
        } else {
            vehicleDetailsAnalyticsProvider.onCarfaxNoEmail(vehicleId)
        }

        openCarfaxViewReportWeb(
            activity,
            carfaxUrl
        )
    }

    /**
     * The listener is built before the checks run, but it is only attached when all three
     * conditions hold. Otherwise the method does nothing.
     */
    private fun showNotLoggedInModal(atVehicle: ATVehicle, type: LoginModalType) {
        val notLoggedInButtonsListener = NotLoggedInButtonsListener(activity, atVehicle)

        // Only shown to logged-out users while the feature flag is enabled
        if (RemoteConfigFeature.NotLoggedIn.isEnabled && isLoggedOut() && fragment.isAdded) {
            // Called before the modal is added, and only on the path that shows it.
            ShellAccountProvider().provideShellAccount()

            // Uses the child manager of the fragment passed in, so the modal belongs to that
            // fragment rather than to the activity.
            val transaction = fragment.childFragmentManager.beginTransaction()

            val loginModal = YouAreNotLoggedInModalFragment.newInstance(
                modalType = type
            )
            loginModal.setListener(notLoggedInButtonsListener)
            transaction.add(loginModal, loginModal.tag)
            // Android's commit() throws once state has been saved. This variant does not throw,
            // but the added modal can be lost if the state is restored.
            transaction.commitAllowingStateLoss()
        }
    }

    private fun showPriceAlertLoginModal(atVehicle: ATVehicle) {
        showNotLoggedInModal(atVehicle, LoginModalType.MODAL_TYPE_PRICE_ALERT)
    }

    private fun showSaveVehicleLoginModal(atVehicle: ATVehicle) {
        showNotLoggedInModal(atVehicle, LoginModalType.MODAL_TYPE_SAVE_VEHICLE)
    }

    /**
     * Does nothing without a vehicle. Otherwise it shows the subscription dialog, wires it to a
     * new SaveVehicleController, and waits for that controller's listener callbacks before sending
     * any request.
     */
    internal fun addPriceDrop(
        vehicleDetailsParams: VehicleDetailsParams?,
        onChangePriceDropState: (Boolean) -> Unit,
        showSubscribedToast: () -> Unit,
        showErrorToast: () -> Unit
    ) {
        // The saved-vehicle form is computed once here and captured by the listener for the later
        // request.
        vehicleDetailsParams?.vehicle?.let { atVehicle ->

            val atVehicleSaved: SavedVehicle = ATVehicleConverter.toSavedVehicle(atVehicle)

            // set up subscription listener
            val subscriptionListener = object : SaveVehicleController.Listener {
                // Reports whether the fragment is in a usable state, judged by AndroidUtils.
                override fun isAvailable(): Boolean {
                    return AndroidUtils.isFragmentInGoodStatus(fragment)
                }

                // Runs the subscription in three steps. It sends the request, then shows either
                // the permission dialog or the login modal, and finally turns the bell on and
                // tracks the event.
                override fun onNotificationTokenSaved(isPushNotificationEnabled: Boolean) {
                    // The subscription request runs in the fragment's lifecycle scope, so it is
                    // cancelled if the fragment is destroyed; an error resets the bell state.
                    AddPriceDropSubscriptionUseCase(
                        endpoint = getMobileProfileEndpoint()
                    ).execute(atVehicleSaved)
                        .onEachSuccess { showSubscribedToast() }
                        .onEachError { _ -> onChangePriceDropState(false); showErrorToast() }
                        .launchIn(fragment.lifecycleScope)

                    // Checks the Generic channel at the Android level. This is separate from the
                    // push flag the controller passes in.
                    val isAndroidPushDisabled = !NotificationUtils.isNotificationChannelEnabled(
                        activity, NotificationChannelType.Generic
                    )

                    // The permission dialog appears only when push was wanted but the channel is
                    // off. In every other case, including push not requested, the method goes on
                    // to the login modal, which applies its own logged-out and flag checks.
                    if (isPushNotificationEnabled && isAndroidPushDisabled) {
                        showNotificationPermissionDialog(
                            isPushNotificationEnabled = true,
                            lifecycleOwner = activity,
                            context = activity,
                            composeView = ComposeView(activity)
                        )
                    } else {
                        showPriceAlertLoginModal(atVehicle)
                    }

                    // Sets the bell on here, regardless of the request's outcome. The error
                    // handler above sets it back to false if the request fails.
                    onChangePriceDropState(true)
                    MreTrackingHelper.trackMreVdpPriceAlertSubscribed(
                        atVehicle,
                        AnalyticsMrePriceAlertLocation.PRICE_ANALYSIS,
                        isPushNotificationEnabled
                    )
                }

                // Cancelling the dialog changes nothing, so the bell state stays as it was.
                override fun onSaveVehicleSubscribeCancelled() {}

                // Only an error toast is shown. No request was sent, so there is no state to
                // restore.
                override fun onFailedToSaveToken() {
                    showErrorToast()
                }

                override fun onSubscribeRequested() {}
            }

            // present price drop subscription modal
            val titleRes = R.string.mre_vdp_subscription_dialog_title_save_vehicle

            val messageRes = R.string.mre_vdp_subscription_dialog_description_save_vehicle

            // A private listing passes 0 instead of the dealer price-drop line.
            @StringRes val dealerNotifyRes =
                if (!atVehicle.isPrivate) R.string.mre_subscription_dialog_dealer_notify_when_the_price_drops else 0

            val subscriptionDialog = NotificationSubscriptionDialog.newInstance(
                titleRes,
                messageRes,
                dealerNotifyRes,
                true
            )

            val pageSource = MarketingSettings.Page.VDP
            val exposureLocation = MarketingSettings.Location.PriceDropBell

            // Replaces any earlier controller, so only the most recent dialog's controller is
            // held.
            priceDropController = SaveVehicleController(
                activity,
                pageSource,
                exposureLocation,
                subscriptionListener
            )
            subscriptionDialog.setListener(priceDropController)
            // Shown on the parent fragment manager, while the login modal uses the child manager.
            subscriptionDialog.show(fragment.parentFragmentManager, "subscription")
        }
    }

    /**
     * Saves right away, with no dialog. On error the saved state reverts to false and an error
     * toast appears. On success a logged-out user is offered the login modal before the saved
     * toast.
     */
    internal fun addSaveVehicle(
        vehicleDetailsParams: VehicleDetailsParams?,
        onVehicleSavedState: (Boolean) -> Unit,
        showSavedToast: () -> Unit,
        showErrorToast: () -> Unit
    ) {
        vehicleDetailsParams?.vehicle?.let { atVehicle ->
            val atVehicleSaved: SavedVehicle = ATVehicleConverter.toSavedVehicle(atVehicle)

            AddSaveVehicleUseCase(
                endpoint = getMobileProfileEndpoint()
            ).execute(atVehicleSaved)
                .onEachError { _ ->
                    onVehicleSavedState(false)
                    showErrorToast()
                }
                .onEachSuccess {
                    // showNotLoggedInModal checks isLoggedOut again, together with the remote flag
                    // and whether the fragment is added.
                    if (!isLoggedIn()) {
                        showSaveVehicleLoginModal(atVehicle)
                    }
                    showSavedToast()
                }
                .launchIn(fragment.lifecycleScope)
        }
    }

    /**
     * Formats the number, adding the prefix when needed, before handing it to the phone intent
     * helper. handleICOOffer also uses this method.
     */
    override fun callPhone(phone: String) {
        AppHelper.startPhoneSellerIntent(
            /* context = */ activity,
            /* phone = */ StringHelper.formatPhoneNumberWithPrefixIfNecessary(phone)
        )
    }

    /**
     * Without a vehicle nothing happens. When the params carry no search params, a similar-vehicle
     * search is built from the shared prices array and this vehicle.
     */
    override fun emailSeller(vehicleDetailsParams: VehicleDetailsParams?) {
        vehicleDetailsParams?.vehicle?.let { atVehicle ->
            val searchParams = vehicleDetailsParams.searchParams
                ?: MreSimilarSearchController.getParamsForSimilarSearch(
                    prices = activity.resources.getIntArray(ca.zalbezo.utils.android.R.array.prices),
                    vehicle = atVehicle
                )

            // The fragment, not the activity, is given to the helper.
            AppHelper.startEmailSellerActivityForResultSearchParam(
                fragment,
                atVehicle,
                vehicleDetailsParams.trackingInfo,
                2011,
                searchParams
            )
        }
    }

    /**
     * A missing or expired offer opens the ICO web view with a null third argument. A valid offer
     * leads to a phone call instead, and nothing happens if no phone number was given.
     */
    override fun handleICOOffer(vehicle: ATVehicle?, phone: String?) {
        val offer = getIcoOffer(vehicle)
        if (offer == null || offer.hasExpired()) {
            AppHelper.startIcoWebViewActivity(
                activity,
                vehicle,
                null
            )
        } else {
            phone?.also {
                callPhone(phone)
            }
        }
    }

    /**
     * Chooses the action by the vehicle's car proof mode: 2 shows the report, 3 opens the request
     * screen, and 4 depends on whether a lead was sent. Any other mode, or a missing vehicle, does
     * nothing.
     */
    override fun openCarfax(
        event: OpenCarfax,
        vehicleDetailsParams: VehicleDetailsParams?,
        vehicleId: CompositeId
    ) {
        val atVehicle = vehicleDetailsParams?.vehicle
        when (atVehicle?.carProofMode?.mode) {

            2 -> {
                showCarfaxReport(
                    vehicleId,
                    atVehicle,
                    event.vehicleDetailsAnalyticsProvider,
                    event.carfaxUrl
                )
            }

            3 -> {
                openRequestCarfax(vehicleDetailsParams)
            }

            // The click is logged for every mode 4 tap, before either branch runs.
            4 -> {
                event.vehicleDetailsAnalyticsProvider.onCarfaxClicked(vehicleId)

                // If a lead was already sent for this foreign and source id, the report opens
                // directly. Otherwise the view screen is opened instead.
                if (CarProofController(atVehicle).hasCarproofLeadBeenSent(atVehicle.foreignID, atVehicle.sourceID)) {
                    showCarfaxReport(
                        vehicleId,
                        atVehicle,
                        event.vehicleDetailsAnalyticsProvider,
                        event.carfaxUrl
                    )
                } else {
                    openViewCarfax(vehicleDetailsParams)
                }
            }
        }
    }

    /**
     * Returns without a dialog when the URL or vehicle id is missing, or when no vehicle loads for
     * that id.
     */
    override fun openDealBuilder(
        fragmentManager: FragmentManager,
        vehicleId: CompositeId?,
        url: String?
    ) {
        if (url == null) return
        if (vehicleId == null) return

        // Loads the full vehicle from its id to get the dealer id and the upsell query string.
        val atVehicle = vehicleId.loadATVehicle() ?: return
        val gaClientId = AnalyticsIdentifiersService.gaClientId
        val queryString = atVehicle.upsellInfo.toQueryString()

        val dealBuilderDialog = DealBuilderWebViewHelper.getDealBuilderWebViewDialog(
            dealBuilderWebViewUrl = url,
            gaClientId = gaClientId,
            dealerId = atVehicle.dealerInfo?.dealerId,
            vehicleId = vehicleId,
            upsells = queryString
        )

        // The helper may return null, and in that case nothing is shown.
        dealBuilderDialog?.show(
            fragmentManager,
            DEAL_BUILDER_DIALOG_KEY
        )
    }

    /**
     * Does nothing for null params. Otherwise it changes the vehicle object held in the params
     * before the dealer page check.
     */
    override fun openDealerInventory(
        event: Route.OpenDealerInventory,
        vehicleDetailsParams: VehicleDetailsParams?
    ) {
        if (vehicleDetailsParams != null) {
            val atVehicle = vehicleDetailsParams.vehicle
            val adLocation = vehicleDetailsParams.navigationSource
            val atAdTrackingInfo = vehicleDetailsParams.trackingInfo
            val searchParameters = vehicleDetailsParams.searchParams
            // Sets the location and the mapped dealer on the shared vehicle instance, so later
            // readers of these params see the new values.
            atVehicle.adLocation = adLocation
            atVehicle.dealerInfo = DealerInfoToDealerMapper.toDealer(event.dealerInfo)
            // The page opens only when the helper allows it for this vehicle and location.
            // Otherwise the method ends quietly after the changes above.
            if (DealerPageHelper.isDealerPageEnabled(atVehicle, adLocation)) {
                DealerPageHelper.startDealerPageActivity(
                    activity,
                    atVehicle,
                    atAdTrackingInfo,
                    searchParameters?.keywords
                )
            }
        }
    }

    /**
     * Uses the fragment parameter, not the class field, as the result target. Like
     * openDealerInventory, it replaces the vehicle's dealer info first.
     */
    override fun openDealerMap(
        fragment: Fragment,
        event: Route.OpenDealerMap,
        vehicleDetailsParams: VehicleDetailsParams?
    ) {
        if (vehicleDetailsParams != null) {
            val atVehicle = vehicleDetailsParams.vehicle
            val adLocation = vehicleDetailsParams.navigationSource
            val atAdTrackingInfo = vehicleDetailsParams.trackingInfo
            atVehicle.dealerInfo = DealerInfoToDealerMapper.toDealer(event.dealerInfo)
            // The fourth argument is passed as null, and the request code is 2022.
            AppHelper.startAdMapActivity(
                fragment,
                atVehicle,
                atAdTrackingInfo,
                null,
                adLocation,
                2022
            )
        }
    }

    /**
     * Starts the email seller screen with true and request code 2011 when params are present. Null
     * params do nothing.
     */
    override fun openLeadForm(
        fragment: Fragment,
        fromGallery: Boolean,
        vehicleDetailsParams: VehicleDetailsParams?
    ) {
        if (vehicleDetailsParams != null) {
            AppHelper.startEmailSellerActivityForResult(
                fragment,
                vehicleDetailsParams.vehicle,
                vehicleDetailsParams.trackingInfo,
                true,
                2011
            )
        }
    }

    /**
     * Builds a payment calculator state from the vehicle, its tracking info and the event's
     * finance data, then starts the detail intent that state produces.
     */
    internal fun openPaymentCalculator(
        event: VehicleDetailsUiEvent.PaymentCalculatorClick,
        vehicleDetailsParams: VehicleDetailsParams?
    ) {
        vehicleDetailsParams ?: return
        val context = activity
        val atVehicle = vehicleDetailsParams.vehicle
        // This path requires tracking info to be present in the params.
        val atAdTrackingInfo = vehicleDetailsParams.trackingInfo!!

        val paymentCalculatorState = makePaymentCalculatorState(
            context = context,
            atVehicle = atVehicle,
            atAdTrackingInfo = atAdTrackingInfo,
            financeCalculatorData = event.financeCalculatorDataV2
        )

        val intent = paymentCalculatorState.intentToDetail(context)

        SessionTracker.startActivityForResult(
            context,
            intent,
            2028
        )
    }

    /**
     * Opens the event URL in a custom tab, with the activity as context.
     */
    override fun openWeb(event: Route.OpenWeb) {
        launchCustomTab(
            context = activity,
            url = event.url
        )
    }

    /**
     * Mirrors addPriceDrop's error handling in reverse: on failure the bell is set back on (true)
     * and an error toast appears. A null saved vehicle does nothing.
     */
    internal fun removePriceDrop(
        savedVehicle: SavedVehicle?,
        onChangePriceDropState: (Boolean) -> Unit,
        showUnsubscribedToast: () -> Unit,
        showErrorToast: () -> Unit
    ) {
        savedVehicle?.also {
            RemovePriceDropSubscriptionUseCase(
                endpoint = getMobileProfileEndpoint()
            ).execute(it)
                .onEachSuccess { showUnsubscribedToast() }
                .onEachError { _ -> onChangePriceDropState(true); showErrorToast() }
                .launchIn(fragment.lifecycleScope)
        }
    }

    /**
     * On error the saved state reverts to true. Here the error handler is attached before the
     * success handler, but each runs only for its own outcome.
     */
    internal fun removeSaveVehicle(
        savedVehicle: SavedVehicle?,
        onVehicleSavedState: (Boolean) -> Unit,
        showRemovedToast: () -> Unit,
        showErrorToast: () -> Unit
    ) {
        savedVehicle?.also {
            RemoveSavedVehicleUseCase(
                endpoint = getMobileProfileEndpoint()
            ).execute(it)
                .onEachError { _ ->
                    onVehicleSavedState(true)
                    showErrorToast()
                }
                .onEachSuccess { showRemovedToast() }
                .launchIn(fragment.lifecycleScope)
        }
    }

    /**
     * Only RESERVED and NOT_RESERVED open the web view dialog. A null status, a null vehicle or
     * any other status returns without action.
     */
    internal fun reserveVehicle(
        status: ReserveStatus?,
        atVehicle: ATVehicle?,
        reloadStatus: () -> Unit
    ) {
        if (status == null) return
        if (atVehicle == null) return

        if (status == ReserveStatus.RESERVED || status == ReserveStatus.NOT_RESERVED) {
            // The URL is passed as null, and the status and vehicle id are given to the helper.
            // The helper may return no dialog.
            ReserveItHelper.getReserveItWebViewDialog(reserveItUrl = null, vehicleId = atVehicle.toVehicleId(), context = fragment, reserveItStatus = status)
                ?.let { dialog ->
                    dialog.setListener(object : FullscreenWebViewDialog.WebViewDialogListener {
                        // Closing the dialog triggers reloadStatus so the caller can fetch the
                        // reservation state again.
                        override fun onWebViewDialogDismissed() = reloadStatus()
                    })
                    dialog.show(fragment.childFragmentManager, "")
                }
        }
    }

    /**
     * Returns early without dealer info. The URL is then built in buildChatUrl from the dealer's
     * chat provider.
     */
    override fun startWebViewChat(
        dealerInfo: DealerInfo?,
        vehicle: ATVehicle?,
        gaClientId: String
    ) {
        dealerInfo ?: return

        val url = buildChatUrl(
            dealerInfo = dealerInfo,
            vehicle = vehicle,
            gaClientId = gaClientId
        )

        // The chat opens only for a non-null vehicle, with the URL as built, including the
        // fallback when the provider matched neither case.
        vehicle?.let {
            AppHelper.startChatWebView(
                activity,
                url
            )
        }
    }

    /**
     * The activity starts even when params are null. In that case all three extras are null.
     */
    override fun textSeller(vehicleDetailsParams: VehicleDetailsParams?) {
        val intent = Intent(activity, TextSellerLeadActivity::class.java).apply {
            putExtra("extra_vehicle", vehicleDetailsParams?.vehicle)
            putExtra("ATAdTrackingInfo", vehicleDetailsParams?.trackingInfo)
            putExtra("ATAdLocation", vehicleDetailsParams?.navigationSource)
        }
        // Started through SessionTracker with the activity as context and request code 2022.
        SessionTracker.startActivityForResult(activity, intent, 2022)
    }
}

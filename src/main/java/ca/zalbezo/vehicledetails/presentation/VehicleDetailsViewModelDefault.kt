/*
 * Keeps the vehicle details screen's state in one MutableStateFlow and maps each
 * VehicleDetailsUiEvent to an analytics call, a state update, a one-off event on events, or a mix
 * of these. Nothing loads until a Refresh event arrives. The use case's flow then replaces the
 * whole state on success and hands errors to errorProcessor, which reads and writes dataState
 * through the same flow. Saving and price-drop alerts change their flag first. They then pass
 * setters and toast lambdas to the host, which calls them back when its request ends.
 */
package ca.zalbezo.vehicledetails.presentation

import androidx.lifecycle.viewModelScope
import ca.zalbezo.common.domain.utils.onEachError
import ca.zalbezo.common.domain.utils.onEachSuccess
import ca.zalbezo.common.presentation.composables.StringRes
import ca.zalbezo.common.presentation.events.EventToast
import ca.zalbezo.common.presentation.events.Route
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.view_models.ViewModelBase
import ca.zalbezo.common.presentation.view_models.components.DefaultErrorProcessor
import ca.zalbezo.common.presentation.view_models.components.Events
import ca.zalbezo.network.marketplace_api.ad_detail.GalleryType
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.search_api.reserve_it.ReserveStatus
import ca.zalbezo.vehicledetails.R
import ca.zalbezo.vehicledetails.domain.providers.VehicleDetailsAdProvider
import ca.zalbezo.vehicledetails.domain.providers.VehicleDetailsAnalyticsProvider
import ca.zalbezo.vehicledetails.domain.providers.VehicleDetailsConfigProvider
import ca.zalbezo.vehicledetails.domain.usecases.FetchVehiclesDetailUseCase
import ca.zalbezo.vehicledetails.domain.utils.TdTrackingUrlBuilder
import ca.zalbezo.vehicledetails.presentation.composables.FloatingMenuComponent
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Loads one vehicle's details and turns the screen's UI events into state changes and one-off
 * events; saving, price-drop alerts and navigation are carried out by the host through [events].
 */
class VehicleDetailsViewModelDefault(
    private val vehicleId: CompositeId?,
    override val vehicleDetailsConfigProvider: VehicleDetailsConfigProvider,
    override val vehicleDetailsAnalyticsProvider: VehicleDetailsAnalyticsProvider,
    override val vehicleDetailsAdProvider: VehicleDetailsAdProvider,
    private val fetchVehiclesDetailUseCase: FetchVehiclesDetailUseCase,
    private val tdTrackingUrlBuilder: TdTrackingUrlBuilder,
) : ViewModelBase(), VehicleDetailsViewModel {

    /**
     * One-off events such as routes, toasts and save requests go out through this instance for the
     * host to consume, and errorProcessor is given the same instance.
     */
    override val events = Events()

    /**
     * Placeholder until the first successful load: Loading, nothing saved or subscribed,
     * reservation NOT_AVAILABLE, gallery closed and no widgets. A successful refresh replaces all
     * of it, flags included.
     */
    override val uiStateFlow = MutableStateFlow(
        VehicleDetailsUiState(
            dataState = DataState.Loading,
            vehicleId = vehicleId,
            isPriceDropSubscribed = false,
            isVehicleSaved = false,
            vehicleReservedStatus = ReserveStatus.NOT_AVAILABLE,
            isGalleryMultiViewClicked = false,
            isGalleryPagerViewClicked = false,
            galleryViewState = null,
            floatingMenuVisibilityComponent = FloatingMenuComponent.initialValue,
            floatingMenuState = null,
            widgets = persistentListOf()
        )
    )

    /**
     * Gets a getter and a setter for dataState instead of the flow, so error handling touches only
     * that field. The setter uses update, which keeps concurrent changes to the other fields.
     */
    private val errorProcessor = DefaultErrorProcessor(
        events = events,
        getDataState = { uiStateFlow.value.dataState },
        setDataState = { dataState -> uiStateFlow.update { it.copy(dataState = dataState) } },
    )

    /**
     * In every branch that both tracks and dispatches, the analytics call comes first, so the
     * click is recorded whatever the host then does with the event.
     */
    override fun onUiEvent(uiEvent: VehicleDetailsUiEvent) {
        when (uiEvent) {
            is VehicleDetailsUiEvent.Refresh -> refresh()
            is VehicleDetailsUiEvent.LoadBannerAd -> vehicleDetailsAdProvider.onContainerReady(uiEvent.adParent)
            is VehicleDetailsUiEvent.SaveVehicle -> changeSavedVehicle()
            is VehicleDetailsUiEvent.ShareClick -> events.dispatch(Route.OpenShareDialog)
            is VehicleDetailsUiEvent.PriceDropClick -> changePriceDrop()
            is VehicleDetailsUiEvent.ChangePriceDropState ->
                uiStateFlow.update { it.copy(isPriceDropSubscribed = uiEvent.isSubscribed) }
            is VehicleDetailsUiEvent.CarfaxClick -> {
                vehicleDetailsAnalyticsProvider.onCarfaxClicked(vehicleId)
                // The analytics provider travels with this event, unlike the Route events, which
                // carry only their target.
                events.dispatch(OpenCarfax(vehicleDetailsAnalyticsProvider, uiEvent.carfaxUrl))
            }
            is VehicleDetailsUiEvent.DealerInventoryClick -> {
                vehicleDetailsAnalyticsProvider.onViewInventoryClicked(uiEvent.buttonText)
                events.dispatch(Route.OpenDealerInventory(uiEvent.dealerInfo))
            }
            is VehicleDetailsUiEvent.DealerMapClick -> {
                vehicleDetailsAnalyticsProvider.onShowMapClicked()
                events.dispatch(Route.OpenDealerMap(uiEvent.dealerInfo))
            }
            is VehicleDetailsUiEvent.DealerAwardClick -> {
                vehicleDetailsAnalyticsProvider.onDealerAwardClicked()
                events.dispatch(Route.OpenWeb(uiEvent.url))
            }
            is VehicleDetailsUiEvent.DealerWebsiteClick -> {
                vehicleDetailsAnalyticsProvider.onDealerWebsiteClicked(vehicleId)
                events.dispatch(Route.OpenWeb(uiEvent.url))
            }
            is VehicleDetailsUiEvent.PaymentCalculatorClick -> {
                vehicleDetailsAnalyticsProvider.onPaymentCalculatorClicked(vehicleId)
                // The event itself is forwarded after tracking, so the host receives the same data
                // the UI sent.
                events.dispatch(uiEvent)
            }
            is VehicleDetailsUiEvent.DealBuilderClick -> {
                vehicleDetailsAnalyticsProvider.onDealBuilderClicked(vehicleId)
                events.dispatch(uiEvent)
            }
            is VehicleDetailsUiEvent.DealBuilderVisible -> vehicleDetailsAnalyticsProvider.onDealBuilderImpression(vehicleId)
            is VehicleDetailsUiEvent.RequestSellerPhotos -> {
                vehicleDetailsAnalyticsProvider.onGalleryRequestPhotosClicked()
                events.dispatch(Route.OpenLeadForm)
            }
            is VehicleDetailsUiEvent.RequestSellerPhotosShown -> vehicleDetailsAnalyticsProvider.onGalleryRequestImpression()
            is VehicleDetailsUiEvent.FloatingMenuVisible ->
                uiStateFlow.update { it.copy(floatingMenuVisibilityComponent = uiEvent.componentPosition) }
            is VehicleDetailsUiEvent.GalleryClick -> {
                vehicleDetailsAnalyticsProvider.onGalleryClicked()
                uiStateFlow.update { it.copy(isGalleryMultiViewClicked = true) }
            }
            is VehicleDetailsUiEvent.GalleryMultiViewClose ->
                uiStateFlow.update { it.copy(isGalleryMultiViewClicked = false, isGalleryPagerViewClicked = false) }
            is VehicleDetailsUiEvent.GalleryPagerView ->
                uiStateFlow.update { it.copy(isGalleryPagerViewClicked = uiEvent.visible) }
            is VehicleDetailsUiEvent.GalleryPagerViewItem -> {
                // YOUTUBE and VIDEO count as video taps; every other type counts as a photo tap.
                if (uiEvent.type == GalleryType.YOUTUBE || uiEvent.type == GalleryType.VIDEO) {
                    vehicleDetailsAnalyticsProvider.onGalleryVideoIconClicked()
                } else {
                    vehicleDetailsAnalyticsProvider.onGalleryPhotoIconClicked()
                }
                // Opens the pager on the tapped item: galleryPagerNum takes the position, and the
                // pager flag is set even if it was already on.
                uiStateFlow.update { it.copy(isGalleryPagerViewClicked = true, galleryPagerNum = uiEvent.position) }
            }
            is VehicleDetailsUiEvent.GalleryMediaCount ->
                vehicleDetailsAnalyticsProvider.onGalleryMediaCount(vehicleId, uiEvent.count, uiEvent.mediaLabel)
            is VehicleDetailsUiEvent.TDInsuranceVisible -> viewModelScope.launch {
                // Runs in a coroutine in viewModelScope, so it is dropped if the ViewModel is
                // cleared first; the other analytics calls run inline.
                vehicleDetailsAnalyticsProvider.onInsuranceVisible(vehicleId, uiEvent.province)
            }
            is VehicleDetailsUiEvent.TDInsuranceClick -> {
                vehicleDetailsAnalyticsProvider.onInsuranceCtaClicked()
                // A null click URL still leaves the click tracked but opens nothing.
                tdTrackingUrlBuilder.getClickUrl(uiEvent.province)?.let { events.dispatch(Route.OpenWeb(it)) }
            }
            is VehicleDetailsUiEvent.TrackYoutubeVideo ->
                vehicleDetailsAnalyticsProvider.onTrackYoutubeVideo(vehicleId, uiEvent.videoUrl, uiEvent.type, uiEvent.duration)
            is VehicleDetailsUiEvent.ContactLessBadgeClick -> events.dispatch(
                uiEvent.copy(reserveStates = uiStateFlow.value.vehicleReservedStatus, reload = { refreshReserveStatus() })
            )
            // Contact and report events are carried out by the host.
            else -> events.dispatch(uiEvent)
        }
    }

    /**
     * Each call starts a new collection in viewModelScope. A success swaps in the use case's whole
     * state, so gallery, saved or subscribed flags set locally are overwritten by what it returns.
     */
    private fun refresh() {
        // vehicleId may be null and is passed to the use case as it is.
        fetchVehiclesDetailUseCase.execute(vehicleId)
            .onEachError { errorProcessor.process(it) }
            .onEachSuccess { state -> uiStateFlow.value = state }
            .launchIn(viewModelScope)
    }

    /**
     * Handed to the host as ContactLessBadgeClick's reload, together with the current
     * vehicleReservedStatus, in place of the null and empty lambda the header builds. Only
     * successful emissions change state, and only vehicleReservedStatus.
     */
    private fun refreshReserveStatus() {
        fetchVehiclesDetailUseCase.refreshReserveVehicle(vehicleId)
            .onEachSuccess { status -> uiStateFlow.update { it.copy(vehicleReservedStatus = status) } }
            .launchIn(viewModelScope)
    }

    /**
     * Returns a lambda rather than dispatching: toast(R.string.vehicle_saved) builds a () -> Unit,
     * and the toast shows only when the host invokes it.
     */
    private fun toast(message: Int) = { events.dispatch(EventToast(StringRes(message))) }

    /**
     * One shared lambda for every failure path, dispatching the generic error toast.
     */
    private val showErrorToast = { events.dispatch(EventToast.genericError) }

    /**
     * Also passed to the host, so both the optimistic flip and the host's correction go through
     * update.
     */
    private val setSaved: (Boolean) -> Unit = { saved -> uiStateFlow.update { it.copy(isVehicleSaved = saved) } }

    /**
     * Reads the flag before flipping it. With isVehicleSaved false, the flag becomes true and
     * AddSaveVehicle is dispatched with the vehicle_saved toast.
     */
    private fun changeSavedVehicle() {
        // The saved flag flips at once; the host sets it back when the request fails.
        if (uiStateFlow.value.isVehicleSaved) {
            setSaved(false)
            events.dispatch(RemoveSavedVehicle(setSaved, toast(R.string.vehicle_removed), showErrorToast))
        } else {
            setSaved(true)
            events.dispatch(AddSaveVehicle(setSaved, toast(R.string.vehicle_saved), showErrorToast))
        }
    }

    private fun changePriceDrop() {
        // Routes through onUiEvent, so host callbacks change isPriceDropSubscribed by the same
        // ChangePriceDropState path the UI uses.
        val setSubscribed: (Boolean) -> Unit = { onUiEvent(VehicleDetailsUiEvent.ChangePriceDropState(it)) }
        if (uiStateFlow.value.isPriceDropSubscribed) {
            vehicleDetailsAnalyticsProvider.onPriceDropUnsubscribeClicked(vehicleId)
            // Unsubscribing clears the flag before the request, as saving does; the host can set
            // it back through setSubscribed.
            setSubscribed(false)
            events.dispatch(RemovePriceDropSubscription(setSubscribed, toast(R.string.unsubscribed), showErrorToast))
        } else {
            // Subscribing first asks for notification consent; the host sets the flag once it is given.
            vehicleDetailsAnalyticsProvider.onPriceDropSubscribeClicked(vehicleId)
            // Nothing here sets the flag; it turns true when the host calls setSubscribed(true).
            events.dispatch(AddPriceDropSubscription(setSubscribed, toast(R.string.subscribed), showErrorToast))
        }
    }
}

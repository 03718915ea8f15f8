/*
 * Renders a vehicle details screen from the view model's UI state and routes user actions back to
 * it. VehicleDetailsScreen collects the state flow, sends a Refresh once and then listens to the
 * view model's event stream. Toast events are shown in the scaffold's snackbar host, and all other
 * events go to the caller. VehicleDetails stacks a scrolling list, a sticky header, an app bar and
 * an optional bottom ad inside one Scaffold. Content picks a widget for each item by its runtime
 * type. One LazyListState is shared by all of these, and the price-drop and saved flags are
 * written into the header and price-drop item states before they are drawn.
 */
package ca.zalbezo.vehicledetails.presentation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ca.zalbezo.axle.compose.components.foundation.toast.rememberSnackbarController
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.common.presentation.composables.DefaultListIndexed
import ca.zalbezo.common.presentation.events.Event
import ca.zalbezo.common.presentation.events.EventToast
import ca.zalbezo.common.presentation.states.list.ItemState
import ca.zalbezo.vehicledetails.presentation.composables.FloatingMenuView
import ca.zalbezo.vehicledetails.presentation.composables.GalleryView
import ca.zalbezo.vehicledetails.presentation.preview.PreviewHelper
import ca.zalbezo.vehicledetails.presentation.utils.StickyHeaders
import ca.zalbezo.vehicledetails.presentation.utils.UpdateSnapBehaviour
import ca.zalbezo.vehicledetails.presentation.widgets.AppBarWidget
import ca.zalbezo.vehicledetails.presentation.widgets.AppBarWidgetPlaceholder
import ca.zalbezo.vehicledetails.presentation.widgets.AppBarWidgetPlaceholderState
import ca.zalbezo.vehicledetails.presentation.widgets.ConditionAnalysisWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.ConditionalAnalysisWidget
import ca.zalbezo.vehicledetails.presentation.widgets.DealBuilderWidget
import ca.zalbezo.vehicledetails.presentation.widgets.DealBuilderWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.DealerInfoWidget
import ca.zalbezo.vehicledetails.presentation.widgets.DealerInfoWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.FooterWidget
import ca.zalbezo.vehicledetails.presentation.widgets.FooterWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.GalleryWidget
import ca.zalbezo.vehicledetails.presentation.widgets.GalleryWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.GoogleAdsWidget
import ca.zalbezo.vehicledetails.presentation.widgets.GoogleAdsWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.HeaderWidget
import ca.zalbezo.vehicledetails.presentation.widgets.HeaderWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.PaymentCalculatorWidget
import ca.zalbezo.vehicledetails.presentation.widgets.PaymentCalculatorWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.PriceDropWidget
import ca.zalbezo.vehicledetails.presentation.widgets.PriceDropWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.ReportListingWidget
import ca.zalbezo.vehicledetails.presentation.widgets.ReportListingWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.TDInsuranceWidget
import ca.zalbezo.vehicledetails.presentation.widgets.TDInsuranceWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.highlights.DescriptionWidget
import ca.zalbezo.vehicledetails.presentation.widgets.highlights.DescriptionWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.highlights.FeaturesWidget
import ca.zalbezo.vehicledetails.presentation.widgets.highlights.FeaturesWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.highlights.SpecificationsWidget
import ca.zalbezo.vehicledetails.presentation.widgets.highlights.SpecificationsWidgetState

import kotlinx.collections.immutable.ImmutableList

@Composable
fun VehicleDetailsScreen(viewModel: VehicleDetailsViewModel, onEvent: (Event) -> Unit = {}) {
    // Each read of uiState.value below subscribes this composition, so any change in the flow
    // recomposes the screen; collection pauses when the lifecycle drops below STARTED.
    val uiState = viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val scaffoldState = rememberScaffoldState()
    val snackbarController = rememberSnackbarController()
    val context = LocalContext.current

    // Keyed on context, so this runs once per context. Refresh is sent before collect because
    // collect suspends for as long as the flow keeps emitting, and code placed after it would not
    // run until then.
    LaunchedEffect(context) {
        viewModel.onUiEvent(VehicleDetailsUiEvent.Refresh)

        viewModel.events.flow.collect { event ->
            when(event){
                is EventToast -> {
                    // The scaffoldState passed here is the same one handed to VehicleDetails'
                    // Scaffold, so the toast lands in that Scaffold's SnackbarHost.
                    event.showWith(context, scaffoldState, snackbarController)
                }
                else -> onEvent(event)
            }
        }
    }

    PreviewHelper(uiState.value.dataState) {
        // The list receives viewModel::onUiEvent rather than the screen's onEvent. UI actions
        // therefore go to the view model, and only non-toast events from its event stream reach
        // the caller.
        VehicleDetails(uiState.value.widgets, uiState.value.isPriceDropSubscribed, uiState.value.isVehicleSaved, scaffoldState, onEvent = viewModel::onUiEvent)
    }

    // The gallery is composed after the details only when galleryViewState is non-null and the
    // multi-view flag is set. If the flag is true but the state is null, nothing is shown.
    uiState.value.galleryViewState?.let { galleryState ->
        if (uiState.value.isGalleryMultiViewClicked) {
            GalleryView(galleryState, uiState.value.galleryPagerNum, uiState.value.isGalleryPagerViewClicked, viewModel::onUiEvent)
        }
    }

    // Both conditions are needed: if the menu is marked visible but floatingMenuState is null, no
    // menu is composed.
    if(uiState.value.floatingMenuVisibilityComponent.visible){
        uiState.value.floatingMenuState?.let { menuState ->
            FloatingMenuView(menuState, uiState.value.floatingMenuVisibilityComponent, viewModel::onUiEvent)
        }
    }
}

@Composable
private fun Content(
    list: ImmutableList<ItemState>,
    listState: LazyListState,
    subscribed: Boolean,
    savedVehicle: Boolean,
    onEvent: (VehicleDetailsUiEvent) -> Unit,
) {
    // contentPadding adds space only after the last item. Items whose type has no branch below
    // still occupy an index but render nothing.
    DefaultListIndexed(
        items = list,
        itemSpacing = 0.dp,
        contentPadding = PaddingValues(bottom = AxleTheme.dimensions.space120),
        listState = listState
    ) { index, item ->
        when (item) {
            is AppBarWidgetPlaceholderState -> AppBarWidgetPlaceholder()
            is GalleryWidgetState -> {
                GalleryWidget(
                    state = item, scrollState = listState, onEvent = onEvent
                )
            }
            is HeaderWidgetState -> {
                // The flags are written into the item object in place on every composition, so the
                // header always reflects the latest subscription and saved values from the UI
                // state rather than whatever the item held before.
                item.apply {
                    this.isSubscribed = subscribed
                    this.isSavedVehicle = savedVehicle
                }
                HeaderWidget(
                    state = item, scrollState = listState, onEvent = onEvent
                )
            }
            is DealBuilderWidgetState -> {
                // The click carries the URL stored on this item, not any value from the widget.
                DealBuilderWidget { onEvent(VehicleDetailsUiEvent.DealBuilderClick(item.dealBuilderUrl)) }
            }
            is DescriptionWidgetState -> {
                // The description, features and specifications widgets each receive their own list
                // index and the shared listState, under different parameter names.
                DescriptionWidget(state = item, itemIndex = index, listState = listState)
            }
            is FeaturesWidgetState -> {
                FeaturesWidget(state = item, collapsableAt = index, lazyListState = listState)
            }
            is TDInsuranceWidgetState -> {
                TDInsuranceWidget(state = item) { onEvent(VehicleDetailsUiEvent.TDInsuranceClick(it)) }
            }
            is SpecificationsWidgetState -> {
                SpecificationsWidget(state = item, idx = index, listState = listState)
            }
            is PriceDropWidgetState -> {
                // Like the header, but only the subscription flag is copied in; the click itself
                // carries no data.
                item.apply {
                    this.isSubscribed = subscribed
                }
                PriceDropWidget(item) { onEvent(VehicleDetailsUiEvent.PriceDropClick) }
            }
            is PaymentCalculatorWidgetState -> {
                PaymentCalculatorWidget(
                    item
                ) { onEvent(VehicleDetailsUiEvent.PaymentCalculatorClick(item.financeCalculatorDataV2)) }
            }
            is ConditionAnalysisWidgetState -> {
                ConditionalAnalysisWidget(state = item) { onEvent(VehicleDetailsUiEvent.CarfaxClick(it)) }
            }
            is DealerInfoWidgetState -> DealerInfoWidget(
                state = item,
                onDealerWebsiteClicked = body@{ onEvent(VehicleDetailsUiEvent.DealerWebsiteClick(it)) },
                onDealerAwardClicked = body@{ onEvent(VehicleDetailsUiEvent.DealerAwardClick(it)) },
                onDealerInventoryClicked = body@{ onEvent(VehicleDetailsUiEvent.DealerInventoryClick(it, item.dealerInfo)) },
                onDealerMapClicked = body@{ onEvent(VehicleDetailsUiEvent.DealerMapClick(item.dealerInfo)) }
            )
            is ReportListingWidgetState -> ReportListingWidget { onEvent(VehicleDetailsUiEvent.ReportListingClick) }
            is FooterWidgetState -> FooterWidget(state = item)
            else -> Unit
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun VehicleDetails(
    items: ImmutableList<ItemState>,
    priceDropSubscribed: Boolean,
    vehicleSaved: Boolean,
    scaffoldState: ScaffoldState,
    onEvent: (VehicleDetailsUiEvent) -> Unit = {},
) {
    // This single state is shared by the list, UpdateSnapBehaviour, StickyHeaders, AppBarWidget
    // and the gallery and header widgets, so they all react to the same scroll position.
    val listState = rememberLazyListState()

    UpdateSnapBehaviour(scrollState = listState)
    val context = LocalContext.current
    // Report the widgets that need a visibility event once the screen is shown
    LaunchedEffect(context) {
        // Only the first insurance item reports visibility, carrying its province. The deal
        // builder event is sent once however many deal builder items exist. The effect captures
        // items from its first run, so a later list does not re-report unless context changes.
        items
            .filterIsInstance<TDInsuranceWidgetState>()
            .firstOrNull()
            ?.let {
                onEvent(VehicleDetailsUiEvent.TDInsuranceVisible(it.province))
            }

        if (items.any { dealBuilder -> dealBuilder is DealBuilderWidgetState }) {
            onEvent(VehicleDetailsUiEvent.DealBuilderVisible)
        }
    }

    // The host receives the Scaffold's own SnackbarHostState, which is how toasts shown through
    // scaffoldState appear here.
    Scaffold(scaffoldState = scaffoldState, snackbarHost = { SnackbarHost(it) }) { paddingValues ->
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            // Box stacks its children in order, so the sticky header, app bar and ad are drawn
            // over the list.
            Box(modifier = Modifier.padding(paddingValues)) {
                Content(list = items, listState = listState, subscribed = priceDropSubscribed, savedVehicle = vehicleSaved, onEvent = onEvent)
                // StickyHeaders uses the same header object as the list row. Setting the flags
                // again here keeps it consistent even if this runs without the list row being
                // composed.
                items
                    .filterIsInstance<HeaderWidgetState>()
                    .firstOrNull()
                    ?.let {
                        it.isSavedVehicle = vehicleSaved
                        it.isSubscribed = priceDropSubscribed
                        StickyHeaders(it, listState, onEvent)
                    }
                AppBarWidget(scrollState = listState) { onEvent(VehicleDetailsUiEvent.ShareClick) }

                // The ad is pinned to the bottom centre whenever at least one GoogleAdsWidgetState
                // is in the list; the state object itself is never passed, only onEvent.
                if (items.any { googleAd -> googleAd is GoogleAdsWidgetState }) {
                    Column(modifier = Modifier.align(Alignment.BottomCenter)) {
                        GoogleAdsWidget(onEvent)
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun Preview() {
    // The preview only applies the theme and draws an empty body.
    AxleTheme {
    }
}

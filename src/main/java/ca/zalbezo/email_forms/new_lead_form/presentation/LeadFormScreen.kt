/*
 * Shows a lead form for a vehicle listing inside a card and a clean scaffold whose title is the
 * dealer name, and turns every user action into a LeadFormUiEvent for the view model.
 * LeadFormScreen collects the view model's UI state and passes it down to the stateless LeadForm,
 * so data flows one way: the state renders the fields, the fields emit events, and the view model
 * produces the next state. One-off events from the view model's event flow are handled alongside
 * this. One ScrollState is shared by the scaffold and the form's vertical scroll. A full loading
 * view is added while the state reports isLoading.
 */
package ca.zalbezo.email_forms.new_lead_form.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ca.zalbezo.axle.compose.components.common.navigation.NavigationProperties
import ca.zalbezo.axle.compose.components.common.navigation.NavigationType
import ca.zalbezo.axle.compose.components.common.navigation.ScaffoldDefault
import ca.zalbezo.axle.compose.components.common.navigation.ScaffoldType
import ca.zalbezo.axle.compose.components.common.text.StringId
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.common.view.LoadingViewFull
import ca.zalbezo.axle.compose.components.foundation.AxleCard
import ca.zalbezo.axle.compose.components.foundation.AxlePrimaryButton
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.components.foundation.AxleTextField
import ca.zalbezo.axle.compose.components.foundation.LabeledAxleSwitch
import ca.zalbezo.axle.compose.components.foundation.toast.rememberSnackbarController
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.common.domain.services.user_account.isLoggedOut
import ca.zalbezo.common.presentation.composables.ClickableTextSegments
import ca.zalbezo.common.presentation.composables.ClickableTextString
import ca.zalbezo.common.presentation.composables.formatting.visual_transformation.CommonVisualMasks
import ca.zalbezo.common.presentation.events.Event
import ca.zalbezo.common.presentation.events.EventToast
import ca.zalbezo.common.presentation.events.Route
import ca.zalbezo.email_forms.R
import ca.zalbezo.email_forms.new_lead_form.constants.PriceDropSaveSearchType
import ca.zalbezo.email_forms.new_lead_form.presentation.composables.MessageAreaView
import ca.zalbezo.email_forms.new_lead_form.presentation.composables.TradeInSwitchView
import ca.zalbezo.email_forms.new_lead_form.presentation.composables.VehicleInfoView
import ca.zalbezo.email_forms.new_lead_form.presentation.state.LeadFormUiState
import ca.zalbezo.email_forms.new_lead_form.presentation.view_models.LeadFormUiEvent
import ca.zalbezo.email_forms.new_lead_form.presentation.view_models.LeadFormViewModel

import kotlinx.collections.immutable.persistentListOf

import ca.zalbezo.common.R as CommonR
import ca.zalbezo.ui.R as UiR

/**
 * The onEvent parameter receives only the view model events that are not toasts; with the default
 * empty lambda those events are dropped.
 */
@Composable
internal fun LeadFormScreen(
    viewModel: LeadFormViewModel,
    onEvent: (Event) -> Unit = {},
) {
    // Reading uiState.value during composition makes the screen recompose on each emission, and
    // collection pauses while the lifecycle is below its started state.
    val uiState = viewModel.uiStateFlow.collectAsStateWithLifecycle()
    // This one ScaffoldState is given to the scaffold and to the toast handler below, so toasts
    // appear in this scaffold's snackbar host.
    val snackbarHostState = rememberScaffoldState()
    val snackbarController = rememberSnackbarController()
    // The scaffold and LeadForm's verticalScroll both use this ScrollState, so they track the same
    // scroll position.
    val scrollState = rememberScrollState()

    val messageFormModifier = Modifier
        .fillMaxSize()
        .padding(top = AxleTheme.dimensions.space16)

    AxleCard(modifier = messageFormModifier) {
        ScaffoldDefault(
            type = ScaffoldType.Clean,
            resource = (uiState.value.vehicleDetailsUiState.dealerName ?: "").asTextResource(),
            properties = NavigationProperties(
                navigationType = NavigationType.Close,
                onNavigationClick = { viewModel.onUiEvent(LeadFormUiEvent.RouteTo(Route.CloseComposeView)) }
            ),
            state = snackbarHostState,
            snackbarHost = { SnackbarHost(hostState = it) },
            scrollState = scrollState,
        ) {
            // The context is the LaunchedEffect key, so the collector restarts if the context
            // changes. It is cancelled when this content leaves composition.
            val context = LocalContext.current
            // Toasts are shown here; every other view model event is passed on to onEvent.
            LaunchedEffect(context) {
                // Events are handled one at a time, in the order the flow emits them.
                viewModel.events.flow.collect { event ->
                    when (event) {
                        is EventToast -> event.showWith(
                            context = context,
                            scaffoldState = snackbarHostState,
                            snackbarController = snackbarController,
                        )

                        else -> onEvent(event)
                    }
                }
            }
            // Only the current state snapshot is passed down, so LeadForm recomposes whenever
            // uiState changes.
            LeadForm(
                scrollState = scrollState,
                uiState = uiState.value,
                onEvent = viewModel::onUiEvent
            )
        }
    }

    // The loading view is a sibling emitted after the card and only while isLoading is true. Its
    // placement over or below the card depends on the caller's layout.
    if (uiState.value.isLoading) {
        LoadingViewFull()
    }
}

/**
 * Holds no state of its own. Each field shows the value in uiState, so an edit appears only after
 * the view model puts it into the next state.
 */
@Composable
private fun LeadForm(
    scrollState: ScrollState,
    uiState: LeadFormUiState,
    onEvent: (LeadFormUiEvent) -> Unit,
) {
    // The scroll modifier sits on the surface, so the whole form scrolls as one column.
    AxleSurface(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        content = {
            Column(
                modifier = Modifier
                    .padding(horizontal = AxleTheme.dimensions.space16)
                    .padding(top = AxleTheme.dimensions.space8, bottom = AxleTheme.dimensions.space16)
            ) {
                // The dealer name is passed as vehicleDesc, so it appears both here and in the
                // scaffold title.
                VehicleInfoView(
                    vehicleDesc = uiState.vehicleDetailsUiState.dealerName,
                    vehicleLabel = uiState.vehicleDetailsUiState.vehicleTitle,
                    vehicleImageUrl = uiState.vehicleDetailsUiState.imageUrl,
                    priceVehicle = uiState.vehicleDetailsUiState.price,
                )

                // Shared by the email, phone and message fields. The name field above uses only
                // bottom padding.
                val textFieldModifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(vertical = AxleTheme.dimensions.space4)

                // The field shows the error text carried in uiState, so validation is entirely up
                // to the view model.
                AxleTextField(
                    label = UiR.string.name_required.asTextResource(),
                    value = uiState.name,
                    modifier = Modifier.padding(bottom = AxleTheme.dimensions.space4),
                    onValueChange = { onEvent(LeadFormUiEvent.Edit.Name(it)) },
                    errorText = uiState.nameError,
                )

                // The email field can be edited only while isLoggedOut() returns true. Otherwise
                // it shows the email from the state as read-only.
                AxleTextField(
                    label = UiR.string.email_required.asTextResource(),
                    value = uiState.email,
                    modifier = textFieldModifier,
                    onValueChange = { onEvent(LeadFormUiEvent.Edit.Email(it)) },
                    enabled = isLoggedOut(),
                    errorText = uiState.emailError,
                )

                // The visual mask changes only how the number is displayed. The value sent in
                // Edit.PhoneNumber is the text as typed, and the keyboard opens in phone layout.
                AxleTextField(
                    label = R.string.phone_number.asTextResource(),
                    value = uiState.phoneNumber,
                    modifier = textFieldModifier,
                    onValueChange = { onEvent(LeadFormUiEvent.Edit.PhoneNumber(it)) },
                    errorText = uiState.phoneError,
                    visualTransformation = CommonVisualMasks.phoneNumber,
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Phone),
                )

                MessageAreaView(
                    message = uiState.message,
                    modifier = textFieldModifier,
                    onMessage = { onEvent(LeadFormUiEvent.Edit.Message(it)) }
                )

                // Adds a fixed space16 gap between the message area and the trade-in switch.
                Spacer(modifier = Modifier.Companion.size(AxleTheme.dimensions.space16))

                // Toggling the switch and editing the trade-in details are separate events. Any
                // trade-in details error is shown as the bottom text.
                TradeInSwitchView(
                    labelText = R.string.tradein_label.asTextResource(),
                    tradeInDetails = uiState.tradeInDetails,
                    checked = uiState.tradeIn,
                    bottomText = uiState.tradeInDetailsError,
                    onChange = { onEvent(LeadFormUiEvent.Edit.TradeIn(it)) },
                    onSwitch = { onEvent(LeadFormUiEvent.Switch.TradeIn(it)) }
                )

                // The price-alert/saved-search switches are hidden only for PD_ON_SS_ON, and every
                // other type shows them. For example, PD_OFF_SS_OFF shows the switch with that
                // type's own label from textID.
                if (uiState.priceDropSaveSearchType != PriceDropSaveSearchType.PD_ON_SS_ON) {
                    val switchModifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            horizontal = AxleTheme.dimensions.space4,
                            vertical = AxleTheme.dimensions.space8
                        )

                    LabeledAxleSwitch(
                        label = uiState.priceDropSaveSearchType.textID.asTextResource(),
                        checked = uiState.priceAlertSaveSearchSwitch,
                        modifier = switchModifier,
                        onCheckedChange = { onEvent(LeadFormUiEvent.Switch.PriceAlertSaveSearch(it)) }
                    )

                    // The push-notification switch appears only while the first switch is on.
                    // Hiding it does not change pushNotificationSwitch in the state.
                    AnimatedVisibility(visible = uiState.priceAlertSaveSearchSwitch) {
                        LabeledAxleSwitch(
                            label = R.string.receive_push_notification.asTextResource(),
                            checked = uiState.pushNotificationSwitch,
                            modifier = switchModifier,
                            onCheckedChange = { onEvent(LeadFormUiEvent.Switch.PushNotify(it)) }
                        )
                    }
                }

                // SendMessage carries no field values; sending works from whatever the view model
                // already holds in its state.
                AxlePrimaryButton(
                    text = CommonR.string.form_send_message.asTextResource(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = AxleTheme.dimensions.space16,
                            bottom = AxleTheme.dimensions.space8
                        ),
                    onClick = { onEvent(LeadFormUiEvent.SendMessage) },
                )

                // The two tagged segments mark the terms-of-use and privacy-policy parts of the
                // terms text. Each one sends a RouteTo event with its own route.
                ClickableTextSegments(
                    value = StringId(CommonR.string.form_terms_and_conditions),
                    spannableString = persistentListOf(
                        ClickableTextString(
                            clickableText = CommonR.string.form_terms_of_use.asTextResource(),
                            tag = "terms",
                            clickableTextColor = AxleTheme.colors.secondary,
                            onClick = { onEvent(LeadFormUiEvent.RouteTo(Route.TermsOfUse)) }
                        ),
                        ClickableTextString(
                            clickableText = CommonR.string.form_privacy_policy.asTextResource(),
                            tag = "policy",
                            clickableTextColor = AxleTheme.colors.secondary,
                            onClick = { onEvent(LeadFormUiEvent.RouteTo(Route.PrivacyPolicy)) }
                        )
                    ),
                    modifier = Modifier.padding(
                        top = AxleTheme.dimensions.space8,
                        bottom = AxleTheme.dimensions.space32
                    ),
                )
            }
        }
    )
}

/**
 * Renders the form with empty fields and PD_OFF_SS_OFF, so the price-alert switch is visible. The
 * onEvent lambda is empty, so interactions change nothing.
 */
@Preview(showBackground = true)
@Composable
private fun LeadFormPreview() {
    AxleTheme {
        LeadForm(
            scrollState = rememberScrollState(),
            uiState = LeadFormUiState.initialize(name = "", email = "", phoneNumber = "", priceDropSaveSearchType = PriceDropSaveSearchType.PD_OFF_SS_OFF),
            onEvent = {}
        )
    }
}

/*
 * Builds the lead form screen from a LeadFormViewModel. Its UI state flows down into a stateless
 * form, and every edit, switch and click flows back up as a bound view-model method. One-shot
 * events are collected separately: toasts are shown on this screen with its scaffold and snackbar
 * controller, and every other event goes to the caller's onEvent. While the state says loading, a
 * full loading view is drawn after the form card. The form holds no field values of its own, so
 * what it shows comes from the last state the view model emitted.
 */
package ca.zalbezo.emailforms.newleadform.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.collections.immutable.persistentListOf

import ca.zalbezo.axle.compose.components.common.navigation.NavigationProperties
import ca.zalbezo.axle.compose.components.common.navigation.NavigationType
import ca.zalbezo.axle.compose.components.common.navigation.ScaffoldDefault
import ca.zalbezo.axle.compose.components.common.navigation.ScaffoldType
import ca.zalbezo.axle.compose.components.common.text.StringId
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.common.view.LoadingViewFull
import ca.zalbezo.axle.compose.components.foundation.AxlePrimaryButton
import ca.zalbezo.axle.compose.components.foundation.AxleCard
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.components.foundation.LabeledAxleSwitch
import ca.zalbezo.axle.compose.components.foundation.AxleTextField
import ca.zalbezo.axle.compose.components.foundation.toast.SnackbarController
import ca.zalbezo.axle.compose.components.foundation.toast.rememberSnackbarController
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.common.presentation.composables.ClickableTextSegments
import ca.zalbezo.common.presentation.composables.ClickableTextString
import ca.zalbezo.common.presentation.composables.formatting.visual_transformation.CommonVisualMasks
import ca.zalbezo.common.presentation.events.Event
import ca.zalbezo.common.presentation.events.EventToast
import ca.zalbezo.emailforms.newleadform.constants.PriceDropSaveSearchType
import ca.zalbezo.emailforms.newleadform.presentation.composables.MessageAreaView
import ca.zalbezo.emailforms.newleadform.presentation.composables.TradeInSwitchView
import ca.zalbezo.emailforms.newleadform.presentation.composables.VehicleInfoView
import ca.zalbezo.emailforms.newleadform.presentation.state.LeadFormUiState
import ca.zalbezo.emailforms.newleadform.presentation.viewmodels.LeadFormViewModel
import ca.zalbezo.emailforms.R
import ca.zalbezo.common.R as CommonR
import ca.zalbezo.ui.R as UiR

/**
 * onEvent defaults to a no-op, so a caller that leaves it out drops every event that is not an
 * EventToast.
 */
@Composable
fun LeadFormScreen(
    viewModel: LeadFormViewModel,
    onEvent: (Event) -> Unit = {},
) {
    // Collected with the lifecycle, so updates pause while the screen is below STARTED and resume
    // with the latest state when it returns.
    val uiState = viewModel.uiStateFlow.collectAsStateWithLifecycle()

    // Both are remembered, so queued snackbars survive recomposition; the scaffold state also
    // backs the SnackbarHost given to ScaffoldDefault, and both are handed to each toast's
    // showWith.
    val scaffoldState = rememberScaffoldState()
    val snackbarController: SnackbarController = rememberSnackbarController()
    // The same scroll state goes to the scaffold and to the scrolling surface in the form, so the
    // scaffold sees the form's own scroll position.
    val scrollState = rememberScrollState()

    // Fills the available space below a top inset of space16. The scaffold and the form are its
    // content, while the loading view is emitted outside it.
    AxleCard(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = AxleTheme.dimensions.space16)
    ) {
        // A null dealer name gives an empty title rather than failing, since the vehicle details
        // may not be known yet when the screen first draws.
        ScaffoldDefault(
            title = (uiState.value.vehicleDetailsUiState.dealerName ?: "").asTextResource(),
            navigation = NavigationProperties(
                navigationType = NavigationType.Close,
                onClick = viewModel::onCloseLeadForm
            ),
            scaffoldType = ScaffoldType.Clean,
            scaffoldState = scaffoldState,
            snackbarHost = { SnackbarHost(it) },
            scrollState = scrollState
        ) {
            // Read inside the scaffold content, so the effect below is keyed on, and the toasts
            // use, the context this composition runs with.
            val context = LocalContext.current
            // Keyed on the context so collection restarts only when the context changes, not on
            // each recomposition; the effect is cancelled when this leaves the composition, which
            // stops the collect.
            LaunchedEffect(context) {
                // Toasts are shown here because they need the context, scaffold state and snackbar
                // controller held by this screen; every other event is passed up to the caller
                // through onEvent.
                viewModel.events.flow.collect { event ->
                    when (event) {
                        is EventToast -> event.showWith(context, scaffoldState, snackbarController)
                        else -> onEvent(event)
                    }
                }
            }
            // Each callback is a method reference on the view model, so an edit does not change
            // the screen directly: the view model updates uiStateFlow, and reading uiState.value
            // here recomposes LeadForm with the new values. Example: typing a letter in the name
            // field calls onEditName with the whole new text, and the field shows state.name, so
            // the letter reaches it only through the view model's next state.
            LeadForm(
                state = uiState.value,
                scrollState = scrollState,
                onEditName = viewModel::onEditName,
                onEditEmail = viewModel::onEditEmail,
                onEditPhoneNumber = viewModel::onEditPhoneNumber,
                onEditMessage = viewModel::onEditMessage,
                onEditTradeIn = viewModel::onTradeInEdit,
                onTradeInSwitch = viewModel::onTradeInSwitch,
                onPriceAlertSwitch = viewModel::onPriceAlertSaveSearchSwitch,
                onPushNotifySwitch = viewModel::onPushNotifySwitch,
                onClickTermsOfUse = viewModel::onClickTermsOfUse,
                onClickPrivacyPolicy = viewModel::onClickPrivacyPolicy,
                onSendMessage = viewModel::onSendMessage,
            )
        }
    }

    // Drawn after the card so the loading view is laid on top of the form while the request runs;
    // the form stays composed underneath, which keeps its scroll position and entered text.
    if (uiState.value.isLoading) {
        // Example: when a state with isLoading set to true arrives, the overlay appears, and the
        // next state with false removes it at the following composition.
        LoadingViewFull()
    }
}

/**
 * Stateless form body: every value is read from the state and every change goes back through a
 * callback, so the view model decides what is stored and which errors to show.
 */
@Composable
private fun LeadForm(
    state: LeadFormUiState,
    scrollState: ScrollState,
    onEditName: (String) -> Unit,
    onEditEmail: (String) -> Unit,
    onEditPhoneNumber: (String) -> Unit,
    onEditMessage: (String) -> Unit,
    onEditTradeIn: (String) -> Unit,
    onTradeInSwitch: (Boolean) -> Unit,
    onPriceAlertSwitch: (Boolean) -> Unit,
    onPushNotifySwitch: (Boolean) -> Unit,
    onClickTermsOfUse: () -> Unit,
    onClickPrivacyPolicy: () -> Unit,
    onSendMessage: () -> Unit,
) {
    // The surface scrolls, not the column, so the whole form, button and terms included, can be
    // reached on short screens or with the keyboard open.
    AxleSurface(modifier = Modifier.fillMaxSize().verticalScroll(scrollState)) {
        // The two padding modifiers add up because they touch different sides: space16 left and
        // right, space8 at the top and space16 at the bottom. Arrangement.Top and Alignment.Start
        // stack the children from the top-left with no extra spacing, so the gaps come only from
        // each child's padding and the Spacer.
        Column(
            modifier = Modifier
                .padding(horizontal = AxleTheme.dimensions.space16)
                .padding(
                    top = AxleTheme.dimensions.space8,
                    bottom = AxleTheme.dimensions.space16
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // All four values come from vehicleDetailsUiState, the same part of the state the
            // scaffold title reads its dealer name from.
            VehicleInfoView(
                dealerName = state.vehicleDetailsUiState.dealerName,
                vehicleTitle = state.vehicleDetailsUiState.vehicleTitle,
                imageUrl = state.vehicleDetailsUiState.imageUrl,
                vehiclePrice = state.vehicleDetailsUiState.price,
            )

            // Shared by the email, phone and message fields so they stay full width with the same
            // vertical gap.
            val textFieldModifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = AxleTheme.dimensions.space4)

            // Unlike the fields below it, this one is not full width and has only bottom padding,
            // so it lines up differently from the email and phone fields.
            AxleTextField(
                label = UiR.string.name_required.asTextResource(),
                value = state.name,
                onValueChange = onEditName,
                modifier = Modifier.padding(bottom = AxleTheme.dimensions.space4),
                errorHint = state.nameError
            )

            // This call adds no validation of its own: the error text comes from state.emailError,
            // which is whatever the view model has set after onEditEmail.
            AxleTextField(
                label = UiR.string.email_required.asTextResource(),
                value = state.email,
                onValueChange = onEditEmail,
                modifier = textFieldModifier,
                errorHint = state.emailError
            )

            // The field takes at most 10 characters; the phone mask only changes how they are
            // drawn, so the state keeps the raw characters without mask formatting.
            AxleTextField(
                label = R.string.phone_number.asTextResource(),
                value = state.phoneNumber,
                onValueChange = onEditPhoneNumber,
                modifier = textFieldModifier,
                errorHint = state.phoneError,
                visualTransformation = CommonVisualMasks.phoneNumber,
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Phone),
                maxLength = 10
            )

            // Gets the same shared modifier as the email and phone fields but no error value, and
            // reports each text change to onEditMessage.
            MessageAreaView(
                messageText = state.message,
                modifier = textFieldModifier,
                onMessageUpdated = onEditMessage
            )

            // Fixed gap of space16 between the message area and the trade-in block.
            Spacer(Modifier.size(AxleTheme.dimensions.space16))

            // Both the switch position and the details text come from the state, with the details
            // error passed alongside, so flipping the switch only calls onTradeInSwitch, and the
            // view changes when the next state arrives.
            TradeInSwitchView(
                label = R.string.tradein_label.asTextResource(),
                tradeIn = state.tradeInDetails,
                tradeInError = state.tradeInDetailsError,
                isTradeInSwitched = state.tradeIn,
                onEditTradeIn = onEditTradeIn,
                onTradeInSwitch = onTradeInSwitch,
            )

            // When both price drop and saved search are already on there is nothing left to offer,
            // so the whole opt-in block, including the push switch, is hidden.
            if (state.priceDropSaveSearchType != PriceDropSaveSearchType.PD_ON_SS_ON) {
                // Built inside the if, so it exists only while the opt-in block is shown; both
                // switches share it so they line up.
                val priceAlertSwitchMod = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        horizontal = AxleTheme.dimensions.space4,
                        vertical = AxleTheme.dimensions.space8
                    )

                // The label is the textID of the current priceDropSaveSearchType value, so each
                // value that reaches this block can bring its own wording.
                LabeledAxleSwitch(
                    label = state.priceDropSaveSearchType.textID.asTextResource(),
                    toggle = state.priceAlertSaveSearchSwitch,
                    onSwitchToggle = onPriceAlertSwitch,
                    modifier = priceAlertSwitchMod,
                )

                // The push notification switch is only offered while the price alert switch is on;
                // turning the alert off hides it again with an animation.
                AnimatedVisibility(visible = state.priceAlertSaveSearchSwitch) {
                    // Hiding this switch sends no callback, so pushNotificationSwitch keeps
                    // whatever value the state holds while the alert is off.
                    LabeledAxleSwitch(
                        label = R.string.receive_push_notification.asTextResource(),
                        toggle = state.pushNotificationSwitch,
                        onSwitchToggle = onPushNotifySwitch,
                        modifier = priceAlertSwitchMod,
                    )
                }
            }

            // Full width, with space16 above and space8 below, leaving the terms text to add its
            // own top padding.
            val sendButtonMod = Modifier
                .fillMaxWidth()
                .padding(
                    top = AxleTheme.dimensions.space16,
                    bottom = AxleTheme.dimensions.space8
                )
            // The click carries no form values, so sending relies on what the view model has
            // already stored from the edit and switch callbacks.
            AxlePrimaryButton(
                text = CommonR.string.form_send_message.asTextResource(),
                onClick = onSendMessage,
                modifier = sendButtonMod,
            )

            // The tags must be unique within the segments so each click reaches the right handler;
            // the segment texts are placed into the string given by
            // stringToClickableTextSegmentId.
            ClickableTextSegments(
                segments = persistentListOf(
                    ClickableTextString(
                        text = CommonR.string.form_terms_of_use.asTextResource(),
                        tag = "terms",
                        textColor = AxleTheme.colors.secondary,
                        onClick = onClickTermsOfUse,
                    ),
                    ClickableTextString(
                        text = CommonR.string.form_privacy_policy.asTextResource(),
                        tag = "policy",
                        textColor = AxleTheme.colors.secondary,
                        onClick = onClickPrivacyPolicy,
                    )
                ),
                stringToClickableTextSegmentId = StringId(CommonR.string.form_terms_and_conditions),
                modifier = Modifier.padding(
                    top = AxleTheme.dimensions.space8,
                    bottom = AxleTheme.dimensions.space32,
                ),
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun LeadFormPreview() {
    AxleTheme {

    }
}

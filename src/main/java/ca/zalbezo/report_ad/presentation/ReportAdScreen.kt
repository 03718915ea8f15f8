/*
 * Builds the report-an-ad form in Compose. ReportAdScreen collects the view model's UI state with
 * lifecycle awareness and places the stateless ReportAd form inside a card and a scaffold. It
 * routes view-model events either to a toast or snackbar or to the caller's onEvent, and shows a
 * full-screen loading view while the state says it is loading. ReportAd only renders the state and
 * passes user actions out through callbacks, which lets the preview use a default state with no
 * view model. The reason selector measures its own width and sizes its dropdown to match, while
 * the dropdown's open flag comes from the UI state.
 */
package ca.zalbezo.report_ad.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ca.zalbezo.axle.compose.components.common.navigation.NavigationProperties
import ca.zalbezo.axle.compose.components.common.navigation.NavigationType
import ca.zalbezo.axle.compose.components.common.navigation.ScaffoldDefault
import ca.zalbezo.axle.compose.components.common.navigation.ScaffoldType
import ca.zalbezo.axle.compose.components.common.text.StringId
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.common.view.LoadingViewFull
import ca.zalbezo.axle.compose.components.foundation.AxleCard
import ca.zalbezo.axle.compose.components.foundation.AxleDropdown
import ca.zalbezo.axle.compose.components.foundation.AxleDropdownItem
import ca.zalbezo.axle.compose.components.foundation.AxlePrimaryButton
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.components.foundation.AxleTextField
import ca.zalbezo.axle.compose.components.foundation.toast.rememberSnackbarController
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.common.presentation.composables.ClickableTextSegments
import ca.zalbezo.common.presentation.composables.ClickableTextString
import ca.zalbezo.common.presentation.events.Event
import ca.zalbezo.common.presentation.events.EventToast
import ca.zalbezo.report_ad.R
import ca.zalbezo.report_ad.constants.ReportAdReason
import ca.zalbezo.report_ad.presentation.state.ReportAdUiState
import ca.zalbezo.report_ad.presentation.view_models.ReportAdViewModel

import kotlinx.collections.immutable.persistentListOf

@Composable
fun ReportAdScreen(
    viewModel: ReportAdViewModel,
    onEvent: (Event) -> Unit = {},
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates are not gathered while the screen is in the background.
    val uiState = viewModel.uiStateFlow.collectAsStateWithLifecycle()
    // The scaffold state and snackbar controller are remembered here so that ScaffoldDefault and
    // the event collector below share the same instances, and toasts appear inside this scaffold.
    val scaffoldState = rememberScaffoldState()
    val snackbarController = rememberSnackbarController()

    AxleCard(modifier = Modifier
        .fillMaxSize()
        .padding(
            top = AxleTheme.dimensions.space16
        )
    ) {
        ScaffoldDefault(
            resource = R.string.report_ad.asTextResource(),
            properties = NavigationProperties(
                NavigationType.Close,
                viewModel::onCloseReportAdForm
            ),
            type = ScaffoldType.Clean,
            state = scaffoldState,
        ) {
            val context = LocalContext.current
            // The collector is keyed on the context, so a new context cancels the running
            // collection and starts a fresh one. EventToast events are shown here using the
            // scaffold, and every other event type is passed to onEvent for the caller to handle.
            LaunchedEffect(context) {
                viewModel.events.flow.collect { event ->
                    if (event is EventToast) event.showWith(
                        context,
                        scaffoldState,
                        snackbarController
                    )
                    else onEvent(event)
                }
            }
            // Reading uiState.value inside this lambda makes the form recompose whenever the view
            // model emits a new state.
            ReportAd(
                state = uiState.value,
                onClickReason = viewModel::onClickReason,
                onReasonSelected = viewModel::onEditReason,
                onEmailChange = viewModel::onEditEmail,
                onMessageChange = viewModel::onEditMessage,
                onTermsOfUseClick = viewModel::onClickTermsOfUse,
                onPrivacyPolicyClick = viewModel::onClickPrivacyPolicy,
                onSubmit = viewModel::onSubmitReportAd,
            )
        }
    }

    // The loading view is emitted after the card as a sibling, so it is drawn over the form when
    // the parent layout stacks its children.
    if (uiState.value.isLoading) {
        LoadingViewFull()
    }
}

/**
 * Stateless form. It holds no state of its own apart from the scroll position, and it reports
 * every edit, click and the submit action through the given callbacks.
 */
@Composable
internal fun ReportAd(
    state: ReportAdUiState,
    onClickReason: () -> Unit,
    onReasonSelected: (ReportAdReason) -> Unit,
    onEmailChange: (String) -> Unit,
    onMessageChange: (String) -> Unit,
    onTermsOfUseClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onSubmit: (reason: String) -> Unit,
) {
    AxleSurface(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = AxleTheme.dimensions.space16)
                .padding(
                    top = AxleTheme.dimensions.space8,
                    bottom = AxleTheme.dimensions.space16
                )

        ) {
            // This shared modifier is applied only to the email field. The message field uses
            // plain fillMaxWidth without the vertical padding.
            val modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = AxleTheme.dimensions.space4)
            ReportAdReasonSelector(
                state.reportAdReason,
                state.reportAdSelectionVisible,
                onClickReason,
                onReasonSelected
            )
            AxleTextField(
                label = ca.zalbezo.ui.R.string.email_required.asTextResource(),
                value = state.email,
                onValueChange = onEmailChange,
                errorText = state.emailError,
                modifier = modifier,
            )
            // The description field shows no error text. It wraps over up to 4 visible lines and
            // passes a maxLength of 1000 to AxleTextField.
            AxleTextField(
                label = ca.zalbezo.utils.android.R.string.description_required.asTextResource(),
                value = state.message,
                onValueChange = onMessageChange,
                modifier = Modifier.fillMaxWidth(),
                singleLine = false,
                maxLines = 4,
                maxLength = 1000,
            )
            Spacer(modifier = Modifier.size(AxleTheme.dimensions.space16))
            // The selected reason is resolved to its localized string during composition. As a
            // result, onSubmit receives the display text rather than the enum, and the captured
            // value changes whenever a new reason causes a recomposition.
            val reason = stringResource(state.reportAdReason.textID)
            AxlePrimaryButton(
                text = ca.zalbezo.common.R.string.form_send_message.asTextResource(),
                onClick = { onSubmit(reason) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = AxleTheme.dimensions.space16,
                        bottom = AxleTheme.dimensions.space8
                    ),
            )
            // The "terms" and "policy" tags separate the two clickable segments inside the single
            // terms-and-conditions string, and each segment calls its own callback.
            ClickableTextSegments(
                value = StringId(ca.zalbezo.common.R.string.form_terms_and_conditions),
                spannableString = persistentListOf(
                    ClickableTextString(
                        clickableText = ca.zalbezo.common.R.string.form_terms_of_use.asTextResource(),
                        tag = "terms",
                        clickableTextColor = AxleTheme.colors.secondary,
                        onClick = onTermsOfUseClick,
                    ),
                    ClickableTextString(
                        clickableText = ca.zalbezo.common.R.string.form_privacy_policy.asTextResource(),
                        tag = "policy",
                        clickableTextColor = AxleTheme.colors.secondary,
                        onClick = onPrivacyPolicyClick,
                    ),
                ),
                modifier = Modifier.padding(
                    top = AxleTheme.dimensions.space8,
                    bottom = AxleTheme.dimensions.space32,
                )
            )
        }
    }
}

/**
 * Renders the form with a default ReportAdUiState and no-op callbacks, so it needs no view model.
 */
@Preview(showBackground = true)
@Composable
private fun ReportAdPreview() {
    AxleTheme {
        ReportAd(
            state = ReportAdUiState(),
            onClickReason = { },
            onReasonSelected = { },
            onEmailChange = {},
            onMessageChange = {},
            onTermsOfUseClick = {},
            onPrivacyPolicyClick = {},
            onSubmit = {}
        )
    }
}

/**
 * The same onClickReason callback runs both when the read-only field gains focus and when the
 * dropdown is dismissed. The view model sets reportAdSelectionVisible based on these calls.
 */
@Composable
private fun ReportAdReasonSelector(
    reason: ReportAdReason,
    reportAdSelectionVisible: Boolean,
    onClickReason: () -> Unit,
    onReasonSelected: (ReportAdReason) -> Unit,
) {
    // The width starts at 0.dp until the first layout pass and is remembered across
    // recompositions. For example, a Box 1080 px wide at density 2.625 stores 1080 / 2.625 ≈
    // 411.43 dp.
    val dropdownWidth = remember { mutableStateOf(0.dp) }
    val localDensity = LocalDensity.current
    // The dropdown takes the measured width of the reason field
    Box(modifier = Modifier
        .fillMaxWidth()
        .onGloballyPositioned {
            with(localDensity) {
                // Layout reports the size in pixels, so toDp converts it using the current
                // density. Writing the state schedules a recomposition that updates the dropdown's
                // width modifier.
                dropdownWidth.setDpSize(it.size.width.toDp().value)
            }
        }) {
        val focusManager = LocalFocusManager.current
        AxleTextField(
            label = R.string.reason_required.asTextResource(),
            value = stringResource(id = reason.textID),
            readOnly = true,
            onValueChange = {},
            modifier = Modifier
                .onFocusChanged { focus ->
                    if (focus.isFocused) {
                        // The field is read-only, so gaining focus is the trigger used to open the
                        // selector. This fires only on a change to focused, so a field that stays
                        // focused would not call onClickReason again, which is why both close
                        // paths below clear focus.
                        onClickReason()
                    }
                }
                .padding(
                    bottom = AxleTheme.dimensions.space4
                ),
        )
        // The array order defines the dropdown indices, and each index that AxleDropdown passes to
        // onItem is mapped straight back to reasons[index].
        val reasons = ReportAdReason.values()
        // On dismissal, focus is cleared before onClickReason runs, so a later tap on the field
        // can regain focus and open the selector again.
        AxleDropdown(
            itemCount = reasons.size,
            modifier = Modifier.width(dropdownWidth.getDpSize().dp),
            expanded = reportAdSelectionVisible,
            onDismissRequest = {
                focusManager.clearFocus()
                onClickReason()
            },
            onItem = { index ->
                val item = reasons[index]
                AxleDropdownItem(
                    text = item.textID.asTextResource(),
                    index = index,
                    modifier = Modifier.fillMaxWidth(),
                    onItemClick = {
                        focusManager.clearFocus()
                        onReasonSelected(item)
                    }
                )
            }
        )
    }
}

/**
 * Stores the width as a raw dp float. getDpSize().dp rebuilds an equal Dp, so the value
 * round-trips unchanged.
 */
private fun MutableState<Dp>.setDpSize(newWidth: Float) {
    this.value = newWidth.dp
}

/**
 * Returns the stored Dp's float value in dp units, which the dropdown turns back into a Dp for its
 * width modifier.
 */
private fun MutableState<Dp>.getDpSize() = this.value.value

/*
 * Builds the account screen in Compose. AccountView collects the account view model's state, sets
 * up a separate delete-account view model and its modal, and passes the state to
 * DefaultDataStateController. That controller renders ResultsReady for both the ready and the
 * no-results cases. ResultsReady shows either the profile section or the sign-in options, then the
 * about-the-app list and the version row, and, when the user is signed in, the footer passed in as
 * content. Edit-profile, FAQ and preference-center modals are composed from boolean flags in the
 * state, and each is dismissed through a matching hide method on the view model. Click handlers
 * are values built from the view model, such as AboutTheAppFaqAction(viewModel).
 */
package ca.zalbezo.my_garage.account.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import ca.zalbezo.axle.compose.components.common.ActionListItem
import ca.zalbezo.axle.compose.components.common.ListItem
import ca.zalbezo.axle.compose.components.common.modal.ModalWithAppBar
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.common.view.LoadingView
import ca.zalbezo.axle.compose.components.common.webview.WebView
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.components.foundation.AxleTextLink
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.common.presentation.composables.DefaultDataStateController
import ca.zalbezo.common.presentation.events.Auth
import ca.zalbezo.my_garage.R
import ca.zalbezo.my_garage.account.presentation.composables.AccountDivider
import ca.zalbezo.my_garage.account.presentation.composables.AccountHeader
import ca.zalbezo.my_garage.account.presentation.composables.AccountSection
import ca.zalbezo.my_garage.account.presentation.composables.AccountSectionEditProfileView
import ca.zalbezo.my_garage.account.presentation.composables.AccountSectionSignInView
import ca.zalbezo.my_garage.account.presentation.composables.AccountSpacerBig
import ca.zalbezo.my_garage.account.presentation.composables.AccountSpacerEnd
import ca.zalbezo.my_garage.account.presentation.composables.AccountSpacerSmall
import ca.zalbezo.my_garage.account.presentation.states.AccountUIState
import ca.zalbezo.my_garage.account.presentation.view_models.AccountViewModel
import ca.zalbezo.my_garage.account.presentation.view_models.AccountViewModelProvider
import ca.zalbezo.my_garage.account.presentation.view_models.AccountUiEvent
import ca.zalbezo.my_garage.account_delete.presentation.AccountDeleteView
import ca.zalbezo.my_garage.account_delete.presentation.AccountDeleteViewModelDefault
import ca.zalbezo.my_garage.account_delete.presentation.AccountDeleteViewModelProvider

@Composable
@Suppress("LongMethod")
internal fun AccountView(viewModel: AccountViewModel) {
    // The by delegate re-reads the collected value on each recomposition, and collection pauses
    // while the lifecycle is below STARTED.
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()

    // A new provider is made on every recomposition, but viewModel() returns the instance already
    // held in the ViewModelStore, so the factory is used only when the delete view model is first
    // created.
    val deleteViewModelProvider = AccountDeleteViewModelProvider()
    val deleteViewModel =
        viewModel<AccountDeleteViewModelDefault>(
            factory = deleteViewModelProvider.provideDefault(analyticsAccount = viewModel.analyticsAccount),
        )

    val deleteUiState by deleteViewModel.uiStateFlow.collectAsStateWithLifecycle()
    // The delete view is always composed, and its modal visibility comes only from showModal. Its
    // silent sign-out is routed back into the account view model as an Auth event rather than
    // handled by the delete view model.
    AccountDeleteView(
        events = deleteViewModel.events,
        showModal = deleteUiState.isAccountDeleteVisible,
        isAccountDeleted = deleteUiState.isAccountDeleteConfirmVisible,
        onDismissRequest = deleteViewModel::onDeleteAccountHide,
        onDeleteAccount = deleteViewModel::onDeleteAccount,
        onDeleteAccountConfirmHide = deleteViewModel::onDeleteAccountConfirmHide,
        dispatchSilentSignOut = {
            viewModel.onUiEvent(AccountUiEvent.Auth(Auth.SilentSignOut))
        }
    )

    // Captured as a lambda so that ResultsReady decides whether the footer appears, which it does
    // only when signed in.
    val signInFooter = @Composable {
        SignedInFooter(
            isDeleteAccountEnabled = viewModel.config.isDeleteAccountEnabled,
            onSignOut = SignInFooterSignOutAction(viewModel),
            onDeleteAccount = SignInFooterDeleteAccountAction(deleteViewModel),
        )
    }

    // Both branches render the same ResultsReady, so an empty data state still shows the sign-in,
    // about and version sections. Refresh and pull-to-refresh both call onRefresh.
    DefaultDataStateController(
        dataState = uiState.dataState,
        pullToRefreshState = uiState.pullToRefreshState,
        onRefresh = { viewModel.onRefresh() },
        onPullToRefresh = { viewModel.onRefresh() },
        resultsReady = { ResultsReady(uiState = uiState, viewModel = viewModel, content = signInFooter) },
        noResultsView = { ResultsReady(uiState = uiState, viewModel = viewModel, content = signInFooter) },
    )

    // The three modal flags are checked independently, so if more than one is true, more than one
    // modal is composed.
    if (uiState.isEditViewVisible) {
        AccountEditModal(uiState, viewModel)
    }
    if (uiState.isFAQVisible) {
        FaqModal(viewModel)
    }
    // The URL is resolved on every recomposition even while the modal is hidden. A null URL keeps
    // the modal closed even when isPreferenceCenterVisible is true.
    val preferenceCenterUrl = viewModel.config.getPreferenceCenterUrl(uiState.preferenceCenterId)
    if (uiState.isPreferenceCenterVisible && preferenceCenterUrl != null) {
        PreferenceCenterModal(preferenceCenterUrl, viewModel)
    }
}

@Composable
fun AccountEditModal(
    uiState: AccountUIState,
    viewModel: AccountViewModel,
) {
    ModalWithAppBar(
        title = R.string.personal_details.asTextResource(),
        onDismissRequest = viewModel::onEditProfileHide,
    ) {
        // When profileEditState is null, the modal still opens but shows only its app bar.
        uiState.profileEditState?.let { AccountSectionEditProfileView(viewModel, it) }
    }
}

@Composable
fun FaqModal(
    viewModel: AccountViewModel,
) {
    ModalWithAppBar(
        title = R.string.view_faq.asTextResource(),
        onDismissRequest = viewModel::onFAQHide,
    ) {
        WebView(
            url = viewModel.config.FAQsUrl,
        )
    }
}

@Composable
fun PreferenceCenterModal(
    preferenceCenterUrl: String,
    viewModel: AccountViewModel,
) {
    ModalWithAppBar(
        title = R.string.preference_center.asTextResource(),
        onDismissRequest = viewModel::onPreferenceCenterHide,
    ) {
        // The web interface is built from the view model and passed as awi, so page callbacks can
        // reach it.
        WebView(
            url = preferenceCenterUrl,
            awi = PreferenceCenterModalWebInterface(viewModel),
        )
    }
}

@Composable
private fun AboutTheApp(uiState: AccountUIState, viewModel: AccountViewModel) {
    // Signed-out users see this section with no heading, directly under the sign-in view and its
    // spacer.
    if (uiState.isSignedIn) {
        AccountHeader(
            title = R.string.about_the_app.asTextResource(),
        )
        AccountSpacerSmall()
    }
    AccountSection {
        // The divider follows the ad-choices item inside the same condition, so turning the item
        // off removes its divider too.
        if (viewModel.config.isAdChoiceEnabled) {
            ActionListItem(
                iconRes = R.drawable.truste,
                title = R.string.ad_choices.asTextResource(),
                onClick = AboutTheAppAdChoicesAction(viewModel),
            )
            AccountDivider()
        }
        ActionListItem(
            title = R.string.privacy_policy.asTextResource(),
            onClick = AboutTheAppPrivacyPolicyAction(viewModel),
        )
        AccountDivider()
        ActionListItem(
            title = R.string.view_faq.asTextResource(),
            onClick = AboutTheAppFaqAction(viewModel),
        )
        AccountDivider()
        ActionListItem(
            title = R.string.share_zalbezo_app.asTextResource(),
            onClick = AboutTheAppShareAppAction(viewModel),
        )
        AccountDivider()
        ActionListItem(
            title = R.string.submit_feedback.asTextResource(),
            onClick = AboutTheAppSubmitFeedbackAction(viewModel),
        )
        // This item needs both the config flag and a signed-in user. Its divider comes first so
        // the list never ends with a divider.
        if (viewModel.config.isPreferenceCenterEnabled && uiState.isSignedIn) {
            AccountDivider()
            ActionListItem(
                title = R.string.preference_center.asTextResource(),
                onClick = AboutTheAppPreferenceCenterAction(viewModel),
            )
        }
    }
}

@Composable
private fun AppVersion(uiState: AccountUIState, viewModel: AccountViewModel) {
    AccountSection {
        // Each tap on the version row runs AppVersionDebugAction, which is what moves
        // uiState.debugCount toward the threshold below.
        ListItem(
            title = viewModel.config.appVersion.asTextResource(),
            subtitle = R.string.version.asTextResource(),
            onClick = AppVersionDebugAction(viewModel),
        )
        // Debug info is shown once the debug counter reaches 6
        if (uiState.debugCount >= 6) {
            // The height is fixed to AccountSheetDimens.maxWidth, and the column scrolls, so long
            // debug text stays inside that box.
            Column(
                modifier = Modifier
                    .height(AccountSheetDimens.maxWidth)
                    .padding(AxleTheme.dimensions.space16)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                AxleText(
                    viewModel.config.debugInfo.asTextResource(),
                    modifier = Modifier
                        .background(AxleTheme.colors.background_01)
                        .padding(AxleTheme.dimensions.space8)
                        .clickable {
                            // A new action is built and invoked on each click of the debug text.
                            AppVersionDebugViewAction(viewModel)()
                        },
                )
            }
        }
    }
}

@Composable
internal fun Loading() {
    // Used by ResultsReady as the placeholder while profileState is still null.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AxleTheme.dimensions.space24),
        contentAlignment = Alignment.TopStart,
    ) {
        LoadingView()
    }
}

@Composable
private fun ResultsReady(
    uiState: AccountUIState,
    viewModel: AccountViewModel,
    content: @Composable () -> Unit,
) {
    AxleSurface(
        color = AxleTheme.colors.background_01,
    ) {
        // The whole screen sits in one scrolling column, so the sections, version row and footer
        // scroll together.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (uiState.isSignedIn) {
                // The two AnimatedVisibility blocks use opposite conditions, so exactly one of the
                // profile section and the spinner is visible, and they animate across when the
                // profile arrives.
                AnimatedVisibility(visible = uiState.profileState != null) {
                    // renderProfileSection is called with the section object as receiver, which is
                    // built from the current state and view model.
                    with(ResultsReadyProfileSection(uiState, viewModel)) { renderProfileSection() }
                }
                AnimatedVisibility(visible = uiState.profileState == null) {
                    Loading()
                }
            } else {
                // Each sign-in option is shown only if its config flag is on, and each is wired to
                // its own action built from the view model.
                AccountSectionSignInView(
                    showEmailSignIn = viewModel.config.isSignInEmailEnabled,
                    showFacebookSignIn = viewModel.config.isSignInFacebookEnabled,
                    showGoogleSignIn = viewModel.config.isSignInGoogleEnabled,
                    onSignInEmail = ResultsReadySignInEmailAction(viewModel),
                    onSignInFacebook = ResultsReadySignInFacebookAction(viewModel),
                    onSignInGoogle = ResultsReadySignInGoogleAction(viewModel),
                )
                AccountSpacerBig()
            }
            AboutTheApp(
                uiState,
                viewModel,
            )
            AccountSpacerBig()
            AppVersion(uiState, viewModel)

            // Signed-in users get the footer passed by the caller. Others get AccountSpacerEnd as
            // bottom padding instead.
            if (uiState.isSignedIn) {
                content()
            } else {
                AccountSpacerEnd()
            }
        }
    }
}

@Composable
@Preview
private fun ResultsReadyPreview() {
    // The preview takes its view model from providePreview and passes an empty footer, so no
    // sign-out or delete controls render.
    val viewModelProvider = AccountViewModelProvider()
    val viewModel = viewModelProvider.providePreview()
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    AxleTheme {
        ResultsReady(uiState, viewModel) {}
    }
}

@Composable
private fun SignedInFooter(
    isDeleteAccountEnabled: Boolean,
    onSignOut: () -> Unit,
    onDeleteAccount: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AccountSpacerBig()
        AccountSection {
            ListItem(
                onClick = onSignOut,
            ) {
                AxleText(R.string.sign_out.asTextResource())
            }
        }

        AccountSpacerBig()
        // The delete link is only shown when the config enables it. It is centred with align,
        // which is available because it sits in this Column.
        if (isDeleteAccountEnabled) {
            AxleTextLink(
                text = R.string.delete_account.asTextResource(),
                onClick = onDeleteAccount,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = AxleTheme.dimensions.space16)
                    .padding(bottom = AxleTheme.dimensions.space4),
                colors = ButtonDefaults.textButtonColors(contentColor = AxleTheme.colors.text_interactive_01),
            )
        }
    }
}

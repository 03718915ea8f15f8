/*
 * Holds the manage-ads screen state in a MutableStateFlow and reacts to user actions. Navigation
 * actions record analytics and then dispatch a Route through events. Delete actions record and
 * clear a pending ad in the state. Refresh actions check authentication, then either reset the
 * list through onRefresh or switch to the no-auth state.
 */
package ca.zalbezo.mygarage.manageads.presentation.viewmodels

import ca.zalbezo.common.domain.entities.VehicleId
import ca.zalbezo.common.domain.providers.AuthenticationProvider
import ca.zalbezo.common.domain.providers.AuthenticationState
import ca.zalbezo.common.presentation.events.Route
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.states.PullToRefreshState
import ca.zalbezo.common.presentation.states.list.ItemState
import ca.zalbezo.common.presentation.viewmodels.ViewModelBase
import ca.zalbezo.common.presentation.viewmodels.components.Events
import ca.zalbezo.mygarage.common.domain.analytics.MyGarageCtaType
import ca.zalbezo.mygarage.manageads.domain.analytics.AnalyticsManageAds
import ca.zalbezo.mygarage.manageads.presentation.states.ManageAdState
import ca.zalbezo.mygarage.manageads.presentation.states.ManageAdsUiState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Analytics and authentication are injected, so the provider's factory must supply both.
 */
class ManageAdsViewModelDefault(
    private val analytics: AnalyticsManageAds,
    private val authProvider: AuthenticationProvider
) : ViewModelBase(), ManageAdsViewModel {

    override val events: Events = Events()
    /**
     * Starts from ManageAdsUiState.empty(). Every handler below replaces the value with a copy
     * instead of mutating it.
     */
    override val uiStateFlow = MutableStateFlow(ManageAdsUiState.empty())

    private fun currentUiState(): ManageAdsUiState = uiStateFlow.value

    /**
     * Clears the ads, sets NoResults and ends the pull-to-refresh indicator. Every refresh and
     * delete-confirm path ends here.
     */
    private fun onRefresh() {
        uiStateFlow.update {
            currentUiState().copy(
                dataState = DataState.NoResults,
                pullToRefreshState = PullToRefreshState.None,
                manageAds = emptyList<ItemState>().toImmutableList(),
            )
        }
    }

    override fun isAuthenticated(): Boolean =
        authProvider.state == AuthenticationState.Authenticated

    override fun onAdClick(manageAdState: ManageAdState) {
        analytics.trackAdClick()
        // The route's vehicle id pairs the fixed first argument with the ad id converted to text.
        events.dispatch(Route.VehicleDetail(VehicleId(19, manageAdState.adId.toString())))
    }

    /**
     * Records the ad in pendingDeleteItem; it stays there until confirm or dismiss sets it back to
     * null.
     */
    override fun onAdDeleteClick(manageAdState: ManageAdState) {
        analytics.trackAdDeleteClick()
        uiStateFlow.update {
            currentUiState().copy(
                pendingDeleteItem = manageAdState
            )
        }
    }

    /**
     * Clears the pending ad first, then resets the list. The state ends with no pending item and
     * an empty NoResults list.
     */
    override fun onAdDeleteConfirm(manageAdState: ManageAdState) {
        onAdDeleteDismiss()
        onRefresh()
    }

    override fun onAdDeleteDismiss() {
        uiStateFlow.update {
            currentUiState().copy(
                pendingDeleteItem = null
            )
        }
    }

    override fun onAdEditClick(manageAdState: ManageAdState) {
        analytics.trackAdEditClick()
        // editUrl may be an empty string when the listing had none, because the mapper substitutes
        // "".
        events.dispatch(Route.SellEditRenew(manageAdState.editUrl))
    }

    override fun onAdRenewClick(manageAdState: ManageAdState) {
        analytics.trackAdRenewClick()
        events.dispatch(Route.SellEditRenew(manageAdState.renewUrl))
    }

    override fun onCreateAdClick() {
        analytics.trackCtaClick(MyGarageCtaType.CreateAd)
        events.dispatch(Route.SellCreate)
    }

    override fun onLoginClick() {
        analytics.trackCtaClick(MyGarageCtaType.Login)
        events.dispatch(Route.Login)
    }

    /**
     * This is the only navigation handler here that records no analytics event.
     */
    override fun onManageAdsWebClick() {
        events.dispatch(Route.SellWeb)
    }

    /**
     * When authenticated, Refreshing is set and then onRefresh sets None within the same call. The
     * final state is the reset list. When not authenticated, only dataState changes and the
     * current ads are kept.
     */
    override fun onPullToRefresh() {
        if (isAuthenticated()) {
            uiStateFlow.update {
                currentUiState().copy(
                    pullToRefreshState = PullToRefreshState.Refreshing
                )
            }
            onRefresh()
        } else {
            uiStateFlow.update {
                currentUiState().copy(dataState = DataState.NoAuth)
            }
        }
    }

    override fun onRefreshClick() {
        if (isAuthenticated()) {
            // Only a screen already in NoResults has Refreshing set before the reset; from any
            // other data state, onRefresh runs directly.
            if (currentUiState().dataState == DataState.NoResults) {
                uiStateFlow.update {
                    currentUiState().copy(
                        pullToRefreshState = PullToRefreshState.Refreshing
                    )
                }
            }
            onRefresh()
        } else {
            uiStateFlow.update {
                currentUiState().copy(dataState = DataState.NoAuth)
            }
        }
    }

}

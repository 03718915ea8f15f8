/*
 * Supplies view models for the manage-ads screen. One path is an AndroidX factory that builds the
 * live view model from injected analytics and authentication. The other is a fixed preview
 * instance whose state is built by running sample listings through the same mapper and header
 * insertion used for real data.
 */
package ca.zalbezo.mygarage.manageads.presentation.viewmodels

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ca.zalbezo.common.domain.providers.AuthenticationProvider
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.states.PullToRefreshState
import ca.zalbezo.common.presentation.viewmodels.components.Events
import ca.zalbezo.mygarage.manageads.domain.analytics.AnalyticsManageAds
import ca.zalbezo.mygarage.manageads.presentation.states.ManageAdState
import ca.zalbezo.mygarage.manageads.presentation.states.ManageAdsUiState
import ca.zalbezo.mygarage.manageads.presentation.utility.ManageAdModelMapperDefault
import ca.zalbezo.mygarage.manageads.presentation.utility.withHeaders
import ca.zalbezo.network.sellapi.mygaragev2.MyGarageListing
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ManageAdsViewModelProvider {

    /**
     * Each time the lifecycle library needs the view model, the initializer passes the two
     * dependencies given here to ManageAdsViewModelDefault.
     */
    fun provideDefault(
        analyticsManageAds: AnalyticsManageAds,
        authenticationProvider: AuthenticationProvider
    ): ViewModelProvider.Factory = viewModelFactory {
        initializer {
            ManageAdsViewModelDefault(analyticsManageAds, authenticationProvider)
        }
    }

    fun providePreview(): ManageAdsViewModel {
        // The third sample is offline, so the preview list becomes [Available, 1, 2, Unavailable,
        // 3].
        val listings = listOf(
            createListing(1, 2021, "Mazda", "CX-5", "Signature AWD Turbo", 223_499.0, true),
            createListing(2, 2001, "Toyota", "Camry", "CE Auto", 3_499.0, true),
            createListing(3, 2010, "Ford", "Focus", "ZTW", 5_499.0, false),
        )
        val state = ManageAdsUiState(
            dataState = DataState.ResultsReady,
            pullToRefreshState = PullToRefreshState.None,
            manageAds = ManageAdModelMapperDefault()
                .toState(listings)
                .withHeaders()
                .toImmutableList()
        )
        // The preview object reports not authenticated and ignores every action, so its state
        // never changes from the one built above.
        return object : ManageAdsViewModel {
            override val events: Events = Events()
            override val uiStateFlow: StateFlow<ManageAdsUiState> = MutableStateFlow(state)
            override fun isAuthenticated(): Boolean = false
            override fun onAdClick(manageAdState: ManageAdState) {}
            override fun onAdEditClick(manageAdState: ManageAdState) {}
            override fun onAdRenewClick(manageAdState: ManageAdState) {}
            override fun onAdDeleteClick(manageAdState: ManageAdState) {}
            override fun onAdDeleteConfirm(manageAdState: ManageAdState) {}
            override fun onAdDeleteDismiss() {}
            override fun onPullToRefresh() {}
            override fun onRefreshClick() {}
            override fun onLoginClick() {}
            override fun onManageAdsWebClick() {}
            override fun onCreateAdClick() {}
        }
    }

    /**
     * Fills the fields the mapper does not need with empty strings, zeros or null. isOnline
     * defaults to true.
     */
    private fun createListing(
        adId: Int,
        year: Int,
        make: String,
        model: String,
        trim: String,
        price: Double,
        isOnline: Boolean = true
    ): MyGarageListing {
        // The GUID repeats the id five times, so adId 2 gives "2-2-2-2-2".
        val guid = "$adId-$adId-$adId-$adId-$adId"
        return MyGarageListing(
            adId = adId,
            adGuid = guid,
            year = year,
            make = make,
            model = model,
            trim = trim,
            body = null,
            price = price,
            c2CSlotId = 1000,
            stockNumber = "",
            vinCode = "",
            editUrl = "",
            deleteUrl = "",
            isOnline = isOnline,
            clicks = 0.0,
            impressions = 0.0,
            openRate = 0.0,
        )
    }
}

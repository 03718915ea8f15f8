/*
 * Shows My Garage as a Compose screen and owns the view models of its five tabs. viewModels
 * creates each one lazily in this fragment's ViewModelStore, so they survive configuration
 * changes. The auth controller refreshes the account view model after its actions. The event
 * processor gets the host activity and finds the main tab host through the parent fragment.
 * sendAnalyticsForMyGarageTab maps a tab position to its analytics screen, and
 * goToMyGarageAccountSettings selects the account tab.
 */
package ca.zalbezo.userapp.modules.my_garage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticsMyGarageScreen
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.my_garage.account.presentation.view_models.AccountViewModelDefault
import ca.zalbezo.my_garage.account.presentation.view_models.AccountViewModelProvider
import ca.zalbezo.my_garage.manage_listings.presentation.view_models.ManageListingsViewModelDefault
import ca.zalbezo.my_garage.manage_listings.presentation.view_models.ManageListingsViewModelProvider
import ca.zalbezo.my_garage.my_garage_tabs.presentation.view_models.MyGarageTabsViewModelDefault
import ca.zalbezo.my_garage.saved_price_drops.presentation.view_models.SavedPriceDropsViewModelDefault
import ca.zalbezo.my_garage.saved_price_drops.presentation.view_models.SavedPriceDropsViewModelProvider
import ca.zalbezo.my_garage.saved_searches.presentation.view_models.SavedSearchesViewModelDefault
import ca.zalbezo.my_garage.saved_searches.presentation.view_models.SavedSearchesViewModelProvider
import ca.zalbezo.my_garage.saved_vehicles.presentation.view_models.SavedVehiclesViewModelDefault
import ca.zalbezo.my_garage.saved_vehicles.presentation.view_models.SavedVehiclesViewModelProvider
import ca.zalbezo.userapp.legacy.sellnavbar.MyGarageCallBack
import ca.zalbezo.userapp.legacy.ui.controller.SimpleShareController
import ca.zalbezo.userapp.legacy.util.FetchVehicleTask
import ca.zalbezo.userapp.modules.authentication.domain.services.providers.B2CAuthenticationProvider
import ca.zalbezo.userapp.modules.maintabs.MainTabInterface
import ca.zalbezo.userapp.modules.my_garage.domain.services.AccountViewConfigProviderDefault
import ca.zalbezo.userapp.modules.my_garage.domain.services.MyGarageEventProcessor
import ca.zalbezo.userapp.util.providers.DefaultAuthenticationProvider

/**
 * The My Garage tab of the main tabs: account, saved vehicles, price alerts, saved searches and
 * listings, each tab with its own view model kept by this fragment.
 */
class MyGarageFragment : Fragment(), MyGarageCallBack {

    /**
     * One instance is shared by all the view models that take it, and it is passed twice to the
     * account view model.
     */
    private val authenticationProvider = DefaultAuthenticationProvider()

    /**
     * The lambda builds the factory only on the first read of the property. That read must come
     * after the fragment is attached, because the store belongs to the fragment.
     */
    internal val myGarageTabsViewModel: MyGarageTabsViewModelDefault by viewModels {
        MyGarageTabsViewModelDefault.factory(MyGarageTabChangedListener(this))
    }
    internal val accountViewModel: AccountViewModelDefault by viewModels {
        // context is read when the factory is built, so the account config gets the context the
        // fragment has at first use.
        AccountViewModelProvider().provideDefault(
            AnalyticsAccountFactory(), authenticationProvider, authenticationProvider, AccountViewConfigProviderDefault(context)
        )
    }
    internal val savedSearchesViewModel: SavedSearchesViewModelDefault by viewModels {
        SavedSearchesViewModelProvider().provideDefault(authenticationProvider, AnalyticsSavedSearchesFactory())
    }
    internal val savedVehiclesViewModel: SavedVehiclesViewModelDefault by viewModels {
        SavedVehiclesViewModelProvider().provideDefault(authenticationProvider, AnalyticsSavedVehiclesFactory())
    }
    internal val savedPriceDropsViewModel: SavedPriceDropsViewModelDefault by viewModels {
        SavedPriceDropsViewModelProvider().provideDefault(authenticationProvider, AnalyticsPriceDropsFactory())
    }
    internal val manageListingsViewModel: ManageListingsViewModelDefault by viewModels {
        // A new B2CAuthenticationProvider still works on the shared service held in its companion.
        ManageListingsViewModelProvider().provideDefault(
            AnalyticsManagedAdsFactory(), authenticationProvider, B2CAuthenticationProvider(), ManageListingsUseCase(this)
        )
    }

    /**
     * activity, context and parentFragmentManager are captured on first use and kept for this
     * fragment instance, so the first read has to happen while the fragment is attached.
     */
    internal val myGarageEventProcessor by lazy {
        MyGarageEventProcessor(activity, FetchVehicleTask(), parentFragmentManager, AccountViewConfigProviderDefault(context)) {
            // Looked up on every call. It is null when the parent fragment is not a
            // MainTabInterface.
            parentFragment as? MainTabInterface
        }
    }
    /**
     * Also captures the activity at first use.
     */
    internal val mShareController by lazy { SimpleShareController.getShareAppController(activity) }
    /**
     * Lazy, so the controller is built only when an auth action is first requested.
     */
    internal val authController by lazy { MyGarageAuthController(this) }

    /**
     * Returns a new ComposeView each time the view is created and passes this fragment to
     * MyGarageFragmentContent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply { setContent { AxleTheme { MyGarageFragmentContent(this@MyGarageFragment)() } } }

    /** Reports the screen of the tab now shown, in the order MyGarageTabs lists them. */
    fun sendAnalyticsForMyGarageTab(position: Int) {
        // getOrNull makes an unknown position send a null screen instead of throwing. Example:
        // position 2 sends MY_GARAGE_PRICE_ALERTS and position 5 sends null.
        AnalyticsCore.sendEvent(AnalyticsEvent.ViewMyGarageScreen(tabScreens.getOrNull(position)))
    }

    /**
     * Tab 0 is the account tab, matching the first entry of tabScreens.
     */
    override fun goToMyGarageAccountSettings() = myGarageTabsViewModel.onTabSelected(0)

    companion object {
        private val tabScreens = listOf(
            AnalyticsMyGarageScreen.MY_GARAGE_ACCOUNT_SETTINGS,
            AnalyticsMyGarageScreen.MY_GARAGE_SAVED_VEHICLES,
            AnalyticsMyGarageScreen.MY_GARAGE_PRICE_ALERTS,
            AnalyticsMyGarageScreen.MY_GARAGE_SAVED_SEARCHES,
            AnalyticsMyGarageScreen.MY_GARAGE_MANAGE_ADS,
        )

        // The bundle becomes the fragment's arguments, which the system keeps when it recreates
        // the fragment.
        fun newInstance(bundle: Bundle) = MyGarageFragment().apply { arguments = bundle }
    }
}

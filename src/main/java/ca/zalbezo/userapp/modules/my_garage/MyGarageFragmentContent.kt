/*
 * Renders the My Garage tabs in Compose and routes each UI event they emit back to handlers owned
 * by the fragment. Route events go to the fragment's event processor, except ShareApp, which goes
 * to the share controller. Auth events go to the auth controller for email, Google and Facebook
 * sign-in, password editing and the two sign-out variants. Only the feedback route gets an extra
 * argument, the fragment's activity.
 */
package ca.zalbezo.userapp.modules.my_garage

import androidx.compose.runtime.Composable
import ca.zalbezo.common.presentation.events.Auth
import ca.zalbezo.common.presentation.events.Route
import ca.zalbezo.my_garage.my_garage_tabs.presentation.MyGarageTabs

/**
 * Keeps a reference to the fragment instead of copying its members, so every composition reads
 * whatever view models and controllers the fragment holds at that time.
 */
internal class MyGarageFragmentContent(private val fragment: MyGarageFragment) : (@Composable () -> Unit) {

    @Composable
    override fun invoke() {
        // The view models go in by position in this order, and the trailing lambda dispatches each
        // emitted event by its type.
        MyGarageTabs(
            fragment.myGarageTabsViewModel,
            fragment.accountViewModel,
            fragment.savedSearchesViewModel,
            fragment.savedVehiclesViewModel,
            fragment.savedPriceDropsViewModel,
            fragment.manageListingsViewModel
        ) { event ->
            when (event) {
                is Route.Search -> fragment.myGarageEventProcessor.navigateToSearch()
                is Route.SearchFromSavedSearches -> fragment.myGarageEventProcessor.navigateToSavedSearch(event)
                is Route.DeleteSearchFromSSO -> fragment.myGarageEventProcessor.deleteSSOSearch(event)
                is Route.UndoDeleteSearchInSSO -> fragment.myGarageEventProcessor.undoDeleteSSOSearch(event)
                is Route.VehicleDetail -> fragment.myGarageEventProcessor.navigateToVehicleDetail(event)
                is Route.SellCreate -> fragment.myGarageEventProcessor.navigateToPrivateSell()
                is Route.SellEditRenew -> fragment.myGarageEventProcessor.navigateToPrivateSellEditRenew(event)
                is Route.PrivacyPolicy -> fragment.myGarageEventProcessor.showPrivacyPolicy()
                is Route.DebugView -> fragment.myGarageEventProcessor.showDebugView()
                is Route.SubmitFeedback -> fragment.myGarageEventProcessor.navigateToFeedbackForm(fragment.activity)
                is Route.ShareApp -> fragment.mShareController.handleSharing()
                is Route.AdChoices -> fragment.myGarageEventProcessor.navigateToAdChoices()
                is Auth.SignInEmail -> fragment.authController.emailLogin()
                is Auth.SignInGoogle -> fragment.authController.googleLogin()
                is Auth.SignInFacebook -> fragment.authController.facebookLogin()
                is Auth.EditPassword -> fragment.authController.editPassword()
                is Auth.SignOut -> fragment.authController.signOut()
                is Auth.SilentSignOut -> fragment.authController.silentSignOut()
            }
        }
    }
}

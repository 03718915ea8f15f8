/*
 * Renders the MyGarageTabs composable with six view models taken from the fragment, and routes
 * every event it emits to one handler. Navigation, privacy, debug, feedback, ad-choices and
 * saved-search actions go to myGarageEventProcessor. Sign-in, password and sign-out events go to
 * authController, and sharing goes to mShareController. Each view model and controller is read
 * from the fragment every time invoke runs, so those fragment properties must be ready before this
 * content is composed.
 */
package ca.zalbezo.userapp.modules.mygarage

import androidx.compose.runtime.Composable
import ca.zalbezo.common.presentation.events.Route
import ca.zalbezo.mygarage.account.presentation.viewmodels.AdChoices
import ca.zalbezo.mygarage.account.presentation.viewmodels.EditPassword
import ca.zalbezo.mygarage.account.presentation.viewmodels.ShareApp
import ca.zalbezo.mygarage.account.presentation.viewmodels.ShowDebugView
import ca.zalbezo.mygarage.account.presentation.viewmodels.SignInEmail
import ca.zalbezo.mygarage.account.presentation.viewmodels.SignInFacebook
import ca.zalbezo.mygarage.account.presentation.viewmodels.SignInGoogle
import ca.zalbezo.mygarage.account.presentation.viewmodels.SignOut
import ca.zalbezo.mygarage.account.presentation.viewmodels.SilentSignOut
import ca.zalbezo.mygarage.account.presentation.viewmodels.SubmitFeedback
import ca.zalbezo.mygarage.mygaragetabs.presentation.MyGarageTabs

/**
 * Implements a composable function type, so an instance can be used as composable content, and it
 * holds nothing but the fragment reference.
 */
internal class MyGarageFragmentOnCreateView(private val fragment: MyGarageFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The when uses is checks, so any event not listed here does nothing, and a new event type
        // needs its own branch. SearchFromSavedSearches, DeleteSearchFromSSO,
        // UndoDeleteSearchInSSO, VehicleDetail and SellEditRenew hand the whole event object to
        // the processor. Search, SellCreate, SellWeb and PrivacyPolicy pass no data on.
        MyGarageTabs(
            fragment.myGarageTabsViewModel,
            fragment.accountViewModel,
            fragment.savedSearchesViewModel,
            fragment.savedVehiclesViewModel,
            fragment.savedPriceDropsViewModel,
            fragment.manageAdsViewModel
        ) { event ->
            when (event) {
                is Route.Search -> fragment.myGarageEventProcessor.navigateToSearch()
                is Route.SearchFromSavedSearches -> fragment.myGarageEventProcessor.navigateToSavedSearch(event)
                is Route.DeleteSearchFromSSO -> fragment.myGarageEventProcessor.deleteSSOSearch(event)
                is Route.UndoDeleteSearchInSSO -> fragment.myGarageEventProcessor.undoDeleteSSOSearch(event)
                is Route.VehicleDetail -> fragment.myGarageEventProcessor.navigateToVehicleDetail(event)
                is Route.SellCreate -> fragment.myGarageEventProcessor.navigateToPrivateSell()
                is Route.SellEditRenew -> fragment.myGarageEventProcessor.navigateToPrivateSellEditRenew(event)
                is Route.SellWeb -> fragment.myGarageEventProcessor.navigateToPrivateSellWeb()
                is Route.PrivacyPolicy -> fragment.myGarageEventProcessor.showPrivacyPolicy()
                is ShowDebugView -> fragment.myGarageEventProcessor.showDebugView()
                is SignInEmail -> fragment.authController.emailLogin()
                is SignInGoogle -> fragment.authController.googleLogin()
                is SignInFacebook -> fragment.authController.facebookLogin()
                is EditPassword -> fragment.authController.editPassword()
                is SignOut -> fragment.authController.signOut()
                is SilentSignOut -> fragment.authController.silentSignOut()
                is SubmitFeedback -> fragment.myGarageEventProcessor.navigateToFeedbackForm(fragment.activity)
                is ShareApp -> fragment.mShareController.handleSharing()
                is AdChoices -> fragment.myGarageEventProcessor.navigateToAdChoices()
            }
        }
    }
}

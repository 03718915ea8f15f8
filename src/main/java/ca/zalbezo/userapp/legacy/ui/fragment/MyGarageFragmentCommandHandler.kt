/*
 * Translates presentation Commands from the garage screen into actions on MyGarageFragment. invoke
 * lets an instance serve wherever a (Command) -> Unit callback is expected, and it forwards to
 * handleCommand, which dispatches by command type. Route commands go to the fragment's navigation
 * and saved-search methods, account commands go to its auth controller, and ShareApp goes to its
 * share controller.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

import ca.zalbezo.common.presentation.commands.Command
import ca.zalbezo.common.presentation.events.Route
import ca.zalbezo.mygarage.account.presentation.viewmodels.AdChoices
import ca.zalbezo.mygarage.account.presentation.viewmodels.EditPassword
import ca.zalbezo.mygarage.account.presentation.viewmodels.ShareApp
import ca.zalbezo.mygarage.account.presentation.viewmodels.ShowDebugView
import ca.zalbezo.mygarage.account.presentation.viewmodels.SignIn
import ca.zalbezo.mygarage.account.presentation.viewmodels.SignInFacebook
import ca.zalbezo.mygarage.account.presentation.viewmodels.SignInGoogle
import ca.zalbezo.mygarage.account.presentation.viewmodels.SignOut
import ca.zalbezo.mygarage.account.presentation.viewmodels.SubmitFeedback

class MyGarageFragmentCommandHandler(private val fragment: MyGarageFragment) : (Command) -> Unit {
    override fun invoke(command: Command) {
        handleCommand(command)
    }

    fun handleCommand(command: Command) {
        // Route variants that carry data are passed through whole, while the others call
        // parameterless methods. The when is a statement, so a Command matching no branch does
        // nothing. Auth commands also do nothing while authController is null, because of the safe
        // call.
        when (command) {
            is Route.Search -> fragment.navigateToSearch()
            is Route.SearchFromSavedSearches -> fragment.navigateToSavedSearch(command)
            is Route.DeleteSearchFromSSO -> fragment.deleteSSOSearch(command)
            is Route.UndoDeleteSearchInSSO -> fragment.undoDeleteSSOSearch(command)
            is Route.VehicleDetail -> fragment.navigateToVehicleDetail(command)
            is Route.SellCreate -> fragment.navigateToPrivateSell()
            is Route.SellEditRenew -> fragment.navigateToPrivateSellEditRenew(command)
            is ShowDebugView -> fragment.showDebugView()
            is SignIn -> fragment.authController?.emailLogin()
            is SignInGoogle -> fragment.authController?.googleLogin()
            is SignInFacebook -> fragment.authController?.facebookLogin()
            is EditPassword -> fragment.authController?.editPassword()
            is SignOut -> fragment.authController?.signOut()
            is SubmitFeedback -> fragment.navigateToFeedbackForm(fragment.context)
            is ShareApp -> fragment.mShareController.handleSharing()
            is AdChoices -> fragment.navigateToAdChoices()
        }
    }
}

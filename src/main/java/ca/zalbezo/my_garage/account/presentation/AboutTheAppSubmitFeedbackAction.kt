/*
 * Turns navigation to feedback submission into a () -> Unit callback; each invoke goes through
 * routeToSubmitFeedback, which sends AccountUiEvent.RouteTo(Route.SubmitFeedback) to the view
 * model's onUiEvent.
 */
package ca.zalbezo.my_garage.account.presentation

import ca.zalbezo.common.presentation.events.Route
import ca.zalbezo.my_garage.account.presentation.view_models.AccountUiEvent
import ca.zalbezo.my_garage.account.presentation.view_models.AccountViewModel

internal class AboutTheAppSubmitFeedbackAction(private val viewModel: AccountViewModel) :
    () -> Unit {
    override fun invoke() {
        routeToSubmitFeedback()
    }

    fun routeToSubmitFeedback() {
        viewModel.onUiEvent(AccountUiEvent.RouteTo(Route.SubmitFeedback))
    }
}

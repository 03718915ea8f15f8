/*
 * Turns navigation to ad choices into a () -> Unit callback: invoke and routeToAdChoices both send
 * AccountUiEvent.RouteTo(Route.AdChoices) to the held view model's onUiEvent.
 */
package ca.zalbezo.my_garage.account.presentation

import ca.zalbezo.common.presentation.events.Route
import ca.zalbezo.my_garage.account.presentation.view_models.AccountUiEvent
import ca.zalbezo.my_garage.account.presentation.view_models.AccountViewModel

internal class AboutTheAppAdChoicesAction(private val viewModel: AccountViewModel) : () -> Unit {
    override fun invoke() {
        routeToAdChoices()
    }

    fun routeToAdChoices() {
        viewModel.onUiEvent(AccountUiEvent.RouteTo(Route.AdChoices))
    }
}

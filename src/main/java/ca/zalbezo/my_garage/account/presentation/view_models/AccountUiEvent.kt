/*
 * Events the account view model sends to its UI, either a navigation request or an authentication
 * event.
 */
package ca.zalbezo.my_garage.account.presentation.view_models

import ca.zalbezo.common.presentation.events.Event
import ca.zalbezo.common.presentation.events.Route

sealed class AccountUiEvent : Event {

    data class RouteTo(val route: Route) : AccountUiEvent()
    /**
     * The type name is fully qualified because, inside this class, the bare name Auth refers to
     * this nested subclass.
     */
    data class Auth(val authEvent: ca.zalbezo.common.presentation.events.Auth) : AccountUiEvent()
}

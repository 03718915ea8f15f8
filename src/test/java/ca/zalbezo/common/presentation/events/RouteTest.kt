/*
 * Sends routes through the Events and Commands channels, and checks that each comes out of its
 * flow as sent.
 */
package ca.zalbezo.common.presentation.events

import ca.zalbezo.common.presentation.viewmodels.components.Commands
import ca.zalbezo.common.presentation.viewmodels.components.Events
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** One Route type travels both as a view-model event and as a legacy command. */
class RouteTest {
    @Test
    fun routesTravelAsEventsAndAsCommands() = runBlocking {
        val events = Events()
        events.dispatch(Route.SellEditRenew("https://sell/edit"))
        // A new route with the same URL compares equal, so the check holds by value.
        assertEquals(Route.SellEditRenew("https://sell/edit"), events.flow.first())

        val commands = Commands()
        commands.dispatch(Route.Search)
        // Search is a single object, so the same instance must come out.
        assertSame(Route.Search, commands.flow.first())
    }
}

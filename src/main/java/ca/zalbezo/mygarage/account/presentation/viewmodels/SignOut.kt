/*
 * Stateless Event object; there is only ever one instance.
 */
package ca.zalbezo.mygarage.account.presentation.viewmodels

import ca.zalbezo.common.presentation.events.Event

object SignOut : Event

/*
 * Data-free singleton Event, separate from SignOut by type alone.
 */
package ca.zalbezo.mygarage.account.presentation.viewmodels

import ca.zalbezo.common.presentation.events.Event

object SilentSignOut : Event

/*
 * Singleton Event with no payload, so instances compare by identity.
 */
package ca.zalbezo.mygarage.account.presentation.viewmodels

import ca.zalbezo.common.presentation.events.Event

object EditPassword : Event

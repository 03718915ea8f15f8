/*
 * Data-free singleton Event; every emission is the same object instance.
 */
package ca.zalbezo.mygarage.account.presentation.viewmodels

import ca.zalbezo.common.presentation.events.Event

object AdChoices : Event

/*
 * A singleton Event without payload; every emission shares one instance.
 */
package ca.zalbezo.mygarage.account.presentation.viewmodels

import ca.zalbezo.common.presentation.events.Event

object SubmitFeedback : Event

/*
 * Payload-free singleton Event; receivers can match it by identity.
 */
package ca.zalbezo.mygarage.account.presentation.viewmodels

import ca.zalbezo.common.presentation.events.Event

object SignInGoogle : Event

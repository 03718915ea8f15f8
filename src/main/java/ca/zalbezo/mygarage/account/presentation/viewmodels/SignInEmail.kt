/*
 * A data-free Event singleton; every use refers to one instance.
 */
package ca.zalbezo.mygarage.account.presentation.viewmodels

import ca.zalbezo.common.presentation.events.Event

object SignInEmail : Event

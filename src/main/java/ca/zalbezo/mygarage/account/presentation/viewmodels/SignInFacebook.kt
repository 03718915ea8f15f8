/*
 * Singleton Event with no fields, distinguished only by its type.
 */
package ca.zalbezo.mygarage.account.presentation.viewmodels

import ca.zalbezo.common.presentation.events.Event

object SignInFacebook : Event

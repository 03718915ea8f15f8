/*
 * Payload-free Event object; one shared instance serves every emission.
 */
package ca.zalbezo.mygarage.account.presentation.viewmodels

import ca.zalbezo.common.presentation.events.Event

object ShareApp : Event

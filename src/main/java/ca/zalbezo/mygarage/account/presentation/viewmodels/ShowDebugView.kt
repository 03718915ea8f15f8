/*
 * Stateless singleton Event carrying no data beyond its type.
 */
package ca.zalbezo.mygarage.account.presentation.viewmodels

import ca.zalbezo.common.presentation.events.Event

object ShowDebugView : Event

/*
 * Marker interface implemented by presentation events such as Auth and EventToast.
 */
package ca.zalbezo.common.presentation.events

interface Event

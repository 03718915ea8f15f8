/*
 * Shared do-nothing lambda for places that need a no-argument callback.
 */
package ca.zalbezo.utils.constants

val noOperation: () -> Unit = {}

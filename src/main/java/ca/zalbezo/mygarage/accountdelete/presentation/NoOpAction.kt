/*
 * Shared lambda with no arguments that returns Unit and does nothing, for callback parameters.
 */
package ca.zalbezo.mygarage.accountdelete.presentation

val NoOpAction: () -> Unit = {}

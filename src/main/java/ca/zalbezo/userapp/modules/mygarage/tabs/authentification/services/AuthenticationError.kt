/*
 * Carries a user-facing failure message and the optional exception that caused it.
 */
package ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services

data class AuthenticationError(val message: String, val exception: Exception?)

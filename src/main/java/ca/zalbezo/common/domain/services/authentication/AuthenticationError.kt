/*
 * Throwable data class; equality and copy use both message and the wrapped exception.
 */
package ca.zalbezo.common.domain.services.authentication

data class AuthenticationError(override val message: String, val exception: Exception?) : Throwable()

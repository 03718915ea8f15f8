/*
 * Internal exception that carries only a message; Bundle.putValue throws it when it meets a value
 * type it cannot store.
 */
package ca.zalbezo.analytics.provider.firebase.internal.exceptions

internal class FirebaseException(message: String) : Exception(message)

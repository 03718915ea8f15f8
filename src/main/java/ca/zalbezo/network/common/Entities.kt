package ca.zalbezo.network.common

/**
 * Creates a Result instance with an IllegalArgumentException failure containing the specified message.
 * @param message The message to be included in the exception.
 * @return A Result containing a Result.failure with an IllegalArgumentException containing the specified message.
 */
internal fun <T> nullFailure(message: String) =
    Result.failure<T>(exception = IllegalArgumentException(message))

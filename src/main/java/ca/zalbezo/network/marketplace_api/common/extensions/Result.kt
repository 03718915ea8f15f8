/*
 * Helpers on Kotlin Result that treat a null success value as an error. mapNonNull turns a missing
 * or null value into a NullError failure unless a fallback is given, and onFailureOrNull reports
 * null or all-null profiles through the same callback as real failures.
 */
package ca.zalbezo.network.marketplace_api.common.extensions

import ca.zalbezo.network.marketplace_api.common.errors.NullError
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.Profile
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.containsOnlyNull

public inline fun <reified R, T> Result<T>.mapNonNull(
    transform: (T) -> R,
    defaultValue: R? = null
): Result<R> {
    // A failure and a success that holds null both give null here, so a failure's original
    // exception is dropped and replaced by the NullError below.
    val newValue = getOrNull()?.let {
        transform(it)
    }

    if (newValue == null) {
        // A null defaultValue means no fallback was given, so there is no way to supply null
        // itself as a default.
        if (defaultValue == null) {
            val message = "${R::class.java.name} is null."
            return Result.failure(NullError(message))
        }

        return Result.success(defaultValue)
    }

    return Result.success(newValue)
}

@SinceKotlin("1.3")
public fun Result<Profile?>.onFailureOrNull(action: (throwable: Throwable) -> Unit): Result<Profile?> {
    if (isSuccess) {
        val profile = getOrNull()

        // Both null cases still count as success, so the receiver stays a success even after
        // action has run.
        if (profile == null) {
            action(NullError("Profile response is null."))
        } else if (profile.containsOnlyNull()) {
            action(NullError("Profile content is null."))
        }
    } else {
        exceptionOrNull()?.also(action)
    }

    // The receiver is returned unchanged so that calls can be chained.
    return this
}

package ca.zalbezo.network.common.extensions

import ca.zalbezo.network.features.profile.ProfileGetResponse
import ca.zalbezo.network.marketplace_api.common.errors.NullError

/**
 * Checks if result has value otherwise invoke the provided action with indicated content.
 * @param action The action to perform if [Result] is a failure, or is successful and has no value.
 * @return The original result.
 */
internal fun Result<ProfileGetResponse?>.onFailureOrNull(
    action: (Throwable) -> Unit
): Result<ProfileGetResponse?> {

    // A success holding null and a success holding an all-null body both trigger action, with
    // different messages.
    if (isSuccess)
        getOrNull()?.let {
            if (it.containsOnlyNull())
                action(NullError("Profile content is null."))
        } ?: action(NullError("Profile response is null."))
    else
        exceptionOrNull()?.let { action(it) }

    // Returns the same result so calls can be chained.
    return this
}

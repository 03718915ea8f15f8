/*
 * Flow helpers that merge several flows into one, or collect a result flow into success and
 * failure callbacks within a given scope.
 */
package ca.zalbezo.common.domain.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn

/**
 * Combines all the [elements] and returns a [Flow] with all emitted values flattened.
 */
fun <T> combine(vararg elements: Flow<T?>): Flow<T?> = flowOf(*elements).flattenMerge()

fun <T> launch(
    flow: Flow<Result<T?>>,
    coroutineScope: CoroutineScope,
    onSuccess: (T?) -> Unit,
    onFailure: (String?) -> Unit
) {
    // Returns at once, while collection runs in coroutineScope until the flow ends or the scope is
    // cancelled.
    flow
        .onEachSuccess { data -> onSuccess(data) }
        .onEachError { error -> onFailure(error.message) }
        .launchIn(coroutineScope)
}

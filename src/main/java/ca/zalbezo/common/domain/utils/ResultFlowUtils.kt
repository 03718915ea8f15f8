package ca.zalbezo.common.domain.utils

import ca.zalbezo.common.domain.errors.NoResults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

/**
 * An operator on [Flow] that converts empty lists into [NoResults] errors.
 */
fun <T> Flow<Result<List<T>>>.emptyListToNoResultsError(): Flow<Result<List<T>>> = map { result ->
    // If the result is successful and the list is empty, return a NoResults error
    if (result.isSuccess && result.getOrNull()?.isEmpty() == true) {
        // The original empty list is dropped here, so downstream collectors see only the NoResults
        // error and can't tell an empty success apart from other failures by value.
        Result.failure(NoResults())
    } else {
        // Failures and non-empty lists pass through unchanged; a successful null list also passes,
        // since the isEmpty check yields null rather than true.
        result
    }
}

/**
 * An operator on [Flow] that provides an easy way to run a suspending [onError] action on each
 * *error* emitted by the flow.
 */
fun <T> Flow<Result<T>>.onEachError(
    onError: suspend FlowCollector<Result<T>>.(Throwable) -> Unit
): Flow<Result<T>> = transform { result ->
    result.exceptionOrNull()?.let { onError(it) }
    // Transmit the data further
    emit(result)
}

/**
 * An operator on [Flow] that runs a suspending [onSuccess] action on each non-null success
 * value emitted by the flow.
 */
fun <T> Flow<Result<T>>.onEachSuccess(
    onSuccess: suspend (T) -> Unit
): Flow<Result<T>> = transform { result ->
    result.getOrNull()?.let { onSuccess(it) }
    // Transmit the data further
    emit(result)
}

/*
 * A use case whose execute returns a Flow of results instead of one value.
 */
package ca.zalbezo.common.domain.usecases

import kotlinx.coroutines.flow.Flow

interface ObservableUseCase<in In, out Out> : UseCase<In, Flow<Out>>

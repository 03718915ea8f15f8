package ca.zalbezo.common.domain.use_cases

import kotlinx.coroutines.flow.Flow

/**
 * Use it for use cases that return [Flow]
 */
interface ObservableUseCase<in In, Out : Any?> : UseCase<In, Flow<Out>>

package ca.zalbezo.userapp.filters.refinement

import ca.zalbezo.common.domain.use_cases.ObservableUseCase

/**
 * Get refinement parameters
 */
interface GetRefinementUseCase : ObservableUseCase<RefinementRequest, Result<RefinementResponse>>

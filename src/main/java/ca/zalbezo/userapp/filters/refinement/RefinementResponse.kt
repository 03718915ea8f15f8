/*
 * Wraps a list of refinement option strings, created only through the factories below, which give
 * an empty list when there is no data or a trim lookup has failed.
 */
package ca.zalbezo.userapp.filters.refinement

class RefinementResponse private constructor(
    val results: List<String> = emptyList()
) {
    companion object {
        fun empty() : RefinementResponse = RefinementResponse(emptyList())
        fun fromDatabaseRefinement(results: List<String>) : RefinementResponse =
            RefinementResponse(results)
        fun fromTrimRefinement(trimResult: Result<List<String>>) : RefinementResponse {
            val resultList = when (trimResult.isFailure) {
                true -> emptyList()
                false -> trimResult.getOrThrow()
            }
            return RefinementResponse(resultList)
        }
    }
}

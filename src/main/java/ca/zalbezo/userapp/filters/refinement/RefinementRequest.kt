/*
 * Carries the refinement type and a key-value map; make and model are read from its "Make" and
 * "Model" keys, and are null when absent.
 */
package ca.zalbezo.userapp.filters.refinement

import ca.zalbezo.models.search.RefinementParameters

data class RefinementRequest(val refinementType: RefinementParameters.RefinementType? = null, val refinementMap: Map<String, String>? = null) {
    val mark get() = refinementMap?.get("Make")
    val model get() =refinementMap?.get("Model")
}

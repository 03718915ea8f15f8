/*
 * Receives refinement results from onRefine; only successful responses are delivered.
 */
package ca.zalbezo.userapp.landingpage.fragment

import ca.zalbezo.userapp.filters.refinement.RefinementResponse

interface OnRefineResponse {
    fun onSuccess(refinementResponse: RefinementResponse)
}

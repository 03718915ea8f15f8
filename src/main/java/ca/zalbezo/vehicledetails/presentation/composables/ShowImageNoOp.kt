/*
 * A shared singleton for callers that need a show-image callback.
 */
package ca.zalbezo.vehicledetails.presentation.composables

/** No-op callback. */
internal object ShowImageNoOp : () -> Unit {

    override fun invoke() {}
}

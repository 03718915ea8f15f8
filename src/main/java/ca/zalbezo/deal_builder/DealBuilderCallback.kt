/*
 * Lets the host react to the payment calculation button being clicked.
 */
package ca.zalbezo.deal_builder

interface DealBuilderCallback {
	fun onCalculatePaymentsClick()
}

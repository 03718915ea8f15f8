/*
 * An interface with one method, called when calculate-payments is clicked.
 */
package ca.zalbezo.dealbuilder

interface DealBuilderCallback {
    fun onCalculatePaymentsClick()
}

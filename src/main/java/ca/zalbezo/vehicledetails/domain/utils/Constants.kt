/*
 * Defines a shared top-level string constant, QUEBEC, holding the code QC.
 */
package ca.zalbezo.vehicledetails.domain.utils

const val QUEBEC: String = "QC"

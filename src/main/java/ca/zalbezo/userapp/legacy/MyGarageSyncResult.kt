/*
 * Outcome of a garage sync: a success flag and a vehicle count.
 */
package ca.zalbezo.userapp.legacy

data class MyGarageSyncResult(val success: Boolean, val numVehicles: Int)

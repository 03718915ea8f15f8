/*
 * Receives pager swipe events, each with the vehicle on screen, if any.
 */
package ca.zalbezo.userapp.modules.vehicledetailspager

import ca.zalbezo.userapp.model.vehicle.ATVehicle

interface VehicleDetailsPagerEventProcessor {
    fun swipeLeft(vehicle: ATVehicle?)
    fun swipeRight(vehicle: ATVehicle?)
}

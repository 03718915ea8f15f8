/*
 * Declares a file-private constant naming the service's preferences file.
 */
package ca.zalbezo.vehicle_spotlight

private const val spotlightPrefsFileName = "VehicleSpotlight"

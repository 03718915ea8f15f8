/*
 * Holds the downloaded spotlight JSON text, still unparsed, as a distinct type.
 */
package ca.zalbezo.network.single_call_endpoints.vehicle_spotlight

@JvmInline
value class VehicleSpotlightJson(val jsonRepresentation: String)

/*
 * Holds a single read-only title string, with no other state or behavior.
 */
package ca.zalbezo.vdpui

class VehicleDetailsSection(val title: String)

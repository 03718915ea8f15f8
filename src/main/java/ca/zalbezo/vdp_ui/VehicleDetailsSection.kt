/*
 * Holds a section title; the class has no other state or behaviour.
 */
package ca.zalbezo.vdp_ui

class VehicleDetailsSection(
        val title: String
)

package ca.zalbezo.remoteconfig.interfaces

/**
 * Variation base class
 *
 * @property key String representation of the variation key.
 */
abstract class AVariation(val key: String) {
    // Two variations match when their keys are equal, whatever their subtype.
    fun matches(otherVariation: AVariation): Boolean = key == otherVariation.key
}

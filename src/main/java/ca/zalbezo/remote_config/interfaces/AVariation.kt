/*
 * A variation identified by its key; two variations match when their keys are equal, whatever
 * their subclass.
 */
package ca.zalbezo.remote_config.interfaces

abstract class AVariation(val key: String) {
    fun matches(otherVariation: AVariation): Boolean {
        return this.key == otherVariation.key
    }
}

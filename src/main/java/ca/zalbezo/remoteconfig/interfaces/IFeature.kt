package ca.zalbezo.remoteconfig.interfaces

/**
 * Feature Flag base interface
 *
 * @property key String representation of the feature flag key.
 */
interface IFeature {
    /**
     * Features are looked up by this key alone, so two flags with the same key cannot be told
     * apart.
     */
    val key: String
}

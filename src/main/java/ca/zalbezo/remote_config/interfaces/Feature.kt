/*
 * Names a feature flag by the key passed to the provider.
 */
package ca.zalbezo.remote_config.interfaces

interface Feature {
    val key: String
}

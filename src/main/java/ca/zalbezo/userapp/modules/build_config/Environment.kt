/*
 * Environments carry string keys for storage; Dev and Localhost fall back to Qa, and fromKey
 * returns null for unknown keys.
 */
package ca.zalbezo.userapp.modules.build_config

enum class Environment(val key: String, val fallback: Environment?) {
    Production("Production", null), 
    Staging("Staging", null),
    Qa("QA", null),
    Dev("Development", Qa),
    Localhost("Localhost", Qa);

    companion object {
        fun fromKey(key: String): Environment? = entries.firstOrNull { it.key == key }
    }
}

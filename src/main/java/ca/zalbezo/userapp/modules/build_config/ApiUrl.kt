/*
 * Pairs an environment with an optional URL, and toString returns just the environment key.
 */
package ca.zalbezo.userapp.modules.build_config

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class ApiUrl(val environment: Environment, val url: String?) {
    override fun toString(): String {
        return environment.key
    }
}

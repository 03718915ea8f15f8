/*
 * Reads a feature variable as a string and converts it to the enum constant of the same name,
 * falling back to safeValue on failure.
 */
@file:JvmName("IRemoteConfigKt")

package ca.zalbezo.remoteconfig.interfaces

import ca.zalbezo.utils.CrashlyticsHelper

inline fun <reified T: Enum<T>> IRemoteConfig.getFeatureVariableType(feature: IFeature,variable: Variable, safeValue: T): T {
    val stringValue = getFeatureVariableString(feature,variable.key)
    var result = safeValue
    try {
        // Matching is exact and case-sensitive; a string with no matching constant throws, is
        // logged, and leaves safeValue as the result.
        result = java.lang.Enum.valueOf(T::class.java, stringValue)
    } catch (ex: java.lang.IllegalArgumentException) {
        CrashlyticsHelper.logException(ex)
    }
    return result
}

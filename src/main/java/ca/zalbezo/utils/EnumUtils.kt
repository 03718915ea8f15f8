/*
 * Parses an enum by exact constant name; a name that doesn't match is logged and yields the
 * default.
 */
package ca.zalbezo.utils

inline fun <reified T : Enum<T>> enumSafeValueOf(type: String, default: T): T {
    return try {
        enumValueOf<T>(type)
    } catch (e: IllegalArgumentException) {
        CrashlyticsHelper.logException(e)
        default
    }
}

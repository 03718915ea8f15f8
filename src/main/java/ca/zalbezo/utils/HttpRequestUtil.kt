/*
 * Supplies a fixed header map that marks each request as coming from android.
 */
package ca.zalbezo.utils

object HttpRequestUtil {
    private const val platformInfoHeader = "platform-info"
    private const val platformInfoValue = "android"

    val baseHttpRequestHeaders: Map<String, String> = mapOf(
        platformInfoHeader to platformInfoValue,
    )
}

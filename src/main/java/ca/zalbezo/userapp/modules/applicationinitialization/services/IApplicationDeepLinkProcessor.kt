/*
 * Contract for handling a launch deep link, calling onNoDeepLink when none is handled.
 */
package ca.zalbezo.userapp.modules.applicationinitialization.services

internal interface IApplicationDeepLinkProcessor {
    fun process(onNoDeepLink: () -> Unit)
}

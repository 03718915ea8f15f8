/*
 * Contract for resolving a dynamic link, calling onNoDynamicLink when none applies.
 */
package ca.zalbezo.userapp.modules.applicationinitialization.services

internal interface IFirebaseDynamicLinkProcessor {
    fun process(onNoDynamicLink: () -> Unit)
}

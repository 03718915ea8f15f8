/*
 * Declares one no-argument callback, scrollTopTop, for implementers to handle.
 */
package ca.zalbezo.utils

interface MainTabToFragmentsInterface {
    fun scrollTopTop()
}

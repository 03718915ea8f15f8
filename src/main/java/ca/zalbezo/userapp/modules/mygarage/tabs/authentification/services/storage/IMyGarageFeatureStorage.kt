/*
 * Declares a stored legacy-mode flag for My Garage, with a setter that returns a Boolean.
 */
package ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.storage

interface IMyGarageFeatureStorage {
    val isMyGarageLastStateInLegacyMode: Boolean
    fun setMyGarageLastStateInLegacyMode(isInLegacyMode: Boolean): Boolean
}

/*
 * Contract to install the splash screen and hold it until a condition holds or the activity ends.
 */
package ca.zalbezo.userapp.modules.applicationinitialization.services

internal interface ISplashScreenManager {
    fun installSplashScreen()
    fun lockSplashScreenUntil(isAppReady: () -> Boolean)
    fun lockSplashScreenUntilEndOfActivity()
}

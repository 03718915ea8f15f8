/*
 * Callback pair through which service operations report success, or failure with an error.
 */
package ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services

interface AuthenticationRequest {
    fun onSuccess()
    fun onFailure(authenticationError: AuthenticationError)
}

/*
 * Contract for supplying login request parameters for email, Facebook and Google sign-in, which
 * AuthenticationRequestProvider implements.
 */
package ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.providers

import ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.AuthenticationLoginRequestParams

interface IAuthenticationRequestProvider {
    fun provideEmailAuthenticationParams(): AuthenticationLoginRequestParams
    fun provideFacebookAuthenticationParams(): AuthenticationLoginRequestParams
    fun provideGoogleAuthenticationParams(): AuthenticationLoginRequestParams
}

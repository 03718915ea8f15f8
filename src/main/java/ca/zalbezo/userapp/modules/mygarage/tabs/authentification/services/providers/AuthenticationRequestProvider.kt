/*
 * Builds login request parameters for each sign-in type by pairing its AuthenticationType with the
 * Android advertising id that TraderApplication returns when each parameters object is built.
 */
package ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.providers

import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.AuthenticationLoginRequestParams
import ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.AuthenticationType

/**
 * Holds no state, and the three methods differ only in the AuthenticationType passed first.
 */
class AuthenticationRequestProvider : IAuthenticationRequestProvider {

    override fun provideEmailAuthenticationParams(): AuthenticationLoginRequestParams {
        // Email, Facebook and Google each get their own AuthenticationType, but all three carry
        // the same advertising id source.
        return AuthenticationLoginRequestParams(
            AuthenticationType.Email,
            TraderApplication.getAndroidAdvertisingId()
        )
    }

    override fun provideFacebookAuthenticationParams(): AuthenticationLoginRequestParams {
        return AuthenticationLoginRequestParams(
            AuthenticationType.Facebook,
            TraderApplication.getAndroidAdvertisingId()
        )
    }

    override fun provideGoogleAuthenticationParams(): AuthenticationLoginRequestParams {
        return AuthenticationLoginRequestParams(
            AuthenticationType.Google,
            TraderApplication.getAndroidAdvertisingId()
        )
    }
}

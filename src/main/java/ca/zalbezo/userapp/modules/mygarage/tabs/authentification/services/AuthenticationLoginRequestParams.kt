/*
 * Holds the chosen sign-in provider and a uuid that is sent as an authorization query parameter.
 */
package ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services

data class AuthenticationLoginRequestParams(val authenticationType: AuthenticationType, val uuid: String)

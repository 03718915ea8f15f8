/*
 * Defines six singleton authentication events as Event subtypes: three sign-in methods, a password
 * edit and two kinds of sign-out.
 */
package ca.zalbezo.common.presentation.events

sealed class Auth : Event {
    data object SignInEmail : Auth()
    data object SignInGoogle : Auth()
    data object SignInFacebook : Auth()
    data object EditPassword : Auth()

    data object SilentSignOut : Auth()
    data object SignOut : Auth()
}

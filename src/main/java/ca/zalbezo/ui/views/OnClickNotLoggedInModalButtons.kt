/*
 * Receives login, signup and dismiss events from a login modal, each tagged with its modal type.
 */
package ca.zalbezo.ui.views

interface OnClickNotLoggedInModalButtons {
    fun onLoginCtaClick(loginModalType: LoginModalType)
    fun onSignupCtaClick(loginModalType: LoginModalType)
    fun onYouAreNotLoginDialogDismiss(loginModalType: LoginModalType)
}

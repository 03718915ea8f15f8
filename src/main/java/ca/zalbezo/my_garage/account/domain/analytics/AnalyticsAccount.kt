package ca.zalbezo.my_garage.account.domain.analytics

/**
 * Analytics hooks for the account screens; each method records one user event, named in the
 * comment above it.
 */
interface AnalyticsAccount {

    // View Delete Account
    fun trackDeleteAccountView()

    // View Delete Account Error
    fun trackDeleteAccountError()

    // Tap Delete Account
    fun trackDeleteAccountAction()

    // View Edit Profile
    fun trackEditProfileView()

    // Tap Save (Edit Profile)
    fun trackEditProfileSave()

    // View FAQ
    fun trackViewFAQ()

    // Tap Share The App
    fun trackShareApp()
}

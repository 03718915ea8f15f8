/*
 * Declares the analytics events for account actions: deleting the account, editing the profile,
 * sharing the app and viewing the FAQ.
 */
package ca.zalbezo.mygarage.account.domain.analytics

interface AnalyticsAccount {

    fun trackDeleteAccountAction()
    fun trackDeleteAccountError()
    fun trackDeleteAccountView()
    fun trackEditProfileSave()
    fun trackEditProfileView()
    fun trackShareApp()
    fun trackViewFAQ()
}

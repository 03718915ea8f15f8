/*
 * Defines a contract with one operation that takes no arguments and returns Unit.
 */
package ca.zalbezo.userapp.modules.authentication.domain.services.providers

interface IShellAccountProvider {
    fun provideShellAccount()
}

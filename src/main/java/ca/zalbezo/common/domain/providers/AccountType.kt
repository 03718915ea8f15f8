/*
 * Three account kinds; AuthenticationType lists the same names in another order.
 */
package ca.zalbezo.common.domain.providers

enum class AccountType {
    Google,
    Facebook,
    Email
}

/*
 * Four call-to-action kinds: start shopping, login, page refresh and ad creation.
 */
package ca.zalbezo.mygarage.common.domain.analytics

enum class MyGarageCtaType {
    StartShopping,
    Login,
    RefreshPage,
    CreateAd
}

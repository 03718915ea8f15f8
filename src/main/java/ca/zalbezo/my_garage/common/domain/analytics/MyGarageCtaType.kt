/*
 * Defines four constants naming actions: start shopping, login, refresh page and create ad.
 */
package ca.zalbezo.my_garage.common.domain.analytics

enum class MyGarageCtaType {
  StartShopping,
  Login,
  RefreshPage,
  CreateAd,
}

/*
 * Integer positions of the My Garage tabs, counting up from zero.
 */
package ca.zalbezo.my_garage.my_garage_tabs.utils

const val ACCOUNT_SETTINGS_TAB = 0
const val SAVED_VEHICLES_TAB = 1
const val PRICE_ALERTS_TAB = 2
const val SAVED_SEARCHES_TAB = 3
const val MANAGE_ADS = 4

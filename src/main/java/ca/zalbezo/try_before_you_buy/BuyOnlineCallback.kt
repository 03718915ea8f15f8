/*
 * Single-method listener that implementers use to react to onBuyOnlineClicked.
 */
package ca.zalbezo.try_before_you_buy

interface BuyOnlineCallback {
    fun onBuyOnlineClicked()
}

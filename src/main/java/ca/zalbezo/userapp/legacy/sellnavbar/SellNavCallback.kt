/*
 * Receives the three sell-navigation taps forwarded by SellNavBarWebInterface.
 */
package ca.zalbezo.userapp.legacy.sellnavbar

import ca.zalbezo.ico.model.IcoTappedData

interface SellNavCallback {
    fun onPrivateTapped()
    fun onWMCWTapped()
    fun onIcoTapped(icoTappedData: IcoTappedData)
}

/*
 * Receives the page's three actions: an estimate request with its data, a private sale, and an ICO
 * tap with optional data.
 */
package ca.zalbezo.userapp.modules.whatsmycarworth

import ca.zalbezo.ico.model.IcoTappedData

/**
 * What the what's-my-car-worth page reports through [WhatsMyCarWorthWebInterface].
 */
interface WhatsMyCarWorthCallback {
    fun onGetYourEstimateInstantlyTapped(data: WhatsMyCarWorthData)

    fun onWMCWPrivateTapped()

    fun onWMCWIcoTapped(icoTappedData: IcoTappedData?)
}

/*
 * Copies the switch state onto the search parameters; with no search the toggle changes nothing.
 */
package ca.zalbezo.userapp.legacy.ui.helper

import ca.zalbezo.userapp.model.search.SearchParameters

/** Applies the SRP header's try-before-you-buy switch to the search it filters. */
object SrpBuyOnlineSwitchHelper {
    @JvmStatic
    fun updateSearchParametersOnTBYBSwitchToggled(searchParameters: SearchParameters?, isChecked: Boolean) {
        searchParameters?.setTryBeforeYouBuy(isChecked)
    }
}

/*
 * Receiver for onTbybModalClose, which AndroidTBYBWebInterface invokes through runOnUiThread.
 */
package ca.zalbezo.try_before_you_buy

interface ITbybWebViewController {

    fun onTbybModalClose()
}

/*
 * Holds the string keys that screens share to pass a user ID, a web URL and web page display
 * options as extras.
 */
package ca.zalbezo.ui.utils

/**
 * Class that stores common UI static constant
 *
 */
class CommonUiConst {

	companion object {

		const val EXTRA_USER_ID_KEY = "userID"

		const val EXTRA_URL_INFO_KEY = "WEBURL"
		const val EXTRA_SHOW_URL_TEXT_VIEW = "showUrlTextView"
		const val EXTRA_SHOULD_SHOW_PLACE_AD_PAGE = "shouldShowPlaceAd"
		const val EXTRA_SHOULD_BY_PASS_SSL_ERROR = "shouldByPassSslError"
	}
}

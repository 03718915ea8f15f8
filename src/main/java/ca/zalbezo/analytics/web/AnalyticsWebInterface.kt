/*
 * Lets JavaScript in a web page send analytics: each exposed method wraps its two strings in a web
 * event or web property and hands it to the analytics core through sendEvent.
 */
package ca.zalbezo.analytics.web

import android.webkit.JavascriptInterface
import ca.zalbezo.analytics.IAnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent

internal class AnalyticsWebInterface(analyticsCoreInterface:IAnalyticsCore) {

	companion object {
		private val TAG: String = "AnalyticsWebInterface"
		/**
		 * NAME returns TAG, so the interface name and the log tag always match.
		 */
		@JvmStatic
		val NAME:String get() = TAG
	}

	private val analyticsCore = analyticsCoreInterface

	@JavascriptInterface
	fun logEvent(name: String, jsonParams: String) {
		analyticsCore.sendEvent(AnalyticsEvent.WebAnalyticEvent(name, jsonParams))
	}

	@JavascriptInterface
	fun setUserProperty(name: String, value: String) {
		analyticsCore.sendEvent(AnalyticsEvent.WebAnalyticProperty(name, value))
	}
}

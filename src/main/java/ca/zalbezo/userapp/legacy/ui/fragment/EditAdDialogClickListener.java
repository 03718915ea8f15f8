/*
 * Handles the button of the edit-ad alert: it resolves the page's JavaScript alert, then either
 * closes the screen or reloads the fragment's starting URL.
 */
package ca.zalbezo.userapp.legacy.ui.fragment;

import android.content.DialogInterface;
import android.webkit.JsResult;

import ca.zalbezo.userapp.legacy.TraderApplication;

class EditAdDialogClickListener implements DialogInterface.OnClickListener {
	final PlaceAdWebChromeClient chromeClient;
	final JsResult result;

	EditAdDialogClickListener(PlaceAdWebChromeClient chromeClient, JsResult result) {
		this.chromeClient = chromeClient;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Resolving the result first lets the page's blocked alert call return before the activity
		// ends or the page reloads.
		result.confirm();

		// Close the screen if there is somewhere to go back to, otherwise reload the start page
		if (TraderApplication.getActivityStackCount() > 1) {
			chromeClient.fragment.requireActivity().finish();
		} else {
			PlaceAdWebViewFragment.getWebView(chromeClient.fragment).loadUrl(PlaceAdWebViewFragment.getUrl(chromeClient.fragment));
		}
	}
}

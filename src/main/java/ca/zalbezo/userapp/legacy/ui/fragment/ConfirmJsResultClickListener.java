/*
 * Dialog button handler that answers a page's JavaScript confirm by confirming its JsResult;
 * PlaceAdWebChromeClient attaches it to the positive button.
 */
package ca.zalbezo.userapp.legacy.ui.fragment;

import android.content.DialogInterface;
import android.webkit.JsResult;

class ConfirmJsResultClickListener implements DialogInterface.OnClickListener {
	final PlaceAdWebChromeClient chromeClient;
	final JsResult result;

	ConfirmJsResultClickListener(PlaceAdWebChromeClient chromeClient, JsResult result) {
		this.chromeClient = chromeClient;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}

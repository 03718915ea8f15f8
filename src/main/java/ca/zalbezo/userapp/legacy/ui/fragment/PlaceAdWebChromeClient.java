/*
 * Web chrome client for the place-ad web view. It turns JavaScript alerts on edit-ad pages, and
 * every JavaScript confirm, into native AlertDialogs whose buttons resolve the JsResult through
 * the listener classes. It also sends file-input requests to a photo chooser, keeping the page's
 * callback and the pending photo on the fragment.
 */
package ca.zalbezo.userapp.legacy.ui.fragment;

import android.app.AlertDialog;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.utils.MediaStorageManagerKt;

class PlaceAdWebChromeClient extends WebChromeClient {

	final PlaceAdWebViewFragment fragment;

	PlaceAdWebChromeClient(PlaceAdWebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		// Only alerts from URLs containing "/sell/edit?" are taken over; returning false lets the
		// WebView show its default alert for the rest.
		if (url.contains("/sell/edit?")) {
			new AlertDialog.Builder(view.getContext())
					.setTitle(R.string.edit_ad)
					.setMessage(message)
					.setNeutralButton(2131886950, new EditAdDialogClickListener(this, result))
					.setOnCancelListener(dialog -> result.cancel())
					.create()
					.show();
			// Returning true tells the WebView that the app will resolve the result. The cancel
			// listener covers dismissal without a button, so the page is never left waiting.
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		new AlertDialog.Builder(view.getContext())
				.setTitle(R.string.place_ad_title)
				.setMessage(message)
				.setPositiveButton(2131886950, new ConfirmJsResultClickListener(this, result))
				.setNegativeButton(2131886236, new CancelJsResultClickListener(this, result))
				.setOnCancelListener(dialog -> result.cancel())
				.create()
				.show();
		return true;
	}

	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
		// Release any pending callback before starting a new chooser
		if (PlaceAdWebViewFragment.getFilePathCallback(fragment) != null) {
			// Delivering null ends the earlier request, because a callback that never receives a
			// value leaves the page's file input unable to start another.
			PlaceAdWebViewFragment.getFilePathCallback(fragment).onReceiveValue(null);
		}
		PlaceAdWebViewFragment.setFilePathCallback(fragment, filePathCallback);
		PlaceAdWebViewFragment.setPendingPhoto(fragment, MediaStorageManagerKt.choosePhoto(
				fragment.requireActivity(),
				fragment.getString(R.string.add_photo),
				PlaceAdWebViewFragment.getPhotoChooserLauncher(fragment)));
		// True means the app owns filePathCallback and will deliver a value to it.
		return true;
	}
}

/*
 * Picks the page to load from its arguments and serves the page's file requests.
 * PlaceAdWebChromeClient is built with this fragment and reaches its private state through the
 * static accessors: it stores the page's file callback and any pending photo, then starts
 * photoChooserLauncher. The launcher's result becomes at most one Uri, which is handed back to the
 * page through that callback.
 */
package ca.zalbezo.userapp.legacy.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zalbezo.ui.web_view.TraderWebViewFragment;
import ca.zalbezo.userapp.legacy.AppHelper;
import ca.zalbezo.userapp.modules.build_config.Config;

/**
 * The sell web view: the Sell tab and PlaceAdWebViewActivity load the create, edit or instant cash
 * offer page in it; the page's alerts, confirms and photo uploads go through PlaceAdWebChromeClient.
 */
public class PlaceAdWebViewFragment extends TraderWebViewFragment {

    private String url;
    private ValueCallback<Uri[]> filePathCallback;
    private String pendingPhoto;
    /**
     * This is a field initializer because registerForActivityResult must be called before the
     * fragment is created.
     */
    private final ActivityResultLauncher<Intent> photoChooserLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (filePathCallback == null) return;
                // uris stays null for a cancelled chooser or an empty result, which tells the page
                // that no file was chosen.
                Uri[] uris = null;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    // A Uri returned with the result wins; pendingPhoto is used only when the
                    // result carries none.
                    if (data != null && data.getData() != null) {
                        uris = new Uri[]{data.getData()};
                    } else if (pendingPhoto != null) {
                        uris = new Uri[]{Uri.parse(pendingPhoto)};
                    }
                }
                filePathCallback.onReceiveValue(uris);
                // The callback is cleared after use, so each page request gets one answer and any
                // later result is ignored by the check above.
                filePathCallback = null;
            });

    public static PlaceAdWebViewFragment newInstance(@Nullable Bundle args) {
        PlaceAdWebViewFragment fragment = new PlaceAdWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These accessors are static and package-private, so same-package code can reach the private
     * fields.
     */
    static ValueCallback<Uri[]> getFilePathCallback(PlaceAdWebViewFragment fragment) {
        return fragment.filePathCallback;
    }

    static void setFilePathCallback(PlaceAdWebViewFragment fragment, ValueCallback<Uri[]> callback) {
        fragment.filePathCallback = callback;
    }

    static void setPendingPhoto(PlaceAdWebViewFragment fragment, String photo) {
        fragment.pendingPhoto = photo;
    }

    static ActivityResultLauncher<Intent> getPhotoChooserLauncher(PlaceAdWebViewFragment fragment) {
        return fragment.photoChooserLauncher;
    }

    static WebView getWebView(PlaceAdWebViewFragment fragment) {
        return fragment.getBinding().webview;
    }

    static String getUrl(PlaceAdWebViewFragment fragment) {
        return fragment.url;
    }

    @NonNull
    @Override
    public WebChromeClient getWebChromeClient() {
        return new PlaceAdWebChromeClient(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments read as an empty Bundle, which gives the create-an-ad page with the
        // URL line hidden.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // The ICO flow opens the instant cash offer page; a given URL (edit an ad) wins over the
        // create-an-ad page.
        if (args.getBoolean("IsForIco") && Config.WebViews.INSTANCE.getIcoUrl() != null) {
            // Example: IsForIco set while the ICO URL is null falls through to WEBURL, or to the
            // create-an-ad page when WEBURL is absent too.
            url = Config.WebViews.INSTANCE.getIcoUrl();
        } else if (args.getString("WEBURL") != null) {
            url = args.getString("WEBURL");
        } else {
            url = Config.WebViews.INSTANCE.getCreateAdUrl();
        }
        getBinding().webViewUrlTextView.setVisibility(args.getBoolean("showUrlTextView") ? View.VISIBLE : View.GONE);
        setWebViewUrl(url);
        loadUrl();
    }

    /**
     * A deep link to the instant cash offer opens its landing page over the Sell tab, with the
     * ICO web view.
     */
    public void launchICOLandingPageActivityFromDeepLinking() {
        AppHelper.startICOLandingPageActivity(requireActivity(), true);
    }

    /**
     * A deep link to private sell loads the create-an-ad page.
     */
    public void launchPrivateSell() {
        // The url field is replaced as well, so getUrl reports the page now loaded.
        url = Config.WebViews.INSTANCE.getCreateAdUrl();
        setWebViewUrl(url);
        loadUrl();
    }
}

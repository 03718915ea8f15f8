/*
 * Binds a web-view screen layout to typed fields: it inflates the layout, looks up five required
 * children under the root and keeps them along with the root. The inflate overloads all end in
 * bind, which either returns a fully populated binding or throws naming the first child it could
 * not find. The root is a LinearLayout, and it is exposed twice: through getRoot and through
 * webViewFragmentRoot.
 */
package ca.zalbezo.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.ui.R;
import ca.zalbezo.ui.web_view.TraderWebView;

public final class FragmentTraderWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutWebView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the same object as rootView, because bind casts the root view itself rather than looking
   * up a child.
   */
  @NonNull
  public final LinearLayout webViewFragmentRoot;

  @NonNull
  public final TextView webViewUrlTextView;

  @NonNull
  public final TraderWebView webview;

  private FragmentTraderWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutWebView, @NonNull ProgressBar progressbar,
      @NonNull Toolbar toolbar, @NonNull LinearLayout webViewFragmentRoot,
      @NonNull TextView webViewUrlTextView, @NonNull TraderWebView webview) {
    this.rootView = rootView;
    this.layoutWebView = layoutWebView;
    this.progressbar = progressbar;
    this.toolbar = toolbar;
    this.webViewFragmentRoot = webViewFragmentRoot;
    this.webViewUrlTextView = webViewUrlTextView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTraderWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the root gets no layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTraderWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so parent only supplies layout params and the call
    // returns the layout root rather than parent. Attaching happens manually afterwards, and
    // passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_trader_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTraderWebViewBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id, which is reported below.
    int id;
    // Each lookup stores its id before searching, so the break leaves the failing id in place. For
    // example, if progressbar is absent, id still holds R.id.progressbar, the message names it,
    // and layoutWebView, which was already found, is dropped.
    missingId: {
      id = R.id.layout_web_view;
      FrameLayout layoutWebView = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebView == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root here means a root that is not a LinearLayout throws ClassCastException,
      // but only once the first three lookups have succeeded.
      LinearLayout webViewFragmentRoot = (LinearLayout) rootView;

      id = R.id.webViewUrlTextView;
      TextView webViewUrlTextView = ViewBindings.findChildViewById(rootView, id);
      if (webViewUrlTextView == null) {
        break missingId;
      }

      id = R.id.webview;
      TraderWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new FragmentTraderWebViewBinding((LinearLayout) rootView, layoutWebView, progressbar,
          toolbar, webViewFragmentRoot, webViewUrlTextView, webview);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

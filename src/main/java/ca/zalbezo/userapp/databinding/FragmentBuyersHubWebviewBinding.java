/*
 * Holds typed references to the toolbar and web view of the buyers hub layout, so callers need no
 * id lookups of their own. Both inflate overloads turn the layout resource into views and pass the
 * root to bind. bind finds the two required children, casts the root to ConstraintLayout and
 * builds the immutable holder, or throws as soon as a child is absent.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.ui.web_view.TraderWebView;
import ca.zalbezo.userapp.R;

public final class FragmentBuyersHubWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar buyersHubToolbar;

  @NonNull
  public final TraderWebView webView;

  private FragmentBuyersHubWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar buyersHubToolbar, @NonNull TraderWebView webView) {
    this.rootView = rootView;
    this.buyersHubToolbar = buyersHubToolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyersHubWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyersHubWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the parent supply layout parameters without
    // attaching the view. The view is then added by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_buyers_hub_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyersHubWebviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it still names the view that was not
    // found. For example, with the toolbar present and the web view absent, the exception reports
    // the web view's resource name.
    missingId: {
      id = R.id.buyers_hub_toolbar;
      Toolbar buyersHubToolbar = ViewBindings.findChildViewById(rootView, id);
      if (buyersHubToolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      TraderWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentBuyersHubWebviewBinding((ConstraintLayout) rootView, buyersHubToolbar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

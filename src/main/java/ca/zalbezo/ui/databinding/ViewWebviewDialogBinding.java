/*
 * Binds the views of the view_webview_dialog layout. The inflate methods create the view tree and
 * hand its root to bind. Bind looks up the TraderWebView and the ProgressBar by id and wraps them,
 * with the root, in one holder whose fields are final. A layout missing either child fails inside
 * bind with a NullPointerException naming the missing id, before any field can be used.
 */
package ca.zalbezo.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.ui.R;
import ca.zalbezo.ui.web_view.TraderWebView;

public final class ViewWebviewDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TraderWebView webviewFullScreenDialog;

  @NonNull
  public final ProgressBar webviewProgressbar;

  private ViewWebviewDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TraderWebView webviewFullScreenDialog, @NonNull ProgressBar webviewProgressbar) {
    this.rootView = rootView;
    this.webviewFullScreenDialog = webviewFullScreenDialog;
    this.webviewProgressbar = webviewProgressbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWebviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWebviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root afterwards, so bind receives the
    // layout's own root rather than the parent; passing attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.view_webview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWebviewDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out with id still holding the id that was
    // not found, so one throw below reports whichever view is missing.
    missingId: {
      id = R.id.webview_full_screen_dialog;
      TraderWebView webviewFullScreenDialog = ViewBindings.findChildViewById(rootView, id);
      if (webviewFullScreenDialog == null) {
        break missingId;
      }

      id = R.id.webview_progressbar;
      ProgressBar webviewProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (webviewProgressbar == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root of any other type throws ClassCastException here.
      return new ViewWebviewDialogBinding((FrameLayout) rootView, webviewFullScreenDialog,
          webviewProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

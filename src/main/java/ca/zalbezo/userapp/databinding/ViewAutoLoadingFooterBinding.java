/*
 * Binds view_auto_loading_footer: a retry button, a RelativeLayout container, a loading message
 * and a progress bar under a LinearLayout root. inflate builds the tree and hands its root to
 * bind. bind requires all four ids and throws a NullPointerException naming the first absent one,
 * checking in the order button_retry, footerContainer, loadingMessage, progressBar.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewAutoLoadingFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final RelativeLayout footerContainer;

  @NonNull
  public final TextView loadingMessage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so a binding exists only after all four views were found.
   */
  private ViewAutoLoadingFooterBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonRetry, @NonNull RelativeLayout footerContainer,
      @NonNull TextView loadingMessage, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.footerContainer = footerContainer;
    this.loadingMessage = loadingMessage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAutoLoadingFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAutoLoadingFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; addView attaches the root, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_auto_loading_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAutoLoadingFooterBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with that view's id in id.
    int id;
    missingId: {
      id = R.id.button_retry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      // footerContainer, loadingMessage and progressBar are camelCase ids while button_retry is
      // snake_case; the R.id names follow the layout's ids as written.
      id = R.id.footerContainer;
      RelativeLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.loadingMessage;
      TextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingMessage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed a view that is not a
      // LinearLayout.
      return new ViewAutoLoadingFooterBinding((LinearLayout) rootView, buttonRetry, footerContainer,
          loadingMessage, progressBar);
    }
    // If only progressBar is missing, the three earlier lookups succeed and the message names
    // progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the editorial reviews fragment layout into typed references to its views. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks up three required children by
 * id and throws NullPointerException naming the first one that is absent. The root LinearLayout is
 * stored twice, as the private root returned by getRoot and as the public editorialLayout.
 */
package ca.zalbezo.editorial_reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.axle.compose.core.ComposeView;
import ca.zalbezo.editorial_reviews.R;
import ca.zalbezo.ui.web_view.TraderWebView;

public final class EditorialReviewsFragmentBinding implements ViewBinding {
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final LinearLayout editorialLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TraderWebView webViewEditorial;

    /**
     * bind passes the same root LinearLayout as both linearLayout and linearLayout2, so rootLayout
     * and editorialLayout always refer to one view.
     */
    private EditorialReviewsFragmentBinding(@NonNull LinearLayout linearLayout, @NonNull ComposeView composeView, @NonNull LinearLayout linearLayout2, @NonNull ProgressBar progressBar, @NonNull TraderWebView traderWebView) {
        this.rootLayout = linearLayout;
        this.composeView = composeView;
        this.editorialLayout = linearLayout2;
        this.progressBar = progressBar;
        this.webViewEditorial = traderWebView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static EditorialReviewsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditorialReviewsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach false, and the view is added to the parent
        // separately, so bind receives the layout's own root rather than the parent. When
        // attachToParent is true, parent must not be null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.editorial_reviews_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditorialReviewsFragmentBinding bind(@NonNull View rootView) {
        // Children are checked in the order composeView, progressBar, webView_editorial. Only the
        // first one missing is reported, even if several are absent.
        int composeViewId = R.id.composeView;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, composeViewId);
        if (composeView != null) {
            // The cast requires the layout root to be a LinearLayout, or it throws
            // ClassCastException. No id lookup is made for editorialLayout because the root itself
            // fills that field.
            LinearLayout linearLayout = (LinearLayout) rootView;
            int progressBarId = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, progressBarId);
            if (progressBar != null) {
                int webViewId = R.id.webView_editorial;
                TraderWebView traderWebView = (TraderWebView) ViewBindings.findChildViewById(rootView, webViewId);
                if (traderWebView != null) {
                    return new EditorialReviewsFragmentBinding(linearLayout, composeView, linearLayout, progressBar, traderWebView);
                }
                String resourceName = rootView.getResources().getResourceName(webViewId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            String resourceName2 = rootView.getResources().getResourceName(progressBarId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
        String resourceName3 = rootView.getResources().getResourceName(composeViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
    }
}

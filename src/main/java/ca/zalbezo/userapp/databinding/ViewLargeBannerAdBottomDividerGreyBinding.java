/*
 * Wraps a layout that has no child views referenced by ID: bind only checks that a root view was
 * supplied and then stores it, and both inflate overloads end in bind.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.zalbezo.userapp.R;

/**
 * <p>The View Binding Object to be used for working with the Large Banner Ad Bottom Divider Grey View.</p>
 */
public final class ViewLargeBannerAdBottomDividerGreyBinding implements ViewBinding {
    /**
     * Typed as plain View, so the layout root can be any widget and bind makes no cast.
     */
    @NonNull
    private final View rootView;

    private ViewLargeBannerAdBottomDividerGreyBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLargeBannerAdBottomDividerGreyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLargeBannerAdBottomDividerGreyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_large_banner_ad_bottom_divider_grey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLargeBannerAdBottomDividerGreyBinding bind(@NonNull View rootView) {
        // Explicit null check, because no child lookup runs here that would fail on a null root;
        // the message names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewLargeBannerAdBottomDividerGreyBinding(rootView);
    }
}

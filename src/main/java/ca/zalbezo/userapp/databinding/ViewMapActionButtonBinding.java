/*
 * Binds the map action button layout by inflating it straight into a required parent and then
 * looking up the icon and text views under that parent. Unlike the bindings with a detached root,
 * getRoot returns whatever view bind was given, which after inflate is the parent itself.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

/**
 * <p>The View Binding Object to be used for working with the Map Action Button View.</p>
 */
public final class ViewMapActionButtonBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView actionButtonIcon;

    @NonNull
    public final TextView actionButtonText;

    private ViewMapActionButtonBinding(@NonNull View rootView, @NonNull ImageView actionButtonIcon,
            @NonNull TextView actionButtonText) {
        this.rootView = rootView;
        this.actionButtonIcon = actionButtonIcon;
        this.actionButtonText = actionButtonText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMapActionButtonBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Parent cannot be null, because the layout is inflated into it and the parent then
        // becomes the binding root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent; its return value is
        // not kept because bind searches from parent instead.
        inflater.inflate(R.layout.view_map_action_button, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewMapActionButtonBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first, so a missing view can be reported by resource name.
        int id;
        missingId: {
            // The icon is looked up before the text, so if both are absent the error names
            // action_button_icon.
            ImageView actionButtonIcon = ViewBindings.findChildViewById(rootView, id = R.id.action_button_icon);
            if (actionButtonIcon == null) {
                break missingId;
            }

            TextView actionButtonText = ViewBindings.findChildViewById(rootView, id = R.id.action_button_text);
            if (actionButtonText == null) {
                break missingId;
            }

            // Stores rootView without a cast, so any View passed to bind can serve as the root.
            return new ViewMapActionButtonBinding(rootView, actionButtonIcon, actionButtonText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the two required LinearLayouts of the activity_sso_advanced_settings layout to typed
 * fields. inflate builds the tree and hands its root to bind, which looks up both ids and
 * constructs the binding only when both are found. Otherwise it throws a NullPointerException
 * naming the missing id.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ActivitySsoAdvancedSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout ssoAdvancedSettingsLinkedAccountsContainerLinearLayout;

    @NonNull
    public final LinearLayout ssoAdvancedSettingsLinkedAccountsListLinearLayout;

    private ActivitySsoAdvancedSettingsBinding(@NonNull LinearLayout rootView,
                                               @NonNull LinearLayout ssoAdvancedSettingsLinkedAccountsContainerLinearLayout,
                                               @NonNull LinearLayout ssoAdvancedSettingsLinkedAccountsListLinearLayout) {
        this.rootView = rootView;
        this.ssoAdvancedSettingsLinkedAccountsContainerLinearLayout = ssoAdvancedSettingsLinkedAccountsContainerLinearLayout;
        this.ssoAdvancedSettingsLinkedAccountsListLinearLayout = ssoAdvancedSettingsLinkedAccountsListLinearLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySsoAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySsoAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // parent is passed only so the root gets LayoutParams, not for attaching, so root is the
        // layout's own top view. With attachToParent true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_sso_advanced_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the container before the list, so when both are absent only
     * ssoAdvancedSettingsLinkedAccountsContainerLinearLayout appears in the error. If a view is
     * found under either id but is not a LinearLayout, a ClassCastException is thrown at its
     * assignment.
     */
    @NonNull
    public static ActivitySsoAdvancedSettingsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.ssoAdvancedSettingsLinkedAccountsContainerLinearLayout;
            LinearLayout ssoAdvancedSettingsLinkedAccountsContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (ssoAdvancedSettingsLinkedAccountsContainerLinearLayout == null) {
                break missingId;
            }

            id = R.id.ssoAdvancedSettingsLinkedAccountsListLinearLayout;
            LinearLayout ssoAdvancedSettingsLinkedAccountsListLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (ssoAdvancedSettingsLinkedAccountsListLinearLayout == null) {
                break missingId;
            }

            // The cast of rootView is unchecked, so the layout's top view must itself be a
            // LinearLayout, separately from the two children found above.
            return new ActivitySsoAdvancedSettingsBinding((LinearLayout) rootView,
                    ssoAdvancedSettingsLinkedAccountsContainerLinearLayout,
                    ssoAdvancedSettingsLinkedAccountsListLinearLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

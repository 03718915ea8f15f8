/*
 * Binds the seven required views of the activity_sso_change_password layout to typed fields: three
 * EditTexts, their three label TextViews and one more TextView. Views reach bind either through
 * inflate, which builds the tree from the layout first, or as a root supplied by the caller. bind
 * looks up every id in order and only then calls the private constructor. The first id not found
 * ends binding with a NullPointerException carrying its resource name, and the root itself must be
 * a LinearLayout.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ActivitySsoChangePasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText ssoChangePasswordConfirmPasswordEditText;

    @NonNull
    public final TextView ssoChangePasswordConfirmPasswordLabelTextView;

    @NonNull
    public final EditText ssoChangePasswordNewPasswordEditText;

    @NonNull
    public final TextView ssoChangePasswordNewPasswordLabelTextView;

    @NonNull
    public final EditText ssoChangePasswordOldPasswordEditText;

    @NonNull
    public final TextView ssoChangePasswordOldPasswordLabelTextView;

    @NonNull
    public final TextView ssoChangePasswordTermsOfUseTextView;

    /**
     * Every parameter after rootView is an EditText or a TextView, so the compiler cannot catch
     * two same-typed arguments swapped in bind's call. The argument order there must follow this
     * list.
     */
    private ActivitySsoChangePasswordBinding(@NonNull LinearLayout rootView,
                                             @NonNull EditText ssoChangePasswordConfirmPasswordEditText,
                                             @NonNull TextView ssoChangePasswordConfirmPasswordLabelTextView,
                                             @NonNull EditText ssoChangePasswordNewPasswordEditText,
                                             @NonNull TextView ssoChangePasswordNewPasswordLabelTextView,
                                             @NonNull EditText ssoChangePasswordOldPasswordEditText,
                                             @NonNull TextView ssoChangePasswordOldPasswordLabelTextView,
                                             @NonNull TextView ssoChangePasswordTermsOfUseTextView) {
        this.rootView = rootView;
        this.ssoChangePasswordConfirmPasswordEditText = ssoChangePasswordConfirmPasswordEditText;
        this.ssoChangePasswordConfirmPasswordLabelTextView = ssoChangePasswordConfirmPasswordLabelTextView;
        this.ssoChangePasswordNewPasswordEditText = ssoChangePasswordNewPasswordEditText;
        this.ssoChangePasswordNewPasswordLabelTextView = ssoChangePasswordNewPasswordLabelTextView;
        this.ssoChangePasswordOldPasswordEditText = ssoChangePasswordOldPasswordEditText;
        this.ssoChangePasswordOldPasswordLabelTextView = ssoChangePasswordOldPasswordLabelTextView;
        this.ssoChangePasswordTermsOfUseTextView = ssoChangePasswordTermsOfUseTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySsoChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the returned root has no parent until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySsoChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // attachToRoot false makes the returned View the layout root that bind expects. parent,
        // when given, only supplies LayoutParams for that root.
        View root = inflater.inflate(R.layout.activity_sso_change_password, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, since addView is called on it
            // directly; if bind then throws, the added root stays in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the ids in this order: the confirm, new and old password pairs, then the terms text
     * view. Example: if only ssoChangePasswordOldPasswordEditText is missing, the first four
     * lookups succeed, and the fifth breaks out with id holding that view's id, so the exception
     * names it.
     */
    @NonNull
    public static ActivitySsoChangePasswordBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // id must be set before each lookup, so a break leaves it on the failed view. The
            // compiler also relies on this to treat id as assigned at the error path below.
            id = R.id.ssoChangePasswordConfirmPasswordEditText;
            // The generic lookup casts at assignment, so a view under this id that is not an
            // EditText fails with ClassCastException instead of the missing-view message.
            EditText ssoChangePasswordConfirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
            if (ssoChangePasswordConfirmPasswordEditText == null) {
                break missingId;
            }

            id = R.id.ssoChangePasswordConfirmPasswordLabelTextView;
            TextView ssoChangePasswordConfirmPasswordLabelTextView = ViewBindings.findChildViewById(rootView, id);
            if (ssoChangePasswordConfirmPasswordLabelTextView == null) {
                break missingId;
            }

            id = R.id.ssoChangePasswordNewPasswordEditText;
            EditText ssoChangePasswordNewPasswordEditText = ViewBindings.findChildViewById(rootView, id);
            if (ssoChangePasswordNewPasswordEditText == null) {
                break missingId;
            }

            id = R.id.ssoChangePasswordNewPasswordLabelTextView;
            TextView ssoChangePasswordNewPasswordLabelTextView = ViewBindings.findChildViewById(rootView, id);
            if (ssoChangePasswordNewPasswordLabelTextView == null) {
                break missingId;
            }

            id = R.id.ssoChangePasswordOldPasswordEditText;
            EditText ssoChangePasswordOldPasswordEditText = ViewBindings.findChildViewById(rootView, id);
            if (ssoChangePasswordOldPasswordEditText == null) {
                break missingId;
            }

            id = R.id.ssoChangePasswordOldPasswordLabelTextView;
            TextView ssoChangePasswordOldPasswordLabelTextView = ViewBindings.findChildViewById(rootView, id);
            if (ssoChangePasswordOldPasswordLabelTextView == null) {
                break missingId;
            }

            id = R.id.ssoChangePasswordTermsOfUseTextView;
            TextView ssoChangePasswordTermsOfUseTextView = ViewBindings.findChildViewById(rootView, id);
            if (ssoChangePasswordTermsOfUseTextView == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned views. The unchecked cast requires the
            // inflated root to be a LinearLayout.
            return new ActivitySsoChangePasswordBinding((LinearLayout) rootView, ssoChangePasswordConfirmPasswordEditText,
                    ssoChangePasswordConfirmPasswordLabelTextView, ssoChangePasswordNewPasswordEditText,
                    ssoChangePasswordNewPasswordLabelTextView, ssoChangePasswordOldPasswordEditText,
                    ssoChangePasswordOldPasswordLabelTextView, ssoChangePasswordTermsOfUseTextView);
        }
        // getResourceName gives the id's name in package:type/entry form, so the message shows a
        // resource name instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the views of the activity_sso_account_profile layout to typed fields, so callers reach
 * them without their own findViewById calls. The two inflate methods build the view tree from that
 * layout and hand its root to bind. bind can also take a tree the caller already inflated. It
 * looks up each of the 23 required ids, and the private constructor runs only once all of them are
 * found. A missing id stops binding with a NullPointerException that names the id, and the root
 * must be a LinearLayout for the final cast to succeed.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ActivitySsoAccountProfileBinding implements ViewBinding {
    /**
     * Root of the bound tree: the object passed to bind, cast to LinearLayout. It is kept private
     * and exposed through getRoot as the ViewBinding root.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ScrollView dataContainer;

    @NonNull
    public final RelativeLayout progressContainer;

    @NonNull
    public final ProgressBar progressSearch;

    @NonNull
    public final Button ssoAccountProfileAdvancedSettingsButton;

    @NonNull
    public final LinearLayout ssoAccountProfileAlertsLayout;

    @NonNull
    public final Button ssoAccountProfileChangePasswordButton;

    @NonNull
    public final EditText ssoAccountProfileDisplayNameEditText;

    @NonNull
    public final TextView ssoAccountProfileDisplayNameLabelTextView;

    @NonNull
    public final RelativeLayout ssoAccountProfileEmailFieldRelativeLayout;

    @NonNull
    public final TextView ssoAccountProfileEmailLabelTextView;

    @NonNull
    public final TextView ssoAccountProfileEmailTextView;

    @NonNull
    public final EditText ssoAccountProfileFirstNameEditText;

    @NonNull
    public final TextView ssoAccountProfileFirstNameLabelTextView;

    @NonNull
    public final EditText ssoAccountProfileLastNameEditText;

    @NonNull
    public final TextView ssoAccountProfileLastNameLabelTextView;

    @NonNull
    public final TextView ssoAccountProfileLinkTermsOfUseTextView;

    @NonNull
    public final EditText ssoAccountProfilePhoneEditText;

    @NonNull
    public final TextView ssoAccountProfilePhoneLabelTextView;

    @NonNull
    public final EditText ssoAccountProfilePostalCodeEditText;

    @NonNull
    public final TextView ssoAccountProfilePostalCodeLabelTextView;

    @NonNull
    public final RelativeLayout ssoAccountProfileSignOnMethodFieldRelativeLayout;

    @NonNull
    public final ImageView ssoAccountProfileSignOnMethodImageView;

    @NonNull
    public final TextView ssoAccountProfileSignOnMethodLabelTextView;

    /**
     * Private, so instances come only from bind, which ensures every argument is non-null. The
     * parameter order must match the argument order in bind's new expression, because many
     * parameters share a type and a swap would still compile.
     */
    private ActivitySsoAccountProfileBinding(@NonNull LinearLayout rootView,
                                             @NonNull ScrollView dataContainer,
                                             @NonNull RelativeLayout progressContainer,
                                             @NonNull ProgressBar progressSearch,
                                             @NonNull Button ssoAccountProfileAdvancedSettingsButton,
                                             @NonNull LinearLayout ssoAccountProfileAlertsLayout,
                                             @NonNull Button ssoAccountProfileChangePasswordButton,
                                             @NonNull EditText ssoAccountProfileDisplayNameEditText,
                                             @NonNull TextView ssoAccountProfileDisplayNameLabelTextView,
                                             @NonNull RelativeLayout ssoAccountProfileEmailFieldRelativeLayout,
                                             @NonNull TextView ssoAccountProfileEmailLabelTextView,
                                             @NonNull TextView ssoAccountProfileEmailTextView,
                                             @NonNull EditText ssoAccountProfileFirstNameEditText,
                                             @NonNull TextView ssoAccountProfileFirstNameLabelTextView,
                                             @NonNull EditText ssoAccountProfileLastNameEditText,
                                             @NonNull TextView ssoAccountProfileLastNameLabelTextView,
                                             @NonNull TextView ssoAccountProfileLinkTermsOfUseTextView,
                                             @NonNull EditText ssoAccountProfilePhoneEditText,
                                             @NonNull TextView ssoAccountProfilePhoneLabelTextView,
                                             @NonNull EditText ssoAccountProfilePostalCodeEditText,
                                             @NonNull TextView ssoAccountProfilePostalCodeLabelTextView,
                                             @NonNull RelativeLayout ssoAccountProfileSignOnMethodFieldRelativeLayout,
                                             @NonNull ImageView ssoAccountProfileSignOnMethodImageView,
                                             @NonNull TextView ssoAccountProfileSignOnMethodLabelTextView) {
        this.rootView = rootView;
        this.dataContainer = dataContainer;
        this.progressContainer = progressContainer;
        this.progressSearch = progressSearch;
        this.ssoAccountProfileAdvancedSettingsButton = ssoAccountProfileAdvancedSettingsButton;
        this.ssoAccountProfileAlertsLayout = ssoAccountProfileAlertsLayout;
        this.ssoAccountProfileChangePasswordButton = ssoAccountProfileChangePasswordButton;
        this.ssoAccountProfileDisplayNameEditText = ssoAccountProfileDisplayNameEditText;
        this.ssoAccountProfileDisplayNameLabelTextView = ssoAccountProfileDisplayNameLabelTextView;
        this.ssoAccountProfileEmailFieldRelativeLayout = ssoAccountProfileEmailFieldRelativeLayout;
        this.ssoAccountProfileEmailLabelTextView = ssoAccountProfileEmailLabelTextView;
        this.ssoAccountProfileEmailTextView = ssoAccountProfileEmailTextView;
        this.ssoAccountProfileFirstNameEditText = ssoAccountProfileFirstNameEditText;
        this.ssoAccountProfileFirstNameLabelTextView = ssoAccountProfileFirstNameLabelTextView;
        this.ssoAccountProfileLastNameEditText = ssoAccountProfileLastNameEditText;
        this.ssoAccountProfileLastNameLabelTextView = ssoAccountProfileLastNameLabelTextView;
        this.ssoAccountProfileLinkTermsOfUseTextView = ssoAccountProfileLinkTermsOfUseTextView;
        this.ssoAccountProfilePhoneEditText = ssoAccountProfilePhoneEditText;
        this.ssoAccountProfilePhoneLabelTextView = ssoAccountProfilePhoneLabelTextView;
        this.ssoAccountProfilePostalCodeEditText = ssoAccountProfilePostalCodeEditText;
        this.ssoAccountProfilePostalCodeLabelTextView = ssoAccountProfilePostalCodeLabelTextView;
        this.ssoAccountProfileSignOnMethodFieldRelativeLayout = ssoAccountProfileSignOnMethodFieldRelativeLayout;
        this.ssoAccountProfileSignOnMethodImageView = ssoAccountProfileSignOnMethodImageView;
        this.ssoAccountProfileSignOnMethodLabelTextView = ssoAccountProfileSignOnMethodLabelTextView;
    }

    /**
     * Returns the root stored by bind, narrowed to LinearLayout from the View that the ViewBinding
     * interface declares, so callers get the concrete type without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the layout's root gets no LayoutParams
     * from a parent; attaching the returned root is left to the caller.
     */
    @NonNull
    public static ActivitySsoAccountProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds it to parent, then binds it. attachToParent set to true
     * needs a non-null parent, because parent.addView is called on it directly.
     */
    @NonNull
    public static ActivitySsoAccountProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Passes parent so the inflater can build LayoutParams for the root from the layout's
        // layout_ attributes, but passes false for attaching. With true, inflate would return
        // parent itself instead of the layout root, and bind would then search and cast the wrong
        // view.
        View root = inflater.inflate(R.layout.activity_sso_account_profile, parent, false);
        // Attaching here, after inflating, keeps root pointing at the layout's own top view while
        // still handing the caller a tree already placed in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing view is reported by bind after the root has already been added to parent
        // when attachToParent is true, so a failed bind leaves that view attached.
        return bind(root);
    }

    /**
     * Looks up each required id under rootView in a fixed order and returns a binding only when
     * all are present. The labeled block lets every failed check jump to one shared error path
     * instead of repeating the throw after each lookup. Example: if progress_search and
     * ssoAccountProfilePhoneEditText were both absent, the progress_search lookup fails first and
     * only its name is reported. The phone field is reported only once progress_search is present.
     */
    @NonNull
    public static ActivitySsoAccountProfileBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is assigned before each lookup, never after, so that a check that breaks out
            // leaves id holding the id just searched. Moving an assignment below its lookup would
            // make the error name the previous id, and for this first lookup it would leave id
            // unassigned at the error path.
            id = R.id.data_container;
            // findChildViewById is generic, so the cast to ScrollView happens at this assignment.
            // A view that exists under this id but has another class fails here with
            // ClassCastException, not with the missing-view message. The same holds for every
            // typed lookup below.
            ScrollView dataContainer = ViewBindings.findChildViewById(rootView, id);
            // A null result means no view with this id was found under rootView. The lookups after
            // it are skipped and nothing is bound.
            if (dataContainer == null) {
                break missingId;
            }

            id = R.id.progress_container;
            RelativeLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressContainer == null) {
                break missingId;
            }

            id = R.id.progress_search;
            ProgressBar progressSearch = ViewBindings.findChildViewById(rootView, id);
            if (progressSearch == null) {
                break missingId;
            }

            // From here on the ids use the same camelCase spelling as their fields, while the
            // first three are snake_case resource names paired with camelCase fields.
            id = R.id.ssoAccountProfileAdvancedSettingsButton;
            Button ssoAccountProfileAdvancedSettingsButton = ViewBindings.findChildViewById(rootView, id);
            if (ssoAccountProfileAdvancedSettingsButton == null) {
                break missingId;
            }

            id = R.id.ssoAccountProfileAlertsLayout;
            LinearLayout ssoAccountProfileAlertsLayout = ViewBindings.findChildViewById(rootView, id);
            if (ssoAccountProfileAlertsLayout == null) {
                break missingId;
            }

            id = R.id.ssoAccountProfileChangePasswordButton;
            Button ssoAccountProfileChangePasswordButton = ViewBindings.findChildViewById(rootView, id);
            if (ssoAccountProfileChangePasswordButton == null) {
                break missingId;
            }

            id = R.id.ssoAccountProfileDisplayNameEditText;
            EditText ssoAccountProfileDisplayNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (ssoAccountProfileDisplayNameEditText == null) {
                break missingId;
            }

            id = R.id.ssoAccountProfileDisplayNameLabelTextView;
            TextView ssoAccountProfileDisplayNameLabelTextView = ViewBindings.findChildViewById(rootView, id);
            if (ssoAccountProfileDisplayNameLabelTextView == null) {
                break missingId;
            }

            id = R.id.ssoAccountProfileEmailFieldRelativeLayout;
            RelativeLayout ssoAccountProfileEmailFieldRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (ssoAccountProfileEmailFieldRelativeLayout == null) {
                break missingId;
            }

            id = R.id.ssoAccountProfileEmailLabelTextView;
            TextView ssoAccountProfileEmailLabelTextView = ViewBindings.findChildViewById(rootView, id);
            if (ssoAccountProfileEmailLabelTextView == null) {
                break missingId;
            }

            id = R.id.ssoAccountProfileEmailTextView;
            TextView ssoAccountProfileEmailTextView = ViewBindings.findChildViewById(rootView, id);
            if (ssoAccountProfileEmailTextView == null) {
                break missingId;
            }

            id = R.id.ssoAccountProfileFirstNameEditText;
            EditText ssoAccountProfileFirstNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (ssoAccountProfileFirstNameEditText == null) {
                break missingId;
            }

            id = R.id.ssoAccountProfileFirstNameLabelTextView;
            TextView ssoAccountProfileFirstNameLabelTextView = ViewBindings.findChildViewById(rootView, id);
            if (ssoAccountProfileFirstNameLabelTextView == null) {
                break missingId;
            }

            id = R.id.ssoAccountProfileLastNameEditText;
            EditText ssoAccountProfileLastNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (ssoAccountProfileLastNameEditText == null) {
                break missingId;
            }

            id = R.id.ssoAccountProfileLastNameLabelTextView;
            TextView ssoAccountProfileLastNameLabelTextView = ViewBindings.findChildViewById(rootView, id);
            if (ssoAccountProfileLastNameLabelTextView == null) {
                break missingId;
            }

            id = R.id.ssoAccountProfileLinkTermsOfUseTextView;
            TextView ssoAccountProfileLinkTermsOfUseTextView = ViewBindings.findChildViewById(rootView, id);
            if (ssoAccountProfileLinkTermsOfUseTextView == null) {
                break missingId;
            }

            id = R.id.ssoAccountProfilePhoneEditText;
            EditText ssoAccountProfilePhoneEditText = ViewBindings.findChildViewById(rootView, id);
            if (ssoAccountProfilePhoneEditText == null) {
                break missingId;
            }

            id = R.id.ssoAccountProfilePhoneLabelTextView;
            TextView ssoAccountProfilePhoneLabelTextView = ViewBindings.findChildViewById(rootView, id);
            if (ssoAccountProfilePhoneLabelTextView == null) {
                break missingId;
            }

            id = R.id.ssoAccountProfilePostalCodeEditText;
            EditText ssoAccountProfilePostalCodeEditText = ViewBindings.findChildViewById(rootView, id);
            if (ssoAccountProfilePostalCodeEditText == null) {
                break missingId;
            }

            id = R.id.ssoAccountProfilePostalCodeLabelTextView;
            TextView ssoAccountProfilePostalCodeLabelTextView = ViewBindings.findChildViewById(rootView, id);
            if (ssoAccountProfilePostalCodeLabelTextView == null) {
                break missingId;
            }

            id = R.id.ssoAccountProfileSignOnMethodFieldRelativeLayout;
            RelativeLayout ssoAccountProfileSignOnMethodFieldRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (ssoAccountProfileSignOnMethodFieldRelativeLayout == null) {
                break missingId;
            }

            id = R.id.ssoAccountProfileSignOnMethodImageView;
            ImageView ssoAccountProfileSignOnMethodImageView = ViewBindings.findChildViewById(rootView, id);
            if (ssoAccountProfileSignOnMethodImageView == null) {
                break missingId;
            }

            id = R.id.ssoAccountProfileSignOnMethodLabelTextView;
            TextView ssoAccountProfileSignOnMethodLabelTextView = ViewBindings.findChildViewById(rootView, id);
            if (ssoAccountProfileSignOnMethodLabelTextView == null) {
                break missingId;
            }

            // Reached only when all 23 lookups succeeded. rootView is cast to LinearLayout without
            // a check, so binding a tree whose top view has another class throws
            // ClassCastException even when every child is present.
            return new ActivitySsoAccountProfileBinding((LinearLayout) rootView, dataContainer, progressContainer,
                    progressSearch, ssoAccountProfileAdvancedSettingsButton, ssoAccountProfileAlertsLayout,
                    ssoAccountProfileChangePasswordButton, ssoAccountProfileDisplayNameEditText,
                    ssoAccountProfileDisplayNameLabelTextView, ssoAccountProfileEmailFieldRelativeLayout,
                    ssoAccountProfileEmailLabelTextView, ssoAccountProfileEmailTextView,
                    ssoAccountProfileFirstNameEditText, ssoAccountProfileFirstNameLabelTextView,
                    ssoAccountProfileLastNameEditText, ssoAccountProfileLastNameLabelTextView,
                    ssoAccountProfileLinkTermsOfUseTextView, ssoAccountProfilePhoneEditText,
                    ssoAccountProfilePhoneLabelTextView, ssoAccountProfilePostalCodeEditText,
                    ssoAccountProfilePostalCodeLabelTextView, ssoAccountProfileSignOnMethodFieldRelativeLayout,
                    ssoAccountProfileSignOnMethodImageView, ssoAccountProfileSignOnMethodLabelTextView);
        }
        // Turns the numeric id left in id into its resource name, in package:type/entry form (for
        // example ending in id/data_container), so the message names the view instead of showing a
        // bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, in line with the @NonNull promise on the fields. The
        // binding is never created with a missing view, so callers never see a half-filled
        // instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Shows a fullscreen form that takes an email and a price-alert switch choice and reports the
 * outcome to an optional Listener. newInstance stores the title, the description, optional text
 * above the disclaimer and a dismiss flag in the arguments. createBody reads them back and wires
 * the email field, the subscribe button and two disclaimer links. A validated subscribe click
 * dismisses the dialog, then calls onSubscribeClicked, and cancelling ends in onDialogCancelled.
 * With the dismiss flag set, onSaveInstanceState marks the saved state and onCreate of the
 * recreated fragment dismisses it at once.
 */
package ca.zalbezo.userapp.notifications;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import ca.zalbezo.ui.R;
import ca.zalbezo.ui.dialogs.FullscreenDialogFragment;
import ca.zalbezo.ui.utils.ExtensionsKt;
import ca.zalbezo.ui.utils.SpannableUtils;
import ca.zalbezo.ui.views.SwitchView;
import ca.zalbezo.utils.PreventMultipleClicks;

import com.google.android.material.textfield.TextInputLayout;

public class NotificationSubscriptionDialog extends FullscreenDialogFragment {
    public static final String SUBSCRIPTION_DIALOG_TAG = "subscription";

    private static final String BUNDLE_TITLE = "bundle_title";

    private static final String BUNDLE_TEXT_ABOVE_DISCLAIMER = "bundle_text_above_disclaimer";

    private static final String BUNDLE_DESCRIPTION = "bundle_desc";

    private static final String BUNDLE_SHOULD_DISMISS_DIALOG = "bundle_dismiss";

    private static final String BUNDLE_SAVED_INSTANCE_DIALOG_DISMISS = "saved_instance_dialog_dismiss";

    /**
     * Created anew in each createBody call and checked first in the subscribe click handler, so
     * rapid repeat clicks are dropped.
     */
    private PreventMultipleClicks mPreventMultipleClicks;

    public interface Listener {
        void onSubscribeClicked(boolean isPriceAlertsSubscribed, @NonNull String email);

        void onTermsOfUseClicked();

        void onPrivacyClicked();

        void onDialogCancelled();
    }

    /**
     * A plain field set by setListener and kept in neither the arguments nor the saved state, so a
     * fragment the system recreates has no listener until setListener is called again. Every
     * callback checks it for null.
     */
    @Nullable
    private Listener mListener;

    /**
     * Dismisses before notifying, so the dialog closes even when no listener is set.
     */
    private void handleSubscribe(boolean isPriceAlertsSubscribed, @NonNull final String email) {
        dismiss();

        if (mListener != null) {
            mListener.onSubscribeClicked(isPriceAlertsSubscribed, email);
        }
    }

    @SuppressWarnings("SameParameterValue")
    public static NotificationSubscriptionDialog newInstance(@StringRes int title,
                                                             @StringRes int description,
                                                             @StringRes int textAboveDisclaimer,
                                                             boolean dismissDialog) {
        NotificationSubscriptionDialog frag = new NotificationSubscriptionDialog();

        Bundle args = new Bundle();
        args.putInt(BUNDLE_TITLE, title);
        args.putInt(BUNDLE_DESCRIPTION, description);

        // 0 means no extra text: the key is left out, and createBody then leaves that view at its
        // layout visibility.
        if (textAboveDisclaimer != 0) {
            args.putInt(BUNDLE_TEXT_ABOVE_DISCLAIMER, textAboveDisclaimer);
        }

        args.putBoolean(BUNDLE_SHOULD_DISMISS_DIALOG, dismissDialog);

        frag.setArguments(args);

        return frag;
    }

    /**
     * Routes a cancel through onCancel, which reports onDialogCancelled to the listener; if no
     * Dialog exists yet, nothing is reported.
     */
    @Override
    public void cancelDialog() {
        super.cancelDialog();

        if (getDialog() != null) {
            onCancel(getDialog());
        }
    }

    @NonNull
    @Override
    public View createBody(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(ca.zalbezo.userapp.R.layout.mre_subscription_dialog, container, false);

        TextView description = view.findViewById(ca.zalbezo.userapp.R.id.mre_subscription_dialog_description);

        SwitchView priceAlert = view.findViewById(ca.zalbezo.userapp.R.id.mre_subscription_dialog_notification);
        TextInputLayout emailLayout =
                view.findViewById(ca.zalbezo.userapp.R.id.mre_subscription_dialog_email);

        EditText email =
                view.findViewById(ca.zalbezo.userapp.R.id.mre_subscription_dialog_email_edittext);
        Button subscribe = view.findViewById(ca.zalbezo.userapp.R.id.mre_subscription_dialog_subscribe);

        TextView textAboveDisclaimer =
                view.findViewById(ca.zalbezo.userapp.R.id.mre_subscription_dialog_notification_message);

        TextView disclaimer =
                view.findViewById(ca.zalbezo.userapp.R.id.mre_subscription_dialog_disclaimer);

        NotificationsSubscriptionUtility.initializeEmailField(email);

        Bundle args = getArguments();

        // Without arguments the title and description are not set; the text above the disclaimer
        // is shown only when its key was stored.
        if (args != null) {
            int title = args.getInt(BUNDLE_TITLE);
            int descriptionText = args.getInt(BUNDLE_DESCRIPTION);

            if (args.containsKey(BUNDLE_TEXT_ABOVE_DISCLAIMER)) {
                textAboveDisclaimer.setText(args.getInt(BUNDLE_TEXT_ABOVE_DISCLAIMER));
                textAboveDisclaimer.setVisibility(View.VISIBLE);
            }

            setTitleRes(title);
            description.setText(descriptionText);
        }

        // Submitting from the keyboard calls the button's click handler, so it goes through the
        // same repeat-click check and validation.
        ExtensionsKt.onSubmit(email, () -> {
            subscribe.callOnClick();
            return null;
        });

        mPreventMultipleClicks = new PreventMultipleClicks();

        subscribe.setOnClickListener(v -> {
            if (mPreventMultipleClicks.isLastClickLessThanOneSec()) {
                return;
            }
            subscribe.requestFocus();

            // Empty text shows the empty-email error, and non-empty text that fails isValidEmail
            // shows the invalid-email error. Only otherwise is the untrimmed text passed on
            // together with the switch state.
            if (email.getText().toString().isEmpty()) {
                emailLayout.setError(getString(R.string.ui_input_email_empty));
            } else {
                if (!ExtensionsKt.isValidEmail(email.getText())) {
                    emailLayout.setError(getString(R.string.ui_input_email_invalid));
                } else {
                    handleSubscribe(priceAlert.isSwitchOn(),
                            email.getText().toString());
                }
            }
        });

        // Each link span calls the listener when tapped and does nothing if no listener is set.
        CharSequence privacy = SpannableUtils.createLinkSpannable(view.getContext(),
                ca.zalbezo.userapp.R.string.mre_subscription_dialog_privacy, R.color.ui_link,
                clickedView -> {
                    if (mListener != null) {
                        mListener.onPrivacyClicked();
                    }
                });
        CharSequence terms = SpannableUtils.createLinkSpannable(view.getContext(),
                ca.zalbezo.userapp.R.string.mre_subscription_dialog_terms, R.color.ui_link,
                clickedView -> {
                    if (mListener != null) {
                        mListener.onTermsOfUseClicked();
                    }
                });

        // Inserts the privacy and terms spans into the disclaimer string in that argument order.
        SpannableUtils.setString(disclaimer, ca.zalbezo.userapp.R.string.mre_subscription_dialog_disclaimer,
                privacy, terms);

        return view;
    }

    /**
     * The toolbar keeps the close icon; its title is set from the arguments in createBody.
     */
    @Override
    protected void setToolbarUi(@NonNull Toolbar toolbar) {
    }

    /**
     * Runs the superclass cancel handling first, then tells the listener.
     */
    @Override
    public void onCancel(@NonNull final DialogInterface dialog) {
        super.onCancel(dialog);

        if (mListener != null) {
            mListener.onDialogCancelled();
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flag is present only when onSaveInstanceState found the dismiss argument true, so
        // such a dialog closes right after recreation.
        if (savedInstanceState != null
                && savedInstanceState.getBoolean(BUNDLE_SAVED_INSTANCE_DIALOG_DISMISS)) {
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);

        // With no arguments or a false dismiss flag nothing is written, and the recreated dialog
        // stays open.
        if ((getArguments() != null
                && getArguments().getBoolean(BUNDLE_SHOULD_DISMISS_DIALOG))) {
            outState.putBoolean(BUNDLE_SAVED_INSTANCE_DIALOG_DISMISS, true);
        }
    }

    public void setListener(@Nullable final Listener listener) {
        mListener = listener;
    }
}

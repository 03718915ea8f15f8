/*
 * Shows a rate-the-app prompt whose text and buttons depend on the last answer stored in
 * UserAppSharedPref, so a later prompt resumes where the user left off. Each button listener
 * writes a new answer before it dismisses the dialog. The "Yes" and "Not really" buttons of the
 * first step then show a fresh instance, and that instance reads the new answer in onCreateDialog
 * to build the follow-up step. The other buttons end the flow and may open the Play Store or an
 * email draft. show() records the display time and skips showing when a dialog fragment is already
 * visible.
 */
package ca.zalbezo.userapp.popuplogicmanager.ratemyapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.android.BaseDialogFragment;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.AppHelper;
import ca.zalbezo.userapp.legacy.sharedpreference.UserAppSharedPref;
import ca.zalbezo.userapp.legacy.util.TimeHelper;

/*
 * This DialogFragment is used to display a PopUp that asks the user to rate the app in Google Play
 * This dialog class uses multiple configurations, chosen from the last stored answer, to avoid keeping track of a save state logic.
 * 1 - Positive Button + Negative Button
 * 2 - Positive Button + Negative Button + Neutral Button
 */
public class RateMyAppDialogFragment extends BaseDialogFragment {

    /**
     * Convenience entry point for callers, which always creates the instance with the override
     * argument set to false.
     */
    public static void displayDialog(FragmentManager fragmentManager) {
        RateMyAppDialogFragment rateMyAppDialogFragment =  RateMyAppDialogFragment.newInstance(false);
        rateMyAppDialogFragment.show(fragmentManager, TAG);
    }

    /**
     * Stores the flag in the fragment arguments under "ArgumentOverride", so it survives the
     * fragment being recreated by the framework.
     */
    public static RateMyAppDialogFragment newInstance(boolean override) {
        RateMyAppDialogFragment f = new RateMyAppDialogFragment();

        Bundle args = new Bundle();
        args.putBoolean("ArgumentOverride", override);
        f.setArguments(args);

        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back press and outside taps cannot close the prompt, so every exit goes through a button
        // listener that stores an answer (or, for the default configuration, just dismisses).
        setCancelable(false);
        //AlertDialog builder is the first layer
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        //content setter depend on the value of the SharedPref
        setContent(builder);
        //Button functionality setter depend on the value of the SharedPref
        setPositiveOnClickListener(builder);
        // Each of the three setters re-reads the stored answer itself, so they all see the same
        // value only because nothing writes it between these calls.
        setNegativeOnClickListener(builder);
        // Adds a third button only for the rating step; the other configurations keep two buttons.
        setNeutralOnClickListener(builder);

        return builder.create();
    }

    /**
     * The default branch covers NO_DISLIKE_OUR_APP and every final answer, so all of those show
     * the feedback message.
     */
    private void setContent(AlertDialog.Builder builder) {
        RateMyAppAnswer answer = UserAppSharedPref.getRateMyAppLastAnswer(ATApp.getApp());

        //return the correct text depending on RateMyAppAnswer
        switch (answer) {
            case NO_ANSWER:
                setDialogText(builder, R.string.dialog_like_our_app_msg);
                break;
            case YES_LIKE_OUR_APP:
                setDialogText(builder, R.string.dialog_rate_our_app_msg);
                break;
            case LATER_RATE_OUR_APP:
                setDialogText(builder, R.string.dialog_rate_our_app_remind_msg);
                break;
            default:
                setDialogText(builder, R.string.dialog_rate_our_app_feedback_msg);
        }
    }

    /**
     * A null builder is ignored rather than failing.
     */
    private void setDialogText(AlertDialog.Builder builder, int resource) {
        if (builder != null) {
            builder.setMessage(resource);
        }
    }

    /**
     * Example: with NO_ANSWER stored, "Yes" stores YES_LIKE_OUR_APP and shows a new instance,
     * whose setContent then picks dialog_rate_our_app_msg and whose buttons become Sure, No thanks
     * and Maybe later.
     */
    private void setPositiveOnClickListener(AlertDialog.Builder builder) {

        RateMyAppAnswer answer = UserAppSharedPref.getRateMyAppLastAnswer(ATApp.getApp());

        switch (answer) {
            case NO_ANSWER:
                //Yes - I like it
                builder.setPositiveButton(R.string.yes, (dialog, id) -> {
                    // The answer must be written before the new instance is shown, because its
                    // onCreateDialog reads the stored answer to choose its configuration.
                    UserAppSharedPref.storeRateMyAppLastAnswer(ATApp.getApp(), RateMyAppAnswer.YES_LIKE_OUR_APP);
                    dialog.dismiss();
                    RateMyAppDialogFragment fragment = RateMyAppDialogFragment.newInstance(true);
                    fragment.show(getFragmentManager(), BaseDialogFragment.TAG);
                });
                break;
            // Falls through so the first rating prompt and a reminder after "Maybe later" share
            // the same Sure action.
            case YES_LIKE_OUR_APP:
                //Sure
            case LATER_RATE_OUR_APP:
                builder.setPositiveButton(R.string.sure, (dialog, id) -> {
                    UserAppSharedPref.storeRateMyAppLastAnswer(ATApp.getApp(), RateMyAppAnswer.YES_RATE_OUR_APP);
                    if (getActivity() != null){
                        // The null check guards against the fragment being detached when the click
                        // arrives, in which case the answer is still stored but the store page is
                        // not opened.
                        AppHelper.startActivityToPlayStore(getActivity(), getActivity().getPackageName());
                    }
                    dialog.dismiss();
                });
                break;
            case NO_DISLIKE_OUR_APP:
                //Sure
                builder.setPositiveButton(R.string.sure, (dialog, id) -> {
                    // Here the dialog is dismissed before the email intent is started, the reverse
                    // of the rating branch.
                    UserAppSharedPref.storeRateMyAppLastAnswer(ATApp.getApp(), RateMyAppAnswer.YES_GIVE_FEEDBACK);
                    dialog.dismiss();
                    if (getActivity() != null){
                        AppHelper.startSendEmailIntent(getActivity(), getString(R.string.support_email_address),
                                getString(ca.zalbezo.email_forms.R.string.email_rate_our_app_feedback_title), "");
                    }
                });
                break;
            default:
                // Reached once a final answer is stored, so the button only closes the prompt
                // without changing the stored answer.
                builder.setPositiveButton(R.string.yes, (dialog, id) -> dialog.dismiss());
        }
    }

    private void setNegativeOnClickListener(AlertDialog.Builder builder) {

        RateMyAppAnswer answer = UserAppSharedPref.getRateMyAppLastAnswer(ATApp.getApp());

        switch (answer) {
            case NO_ANSWER:
                //Not Really
                builder.setNegativeButton(R.string.not_really, (dialog, id) -> {
                    // This stored value makes the next instance fall into setContent's default
                    // branch and show the feedback message with the Sure and No thanks pair below.
                    UserAppSharedPref.storeRateMyAppLastAnswer(ATApp.getApp(), RateMyAppAnswer.NO_DISLIKE_OUR_APP);
                    dialog.dismiss();
                    //Recursive instance
                    RateMyAppDialogFragment fragment = RateMyAppDialogFragment.newInstance(true);
                    fragment.show(getFragmentManager(), BaseDialogFragment.TAG);

                });
                break;
            case YES_LIKE_OUR_APP:
            case LATER_RATE_OUR_APP:
                //no thanks
                builder.setNegativeButton(R.string.no_thanks, (dialog, id) -> {
                    // Storing NO_RATE_OUR_APP moves the flow to the default configuration on any
                    // later display.
                    UserAppSharedPref.storeRateMyAppLastAnswer(ATApp.getApp(), RateMyAppAnswer.NO_RATE_OUR_APP);
                    dialog.dismiss();
                });
                break;
            case NO_DISLIKE_OUR_APP:
                //no thanks
                builder.setNegativeButton(R.string.no_thanks, (dialog, id) -> {
                    UserAppSharedPref.storeRateMyAppLastAnswer(ATApp.getApp(), RateMyAppAnswer.NO_GIVE_FEEDBACK);
                    dialog.dismiss();
                });
                break;
            default:
                //no thanks
                builder.setNegativeButton(R.string.no_thanks, (dialog, id) -> dialog.dismiss());
                break;
        }
    }

    private void setNeutralOnClickListener(AlertDialog.Builder builder) {

        RateMyAppAnswer answer = UserAppSharedPref.getRateMyAppLastAnswer(ATApp.getApp());

        if (answer == RateMyAppAnswer.YES_LIKE_OUR_APP || answer == RateMyAppAnswer.LATER_RATE_OUR_APP) {
            builder.setNeutralButton(R.string.maybe_later, (dialog, id) -> {
                UserAppSharedPref.storeRateMyAppLastAnswer(ATApp.getApp(), RateMyAppAnswer.LATER_RATE_OUR_APP);
                dialog.dismiss();
            });
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The timestamp is written before the visibility check, so it is updated even when the
        // dialog is not shown again.
        UserAppSharedPref.storeRateMyAppLastShown(ATApp.getApp(), TimeHelper.nowInMs());
        if (!isDialogFragmentShowing(manager)){
            super.show(manager, tag);
        }
    }
}

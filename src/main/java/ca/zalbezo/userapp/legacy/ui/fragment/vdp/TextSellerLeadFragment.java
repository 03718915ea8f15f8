/*
 * Shows one form in two modes, chosen by the vehicle's shouldShowRequestTextConnect: text the
 * seller, or request a text number. The mode changes the subtitle, agreement, default message and
 * thank-you text. The host calls sendTextSellerLead, which validates the fields and sends the lead
 * through SendEmailToSellerApiAdapter on an ATAsyncTask while setSending marks the state. On
 * success, the dialog's OK hands DealerLead to the closing activity and finishes it.
 */
package ca.zalbezo.userapp.legacy.ui.fragment.vdp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import ca.zalbezo.extensions.Api33Kt;
import ca.zalbezo.user_feedback.UserFeedbackEvent;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.databinding.FragmentRequestTextsellerLeadBinding;
import ca.zalbezo.userapp.legacy.network.apiadapter.search.SendEmailToSellerApiAdapter;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.legacy.util.AdLocationHelper;
import ca.zalbezo.userapp.model.LeadInfo;
import ca.zalbezo.userapp.model.ga.ATAdTrackingInfo;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.StringValidator;

import java.io.Serializable;

/**
 * Text-the-seller form: name, phone and message, sent as an SMS-topic lead through the email lead
 * adapter. When the seller has no text number, the same form requests one instead.
 */
public class TextSellerLeadFragment extends Fragment {

    private FragmentRequestTextsellerLeadBinding mBinding;
    private ATVehicle mVehicle;
    private boolean mSendingTextLead;
    /**
     * Set only once a lead has been sent; it stays null after a failure.
     */
    private UserFeedbackEvent mUserFeedbackEvent;

    /**
     * The controller source is taken as Serializable: it is ContactSellerButtonsController.Source,
     * kept in the arguments as given.
     */
    public static TextSellerLeadFragment newInstance(ATVehicle vehicle, ATAdTrackingInfo adTrackingInfo,
                                                     AdLocationHelper.AdLocation adLocation, Serializable controllerSource) {
        Bundle args = new Bundle();
        args.putSerializable("extra_vehicle", vehicle);
        args.putSerializable("ATAdTrackingInfo", adTrackingInfo);
        args.putSerializable("ATAdLocation", adLocation);
        args.putSerializable("ContactSellerControllerSource", controllerSource);
        TextSellerLeadFragment fragment = new TextSellerLeadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mVehicle = Api33Kt.serializable(requireArguments(), "extra_vehicle", ATVehicle.class);
        mBinding = FragmentRequestTextsellerLeadBinding.inflate(inflater, container, false);
        // A null vehicle gives the plain text-the-seller mode.
        boolean request = isRequestText();
        mBinding.emailSellerLeadSubtitleTextView.setText(request ? R.string.request_text_seller_text_body : R.string.text_seller_text_body);
        mBinding.emailSellerLeadAgreementTextView.setText(request ? R.string.request_text_seller_agreement : R.string.text_seller_agreement);
        if (request) {
            // Only the request mode prefills the message, so the message check passes there unless
            // the user clears the field.
            mBinding.inputMessage.setText(R.string.request_text_seller_message);
        }
        return mBinding.getRoot();
    }

    private boolean isRequestText() {
        return mVehicle != null && mVehicle.shouldShowRequestTextConnect();
    }

    public boolean isSendingTextLead() {
        return mSendingTextLead;
    }

    /** DealerLead once a lead was sent, else null. */
    public UserFeedbackEvent getUserFeedbackEvent() {
        return mUserFeedbackEvent;
    }

    /** Checks the fields, then sends the lead off the main thread and tells the result in a dialog. */
    public void sendTextSellerLead() {
        String name = mBinding.inputName.getText().toString().trim();
        String phone = mBinding.inputPhone.getText().toString().trim();
        String message = mBinding.inputMessage.getText().toString().trim();
        // Fields are checked in order, and only the first failing one gets an error. Name and
        // message must be non-empty after trimming, and the phone must pass
        // StringValidator.isValidPhone.
        if (StringHelper.isEmpty(name)) {
            mBinding.inputName.setError(getString(R.string.error_no_name));
            return;
        }
        if (!StringValidator.isValidPhone(phone)) {
            mBinding.inputPhone.setError(getString(R.string.error_phone_number));
            return;
        }
        if (StringHelper.isEmpty(message)) {
            mBinding.inputMessage.setError(getString(R.string.error_empty_message));
            return;
        }
        final SendEmailToSellerApiAdapter adapter = new SendEmailToSellerApiAdapter(
                LeadInfo.buildLeadInfo(mVehicle, null, "", name, phone, message));
        adapter.setLeadSource(LeadInfo.LeadSource.AD_DETAIL_TEXT_SELLER);
        // Set before the task starts and cleared in onPostExecute, whatever the outcome.
        setSending(true);
        new ATAsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                // The network call runs in doInBackground, and notFailed becomes the value
                // delivered to onPostExecute.
                adapter.callApi();
                return adapter.notFailed();
            }

            @Override
            protected void onPostExecute(Boolean sent) {
                setSending(false);
                // showResult calls requireContext, which throws once the fragment is detached, so
                // a late result is dropped after the sending state is cleared.
                if (isAdded()) {
                    showResult(sent);
                }
            }
        }.execute();
    }

    private void setSending(boolean sending) {
        mSendingTextLead = sending;
        if (getActivity() != null) {
            // The activity's options menu is rebuilt on each change of the sending state.
            getActivity().setProgressBarIndeterminateVisibility(sending);
            getActivity().invalidateOptionsMenu();
        }
    }

    private void showResult(boolean sent) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        if (sent) {
            // Stored before the dialog is built, so the OK handler reads it and
            // getUserFeedbackEvent reports it from then on.
            mUserFeedbackEvent = UserFeedbackEvent.DealerLead;
            builder.setTitle(R.string.thank_you_plain)
                    .setMessage(isRequestText() ? R.string.request_text_seller_lead_thank_you_body : R.string.text_seller_lead_thank_you_body)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        UserFeedbackEvent.Companion.handleUserFeedbackEventInClosingActivity(requireActivity(), mUserFeedbackEvent);
                        requireActivity().finish();
                    });
        } else {
            // A failed send leaves the form as filled, so the user can send again.
            builder.setMessage(R.string.text_seller_sms_failed).setPositiveButton(android.R.string.ok, null);
        }
        builder.show();
    }
}

/*
 * Builds the reward form from its arguments: the vehicle and offer fill the heading, and each
 * reward adds a gift card whose checkbox joins a shared list. onGiftCardChecked keeps at most one
 * box checked and tracks the chosen reward. The schedule button runs acceptOffer, which validates
 * in a fixed order and starts AcceptOfferAsyncTask. onAcceptOfferResult then reports the outcome
 * and, on success, ends the activity.
 */
package ca.zalbezo.userapp.legacy.ui.fragment.testdrivereward;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import ca.zalbezo.extensions.Api33Kt;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.network.asyntasks.testdrivereward.AcceptOfferAsyncTask;
import ca.zalbezo.userapp.legacy.ui.controller.testdrivereward.TestDriveRewardControllerHelper;
import ca.zalbezo.userapp.model.testdrivereward.TestDriveReward;
import ca.zalbezo.userapp.model.testdrivereward.TestDriveRewardAcceptOfferRequest;
import ca.zalbezo.userapp.model.testdrivereward.TestDriveRewardOffer;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.constants.UserAppConstants;

import java.util.ArrayList;

/**
 * The test drive reward form: the buyer picks one gift card, gives a name, email and phone, agrees to
 * the terms and accepts the dealer's offer; the screen closes with RESULT_OK once the offer is accepted.
 */
public class TestDriveRewardFragment extends Fragment {

    private ATVehicle mVehicle;
    private TestDriveRewardOffer mOffer;
    private TestDriveReward mSelectedReward;
    /**
     * Holds every card's checkbox, so checking one card can uncheck the rest.
     */
    private final ArrayList<CheckBox> mGiftCardChecks = new ArrayList<>();
    /**
     * True from the start of a request until its result arrives. During that time acceptOffer
     * refuses a second send, and isSendingAcceptOffer exposes the state to the host.
     */
    private boolean mSendingAcceptOffer;
    /**
     * Kept so text() can read the input fields after onCreateView.
     */
    private View mView;

    public static TestDriveRewardFragment newInstance(Bundle extras) {
        TestDriveRewardFragment fragment = new TestDriveRewardFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    public boolean isSendingAcceptOffer() {
        return mSendingAcceptOffer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        mVehicle = Api33Kt.serializable(args, UserAppConstants.EXTRA_VEHICLE, ATVehicle.class);
        mOffer = Api33Kt.serializable(args, UserAppConstants.EXTRA_TEST_DRIVE_REWARD_OFFER, TestDriveRewardOffer.class);
        ArrayList<TestDriveReward> rewards = Api33Kt.serializableArrayList(args, UserAppConstants.EXTRA_TEST_DRIVE_REWARD_LIST, TestDriveReward.class);
        // The offer and the vehicle are dereferenced for the heading, so the arguments must carry
        // both.
        mView = inflater.inflate(R.layout.fragment_test_drive_reward, container, false);
        ((TextView) mView.findViewById(R.id.test_drive_reward_heading)).setText(getString(R.string.test_drive_reward_from,
                TestDriveRewardControllerHelper.getDenominationString(mOffer.getDenomination()), mVehicle.advertiserName()));
        LinearLayout giftCards = mView.findViewById(R.id.test_drive_reward_gift_card_image_layout);
        // A missing reward list leaves no cards, so acceptOffer always stops at the gift card
        // check.
        if (rewards != null) {
            for (TestDriveReward reward : rewards) {
                View card = inflater.inflate(R.layout.view_gift_card_image_with_text, giftCards, false);
                ((TextView) card.findViewById(R.id.gift_card_image_text)).setText(reward.getName());
                CheckBox check = card.findViewById(R.id.gift_card_checkbox);
                mGiftCardChecks.add(check);
                check.setOnCheckedChangeListener((CompoundButton button, boolean checked) -> onGiftCardChecked(check, reward, checked));
                // Tapping a card only checks its box; unchecking is left to the box itself.
                card.setOnClickListener(v -> check.setChecked(true));
                giftCards.addView(card);
            }
        }
        mView.findViewById(R.id.test_drive_reward_schedule_test_drive).setOnClickListener(v -> acceptOffer());
        return mView;
    }

    /** One gift card at a time: checking one unchecks the others. */
    private void onGiftCardChecked(CheckBox check, TestDriveReward reward, boolean checked) {
        if (checked) {
            // The new reward is stored before the others are unchecked, because each
            // setChecked(false) calls back with checked false. Example: with A checked, checking B
            // stores B; A's callback then finds B selected, not A, and keeps it.
            mSelectedReward = reward;
            for (CheckBox other : mGiftCardChecks) {
                if (other != check) other.setChecked(false);
            }
        } else if (mSelectedReward == reward) {
            // Only the selected card's own uncheck clears the selection.
            mSelectedReward = null;
        }
    }

    private String text(int id) {
        // Values are trimmed, so a field of spaces counts as empty.
        return ((EditText) mView.findViewById(id)).getText().toString().trim();
    }

    /** The first missing entry is told and nothing is sent; otherwise the offer is accepted. */
    private void acceptOffer() {
        if (mSendingAcceptOffer) return;
        // The email must match the pattern and equal its trimmed confirmation. The phone and
        // message are sent as entered, without checks.
        String email = text(R.id.test_drive_reward_email_field);
        // 0 means no error, since a resource id is never 0. Checking stops at the first failure: a
        // missing card together with an empty name shows only the gift card message.
        int error = 0;
        if (mSelectedReward == null) error = R.string.error_choose_gift_card;
        else if (StringHelper.isEmpty(text(R.id.test_drive_reward_first_name_field))) error = R.string.error_invalid_first_name;
        else if (StringHelper.isEmpty(text(R.id.test_drive_reward_last_name_field))) error = R.string.error_invalid_last_name;
        else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) error = R.string.error_email;
        else if (!email.equals(text(R.id.test_drive_reward_confirm_email_field))) error = R.string.error_email_not_matching;
        else if (!((CompoundButton) mView.findViewById(R.id.test_drive_reward_policy_terms_agreement_switch)).isChecked()) error = R.string.test_drive_reward_terms_required;
        if (error != 0) {
            Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show();
            return;
        }
        TestDriveRewardAcceptOfferRequest request = new TestDriveRewardAcceptOfferRequest(email,
                text(R.id.test_drive_reward_first_name_field), text(R.id.test_drive_reward_last_name_field),
                text(R.id.test_drive_reward_phone_field), mSelectedReward.getGiftTypedId(), text(R.id.test_drive_reward_message_input));
        // Set before the task starts, so taps during the request return at the top of acceptOffer.
        mSendingAcceptOffer = true;
        new AcceptOfferAsyncTask(mVehicle, this::onAcceptOfferResult, mOffer, request).execute();
    }

    /** A String is the server's error, null a failed call; anything else is an accepted offer. */
    private void onAcceptOfferResult(Object result) {
        // Cleared first, so another send is possible whatever the result, even if the activity is
        // gone.
        mSendingAcceptOffer = false;
        Activity activity = getActivity();
        // When the fragment is detached, the result is dropped without a message.
        if (activity == null) return;
        if (result != null && !(result instanceof String)) {
            Toast.makeText(activity, R.string.test_drive_reward_submission_successful_instruction_sent_to_email, Toast.LENGTH_LONG).show();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else if (result != null) {
            Toast.makeText(activity, (String) result, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, ca.zalbezo.utils.android.R.string.error_network, Toast.LENGTH_LONG).show();
        }
    }
}

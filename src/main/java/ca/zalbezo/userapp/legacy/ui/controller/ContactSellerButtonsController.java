/*
 * Sets up the call, email and text buttons for a vehicle or its dealer, and runs the action each
 * button triggers. Each init method stores its button, binds the caller's listener and picks
 * visibility from the dealer if setDealerInfo gave one, otherwise from the vehicle. So
 * setDealerInfo must come before the init calls for the dealer to affect them. The click methods
 * then dial, email or text, again branching on the dealer. A null vehicle or null button logs an
 * error, shows a toast and finishes the activity.
 */
package ca.zalbezo.userapp.legacy.ui.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.android.SessionTracker;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.analytics.helpers.DealerInventoryTrackingHelper;
import ca.zalbezo.userapp.legacy.AppHelper;
import ca.zalbezo.userapp.legacy.ui.phone.vdp.TextSellerLeadActivity;
import ca.zalbezo.userapp.legacy.util.AdLocationHelper;
import ca.zalbezo.userapp.model.dealer.Dealer;
import ca.zalbezo.userapp.model.ga.ATAdTrackingInfo;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.AlertDialogHelper;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import java.util.ArrayList;

/**
 * Handles the contact seller buttons (call, e-mail, text) so the same logic
 * can be reused on the vehicle detail page, the finance calculator section
 * and the header of the dealer page.
 */
public class ContactSellerButtonsController {
    /**
     * The screen the controller is used on; passed on to the text seller
     * lead screen.
     */
    public enum Source {
        DEALER_PAGE_HEADER,
        VEHICLE_DETAIL_PAGE,
        FINANCE_CALCULATOR_SECTION,
        UNKNOWN
    }
    private ATVehicle vehicle;
    private Dealer dealer;
    private ATAdTrackingInfo adTrackingInfo;
    /**
     * Used to start the dial, email and text screens, and finished when required input is missing.
     */
    private Activity activity;
    private Button callSellerButton;
    private Button emailSellerButton;
    private Button textSellerButton;
    private AdLocationHelper.AdLocation adLocation;

    /**
     * Stays UNKNOWN unless setControllerSource is called; it is put in the text lead screen
     * intent.
     */
    private Source source;

    public ContactSellerButtonsController(Activity activity,
                                          ATVehicle vehicle,
                                          ATAdTrackingInfo adTrackingInfo,
                                          AdLocationHelper.AdLocation adLocation) {
        this.activity = activity;
        // Returns before the other fields are set, once the activity has been asked to finish.
        if (vehicle == null) {
            showErrorAndFinish("ContactSellerButtonsController required parameters are missing.");
            return;
        }
        this.vehicle = vehicle;
        this.adTrackingInfo = adTrackingInfo;
        this.adLocation = adLocation;
        this.source = Source.UNKNOWN;
    }

    private void showErrorAndFinish(String info) {
        // Logs the message, shows the server-not-reachable toast and closes the screen.
        TMGLog.eLogErrorAndCrashInDev("at_ui", info, true);

        AndroidUtils.showOneToast(R.string.server_not_reachable, ATApp.getApp());

        activity.finish();
    }

    public void initCallSellerButton(Button button, View.OnClickListener clickListener) {
        callSellerButton = button;
        // The field is assigned before the null check, so it holds null after a null button.
        if (button == null) {
            showErrorAndFinish("ContactSellerButtonsController initCallSellerButton null parameter.");
            return;
        }

        button.setOnClickListener(clickListener);

        button.setText(R.string.call_seller);

        int callSellerButtonVisibility = View.GONE;
        // With a dealer, the button shows when the dealer has any formatted phone number; without
        // one, the vehicle must allow showing its number and have a non-empty one.
        if (dealer != null) {
            callSellerButtonVisibility = dealer.getFormattedPhoneNumbersArrayList().isEmpty() ? View.GONE : View.VISIBLE;
        } else {
            callSellerButtonVisibility = (vehicle.isPhoneNumberDisplayed() && !StringHelper.isEmpty(vehicle.advertiserPhoneNumber())) ? View.VISIBLE : View.GONE;
        }
        button.setVisibility(callSellerButtonVisibility);
    }

    public void initEmailSellerButton(Button button, View.OnClickListener clickListener) {
        emailSellerButton = button;
        if (button == null) {
            showErrorAndFinish("ContactSellerButtonsController initEmailSellerButton null parameter.");
            return;
        }

        button.setOnClickListener(clickListener);

        int emailSellerButtonVisibility = View.GONE;
        // Email shows when the dealer's address is non-empty or, with no dealer, when the
        // advertiser's main email is.
        if (dealer != null) {
            boolean hasEmail = StringHelper.isNotEmpty(dealer.getEmailAddress());
            emailSellerButtonVisibility = hasEmail ? View.VISIBLE : View.GONE;
        } else {
            emailSellerButtonVisibility = StringHelper.isNotEmpty(vehicle.advertiserMainEmail()) ? View.VISIBLE : View.GONE;
        }
        button.setVisibility(emailSellerButtonVisibility);
    }

    public void initTextSellerButton(Button button, View.OnClickListener clickListener) {
        textSellerButton = button;
        if (button == null) {
            showErrorAndFinish("ContactSellerButtonsController initTextSellerButton null parameter.");
            return;
        }

        boolean showTextConnect = false;

        // Dealer permissions decide only when both the dealer and its permissions exist; a dealer
        // with no permissions falls back to the vehicle's flag.
        if (dealer != null && dealer.getDealerPermissions() != null) {
            showTextConnect = dealer.getDealerPermissions().isEnableTextConnect();
        } else {
            if (vehicle.isTextConnectEnabled()) {
                showTextConnect = true;
            }
        }

        // A hidden text button returns here and gets no click listener.
        if (!showTextConnect) {
            button.setVisibility(View.GONE);
            return;
        }

        // once we show the text seller button reset its visibility
        button.setVisibility(View.VISIBLE);

        button.setOnClickListener(clickListener);

        // switch to the request label when the text request screen is used
        // or the dealer has no SMS phone number
        if (dealer == null && vehicle.shouldShowRequestTextConnect() ||
                (dealer != null && StringHelper.isEmpty(dealer.getSmsPhoneNumber()))) {
            // The && binds first, so the request label is used when there is no dealer and the
            // vehicle asks for requests, or when a dealer has an empty SMS number; otherwise the
            // label from the layout stays.
            button.setText(R.string.request_text_seller);
        }
    }

    /**
     * If we have only one phone number, dial it directly, else display a
     * dialog with the list of phone numbers to dial.
     */
    public void onCallSellerButtonClick() {
        // With no dealer, the advertiser's number is dialed after a prefix is added where needed.
        if (dealer == null) {
            String phoneNumber = vehicle.advertiserPhoneNumber();
            if (StringHelper.isEmpty(phoneNumber)) {
                AndroidUtils.showOneToast(R.string.ad_phone_number_unavailable, ATApp.getApp());
                return;
            }
            AppHelper.startPhoneSellerIntent(activity,
                    StringHelper.formatPhoneNumberWithPrefixIfNecessary(phoneNumber));
        } else {
            final ArrayList<String> phoneNumbers = dealer.getFormattedPhoneNumbersArrayList();
            if (phoneNumbers == null || phoneNumbers.size() <= 0) {
                TMGLog.eLogErrorAndCrashInDev("at_data", "onCallSellerButtonClick phone number unavailable.", true);
                AndroidUtils.showOneToast(R.string.ad_phone_number_unavailable, ATApp.getApp());
                return;
            }

            // For example, an entry "Sales: 5550100" splits into "Sales" and "5550100", and only
            // the number part is dialed.
            if (phoneNumbers.size() == 1) {
                // entries are "label: number"
                final String[] phoneLabelNumber = phoneNumbers.get(0).split(": ");
                AppHelper.startPhoneSellerIntent(activity, phoneLabelNumber[1]);
            } else {
                // Build the dialog
                Resources r = ATApp.getApp().getResources();
                final AlertDialog.Builder builder = AlertDialogHelper.buildDialog(activity,
                        r.getString(R.string.call_us), null, false,
                        r.getString(ca.zalbezo.utils.android.R.string.cancel), null, null, null, null,
                        null);

                // The dialog lists the full label-and-number entries, and the tapped index picks
                // the same entry, which is split the same way.
                builder.setItems(phoneNumbers.toArray(new String[phoneNumbers.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final String[] phoneLabelNumber = phoneNumbers.get(which).split(": ");
                        AppHelper.startPhoneSellerIntent(activity, phoneLabelNumber[1]);
                    }

                });

                builder.create().show();
            }
        }
    }

    public void onEmailSellerButtonClick() {
        // Always starts email from the vehicle, even when a dealer is set; the result comes back
        // under request code 2011.
        AppHelper.startEmailSellerActivityForResult(activity, vehicle,
                adTrackingInfo,
                2011);
    }

    public void onTextSellerButtonClick() {
        if (dealer != null) {
            // The tracking event depends on the label that initTextSellerButton chose, compared
            // against the request string.
            final String buttonText = textSellerButton.getText().toString();
            String requestText = ATApp.getApp().getResources().getString(R.string.request_text_seller);

            if (buttonText.equals(requestText)) {
                DealerInventoryTrackingHelper.INSTANCE.trackRequestTextCtaClick(vehicle.getPpgId());
            } else {
                DealerInventoryTrackingHelper.INSTANCE.trackClickToText(vehicle.getPpgId());
            }

            // Dealer info is attached to the vehicle before the vehicle is checked and passed on
            // below.
            vehicle.setDealerInfo(dealer);
        }

        // In request mode, the lead screen opens with the vehicle, tracking info, location and
        // source, and its result comes back under code 2037; otherwise the messaging screen opens
        // with a default body.
        if (vehicle.shouldShowRequestTextConnect()) {
            final Intent intent = new Intent(activity, TextSellerLeadActivity.class);
            intent.putExtra("extra_vehicle", vehicle);
            intent.putExtra("ATAdTrackingInfo", adTrackingInfo);
            intent.putExtra("ATAdLocation", adLocation);
            intent.putExtra("ContactSellerControllerSource", source);
            SessionTracker.startActivityForResult(activity, intent, 2037);
            return;
        }

        String defaultTextBody = activity.getResources().getString(R.string.text_connect_default_text_body);
        String phoneNumber = vehicle.advertiserPhoneNumber();

        AppHelper.startSendTextActivity(activity, phoneNumber, defaultTextBody);
    }

    /**
     * Only email and text are hidden, and only when visible is false; the call button is never
     * touched, and true changes nothing.
     */
    public void setButtonVisibilityForDealerPage(boolean visible) {
        if (visible) {
            return;
        }

        if(emailSellerButton != null) {
            emailSellerButton.setVisibility(View.GONE);
        }
        if(textSellerButton != null) {
            textSellerButton.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the screen this controller is used on; it is passed on to the
     * text seller lead screen.
     */
    public void setControllerSource(Source source) {
        this.source = source;
    }

    /**
     * Sets the dealer whose info, when present, decides which buttons
     * (call, email, text) to show instead of the vehicle's info.
     *
     * @param dealer The source dealer at a specific moment.
     */
    public void setDealerInfo(Dealer dealer) {
        // Does not update buttons that are already set up; the click methods read the dealer at
        // click time.
        this.dealer = dealer;
    }
}

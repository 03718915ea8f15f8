/*
 * Stateless static rules: the feature gate, the stored offer and last dialog time from the trader
 * database, the timing of the offer dialog, and the launch of the reward screen.
 * initTestDriveRewardForAdDetails returns seconds, which is the unit isTimeToShowDialog expects.
 */
package ca.zalbezo.userapp.legacy.ui.controller.testdrivereward;

import android.content.Intent;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.provider.TestDriveRewardDBHelper;
import ca.zalbezo.userapp.legacy.ui.phone.testdrivereward.TestDriveRewardActivity;
import ca.zalbezo.userapp.legacy.util.AdLocationHelper;
import ca.zalbezo.userapp.model.MobileClientSettings;
import ca.zalbezo.userapp.model.ga.ATAdTrackingInfo;
import ca.zalbezo.userapp.model.testdrivereward.TestDriveReward;
import ca.zalbezo.userapp.model.testdrivereward.TestDriveRewardOffer;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.constants.UserAppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Test drive reward rules shared by the details screen's controller and the offer dialog.
 */
public final class TestDriveRewardControllerHelper {

    private TestDriveRewardControllerHelper() {
    }

    public static String getDenominationString(int denomination) {
        // For example, 50 gives "$50", with no grouping or decimals.
        return "$" + denomination;
    }

    /** On when the client settings turn the feature on and the vehicle's seller allows it. */
    public static boolean isTestDriveRewardEnabled(ATVehicle vehicle) {
        // A null vehicle or missing permissions turn the feature off.
        return MobileClientSettings.isTestDriveRewardsEnabled() && vehicle != null && vehicle.getPermissions() != null
                && vehicle.getPermissions().isEnableTestDriveRewards();
    }

    /**
     * The company's pending offer and the time, in seconds, its offer dialog was last shown. A
     * fresh load (forceRefresh) counts one more page view of the company.
     */
    public static Pair<TestDriveRewardOffer, Long> initTestDriveRewardForAdDetails(ATVehicle vehicle, boolean forceRefresh) {
        String companyForeignId = vehicle.getCompanyForeignId();
        int companySourceId = vehicle.getCompanySourceIdInt();
        if (forceRefresh) {
            // The view is counted before the read, so the read already includes it.
            TraderApplication.getTraderDB().incrementTestDriveRewardCompanyPageViews(companyForeignId, companySourceId);
        }
        Pair<TestDriveRewardOffer, Long> pair = TestDriveRewardDBHelper.getPendingOfferAndLastOfferPopupViewTime(
                TraderApplication.getTraderDB(), companyForeignId, companySourceId);
        // A missing time becomes 0, which makes the dialog due at once. Milliseconds are cut to
        // whole seconds: 1,500,999 ms gives 1,500 s.
        long lastShownMs = pair.second != null ? pair.second : 0L;
        return new Pair<>(pair.first, lastShownMs / 1000L);
    }

    /** The dialog shows for an offer once the hidden days have passed since it was last shown. */
    public static boolean isTimeToShowDialog(long lastShownTimeInSecond, boolean hasOffer) {
        // The 24L makes the product long arithmetic. Three hidden days give 259,200 s, so an offer
        // shown 259,199 s ago is not due and one shown 259,200 s ago is. Without an offer the
        // dialog is never due.
        long hiddenSeconds = MobileClientSettings.getTestDriveRewardsDialogHiddenDays() * 24L * 60L * 60L;
        return hasOffer && System.currentTimeMillis() / 1000L - lastShownTimeInSecond >= hiddenSeconds;
    }

    public static void startTestDriveRewardActivity(Fragment fragment, ATVehicle vehicle, TestDriveRewardOffer offer,
                                                    List<TestDriveReward> rewards, ATAdTrackingInfo adTrackingInfo,
                                                    AdLocationHelper.AdLocation adLocation) {
        Intent intent = new Intent(fragment.requireContext(), TestDriveRewardActivity.class);
        intent.putExtra(UserAppConstants.EXTRA_VEHICLE, vehicle);
        intent.putExtra(UserAppConstants.EXTRA_TEST_DRIVE_REWARD_OFFER, offer);
        // Copied into an ArrayList, which is Serializable, so the Serializable putExtra overload
        // applies; null stays null.
        intent.putExtra(UserAppConstants.EXTRA_TEST_DRIVE_REWARD_LIST, rewards != null ? new ArrayList<>(rewards) : null);
        intent.putExtra(UserAppConstants.EXTRA_AT_AD_TRACKING_INFO, adTrackingInfo);
        intent.putExtra(UserAppConstants.EXTRA_AT_AD_LOCATION, adLocation);
        // The outcome returns to the fragment's onActivityResult under REQUEST_TEST_DRIVE_REWARD.
        fragment.startActivityForResult(intent, UserAppConstants.ActivityRequestId.REQUEST_TEST_DRIVE_REWARD);
    }
}

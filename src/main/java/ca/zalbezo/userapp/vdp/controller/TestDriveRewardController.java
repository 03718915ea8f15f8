/*
 * Decides whether a test drive reward offer exists for a vehicle and, when the timing helper
 * allows it, shows the offer dialog on the main thread after a delay. initTestDriveReward reads
 * the offer and its expiry from TestDriveRewardControllerHelper and passes any offer to
 * showTestDriveOfferButtonOrDialogIfNecessary, which posts dialogRunnable to handler. The runnable
 * sets showDialogOnResume before checking the fragment, so if the fragment can't show the dialog,
 * onResume runs initTestDriveReward again. onDestroy drops any pending post, and onClick opens the
 * reward activity with the current offer and the stored rewards.
 */
package ca.zalbezo.userapp.vdp.controller;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import ca.zalbezo.userapp.legacy.ui.controller.testdrivereward.TestDriveRewardControllerHelper;
import ca.zalbezo.userapp.legacy.ui.dialog.TestDriveRewardDialogFragment;
import ca.zalbezo.userapp.legacy.ui.fragment.AdDetailBaseFragment;
import ca.zalbezo.userapp.legacy.util.AdLocationHelper;
import ca.zalbezo.userapp.model.ga.ATAdTrackingInfo;
import ca.zalbezo.userapp.model.testdrivereward.TestDriveReward;
import ca.zalbezo.userapp.model.testdrivereward.TestDriveRewardAvailableRewardsItem;
import ca.zalbezo.userapp.model.testdrivereward.TestDriveRewardOffer;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.TMGLog;

import java.util.ArrayList;
import java.util.List;

public class TestDriveRewardController {

    /**
     * Bound to the main looper, so the delayed dialog runs on the UI thread whichever thread posts
     * it.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    private Fragment fragment;
    private ATVehicle vehicle;

    /**
     * Becomes true when the runnable runs and stays true only if the fragment could not show the
     * dialog then. It is read by onResume and by the post delay.
     */
    private boolean showDialogOnResume = false;

    private Runnable dialogRunnable;

    private ATAdTrackingInfo adTrackingInfo;
    private AdLocationHelper.AdLocation adLocation;
    private AdDetailBaseFragment.AdDetailInterface adDetailInterface;

    public TestDriveRewardController(Fragment fragmentParam,
                                      ATVehicle vehicleParam,
                                      ATAdTrackingInfo adGATrackingInfoParam,
                                      AdLocationHelper.AdLocation adLocationParam) {
        vehicle = vehicleParam;
        this.fragment = fragmentParam;
        this.adTrackingInfo = adGATrackingInfoParam;
        this.adLocation = adLocationParam;

        // The fragment must implement AdDetailInterface, or this cast throws ClassCastException
        // during construction.
        adDetailInterface = (AdDetailBaseFragment.AdDetailInterface) fragmentParam;
    }

    /**
     * Initialize Test Drive Reward state.
     *
     * @return true -- the feature is enabled and there is no test drive reward offer,
     *         false -- the feature is disabled or there is a test drive reward offer.
     */
    public boolean initTestDriveReward(boolean forceRefresh) {

        if (!TestDriveRewardControllerHelper.isTestDriveRewardEnabled(vehicle)) {
            return false;
        }

        // wrapper.second is unboxed below, so the helper must return a non-null Long.
        // wrapper.first may be null when there is no offer.
        Pair<TestDriveRewardOffer, Long> wrapper = TestDriveRewardControllerHelper.initTestDriveRewardForAdDetails(vehicle, forceRefresh);
        TestDriveRewardOffer offer = wrapper.first;
        long expiryTimeInSecond = wrapper.second.longValue();

        boolean hasOffer = offer != null;

        // Computed from the expiry seconds and whether an offer exists. Its result only matters
        // when an offer is present.
        boolean showDialog = TestDriveRewardControllerHelper.isTimeToShowDialog(expiryTimeInSecond, hasOffer);

        if (hasOffer) {
            showTestDriveOfferButtonOrDialogIfNecessary(offer, showDialog);
        }

        return !hasOffer;
    }

    public void onClick() {
        // Re-reads the offer without forcing a refresh. A null offer in dataPair.first is passed
        // on unchanged.
        Pair<TestDriveRewardOffer, Long> dataPair = TestDriveRewardControllerHelper.initTestDriveRewardForAdDetails(vehicle, false);
        TestDriveRewardAvailableRewardsItem item = TestDriveRewardAvailableRewardsItem.loadFromDB();
        List<TestDriveReward> testDriveRewardList = item != null ? item.getAvailableRewardList() : null;

        TestDriveRewardControllerHelper.startTestDriveRewardActivity(fragment, vehicle,
                dataPair.first, testDriveRewardList,
                adTrackingInfo, adLocation);
    }

    public void onDestroy() {
        // Removes any pending dialog post so it can't fire after the owner is gone.
        handler.removeCallbacks(dialogRunnable);
    }

    public void onResume() {
        if (showDialogOnResume) {
            initTestDriveReward(false); // re-init to display the dialog on resume
        }
    }

    public void showTestDriveOfferButtonOrDialogIfNecessary(TestDriveRewardOffer offer, boolean showDialog) {

        TestDriveRewardAvailableRewardsItem item = TestDriveRewardAvailableRewardsItem.loadFromDB();
        List<TestDriveReward> testDriveRewardList = item != null ? item.getAvailableRewardList() : null;
        // With no stored rewards, nothing is shown even when showDialog is true. The case is only
        // logged.
        if (testDriveRewardList == null || testDriveRewardList.isEmpty()) {
            TMGLog.eLogErrorAndCrashInDev("at_data", "testDriveRewardList is null or empty.", true);
            return;
        }

        if (showDialog) {

            // The runnable is built once and then reused. It captures the offer and list from the
            // first call, so later posts show that same content.
            if (dialogRunnable == null) {
                dialogRunnable = new Runnable() {

                    // Assumes the stored reward list is an ArrayList; any other List type throws
                    // ClassCastException when the runnable is created.
                    ArrayList<TestDriveReward> list = (ArrayList<TestDriveReward>) testDriveRewardList;

                    @Override
                    public void run() {
                        // Set before the status check so that onResume retries if the fragment
                        // can't host the dialog now. It is reset only after the dialog is shown.
                        showDialogOnResume = true;
                        if (AndroidUtils.isFragmentInGoodStatus(fragment)) {
                            TestDriveRewardDialogFragment.newInstance(fragment, vehicle, offer, list, adTrackingInfo, adLocation)
                                    .show(fragment.getChildFragmentManager());

                            // change back the value after task is run
                            showDialogOnResume = false;
                        }
                    }
                };
            }

            // The first post waits 5000 ms; a retry while showDialogOnResume is still true posts
            // with no delay. Posting again does not remove an earlier pending post of the same
            // runnable.
            handler.postDelayed(dialogRunnable, showDialogOnResume ? 0 : 5000);
        }
    }
}

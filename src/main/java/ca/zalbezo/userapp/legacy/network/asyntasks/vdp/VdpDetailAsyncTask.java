/*
 * Loads a vehicle's detail data off the main thread and reports the outcome to an ad detail
 * screen. doInBackground clears cached owner review data, builds an uncached VdpDetailApiAdapter
 * for the vehicle, passes on the test drive reward flag and calls the API. onPostExecute then
 * sends the adapter to the success path or to onError. The screen interface is held only weakly,
 * so if it has been collected when the result arrives, the result is dropped without any callback.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks.vdp;

import android.util.Pair;

import ca.zalbezo.userapp.legacy.network.apiadapter.vdp.VdpDetailApiAdapter;
import ca.zalbezo.userapp.legacy.provider.SearchContentProviderHelper;
import ca.zalbezo.userapp.legacy.ui.fragment.AdDetailBaseFragment;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.model.testdrivereward.TestDriveRewardOffer;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.ATLog;

import java.lang.ref.WeakReference;

public class VdpDetailAsyncTask extends ATAsyncTask<Void, String, VdpDetailApiAdapter> {
	
	/**
	 * Read in doInBackground, so it must be set before the task is executed to affect the request.
	 */
	private boolean makeTestDriveRewardEligibilityRequest = false;

	private final ATVehicle vehicle;
	private final WeakReference<AdDetailBaseFragment.AdDetailInterface> adDetailInterfaceRef;

	public VdpDetailAsyncTask(AdDetailBaseFragment.AdDetailInterface adDetailInterface, ATVehicle vehicle) {
		this.vehicle = vehicle;
		this.adDetailInterfaceRef = new WeakReference<>(adDetailInterface);
	}

	/**
	 * Shows the test drive reward offer when the adapter's stored pair marks the vehicle eligible,
	 * treating first as the eligibility Boolean and second as the offer. It then signals that
	 * loading completed, whether or not an offer was shown.
	 */
	private void handleSuccessfulResponse(VdpDetailApiAdapter vdpDetailApiAdapter) {
		AdDetailBaseFragment.AdDetailInterface adDetailInterface = adDetailInterfaceRef.get();
		if (adDetailInterface == null) {
			return;
		}

		// Show the test drive reward offer when the vehicle is eligible
		Pair testDriveRewardStoredPair = vdpDetailApiAdapter.getTestDriveRewardStoredPair();
		
		if (testDriveRewardStoredPair != null && (Boolean) testDriveRewardStoredPair.first) {
			adDetailInterface.getTestDriveRewardController()
					.showTestDriveOfferButtonOrDialogIfNecessary((TestDriveRewardOffer) testDriveRewardStoredPair.second, true);
		}

		adDetailInterface.onAdDetailDataLoadingCompleted();
	}
	
	public void setMakeTestDriveRewardEligibilityRequest(boolean makeTestDriveRewardEligibilityRequest) {
		this.makeTestDriveRewardEligibilityRequest = makeTestDriveRewardEligibilityRequest;
	}

	@Override
	protected VdpDetailApiAdapter doInBackground(Void... params) {
		// A failed cache clear is only logged, and the detail request still goes ahead.
		if (!SearchContentProviderHelper.clearCachedOwnerReviewData()) {
			ATLog.w("at_data", "Failed to delete cached owner review data in database");
		}

		VdpDetailApiAdapter vdpDetailApiAdapter = VdpDetailApiAdapter.getNoCache(vehicle);
		vdpDetailApiAdapter.setMakeTestDriveRewardEligibilityRequest(makeTestDriveRewardEligibilityRequest);
		vdpDetailApiAdapter.callApi();

		return vdpDetailApiAdapter;
	}

	@Override
	protected void onPostExecute(VdpDetailApiAdapter vdpDetailApiAdapter) {
		AdDetailBaseFragment.AdDetailInterface adDetailInterface = adDetailInterfaceRef.get();
		if (adDetailInterface == null) {
			return;
		}

		if (vdpDetailApiAdapter.notFailed()) {
			handleSuccessfulResponse(vdpDetailApiAdapter);
		} else {
			String logMessage = "Api Failed Response Code:" + vdpDetailApiAdapter.getHttpResponseCode()
					+ " has Network Error:" + vdpDetailApiAdapter.hasNetworkError()
					+ " has Restful Error:" + vdpDetailApiAdapter.hasRESTError();
			ATLog.w("at_data", logMessage);
			adDetailInterface.onError(vdpDetailApiAdapter.getErrorDataString());
		}
	}
}

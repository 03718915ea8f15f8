/*
 * Starts one VdpDetailAsyncTask for the held vehicle and interface, and cancels it when the owner
 * is destroyed. getAdDetails skips starting a task while the previous one is still alive, so
 * repeated calls don't stack requests. onDestroy cancels the most recently created task, if there
 * is one.
 */
package ca.zalbezo.userapp.vdp.controller;

import ca.zalbezo.userapp.legacy.network.asyntasks.vdp.VdpDetailAsyncTask;
import ca.zalbezo.userapp.legacy.ui.fragment.AdDetailBaseFragment;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;

public class GetVdpDataController {

    private AdDetailBaseFragment.AdDetailInterface adDetailInterface;
    private ATVehicle vehicle;
    private VdpDetailAsyncTask detailTask;

    public GetVdpDataController(AdDetailBaseFragment.AdDetailInterface adDetailInterface, ATVehicle atVehicle) {
        this.vehicle = atVehicle;
        this.adDetailInterface = adDetailInterface;
    }

    public void getAdDetails(boolean isTestDriveRewardEligible) {
        // detailTask is null before the first call. The eligibility flag is set before execute so
        // the task has it when it runs.
        if (!ATAsyncTask.isTaskAlive(detailTask)) {
            detailTask = new VdpDetailAsyncTask(adDetailInterface, vehicle);
            detailTask.setMakeTestDriveRewardEligibilityRequest(isTestDriveRewardEligible);
            detailTask.execute();
        }
    }

    public void onDestroy(){
        if(detailTask != null) {
            detailTask.cancel(true);
        }
    }
}

package ca.zalbezo.userapp.legacy.ui.controller;

import android.app.Activity;

import ca.zalbezo.userapp.legacy.cache.SavedVehicleRamCache;
import ca.zalbezo.userapp.legacy.network.asyntasks.UpdateVehicleController;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.TMGLog;

/**
 * A helper class, wrap up UpdateVehicleController with other information,
 * like SSO options.
 * This class is used to hold logic for saving vehicles and price drop subscriptions.
 */
public class SSOUpdateVehicleController {
    /**
     * Wraps UpdateVehicleController with the SSO and price-drop options chosen at construction.
     */
    private ATVehicle vehicle;// data
    private Activity activity;//context
    private UpdateVehicleController.Listener listener;//let the user know when saving is finished
    private String source;
    private boolean isSso;

    private boolean isPriceDropMode;


    /**
     * Leaves price-drop mode off, so saveToOrRemoveFromGarage toggles the garage save.
     */
    public SSOUpdateVehicleController(Activity activity, ATVehicle vehicle, UpdateVehicleController.Listener listener, String source, boolean isSso){
        setResources(activity, vehicle, listener, source);
        this.isSso = isSso;
    }

    public SSOUpdateVehicleController(Activity activity, ATVehicle vehicle, UpdateVehicleController.Listener listener, String source, boolean isSso, boolean isPriceDropMode){
        setResources(activity, vehicle, listener, source);
        this.isSso = isSso;
        this.isPriceDropMode = isPriceDropMode;
    }

    private void setResources(Activity activity, ATVehicle vehicle, UpdateVehicleController.Listener listener, String source){
        this.activity = activity;
        this.vehicle = vehicle;
        this.listener = listener;
        this.source = source;
    }

    /**
     * Toggles the price drop subscription in price drop mode, otherwise
     * saves the vehicle to or removes it from the garage.
     */
    public void saveToOrRemoveFromGarage(){
        // With a null activity or vehicle, nothing is sent; the failure is only logged, and
        // crashes in dev builds.
        if(activity != null && vehicle != null){
            if(isPriceDropMode){
                // The toggle direction comes from the RAM cache, so a stale cache sends the
                // opposite action.
                boolean priceDropAlreadySubscribed = SavedVehicleRamCache.isPdnEnabledForSavedVehicle(vehicle);
                if (!priceDropAlreadySubscribed) {
                    startUpdateVehicleAsyncTask(UpdateVehicleController.UpdateAction.PriceDropSubscribe);
                } else {
                    startUpdateVehicleAsyncTask(UpdateVehicleController.UpdateAction.PriceDropUnsubscribe);
                }
            }
            else {
                if (!SavedVehicleRamCache.isSavedVehicle(vehicle)) {
                    startUpdateVehicleAsyncTask(UpdateVehicleController.UpdateAction.MyGarageSave);
                } else {
                    startUpdateVehicleAsyncTask(UpdateVehicleController.UpdateAction.MyGarageRemove);
                }
            }

        }
        else{
            TMGLog.eLogErrorAndCrashInDev("at_data","saveToOrRemoveFromGarage null paremeter", true);
        }
    }

    /**
     * A new UpdateVehicleController is made on every call, and no reference to it is kept.
     */
    public void startUpdateVehicleAsyncTask(UpdateVehicleController.UpdateAction action) {
        UpdateVehicleController controller = new UpdateVehicleController(this.activity,  action, listener, source);
        controller.saveVehicle(vehicle);
    }
}

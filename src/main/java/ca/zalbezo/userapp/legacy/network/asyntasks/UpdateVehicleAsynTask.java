/*
 * Applies one save or price-alert action to a single vehicle in the background. doInBackground
 * checks its one parameter, applyAction sets the matching flag, and syncSavedVehicle updates the
 * local database and RAM cache before posting the vehicle to the anonymous saved-ad API. The
 * result is null on success or the API's log message on failure. onPostExecute may show that
 * message as a toast and always forwards it to the Handle, if one was given.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.apiclient.NetworkCommunicationException;
import ca.zalbezo.userapp.legacy.cache.SavedVehicleRamCache;
import ca.zalbezo.userapp.legacy.network.apiadapter.sso.anonymous.AnonymousSavedAdApiAdapter;
import ca.zalbezo.userapp.legacy.provider.SSODBHelper;
import ca.zalbezo.userapp.legacy.provider.SearchContentProviderHelper;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.model.sso.SavedVehicles;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper;
import ca.zalbezo.userapp.modules.authentication.domain.services.providers.CatIdProviderDefault;
import ca.zalbezo.userapp.modules.authentication.domain.services.providers.ProfileIdProviderDefault;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.android.R;

import java.security.InvalidParameterException;
import java.util.ArrayList;

public class UpdateVehicleAsynTask extends ATAsyncTask<ATVehicle, Object, Object> {
    private Activity activity;
    private UpdateAction action;
    private Handle handle;
    /**
     * The note is written to the local row and also sent in the SavedVehicles payload, so both
     * sides get the same text.
     */
    private String note;
    /**
     * When false, failures are still passed to the handle, but no toast is shown.
     */
    private boolean showErrors;

    /**
     * Only the constant drives applyAction; the label is exposed through getString.
     */
    public enum UpdateAction {
        MY_GARAGE_SAVE("Insert"),
        MY_GARAGE_REMOVE("Delete"),
        PRICE_ALERT_SUBSCRIBE("Subscribe"),
        PRICE_ALERT_UNSUBSCRIBE("Unsubscribe");

        @NonNull
        private final String label;

        UpdateAction(@NonNull String label) {
            this.label = label;
        }

        @NonNull
        public String getString() {
            return label;
        }
    }

    public UpdateVehicleAsynTask(Activity activity, UpdateAction action, Handle handle, String note, boolean showErrors) {
        this.activity = activity;
        this.action = action;
        this.handle = handle;
        this.note = note;
        this.showErrors = showErrors;
    }

    /**
     * Rows and cache entries are keyed by foreign id plus source id as a string, and both the
     * saved and price-alert cache entries are dropped.
     */
    private void removeSavedVehicle(ATVehicle vehicle) {
        SSODBHelper.deleteSavedVehicle(
                TraderApplication.getTraderDB(),
                "saved_vehicle.foreign_id=? and saved_vehicle.source_id=?",
                new String[]{vehicle.getForeignID(), Integer.toString(vehicle.getSourceID())});
        SavedVehicleRamCache.remove(
                vehicle.getForeignID(),
                Integer.toString(vehicle.getSourceID()));
        SavedVehicleRamCache.removePdnForVehicle(
                vehicle.getForeignID(),
                Integer.toString(vehicle.getSourceID()));
    }

    @Nullable
    private String syncSavedVehicle(@NonNull ATVehicle vehicle) {
        boolean vehicleIsInPdnList = SavedVehicleRamCache.isPdnEnabledForSavedVehicle(vehicle);
        boolean vehicleIsInSavedList = SavedVehicleRamCache.isSavedVehicle(vehicle);

        // Example: a vehicle that is saved but has no alert gets MY_GARAGE_REMOVE, so both flags
        // are false and it is removed. If its alert were on, its local row would be updated
        // instead. A vehicle that is in neither cache is inserted.
        if (vehicleIsInPdnList || vehicleIsInSavedList) {
            if (!vehicle.isSavedEnabled() && !vehicle.isPdnEnabled()) {
                removeSavedVehicle(vehicle);
            } else {
                ATVehicleHelper.updateVehicleInLocalData(vehicle, note);
            }
        } else {
            cacheSavedVehicle(vehicle);
        }

        ProfileIdProviderDefault profileIdProvider = new ProfileIdProviderDefault();
        CatIdProviderDefault catIdProvider = new CatIdProviderDefault();

        // The API call runs after the local change in every branch, and a failed call leaves the
        // local data as already changed.
        AnonymousSavedAdApiAdapter saveAdApiAdapater = new AnonymousSavedAdApiAdapter(
                catIdProvider,
                profileIdProvider,
                toSavedVehicles(vehicle)
        );
        saveAdApiAdapater.callApi();

        if (saveAdApiAdapater.failed()) {
            // This message becomes the task result, and onPostExecute shows it as a toast because
            // it is a String.
            return saveAdApiAdapater.getErrorMessageForLog();
        }

        return null;
    }

    /**
     * Sets the flag matching the action, then syncs the vehicle.
     */
    private Object applyAction(@NonNull ATVehicle vehicle) {
        // All four constants are handled. A null action makes the switch throw a
        // NullPointerException.
        switch (action) {
            case MY_GARAGE_SAVE:
                vehicle.setSavedEnabled(true);
                break;
            case MY_GARAGE_REMOVE:
                vehicle.setSavedEnabled(false);
                break;
            case PRICE_ALERT_SUBSCRIBE:
                vehicle.setPdnEnabled(true);
                break;
            case PRICE_ALERT_UNSUBSCRIBE:
                vehicle.setPdnEnabled(false);
                break;
        }

        return syncSavedVehicle(vehicle);
    }

    private void cacheSavedVehicle(ATVehicle vehicle) {
        SearchContentProviderHelper.saveVehicleAsSavedVehicle(vehicle, note);
        // The list holds the single cache key. It is added to the saved list, the price-alert
        // list, or both, following the flags set by applyAction.
        ArrayList<String> tempSavedVehicle = new ArrayList<String>() {{
            add(ATVehicleHelper.getVehicleCacheKey(vehicle.getForeignID(), Integer.toString(vehicle.getSourceID())));
        }};
        if (vehicle.isSavedEnabled()) {
            SavedVehicleRamCache.addAll(tempSavedVehicle, false);
        }
        if (vehicle.isPdnEnabled()) {
            SavedVehicleRamCache.addAllPdn(tempSavedVehicle, false);
        }
    }

    /**
     * The note comes from this task rather than from the vehicle, and categoryLevelUnit is filled
     * from the level-2 unit.
     */
    private SavedVehicles toSavedVehicles(ATVehicle vehicle) {
        SavedVehicles vehicles = new SavedVehicles();
        vehicles.setForeignId(vehicle.getForeignID());
        vehicles.setSourceId(vehicle.getSourceID());
        vehicles.setCategory(vehicle.getCategory());
        vehicles.setCategoryLevelUnit(vehicle.getCategoryLevel2Unit());
        vehicles.setMake(vehicle.getMake());
        vehicles.setModel(vehicle.getModel());
        vehicles.setPriceAlertEnabled(vehicle.isPdnEnabled());
        vehicles.setSavedEnabled(vehicle.isSavedEnabled());
        vehicles.setSavedTime(vehicle.getSavedDate());
        vehicles.setYear(vehicle.getYear());
        vehicles.setNote(note);
        return vehicles;
    }

    /**
     * A network exception shows a generic network error string, a String is shown as is, and any
     * other type, including null, shows nothing.
     */
    public static void showErrorToast(Context context, Object result) {
        if (result instanceof NetworkCommunicationException) {
            AndroidUtils.showToast(context, context.getString(R.string.error_network), Toast.LENGTH_SHORT);
        } else if (result instanceof String) {
            AndroidUtils.showToast(context, (String) result, Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onCancelled(Object result) {

    }

    @Override
    protected void onPostExecute(Object result) {
        // A null result means success, so no toast is shown, but the handle is still called with
        // null.
        if (showErrors && result != null) {
            showErrorToast(activity, result);
        }

        if (handle != null) {
            handle.onPostExecuteResult(result);
        }
    }

    @Override
    protected void onPreExecute() {
        // Without an activity there is no context for showErrorToast, so the task cancels itself
        // before doing any work.
        if (activity == null) {
            ATLog.e("at_api", "SSOUserAuthenticationAsynTask onPreExecute null activity");
            cancel(false);
            return;
        }

        if (isCancelled()) {
            return;
        }
    }

    @Override
    protected Object doInBackground(ATVehicle... param) {
        // Exactly one non-null vehicle is required; anything else throws on the background thread.
        if (param == null || param.length != 1 || param[0] == null) {
            throw new InvalidParameterException("UpdateVehicleAsynTask paramter is null.");
        }

        return applyAction(param[0]);
    }

    /**
     * The callback receives null on success and the error message otherwise.
     */
    public interface Handle {
        void onPostExecuteResult(Object result);
    }
}

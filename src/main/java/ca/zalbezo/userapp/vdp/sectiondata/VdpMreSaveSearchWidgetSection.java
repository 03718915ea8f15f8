/*
 * A row in the vehicle detail list with one switch that subscribes the user to alerts for the
 * search that led to this vehicle, or for a similar-vehicle search built from it. The constructor
 * chooses the search parameters and then creates a SaveSearchController, which gets this section
 * as its callback target. Binding reloads the controller's data, sets the texts and shows the
 * recorded subscribed flag. Turning the switch locks it, then either opens a subscription dialog
 * wired to the controller or asks the controller to delete the search. Controller callbacks update
 * subscribed and clickable and pass each outcome on to the Listener given at construction.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.analytics.lib.values.AnalyticsMreSaveSearchLocation;
import ca.zalbezo.analytics.lib.values.AnalyticsMreSaveSimilarLocation;
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MarketingSettings;
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedSearch;
import ca.zalbezo.ui.views.SwitchView;
import ca.zalbezo.userapp.analytics.helpers.MreTrackingHelper;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.notifications.NotificationSubscriptionDialog;
import ca.zalbezo.userapp.savesearch.controller.SaveSearchController;
import ca.zalbezo.userapp.vdp.BaseVdpWidgetSection;
import ca.zalbezo.userapp.vdp.VdpViewType;
import ca.zalbezo.userapp.vdp.controller.MreSimilarSearchController;
import ca.zalbezo.userapp.vdp.fragment.VDPTransparencyFragment;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.TMGLog;
import ca.zalbezo.utils.android.R;

public class VdpMreSaveSearchWidgetSection extends BaseVdpWidgetSection implements SaveSearchController.Listener {

    private Listener listener;
    private ATVehicle vehicle;
    /**
     * False while a subscribe or delete is under way. handleSwitchChanged clears it; only
     * onUnlockUI, or turning off a switch that was never subscribed, sets it back, so rebinding
     * keeps the switch locked meanwhile.
     */
    private boolean clickable = true;
    private VDPTransparencyFragment fragment;
    /**
     * Local copy of the controller's saved-search state. The database-load callback and every save
     * or delete outcome set it, and the bind step and the switch-off branch read it.
     */
    private boolean subscribed;
    /**
     * Not null once the constructor returns, because initSaveSearchController falls back to the
     * last search parameters.
     */
    private SearchParameters searchParams;
    private SaveSearchController saveSearchController;

    public VdpMreSaveSearchWidgetSection(@NonNull ATVehicle vehicle, VDPTransparencyFragment fragment, @NonNull Listener listener) {
        super(vehicle, VdpViewType.MRE_SAVE_SEARCH);
        this.fragment = fragment;
        this.listener = listener;
        this.vehicle = vehicle;
        // A vehicle not reached from a search result page gets parameters for a similar search,
        // built from the price resource array and the vehicle. Otherwise the fragment's current
        // search is reused. requireContext throws if the fragment is not attached.
        if (!this.vehicle.isFromSRP()) {
            int[] prices = fragment.requireContext().getResources().getIntArray(R.array.prices);
            searchParams = MreSimilarSearchController.INSTANCE.getParamsForSimilarSearch(prices, vehicle);
        } else {
            searchParams = fragment.getSearchParameters();
        }
        // Must run after searchParams is set, because the controller is built with those
        // parameters.
        initSaveSearchController();
    }

    @Override
    public boolean isAvailable() {
        return AndroidUtils.isFragmentInGoodStatus(fragment);
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int positionInMainList) {
        if (holder instanceof VdpMreSaveSearchWidgetSectionViewHolder) {
            final VdpMreSaveSearchWidgetSectionViewHolder viewHolder = (VdpMreSaveSearchWidgetSectionViewHolder) holder;
            // The controller reloads its data on every bind. The subscribed value used below is
            // whatever its callbacks have recorded so far.
            saveSearchController.refreshData();
            final boolean isFromSrp = vehicle.isFromSRP();
            if (isFromSrp) {
                viewHolder.getSwitchView().setTitleId(ca.zalbezo.userapp.R.string.vdp_save_search_widget_title);
                viewHolder.getSwitchView().setDescriptionId(ca.zalbezo.userapp.R.string.mre_subscription_dialog_description_savesearch);
            } else {
                viewHolder.getSwitchView().setTitleId(ca.zalbezo.userapp.R.string.vdp_save_similar_widget_title);
                viewHolder.getSwitchView().setDescriptionId(ca.zalbezo.userapp.R.string.mre_subscription_dialog_description_savesimilar);
            }
            viewHolder.getSwitchView().setSwitchOn(subscribed);
            viewHolder.getSwitchView().setClickable(clickable);
            // isFromSrp is captured at bind time and later chooses the dialog's title and
            // description.
            viewHolder.getSwitchView().setListener(isOn -> handleSwitchChanged(viewHolder, isFromSrp, isOn));
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView;
        itemView = inflater.inflate(ca.zalbezo.userapp.R.layout.view_vdp_mre_save_search, parent, false);
        return new VdpMreSaveSearchWidgetSectionViewHolder(itemView);
    }

    /**
     * The switch is locked before any request, so a second tap cannot start another. Turning it on
     * opens the dialog and records the modal opening. Turning it off while subscribed asks the
     * controller to delete. Turning it off while not subscribed makes no request, so the switch is
     * reset and unlocked at once.
     */
    private void handleSwitchChanged(VdpMreSaveSearchWidgetSectionViewHolder viewHolder, boolean isFromSrp, boolean isChecked) {
        clickable = false;
        viewHolder.getSwitchView().setClickable(clickable);
        if (isChecked) {
            showSubscriptionDialog(isFromSrp);
            trackOpenSaveModal();
        } else {
            if (subscribed) {
                saveSearchController.handleDeleteSearch();
            } else {
                viewHolder.getSwitchView().setSwitchOn(false);
                clickable = true;
                viewHolder.getSwitchView().setClickable(clickable);
            }
        }
    }

    /**
     * The dialog is shown only when a fragment manager is available, but the listener and vehicle
     * ids are set either way. The controller, as the dialog's listener, gets the user's choice.
     */
    private void showSubscriptionDialog(boolean isFromSrp) {
        int title = isFromSrp ? ca.zalbezo.userapp.R.string.mre_subscription_dialog_title_savesearch : ca.zalbezo.userapp.R.string.mre_subscription_dialog_title_savesimilar;
        int description = isFromSrp ? ca.zalbezo.userapp.R.string.mre_subscription_dialog_description_savesearch : ca.zalbezo.userapp.R.string.mre_subscription_dialog_description_savesimilar;
        NotificationSubscriptionDialog dialog = NotificationSubscriptionDialog.newInstance(title, description, 0, true);

        FragmentManager fragmentManager = fragment.getFragmentManager();
        if (fragmentManager != null) {
            dialog.show(fragmentManager, "subscription");
        }
        dialog.setListener(saveSearchController);
        saveSearchController.setVehicleIdsForSaveSearch(vehicle.getSourceID(), vehicle.getForeignID());
    }

    /**
     * Each tracking helper picks the save-search or save-similar event from isFromSRP and always
     * reports the VDP location.
     */
    private void trackOpenSaveModal() {
        if (vehicle.isFromSRP()) {
            MreTrackingHelper.INSTANCE.trackOpenSaveSearchModal(AnalyticsMreSaveSearchLocation.VDP);
        } else {
            MreTrackingHelper.INSTANCE.trackOpenSaveSimilarModal(AnalyticsMreSaveSimilarLocation.VDP);
        }
    }
    /**
     * The subscribe event also carries the search parameters and whether the user's identity was
     * known.
     */
    private void trackSubscribe(boolean identityKnown) {
        if (vehicle.isFromSRP()) {
            MreTrackingHelper.INSTANCE.trackSubscribeSaveSearch(searchParams, AnalyticsMreSaveSearchLocation.VDP, identityKnown);
        } else {
            MreTrackingHelper.INSTANCE.trackSubscribeSaveSimilar(searchParams, AnalyticsMreSaveSimilarLocation.VDP, identityKnown);
        }
    }

    private void trackUnsubscribe() {
        if (vehicle.isFromSRP()) {
            MreTrackingHelper.INSTANCE.trackUnsubscribeSaveSearch(AnalyticsMreSaveSearchLocation.VDP);
        } else {
            MreTrackingHelper.INSTANCE.trackUnsubscribeSaveSimilar(AnalyticsMreSaveSimilarLocation.VDP);
        }
    }

    /**
     * Builds the controller only once. Missing parameters are replaced with the last search and
     * logged as an error. Vehicles from a search result page are saved with type VehicleDetail and
     * others with type Deeplink, both on the VDP page at the SimilarVehicleBottom location.
     */
    private void initSaveSearchController() {
        if (saveSearchController == null) {
            if (searchParams == null) {
                searchParams = SearchParameters.getLastSearchParams();
                TMGLog.eLogErrorAndCrashInDev("at_data", "VdpMreSaveSearchSection search params are null, get from lastsearch", true);
            }
            FragmentActivity activity = fragment.getActivity();
            saveSearchController = new SaveSearchController(activity, this, this, searchParams,
                    vehicle.isFromSRP() ? SavedSearch.Type.VehicleDetail : SavedSearch.Type.Deeplink, MarketingSettings.Page.VDP, MarketingSettings.Location.SimilarVehicleBottom);
        }
    }

    /**
     * Callbacks to the section's owner. The owner gets updateUiMreWidget on cancel and unlock,
     * onUnSubscribed after a delete, and onErrorResponse for every save or delete failure.
     */
    public interface Listener {
        void updateUiMreWidget();

        void onSubscriptionSuccessful();

        void onUnSubscribed();

        void onErrorResponse();
    }

    @Override
    public void onSaveSearchLoadedFromDatabase(boolean subscribed) {
        this.subscribed = subscribed;
    }

    @Override
    public void onSubscribeRequested(boolean b) {

    }

    /**
     * An error during saving leaves the user unsubscribed.
     */
    @Override
    public void onSaveSearchErrorResponse() {
        subscribed = false;
        if (listener != null) {
            listener.onErrorResponse();
        }
    }

    @Override
    public void onSubscriptionSuccessful() {
        subscribed = true;
        if (listener != null) {
            listener.onSubscriptionSuccessful();
        }
    }

    @Override
    public void onSearchSaved(boolean identityKnown) {
        subscribed = true;
        trackSubscribe(identityKnown);
    }

    @Override
    public void onSaveSearchFailed() {
        subscribed = false;
        if (listener != null) {
            listener.onErrorResponse();
        }
    }

    @Override
    public void onSubscribeCancelled() {
        if (listener != null) {
            listener.updateUiMreWidget();
        }
    }

    @Override
    public void onDeleteSearchFailed() {
        // The delete failed, so the saved search still exists and the flag returns to true.
        subscribed = true;
        if (listener != null) {
            listener.onErrorResponse();
        }
    }

    @Override
    public void onDeleteSearchErrorResponse() {
        subscribed = true;
        if (listener != null) {
            listener.onErrorResponse();
        }
    }

    @Override
    public void onSearchDeleted() {
        subscribed = false;
        trackUnsubscribe();
        if (listener != null) {
            listener.onUnSubscribed();
        }
    }

    @Override
    public void onUnlockUI() {
        clickable = true;
        listener.updateUiMreWidget();
    }

    /**
     * Lets the owner subscribe directly. The vehicle ids are set again before onSubscribeClicked,
     * and identityKnown and userHasTwo are passed through unchanged.
     */
    public void saveSearchVehicle(boolean identityKnown, String userHasTwo) {
        saveSearchController.setVehicleIdsForSaveSearch(vehicle.getSourceID(), vehicle.getForeignID());
        saveSearchController.onSubscribeClicked(identityKnown, userHasTwo);
    }

    /**
     * Looks up the switch once, when the row is created.
     */
    public static class VdpMreSaveSearchWidgetSectionViewHolder extends RecyclerView.ViewHolder {
        private SwitchView switchView;

        public VdpMreSaveSearchWidgetSectionViewHolder(@NonNull View itemView) {
            super(itemView);
            switchView = itemView.findViewById(ca.zalbezo.userapp.R.id.save_search_switch);
        }

        public SwitchView getSwitchView() {
            return switchView;
        }
    }
}

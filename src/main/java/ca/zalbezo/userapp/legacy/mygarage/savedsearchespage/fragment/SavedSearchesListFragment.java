/*
 * Shows the user's saved searches in the garage list, loaded from a content provider through a
 * loader into SavedSearchesAdapter. onActivityCreated builds one click listener and starts the
 * loader. The first finished load creates the adapter, later loads swap its cursor, and show()
 * then refreshes the list. Tapping a row returns the parsed search parameters to the calling
 * activity and finishes it. Tapping delete asks for confirmation, remembers the search name in a
 * field, and sends a network delete whose success callback removes the matching local rows. The
 * error, failure and save callbacks do nothing here.
 */
package ca.zalbezo.userapp.legacy.mygarage.savedsearchespage.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import ca.zalbezo.analytics.AnalyticsCore;
import ca.zalbezo.analytics.lib.AnalyticsEvent;
import ca.zalbezo.analytics.lib.values.AnalyticsMreSaveSearchLocation;
import ca.zalbezo.analytics.lib.values.AnalyticsMyGarageScreen;
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MarketingSettings;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.analytics.helpers.MreTrackingHelper;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.mygarage.SavedGarageListFragment;
import ca.zalbezo.userapp.legacy.mygarage.savedsearchespage.SavedSearchesAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.sso.SSOSavedSearchAdapter;
import ca.zalbezo.userapp.legacy.network.asyntasks.SSOSavedSearchOperationAsyncTask;
import ca.zalbezo.userapp.legacy.provider.SSODBHelper;
import ca.zalbezo.userapp.legacy.provider.TraderProviderContract;
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.sso.SavedSearches;
import ca.zalbezo.userapp.modules.authentication.domain.services.providers.ProfileIdProviderDefault;
import ca.zalbezo.userapp.savesearch.controller.AnonymousSaveSearchNetworkController;
import ca.zalbezo.userapp.savesearch.interfaces.SaveSearchApiCallbacks;
import ca.zalbezo.user_feedback.UserFeedbackCore;
import ca.zalbezo.user_feedback.UserFeedbackEvent;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AlertDialogHelper;
import ca.zalbezo.utils.AndroidUtils;

import java.lang.ref.WeakReference;

public class SavedSearchesListFragment extends SavedGarageListFragment
        implements SSOSavedSearchOperationAsyncTask.SavedSearchUiCallback,
        SaveSearchApiCallbacks {

    /**
     * Loader id used both to start loading and to choose the branch in onCreateLoader and
     * onLoadFinished; any other id throws there.
     */
    private static final int CURSOR_ID_SEARCHES = 1;

    /**
     * Null until the first load finishes; isDataLoaded and getDataResultCount both key off this.
     */
    private SavedSearchesAdapter mSearchesAdapter = null;
    private View.OnClickListener mGeneralClickListener = null;
    /**
     * Name of the search picked for deletion. It is set on the delete-button tap and read later
     * when the network delete completes, so only the latest pick is kept.
     */
    private String mSearchName;

    ////////////////////////////////////////////////////////////////////////////
    // Saved search callbacks //

    @Override
    public boolean isAvailable() {
        return AndroidUtils.isFragmentInGoodStatus(this);
    }

    @Override
    public boolean isUiPaused() {
        return AndroidUtils.isFragmentInGoodStatus(this);
    }

    @Override
    public void onDeleteSearchErrorResponse() {
    }

    @Override
    public void onDeleteSearchFailed() {
    }

    @Override
    public void onSaveSearchErrorResponse() {

    }

    @Override
    public void onSaveSearchFailed() {

    }

    @Override
    public void onSearchSaved(boolean successful) {

    }

    @Override
    public void onSearchDeleted() {
        // Deletes local rows whose search_name equals the remembered name, so every saved search
        // sharing that name is removed.
        SSODBHelper.deleteSearch(TraderApplication.getTraderDB(),
                "search_name=?",
                new String[] { mSearchName });

        // send analytics
        MreTrackingHelper.INSTANCE.trackUnsubscribeSaveSearch(AnalyticsMreSaveSearchLocation.MY_GARAGE);
    }

    @Override
    public void updateUIOnDone(SSOSavedSearchAdapter.SSOSavedSearchAction action, Object result) {
    }

    ////////////////////////////////////////////////////////////////////////////
    @Override
    protected int getTitleStringResId() {
        return R.string.saved_searches;
    }

    @Override
    protected int getTitleWithCountStringResId() {
        return R.string.saved_searches_cnt;
    }

    @Override
    protected int getDataResultCount() {
        // Counts rows through the adapter, giving 0 before the first load.
        return mSearchesAdapter == null ? 0 : mSearchesAdapter.getItemCount();
    }

    @Override
    protected void changeGuiItemsEmpty(boolean isEmpty) {
    }

    @Override
    protected boolean isDataLoaded() {
        return mSearchesAdapter != null;
    }

    @Override
    protected void showSavedItems() {
        if (mSearchesAdapter != null) {
            // Sets the adapter only when it differs from the current one, so calls after each
            // reload do not replace it again.
            if (mList.getAdapter() != mSearchesAdapter)
                mList.setAdapter(mSearchesAdapter);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // One listener serves both row taps and delete-button taps; the adapter attaches it to
        // both, and handleClicked tells them apart by view id.
        mGeneralClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleClicked(view);
            }
        };

        setEmptyGarageItemsText(R.string.no_saved_searches);

        // Runs after the listener exists, because the adapter built when the first load finishes
        // receives mGeneralClickListener.
        setupCursorLoader();
    }

    private void handleClicked(View view) {
        int id = view.getId();
        // Row taps carry a String tag and delete taps a Pair tag, so each branch casts the tag it
        // expects.
        if (id == R.id.saved_search_item) {
                handleSavedSearchClicked(view);
        } else if (id == R.id.btn_delete_saved_search) {
                // Ignores delete taps while mListItemsEnabled is false.
                if (!mListItemsEnabled)
                    return;

                // Stored before the dialog opens, because the confirm handler and the later
                // network callback both read this field rather than the tag.
                mSearchName = ((Pair<String, String>) view.getTag()).first;

                AlertDialogHelper.showDialog(getActivity(), getString(R.string.delete),
                        getString(R.string.dlg_msg_delete_search), true,
                        getString(R.string.yes), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                removeSearchFromGarage();
                            }
                        }, getString(ca.zalbezo.utils.android.R.string.cancel), null, null, null);
        }
    }

    private void handleSavedSearchClicked(View view) {
        // The row's tag is the raw JSON parameter string set by the adapter.
        String searchParam = (String) view.getTag();

        Intent intent = new Intent(getActivity(), MainTabsActivity.class);
        intent.putExtra("LoadTab", 0);
        intent.putExtra("SearchParams",
                SearchParameters.fromJSONStr(searchParam));

        // Hands the parsed search back to the activity that started this one, with tab 0 in the
        // extras, then closes it.
        getActivity().setResult(2040, intent);
        getActivity().finish();
    }

    private void removeSearchFromGarage() {

        // Skips the request when the fragment is no longer attached to a context.
        if(getContext() == null) return;

        // Looks up the saved-search id by the remembered name and asks the server to delete it.
        // The fragment is passed weakly as the callback target, and onSearchDeleted later clears
        // the local rows.
        new AnonymousSaveSearchNetworkController(new ProfileIdProviderDefault(), MarketingSettings.Page.NotSet,
                MarketingSettings.Location.NotSet, new WeakReference<>(this))
                .deleteSavedSearchCall(SavedSearches.getSavedSearchIdFromDB(mSearchName));
    }

    /**
     * Builds the provider query and feeds each loaded cursor into the adapter.
     */
    private class SavedSearchesLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

        private FragmentActivity mActivity;

        public SavedSearchesLoaderCallbacks(SavedSearchesListFragment savedSearchesListFragment) {
            // Captures the activity at construction, so the callbacks must be created while the
            // fragment is attached.
            mActivity = savedSearchesListFragment.getActivity();
        }

        public void startLoading(int loaderId) {
            showBusyCursor(true);

            Bundle bundle = new Bundle();

            // initLoader reuses an existing loader with this id and delivers its last result if it
            // has one, so running setup again does not requery.
            mActivity.getSupportLoaderManager().initLoader(loaderId, bundle, this);
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            switch (id) {
                case CURSOR_ID_SEARCHES: {
                    // Highest _id first.
                    String sortOrder = "_id DESC";

                    return new CursorLoader(mActivity,
                            TraderProviderContract.AdSearchContract.CONTENT_URI,
                            TraderProviderContract.AdSearchColumns.SEARCH_COLUMNS, null, null,
                            sortOrder);
                }
                default:
                    throw new RuntimeException("onCreateLoader - Invalid cursor loader Id:"
                            + id);
            }
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            int loaderId = loader.getId();

            switch (loaderId) {
                case CURSOR_ID_SEARCHES: {
                    // Ties the cursor to the saved-search URI so changes made through the provider
                    // notify its observers.
                    cursor.setNotificationUri(getActivity().getContentResolver(),
                            TraderProviderContract.AdSearchContract.CONTENT_URI);

                    if (mSearchesAdapter == null) {
                        mSearchesAdapter = new SavedSearchesAdapter(getActivity(), cursor,
                                mGeneralClickListener);

                        if (ATLog.DEBUG_V_ON)
                            ATLog.v("at_ui", "---- search cursor loaded is finished");
                    } else {
                        if (ATLog.DEBUG_D_ON)
                            ATLog.d("at_ui",
                                    "---- search cursor loaded is finished again");

                        // Later deliveries only swap the cursor, so the same adapter stays on the
                        // list.
                        mSearchesAdapter.setCursor(cursor);
                    }
                    break;
                }
                default:
                    throw new RuntimeException("onLoadFinished - Invalid cursor loader Id:"
                            + loaderId);
            }

            // Clears the busy indicator set in startLoading; show() then runs with isDataLoaded
            // already true.
            showBusyCursor(false);
            show();
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // Drops the cursor so the adapter reports zero items rather than reading a cursor the
            // loader is releasing.
            mSearchesAdapter.setCursor(null);
        }
    }

    @Override
    public void setupCursorLoader() {
        // A new callbacks object on each call; since initLoader keeps an existing loader, only its
        // callbacks are replaced.
        SavedSearchesLoaderCallbacks loaderCallbacks = new SavedSearchesLoaderCallbacks(this);
        loaderCallbacks.startLoading(CURSOR_ID_SEARCHES);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        // Send event to analytics provider
        AnalyticsCore.INSTANCE.sendEvent(new AnalyticsEvent.ViewMyGarageScreen(AnalyticsMyGarageScreen.MY_GARAGE_SAVED_SEARCHES));

        // Send user feedback view page event
        UserFeedbackCore.INSTANCE.sendEvent(getContext(), UserFeedbackEvent.ViewPage);
        // Both events are sent before the parent's onStart, each time the fragment starts.
        super.onStart();
    }

}
